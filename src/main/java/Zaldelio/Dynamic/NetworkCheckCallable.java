/*
 * Callable that polls activity.isNetworkAvailable until it reports a connection, and returns the
 * outcome as a Boolean.
 */
package Zaldelio.Dynamic;

import android.util.Log;

import java.util.concurrent.Callable;

class NetworkCheckCallable implements Callable {
    final GenActionBarActivity activity;
    private boolean connected;

    NetworkCheckCallable(GenActionBarActivity activity) {
        this.activity = activity;
        connected = false;
    }

    @Override
    public Object call() {
        return checkNetwork();
    }

    // Polls the connection up to 10 times, one second apart.
    public Boolean checkNetwork() {
        int i = 0;
        Log.d("CheckNetCallable", "Call");
        try {
            // The sleep runs even after a successful check, so a connected result returns about
            // one second later. Ten failed tries take about ten seconds, and an interrupt or any
            // other exception yields false.
            while (i < 10 && !connected) {
                Log.d("CheckNetCallable", "try " + i);
                connected = activity.isNetworkAvailable();
                Thread.sleep(1000);
                i++;
            }
        } catch (Exception e) { connected = false; }
        return connected;
    }


}
