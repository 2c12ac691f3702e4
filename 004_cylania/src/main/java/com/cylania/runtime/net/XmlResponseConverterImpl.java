/*
 * Parses XML response bodies from bytes, a string or a stream into a DOM document, then wraps its
 * root element in a DocumentXmlHelper. All three convert paths go through the private parse, so a
 * parse failure always surfaces as IllegalArgumentException. The byte and string forms also hand
 * the raw body to the helper, while the stream form passes only the element.
 */
package com.cylania.runtime.net;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.XmlResponseConverter;
import com.cylania.runtime.xml.DocumentXmlHelper;
import com.cylania.runtime.xml.XmlUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.inject.Singleton;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses XML bodies into a {@link DocumentXmlHelper} over the document element.
 */
@Singleton
public class XmlResponseConverterImpl implements XmlResponseConverter {

    private Document parse(InputSource source) {
        try {
            // A new factory is made on each call with default settings, so no parser configuration
            // is shared between parses.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            return XmlUtil.getDocumentBuilder(factory).parse(source);
        } catch (SAXException | IOException e) {
            throw new IllegalArgumentException("Unparseable XML", e);
        }
    }

    @Override
    public SourceHelper convert(byte[] body) {
        Document document = parse(new InputSource(new ByteArrayInputStream(body)));
        return new DocumentXmlHelper(document.getDocumentElement(), body);
    }

    @Override
    public SourceHelper convert(String body) {
        Document document = parse(new InputSource(new StringReader(body)));
        return new DocumentXmlHelper(document.getDocumentElement(), body);
    }

    @Override
    public SourceHelper convert(InputStream body) {
        Document document = parse(new InputSource(body));
        return new DocumentXmlHelper(document.getDocumentElement());
    }

    @Override
    public String getMimeType() {
        return MIME_TYPE;
    }
}
