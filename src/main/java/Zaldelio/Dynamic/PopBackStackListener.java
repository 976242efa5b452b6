/*
 * Dialog button handler that pops the top entry of the activity's fragment back stack and then
 * cancels the dialog.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class PopBackStackListener implements DialogInterface.OnClickListener {
    final GenActionBarActivity activity;

    PopBackStackListener(GenActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // popBackStack is asynchronous, so the pop takes effect after this handler returns.
        activity.getFragmentManager().popBackStack();
        dialogInterface.cancel();
    }
}
