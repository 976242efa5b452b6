/*
 * Dialog button handler that cancels the dialog and then finishes the activity held by the
 * AlacarteLoadTask it was created with.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final AlacarteLoadTask owner;

    FinishActivityListener(AlacarteLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        owner.activity.finish();
    }
}
