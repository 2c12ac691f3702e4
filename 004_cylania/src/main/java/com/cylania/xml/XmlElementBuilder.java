/*
 * An XmlBuilder for one element that can also set attributes, with calls chaining.
 */
package com.cylania.xml;

public interface XmlElementBuilder extends XmlBuilder {
    XmlElementBuilder setAttribute(String name, String value);
}
