/*
 * Wraps the JAXP parser and transformer calls so that their checked configuration and transform
 * exceptions become IllegalStateException. getDocumentBuilder is how XmlResponseConverterImpl gets
 * its parser. toString serialises any DOM node, a whole document or a single element, through an
 * identity transformer.
 */
package com.cylania.runtime.xml;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

public enum XmlUtil {
    ;

    public static DocumentBuilder getDocumentBuilder(DocumentBuilderFactory factory) {
        try {
            return factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The node serialised as XML text, without the XML declaration.
     */
    public static String toString(Node node) {
        // A null node yields null rather than an exception, so callers can pass optional nodes
        // straight through.
        if (null == node)
            return null;
        try {
            // A transformer made without a stylesheet copies the tree unchanged. A new one is made
            // per call, since Transformer instances are not meant for concurrent use.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(writer));
            return writer.toString();
        } catch (TransformerException e) {
            throw new IllegalStateException(e);
        }
    }
}
