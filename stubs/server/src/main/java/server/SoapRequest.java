package server;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One SOAP call as the app's SoapHelper sends it: the operation (local name of the first Body
 * child), its parameters by local name, and the token/key pair from the AuthHeader.
 */
public final class SoapRequest {

    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public final String operation;
    public final String tokenId;
    public final String secretKey;
    private final Map<String, Element> params = new LinkedHashMap<>();

    SoapRequest(String operation, String tokenId, String secretKey, Element operationElement) {
        this.operation = operation;
        this.tokenId = tokenId;
        this.secretKey = secretKey;
        for (Element child : children(operationElement)) {
            params.put(child.getLocalName(), child);
        }
    }

    /** The parameter's text; null when it is absent or nil. */
    public String text(String name) {
        Element param = params.get(name);
        return param == null || isNil(param) ? null : param.getTextContent();
    }

    /** The parameter as a whole number; a missing or malformed one is a fault. */
    public int number(String name) {
        String value = text(name);
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            throw new SoapFault("Input string was not in a correct format (" + name + ").");
        }
    }

    /** An object parameter's fields (child element texts) by name; empty when absent. */
    public Map<String, String> object(String name) {
        Map<String, String> fields = new LinkedHashMap<>();
        Element param = params.get(name);
        if (param != null) {
            for (Element child : children(param)) {
                fields.put(child.getLocalName(), isNil(child) ? null : child.getTextContent());
            }
        }
        return fields;
    }

    public Map<String, String> texts() {
        Map<String, String> all = new LinkedHashMap<>();
        for (String name : params.keySet()) {
            all.put(name, text(name));
        }
        return all;
    }

    static boolean isNil(Element element) {
        return "true".equals(element.getAttributeNS(XSI, "nil"));
    }

    static List<Element> children(Element parent) {
        List<Element> result = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                result.add((Element) node);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return operation + texts();
    }
}
