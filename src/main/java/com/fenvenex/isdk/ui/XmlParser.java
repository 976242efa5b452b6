package com.fenvenex.isdk.ui;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the gateway's XML replies.
 */
public class XmlParser {

    /**
     * Parses the text into a DOM document; text that is not well-formed XML gives null.
     */
    public Document parseXml(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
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
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
    }
}
