/*
 * Builds a DOM tree through chained calls. The document builder's node is the Document itself, and
 * each addElement appends a new element to the current node and returns a builder for it whose
 * parent is the caller. Text and CDATA go under the current node, and toXmlString serializes the
 * whole document from any builder.
 */
package com.cylania.runtime.xml;

import com.cylania.xml.XmlBuilder;
import com.cylania.xml.XmlElementBuilder;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Base class for building an XML element, either root or child, via DOM APIs.
 */
public class XmlBuilderBase implements XmlBuilder {
  private final Document doc;
  private final Node node;
  private final XmlBuilder parentBuilder;

  XmlBuilderBase(Document doc) {
    this.doc = doc;
    this.node = doc;
    // The document builder is its own parent, so walking getParentBuilder upward from any element
    // stops here.
    this.parentBuilder = this;
  }

  XmlBuilderBase(Document doc, XmlBuilder parentBuilder, Node node) {
    this.doc = doc;
    this.node = node;
    this.parentBuilder = parentBuilder;
  }

  @Override
  public XmlElementBuilder addElement(String name) {
    Element e = doc.createElement(name);
    // On the document builder this appends to the Document, which DOM allows only one element
    // child, so a second top-level addElement throws DOMException.
    node.appendChild(e);
    return new XmlElementBuilderImpl(doc, this, e);
  }

  @Override
  public XmlElementBuilder addElement(String name, String escaped) {
    XmlElementBuilder e = addElement(name);
    e.addText(escaped);
    return e;
  }

  @Override
  public XmlElementBuilder addElementWithCData(String name, String value) {
    XmlElementBuilder e = addElement(name);
    e.addCData(value);
    return e;
  }

  @Override
  public XmlBuilder addText(String escaped) {
    // A null value becomes the literal text null instead of failing; addCData does the same.
    if (null == escaped) {
      escaped = "null";
    }
    Text text = doc.createTextNode(escaped);
    node.appendChild(text);
    return this;
  }

  @Override
  public XmlBuilder addCData(String value) {
    if (null == value) {
      value = "null";
    }
    CDATASection cdata = doc.createCDATASection(value);
    node.appendChild(cdata);
    return this;
  }

  public Document getDocument() {
    return doc;
  }

  public Node getNode() {
    return node;
  }

  @Override
  public XmlBuilder getParentBuilder() {
    return parentBuilder;
  }

  @Override
  public String toXmlString() {
    return XmlUtil.toString(doc);
  }
}
