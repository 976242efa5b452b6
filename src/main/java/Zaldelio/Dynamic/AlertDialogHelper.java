package Zaldelio.Dynamic;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a plain message (for example that the session expired) in an alert whose Ok button,
 * DialogCancelListener2, only closes it.
 */
class AlertDialogHelper {

	void show(Context context, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton("Ok", new DialogCancelListener2(this));
		AlertDialog alert = builder.create();
		try {
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
