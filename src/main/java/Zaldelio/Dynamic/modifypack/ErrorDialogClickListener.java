package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

/**
 * Listener for the OK button of the web loading error dialog; it does nothing.
 */
class ErrorDialogClickListener implements DialogInterface.OnClickListener {
/**
 * Kept but not used by onClick.
 */
final SmsContactWebViewClient owner;

ErrorDialogClickListener(SmsContactWebViewClient owner) {
    super();
    this.owner = owner;
}

@Override
public void onClick(DialogInterface dialog, int which) {
}
}// end ErrorDialogClickListener
