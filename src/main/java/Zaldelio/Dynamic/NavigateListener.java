/*
 * Dialog button handler that closes the dialog and navigates to targetClass through the activity's
 * navigateToWithFlags.
 */
package Zaldelio.Dynamic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class NavigateListener implements DialogInterface.OnClickListener {
    final GenActionBarActivity activity;
    private final Context context;
    private final Class targetClass;

    NavigateListener(GenActionBarActivity activity, Context context, Class targetClass) {
        this.activity = activity;
        this.context = context;
        this.targetClass = targetClass;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        // CLEAR_TOP combined with SINGLE_TOP reuses an existing instance of the target activity
        // and drops the activities above it, instead of stacking a new copy.
        activity.navigateToWithFlags(context, targetClass, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
