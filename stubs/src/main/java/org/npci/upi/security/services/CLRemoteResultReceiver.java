// Stand-in for the NPCI UPI common library (org.npci.upi.security.services.CLRemoteResultReceiver): carries the
// app's ResultReceiver, through which the library hands back the credential blocks.
package org.npci.upi.security.services;

import android.os.Bundle;
import android.os.ResultReceiver;

public class CLRemoteResultReceiver {
    private final ResultReceiver resultReceiver;

    public CLRemoteResultReceiver(ResultReceiver resultReceiver) {
        this.resultReceiver = resultReceiver;
    }

    void send(int resultCode, Bundle resultData) {
        resultReceiver.send(resultCode, resultData);
    }
}
