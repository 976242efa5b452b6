package Zaldelio.Dynamic.GCM;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM messages and hands each one to GcmMessageHandler under a wake lock; the handler
 * releases it with completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Names the handler service in this app's package explicitly, so the intent reaches only
        // GcmMessageHandler.
        ComponentName handler = new ComponentName(context.getPackageName(), GcmMessageHandler.class.getName());
        startWakefulService(context, intent.setComponent(handler));
        // Marks the broadcast as handled for any later ordered receivers.
        setResultCode(Activity.RESULT_OK);
    }
}
