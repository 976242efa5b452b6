// Stand-in for the NPCI UPI common library: `j` is the obfuscated ServiceConnectionStatusNotifier.
package org.npci.upi.security.services;

public interface j {
    /** serviceConnected(CLServices) */
    void a(h service);

    /** serviceDisconnected() */
    void a();
}
