/*
 * Builds a SOAP request as text, posts it over HttpURLConnection and turns the reply into the
 * values the class comment describes. call() drives the flow: buildEnvelope and appendValue write
 * the header credentials and the parameters, readAll collects the reply bytes, findBody parses
 * them and finds the Body, and parseValue converts the result element recursively. Every field is
 * final and set in a constructor, and call() changes none of them.
 */
package Zaldelio.Dynamic.utilies;

import android.util.Log;

import org.d.a.i;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * One SOAP 1.1 call (.NET style): the operation element with one child per parameter, sent by
 * POST to the endpoint with a SOAPAction header; the token and key travel in an AuthHeader
 * element of the SOAP header.
 *
 * call() returns what ksoap2's getResponse() returned: the single child of the operation's
 * response element, as an org.d.a.i when it has child elements (at every nesting level; an empty
 * element is an org.d.a.i without properties), as its text when it holds only text, null when it
 * is nil or absent. A SOAP fault or an HTTP error comes back as an org.d.a.i whose property
 * "error" holds the fault in ksoap2's SoapFault text form, so callers that test
 * toString().contains("error") and read c("error") see it. When the server cannot be reached, or
 * the reply is not XML, call() throws ServiceException.
 */
public class SoapHelper {

    /**
     * Used as the xmlns of AuthHeader and of the operation element, and as the prefix of the
     * SOAPAction header.
     */
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    /**
     * Written as xsi:nil on null request values, and read back for the nil and type attributes of
     * the reply.
     */
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    /**
     * Applies separately to connecting and to each wait for reply data, so one call can take
     * longer than this in total.
     */
    private static final int TIMEOUT_MILLIS = 20000;

    private final String url;
    private final String tokenId;
    private final String secretKey;
    private final String operation;
    /**
     * Each row is read as {name, value}; only indexes 0 and 1 are used. Each constructor sets
     * exactly one of params and objectParams; the other is null.
     */
    private final String[][] params;
    private final HashMap<String, Object> objectParams;

    public SoapHelper(String url, String tokenId, String secretKey, String operation, String[][] params) {
        this.url = url;
        this.tokenId = tokenId;
        this.secretKey = secretKey;
        this.operation = operation;
        this.params = params;
        this.objectParams = null;
    }

    /**
     * Parameters given by name: a String is sent as text, a KvmSerializable object as one element
     * whose children are its properties.
     */
    public SoapHelper(String url, String tokenId, String secretKey, String operation, HashMap<String, Object> params) {
        this.url = url;
        this.tokenId = tokenId;
        this.secretKey = secretKey;
        this.operation = operation;
        this.params = null;
        this.objectParams = params;
    }

    public Object call() throws ServiceException {
        // Encoded once, so that the UTF-8 byte count can be given to setFixedLengthStreamingMode.
        byte[] request = buildEnvelope().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + NAMESPACE + operation + "\"");
            // Must come before getOutputStream. The length is in bytes, so a non-ASCII character
            // such as "é" counts as two.
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();

            int status = connection.getResponseCode();
            // Replies with status 400 and above come from the error stream, so a fault body sent
            // with HTTP 500 can still be read. That stream may be null, which readAll turns into
            // an empty reply.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] reply = readAll(in);
            Log.d("SoapHelper", operation + " -> HTTP " + status);

