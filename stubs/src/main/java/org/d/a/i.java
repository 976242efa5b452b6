// Stand-in for ksoap2-android's SoapObject under the obfuscated name the app calls it by
// (org.d.a.i). SoapHelper builds one of these for every element of a reply that has child
// elements (and for empty elements), at every nesting level. Like the real SoapObject it is a
// KvmSerializable (org.d.a.e), so a(int) and n() are shared with that interface.
package org.d.a;

import java.util.ArrayList;
import java.util.Hashtable;

public class i implements e {

    private final String name;
    private final ArrayList<String> propertyNames = new ArrayList<String>();
    private final ArrayList<Object> propertyValues = new ArrayList<Object>();

    public i(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Appends a property; names may repeat (list items). Returns this object. */
    public i addProperty(String propertyName, Object value) {
        propertyNames.add(propertyName);
        propertyValues.add(value);
        return this;
    }

    /** getProperty(String): the first property of that name; an absent name throws, as in ksoap2. */
    public Object c(String propertyName) {
        int index = propertyNames.indexOf(propertyName);
        if (index < 0) {
            throw new RuntimeException("illegal property: " + propertyName);
        }
        return propertyValues.get(index);
    }

    /** getPropertySafely(String): like c, but an absent name gives an empty string. */
    public Object d(String propertyName) {
        int index = propertyNames.indexOf(propertyName);
        return index < 0 ? "" : propertyValues.get(index);
    }

    /** hasProperty(String) */
    public boolean e(String propertyName) {
        return propertyNames.contains(propertyName);
    }

    /**
     * getPrimitiveProperty(String): like c, but a property that is an object without properties
     * (an empty element) gives an empty string.
     */
    public Object f(String propertyName) {
        Object value = c(propertyName);
        if (value instanceof i && ((i) value).n() == 0) {
            return "";
        }
        return value;
    }

    /** getProperty(int) */
    @Override
    public Object a(int index) {
        return propertyValues.get(index);
    }

    /** setProperty(int, Object) */
    @Override
    public void a(int index, Object value) {
        propertyValues.set(index, value);
    }

    /** getPropertyInfo(int, Hashtable, PropertyInfo) */
    @Override
    public void a(int index, Hashtable properties, h info) {
        info.h = propertyNames.get(index);
        Object value = propertyValues.get(index);
        info.l = value == null ? null : value.getClass();
    }

    /** getPropertyCount() */
    @Override
    public int n() {
        return propertyNames.size();
    }

    /** ksoap2's format: name{prop1=value1; prop2=value2; }, nested objects printed inside. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        for (int index = 0; index < propertyNames.size(); index++) {
            text.append(propertyNames.get(index)).append('=').append(propertyValues.get(index)).append("; ");
        }
        return text.append('}').toString();
    }
}
