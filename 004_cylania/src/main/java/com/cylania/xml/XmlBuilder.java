/*
 * Contract for building XML fluently: addElement variants return an XmlElementBuilder for the new
 * element, getParentBuilder steps back up, and toXmlString yields the text.
 */
package com.cylania.xml;

public interface XmlBuilder {
    XmlElementBuilder addElement(String tagName);
    XmlElementBuilder addElement(String tagName, String value);
    XmlElementBuilder addElementWithCData(String tagName, String value);
    XmlBuilder addText(String text);
    XmlBuilder addCData(String text);
    XmlBuilder getParentBuilder();
    String toXmlString();
}
