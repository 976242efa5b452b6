package com.fenvenex.isdk.ui;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Reads the gateway's XML replies.
 */
public class XmlParser {

    /**
     * Parses the text into a DOM document; text that is not well-formed XML gives null.
     */
    public Document parseXml(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // External general and parameter entities and external DTDs are turned off. The parser
            // reads only the given text, not files or URLs it names.
            setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
            setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
            setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Null input also throws inside the try and likewise gives null.
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            Logger.logError("Error Occured in XmlParser::parseXml : ", e.toString());
            return null;
        }
    }

    /**
     * Text of the first element named tag under element. A missing element or tag gives "", so
     * callers can compare the result without a null check.
     */
    public String getElementText(Element element, String tag) {
        if (element == null) {
            return "";
        }
        NodeList nodes = element.getElementsByTagName(tag);
        // getElementsByTagName searches all descendants, not only direct children, and item(0) is
        // the first in document order.
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
    }

    /**
     * A parser that lacks a feature throws here. The remaining features are still set and parsing
     * goes on.
     */
    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException e) {
            // The parser does not know this feature.
        }
    }
}
