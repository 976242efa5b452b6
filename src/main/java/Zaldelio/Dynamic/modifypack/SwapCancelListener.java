/*
 * Dialog button handler that closes the swap dialog and pops the top back-stack entry from the
 * host activity's fragment manager, but only if an entry exists.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.FragmentManager;
import android.content.DialogInterface;

class SwapCancelListener implements DialogInterface.OnClickListener {
    final ModifyPackSwapTask outerTask;

    SwapCancelListener(ModifyPackSwapTask outerTask) {
        this.outerTask = outerTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        dialog.dismiss();
        FragmentManager manager = outerTask.fragment.activity.getFragmentManager();
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        }
    }
}
