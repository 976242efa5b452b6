package com.fenvenex.isdk.ui;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the gateway's XML replies.
 */
public class XmlParser {

    public XmlParser() {
    }

    /**
     * Parses the text into a DOM document; text that is not well-formed XML gives null.
     */
    public Document parseXml(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputSource source = new InputSource(new StringReader(xml));
            return builder.parse(source);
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
        if (element == null || tag == null) {
            return "";
        }
        NodeList nodes = element.getElementsByTagName(tag);
        if (nodes == null || nodes.getLength() == 0 || nodes.item(0) == null) {
            return "";
        }
        String text = nodes.item(0).getTextContent();
        return text == null ? "" : text;
    }
}
