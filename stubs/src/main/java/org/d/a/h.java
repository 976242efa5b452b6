// Stand-in for ksoap2-android's PropertyInfo under the obfuscated name the app calls it by
// (org.d.a.h). Fields as called: h = name, l = type; statics b = STRING_CLASS, c = INTEGER_CLASS.
// org.d.a.e copies these into the real-name org.ksoap2.serialization.PropertyInfo.
package org.d.a;

import org.ksoap2.serialization.PropertyInfo;

public class h {

    /** STRING_CLASS */
    public static final Class b = PropertyInfo.STRING_CLASS;

    /** INTEGER_CLASS */
    public static final Class c = PropertyInfo.INTEGER_CLASS;

    /** name */
    public String h;

    /** type */
    public Object l;
}
