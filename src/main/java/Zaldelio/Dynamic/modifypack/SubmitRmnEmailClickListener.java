/*
 * Reads the popup's mobile and email fields, checks that the mobile is present and valid through
 * the activity, and sends both values to a StatusRequestTask while the popup's progress bar shows.
 * The email field is not checked here.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class SubmitRmnEmailClickListener implements View.OnClickListener {
    final ManageAccountFragment fragment;
    private final EditText edtMobileNo;
    private final EditText edtEmailNo;
    private final Button btnSubmit;

    SubmitRmnEmailClickListener(ManageAccountFragment manageaccountfragment, EditText edittext, EditText edittext1, Button button)
    {
        fragment = manageaccountfragment;
        edtMobileNo = edittext;
        edtEmailNo = edittext1;
        btnSubmit = button;
    }

    @Override
    public void onClick(View view)
    {
    	String mobileNo = edtMobileNo.getText().toString();
		String emailId = edtEmailNo.getText().toString();

		if (mobileNo.length() == 0) {
			fragment.activity.showMessage("Mobile number and Email fields cannot be blank.");
		} else if (!fragment.activity.isValidFormat(mobileNo)) {
			fragment.activity.showMessage("Please enter a valid mobile number. ");
		} else {
			if (fragment.recharge != null) {
				// A value equal to the stored one, ignoring case, is sent as an empty string, e.g.
				// an unchanged mobile with a new email sends an empty mobile and the new email.
				if (mobileNo
						.equalsIgnoreCase(fragment.recharge.getMobileNo())) {
					mobileNo = "";
				}
				if (emailId.equalsIgnoreCase(fragment.recharge.getEmail())) {
					emailId = "";
				}
			}

			// progressBar is the one showEditRmnDialog stored on the fragment, so this listener
			// must come from that popup.
			if (fragment.activity.isServerReachable()) {
				fragment.progressBar.setVisibility(View.VISIBLE);
				new StatusRequestTask(
						fragment, btnSubmit).execute(mobileNo, emailId);
			} else {
				fragment.activity.showMessage(fragment.activity
						.getResources().getString(
								R.string.net_prob_msg));
			}
		}
    }
}
