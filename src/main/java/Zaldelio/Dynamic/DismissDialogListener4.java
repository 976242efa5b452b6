package Zaldelio.Dynamic;

import android.content.DialogInterface;

class DismissDialogListener4 implements DialogInterface.OnClickListener {
    final GenActionBarActivity activity;

    DismissDialogListener4(GenActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
