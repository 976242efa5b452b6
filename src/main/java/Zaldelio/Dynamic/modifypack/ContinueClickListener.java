/*
 * Validates the selection in DeleteAddOnFragment and asks for confirmation before anything is
 * deleted. The adapter's summary is stored on the fragment, where DeletePacksTask later reads the
 * pack ids. The dialog's Ok button hands off to ConfirmDeleteListener.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.AlertDialog;
import android.view.View;

class ContinueClickListener implements View.OnClickListener {
    final DeleteAddOnFragment fragment;

    ContinueClickListener(DeleteAddOnFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Event listener for continue button click.
     *
     * @param v View clicked
     */
    @Override
    public void onClick(View v) {
        String[] res = fragment.adapter.getSelectedSummary();
        fragment.selectedPackIds = res[0];
        // Index 0 holds the pack ids and index 1 holds the count as text; a count that is not a
        // number throws NumberFormatException here.
        fragment.selectedCount = Integer.parseInt(res[1]);

        if (fragment.selectedCount == 0) {
            fragment.activity.showMessage("Please select any Add-On Pack(s).");
        } else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                    fragment.activity);
            // There is no negative button; being cancelable, the dialog can still be dismissed
            // with back.
            dialogBuilder
                    .setMessage(
                            "Are you sure to delete selected Add-On Pack(s)")
                    .setCancelable(true)
                    .setPositiveButton("Ok", new ConfirmDeleteListener(this));

            AlertDialog deleteDialog = dialogBuilder.create();
            try {
                // Any exception from show() is only printed, and the screen stays unchanged.
                deleteDialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
