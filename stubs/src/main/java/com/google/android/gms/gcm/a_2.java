// Stand-in for Google Play services GCM (play-services-gcm): `a_2` is the decompiler's name for the obfuscated
// GoogleCloudMessaging type the app declares its fields with. It carries register(String...) as called.
package com.google.android.gms.gcm;

import java.io.IOException;

public abstract class a_2 {

    /** Registers the app with the given sender ids and returns its registration id. */
    public abstract String register(String... senderIds) throws IOException;
}
