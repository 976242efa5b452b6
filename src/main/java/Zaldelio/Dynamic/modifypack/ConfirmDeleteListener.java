/*
 * Positive button of the delete confirmation dialog. It starts a DeletePacksTask for the fragment
 * held by the ContinueClickListener, and that task reads the pack ids stored on the fragment.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final ContinueClickListener clickListener;

    ConfirmDeleteListener(ContinueClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        DeletePacksTask task = new DeletePacksTask(
                clickListener.fragment);
        task.execute();
    }
}
