/*
 * Builder for one DOM element, created by addElement with the calling builder as its parent; it
 * adds attribute setting to the inherited methods for appending children.
 */
package com.cylania.runtime.xml;

import com.cylania.xml.XmlBuilder;
import com.cylania.xml.XmlElementBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlElementBuilderImpl extends XmlBuilderBase implements XmlElementBuilder {
  private final Element element;
  XmlElementBuilderImpl(Document doc, XmlBuilder root, Element e) {
    super(doc, root, e);
    this.element = e;
  }

  @Override
  public XmlElementBuilder setAttribute(String key, String valueToBeEscaped) {
    element.setAttribute(key, valueToBeEscaped);
    return this;
  }
}
