// Stand-in for ksoap2-android's KvmSerializable under the obfuscated name the app calls it by
// (org.d.a.e). It extends the real-name org.ksoap2.serialization.KvmSerializable, so SoapHelper
// accepts objects of both names: the real-name methods hand on to the obfuscated ones.
package org.d.a;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.util.Hashtable;

public interface e extends KvmSerializable {

    /** getProperty(int) */
    Object a(int index);

    /** setProperty(int, Object) */
    void a(int index, Object value);

    /** getPropertyInfo(int, Hashtable, PropertyInfo) */
    void a(int index, Hashtable properties, h info);

    /** getPropertyCount() */
    int n();

    @Override
    default Object getProperty(int index) {
        return a(index);
    }

    @Override
    default int getPropertyCount() {
        return n();
    }

    @Override
    default void setProperty(int index, Object value) {
        a(index, value);
    }

    @Override
    default void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        h propertyInfo = new h();
        a(index, properties, propertyInfo);
        info.name = propertyInfo.h;
        info.type = propertyInfo.l;
    }
}
