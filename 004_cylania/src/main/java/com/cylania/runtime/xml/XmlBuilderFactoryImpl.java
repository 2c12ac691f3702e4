/*
 * Injectable factory that gives each caller a new builder over a fresh, empty DOM document from a
 * new DocumentBuilderFactory.
 */
package com.cylania.runtime.xml;

import com.cylania.xml.XmlBuilder;
import com.cylania.xml.XmlBuilderFactory;

import javax.inject.Inject;
import javax.xml.parsers.DocumentBuilderFactory;

public class XmlBuilderFactoryImpl implements XmlBuilderFactory {
  @Inject
  public XmlBuilderFactoryImpl() {
  }

  @Override public XmlBuilder createXmlDocument() {
    return new XmlDocumentBuilderImpl(DocumentBuilderFactory.newInstance());
  }
}
