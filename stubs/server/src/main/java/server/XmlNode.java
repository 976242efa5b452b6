package server;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a SOAP reply as SoapHelper reads it: a node holds either text or child nodes
 * (an object, or a list whose children are the items). Fields without a value are left out,
 * because an empty element reaches the app as an empty object, not as an empty string.
 */
public final class XmlNode {

    private final String name;
    private final String text;
    private final List<XmlNode> children = new ArrayList<>();

    private XmlNode(String name, String text) {
        this.name = name;
        this.text = text;
    }

    /** An object or list; when it is an operation's result its name is ignored. */
    public static XmlNode object(String name) {
        return new XmlNode(name, null);
    }

    /** A text-only reply (or leaf). */
    public static XmlNode text(Object value) {
        return new XmlNode("value", String.valueOf(value));
    }

    /** Adds a leaf; a null or empty value adds nothing. */
    public XmlNode add(String childName, Object value) {
        if (value != null && !value.toString().isEmpty()) {
            children.add(new XmlNode(childName, value.toString()));
        }
        return this;
    }

    /** Adds a nested object or list item. */
    public XmlNode add(XmlNode child) {
        children.add(child);
        return this;
    }

    public String name() {
        return name;
    }

    /** Writes this node's content (not its own tag). */
    void writeContent(StringBuilder out) {
        if (text != null) {
            out.append(escape(text));
            return;
        }
        for (XmlNode child : children) {
            out.append('<').append(child.name).append('>');
            child.writeContent(out);
            out.append("</").append(child.name).append('>');
        }
    }

    static String escape(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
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
}
