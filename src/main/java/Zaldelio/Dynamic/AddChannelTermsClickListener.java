/*
 * Shows a cancelable terms dialog whose message comes from a string resource each time the
 * attached view is clicked; its Ok button is handled by an AddChannelCancelListener bound to the
 * same activity.
 */
package Zaldelio.Dynamic;

import android.app.AlertDialog;
import android.view.View;

class AddChannelTermsClickListener implements View.OnClickListener {
	
	final AddChannelActivity activity;

    AddChannelTermsClickListener(AddChannelActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("T&C");
		builder.setMessage(activity.getResources().getString(R.string.lockindays_info))
		.setCancelable(true)
		.setPositiveButton("Ok", new AddChannelCancelListener(activity));

		AlertDialog alert = builder.create();
		// Any exception thrown while showing the dialog is printed and swallowed, so a failed show
		// never propagates out of the click handler.
		try {
			alert.show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
