/*
 * A plain bean pairing a chart script's name with its source text.
 */
package com.cylania.tw.model;

/**
 * A chart indicator script the customer keeps with the brokerage: its name and its dxScript
 * source.
 */
public class TwDxscript {

    private String name;
    /**
     * The script source, kept as text.
     */
    private String body;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
