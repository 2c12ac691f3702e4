/*
 * Root XML builder. The constructors chain from a DocumentBuilderFactory, through XmlUtil's
 * DocumentBuilder, to a new empty Document, which serves as both the document and the node that
 * top-level elements are appended to.
 */
package com.cylania.runtime.xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class XmlDocumentBuilderImpl extends XmlBuilderBase {
  public XmlDocumentBuilderImpl() {
    this(DocumentBuilderFactory.newInstance());
  }
  public XmlDocumentBuilderImpl(DocumentBuilderFactory factory) {
    this(XmlUtil.getDocumentBuilder(factory));
  }
  public XmlDocumentBuilderImpl(DocumentBuilder builder) {
    this(builder.newDocument());
  }
  public XmlDocumentBuilderImpl(Document doc) {
    super(doc);
  }

}
