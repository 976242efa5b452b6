// Stand-in for ksoap2-android's org.ksoap2.serialization.KvmSerializable (the library is not
// served from Maven Central). Same four methods as the real interface.
package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * An object that SoapHelper can send as one element: its properties are written as child
 * elements, named by getPropertyInfo, in index order.
 */
public interface KvmSerializable {

    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
