/*
 * Base for service-backed models: it adds an integer id on top of the RequestState it inherits.
 */
package com.cylania.model;

import com.cylania.util.RequestState;

/**
 * A model loaded from the service and identified there by an integer id.
 */
public class BaseModel extends RequestState {

    /**
     * Reads 0 until it is set.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
