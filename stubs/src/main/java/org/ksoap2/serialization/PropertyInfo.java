// Stand-in for ksoap2-android's org.ksoap2.serialization.PropertyInfo (the library is not served
// from Maven Central). Only the members the app uses: name, type and the two type constants.
package org.ksoap2.serialization;

/**
 * Name and type of one property of a KvmSerializable, filled in by getPropertyInfo.
 */
public class PropertyInfo {

    public static final Class STRING_CLASS = String.class;

    public static final Class INTEGER_CLASS = Integer.class;

    /** Element name of the property. */
    public String name;

    /** STRING_CLASS, INTEGER_CLASS, or a marshaller class such as DoubleMarshaller.class. */
    public Object type;
}