            Element body = reply.length == 0 ? null : findBody(reply, status);
            Element first = body == null ? null : firstChildElement(body);
            // Checked before the status, so a fault is reported as a fault whether it arrived with
            // HTTP 500 or with 200.
            if (first != null && "Fault".equals(first.getLocalName())) {
                return faultObject(childText(first, "faultcode"), childText(first, "faultstring"),
                        childText(first, "faultactor"), childText(first, "detail"));
            }
            // Reached with a non-200 reply that holds no fault, for example a 404 HTML page, which
            // gives "HTTP request failed, HTTP status: 404".
            if (status != HttpURLConnection.HTTP_OK) {
                return errorObject("HTTP request failed, HTTP status: " + status);
            }
            // An HTTP 200 reply with no Body, or with an empty Body, gives null.
            if (first == null) {
                return null;
            }
            // first is the operation's response element. Only its first child element is
            // converted, and any later children are ignored.
            Element result = firstChildElement(first);
            return result == null ? null : parseValue(result);
        } catch (IOException e) {
            Log.e("SoapHelper", operation + " failed", e);
            // Covers connection failures, timeouts and the parse failures that findBody rethrows.
            // The class name is used when the exception has no message.
            throw new ServiceException(e.getMessage() != null ? e.getMessage() : e.toString());
        } finally {
            if (connection != null) {
                // Runs on every path, including returns and the rethrow.
                connection.disconnect();
            }
        }
    }

    // ---------------------------------------------------------------- request

    private String buildEnvelope() {
        // Children are written in the order of the params rows, then in objectParams' iteration
        // order, which HashMap does not fix.
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<soap:Envelope xmlns:soap=\"").append(SOAP_ENV)
                .append("\" xmlns:xsi=\"").append(XSI)
                .append("\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
        xml.append("<soap:Header><AuthHeader xmlns=\"").append(NAMESPACE).append("\">");
        // A null token or key is written as an xsi:nil element.
        appendValue(xml, "TokenId", tokenId, null);
        appendValue(xml, "SecretKey", secretKey, null);
        xml.append("</AuthHeader></soap:Header>");
        xml.append("<soap:Body><").append(operation).append(" xmlns=\"").append(NAMESPACE).append("\">");
        if (params != null) {
            for (String[] param : params) {
                appendValue(xml, param[0], param[1], null);
            }
        }
        if (objectParams != null) {
            for (Map.Entry<String, Object> param : objectParams.entrySet()) {
                appendValue(xml, param.getKey(), param.getValue(), null);
            }
        }
        xml.append("</").append(operation).append("></soap:Body></soap:Envelope>");
        return xml.toString();
    }

    /**
     * type matters only for leaf values. It is the PropertyInfo.type of the enclosing object's
     * property, so a property typed DoubleMarshaller.class with value 499 is written as "499.0".
     */
    private void appendValue(StringBuilder xml, String name, Object value, Object type) {
        if (value == null) {
            xml.append('<').append(name).append(" xsi:nil=\"true\" />");
            return;
        }
        xml.append('<').append(name).append('>');
        // Recurses once per property, so nested serializable objects become nested elements.
        if (value instanceof KvmSerializable) {
            KvmSerializable object = (KvmSerializable) value;
            for (int index = 0; index < object.getPropertyCount(); index++) {
                PropertyInfo info = new PropertyInfo();
                object.getPropertyInfo(index, new Hashtable(), info);
                appendValue(xml, info.name, object.getProperty(index), info.type);
            }
        } else if (type == DoubleMarshaller.class) {
            xml.append(escape(new DoubleMarshaller().writeInstance(value)));
        } else {
            xml.append(escape(value.toString()));
        }
        xml.append("</").append(name).append('>');
    }

    /**
     * Each character is replaced on its own and the output is never re-scanned, so "a<b & c"
     * becomes "a&lt;b &amp; c" without double escaping. Apostrophes are left as they are, which
     * element content allows.
     */
    private static String escape(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int index = 0; index < text.length(); index++) {
            char ch = text.charAt(index);
            switch (ch) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                default: out.append(ch);
            }
        }
        return out.toString();
    }

    // ---------------------------------------------------------------- reply

    private static byte[] readAll(InputStream in) throws IOException {
        // A null stream is turned into an empty reply, which call treats as having no Body.
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int count;
        while ((count = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, count);
        }
        in.close();
        return buffer.toByteArray();
    }

    /**
     * The SOAP Body of the reply. A reply that is not XML is a failure; after an HTTP error it is
     * reported as that error instead (null here).
     */
    private static Element findBody(byte[] reply, int status) throws IOException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Needed for getLocalName and getAttributeNS. Without namespace awareness,
            // getLocalName returns null and no Body or Fault would match.
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            document = builder.parse(new ByteArrayInputStream(reply));
        } catch (SAXException e) {
            // A non-XML error page, for example an HTML 502, returns null here, so call reports
            // the HTTP status instead of failing.
            if (status != HttpURLConnection.HTTP_OK) {
                return null;
            }
            throw new IOException("Invalid reply from server: " + e.getMessage());
        } catch (ParserConfigurationException e) {
            throw new IOException(e.toString());
        }
        // Only direct children of the Envelope are searched, so the Header is skipped. No Body
        // gives null.
        for (Element child : childElements(document.getDocumentElement())) {
            if ("Body".equals(child.getLocalName())) {
                return child;
            }
        }
        return null;
    }

    /** An element with child elements, or an empty one, becomes an i; a text-only one its text. */
    private static Object parseValue(Element element) {
        // Tested first, so a nil element is null even if it has text or children.
        if ("true".equals(element.getAttributeNS(XSI, "nil"))) {
            return null;
        }
        List<Element> children = childElements(element);
        // getTextContent joins all descendant text, so it is used only when there are no child
        // elements. A whitespace-only leaf such as "<Name> </Name>" returns " ", while an empty
        // leaf becomes an object.
        String text = element.getTextContent();
        if (children.isEmpty() && text.length() > 0) {
            return text;
        }
        i object = new i(typeName(element));
        // Children are added under their local names in document order. Repeated names are each
        // added.
        for (Element child : children) {
            object.addProperty(child.getLocalName(), parseValue(child));
        }
        return object;
    }

    /** The xsi:type's local name when given, else "anyType" as ksoap2 names untyped objects. */
    private static String typeName(Element element) {
        // For "xsd:string" the result is "string", and for "Movie" with no prefix it is "Movie".
        // getAttributeNS gives "" when the attribute is absent.
        String type = element.getAttributeNS(XSI, "type");
        if (type.length() == 0) {
            return "anyType";
        }
        int colon = type.indexOf(':');
        return colon < 0 ? type : type.substring(colon + 1);
    }

    private static i faultObject(String code, String message, String actor, String detail) {
        // Parts that childText did not find are printed as "null", for example "faultactor:
        // 'null'".
        return errorObject("SoapFault - faultcode: '" + code + "' faultstring: '" + message
                + "' faultactor: '" + actor + "' detail: " + detail);
    }

    private static i errorObject(String message) {
        i error = new i("SoapFault");
        error.addProperty("error", message);
        return error;
    }

    /**
     * Only the first matching direct child is read; deeper elements are not searched.
     */
    private static String childText(Element parent, String localName) {
        for (Element child : childElements(parent)) {
            if (localName.equals(child.getLocalName())) {
                return child.getTextContent();
            }
        }
        return null;
    }

    private static Element firstChildElement(Element parent) {
        List<Element> children = childElements(parent);
        return children.isEmpty() ? null : children.get(0);
    }

    private static List<Element> childElements(Element parent) {
        List<Element> children = new ArrayList<Element>();
        // Text, comment and other non-element nodes are skipped, so whitespace between tags never
        // counts as a child.
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                children.add((Element) node);
            }
        }
        return children;
    }
}
