/*
 * Supplies a fresh XmlBuilder from createXmlDocument to start each new document.
 */
package com.cylania.xml;

public interface XmlBuilderFactory {
    XmlBuilder createXmlDocument();
}
