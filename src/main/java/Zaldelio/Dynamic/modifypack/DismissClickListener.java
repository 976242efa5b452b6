/*
 * Handles the OK button of PackListLoader's error alert by cancelling the dialog, which closes it
 * and does nothing else.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final PackListLoader host;

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    DismissClickListener(PackListLoader packListLoader) {

        host = packListLoader;
    }
}
