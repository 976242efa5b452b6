/*
 * Handles submission of the demographic form. It reads first name, last name, birth date and
 * email, and sends a registration request through UpiRequestFlow only when
 * ISDKScreens.validateDemogPage accepts them. The request also carries the first letter of the
 * selected gender, the user id, the status and amount from the form data, the no-auth session and
 * saveAfter. RegistrationCallback handles the reply and uses saveAfter and navigateAfter to choose
 * the next screen. Exceptions are logged.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.TransactionDetails;
import com.fenvenex.isdk.UpiRequestFlow;

final class RegistrationClickListener implements View.OnClickListener {

    final EditText firstNameField;
    final EditText lastNameField;
    final TextView birthDateView;
    final EditText emailField;
    final Context context;
    final GenderCustomSpinner genderSelector;
    final String userId;
    final TransactionDetails formData;
    /**
     * Sent with the request, and checked by RegistrationCallback together with navigateAfter to
     * decide whether the set-MPIN screen follows.
     */
    final boolean saveAfter;
    final boolean navigateAfter;


    RegistrationClickListener(EditText firstNameField, EditText lastNameField, TextView birthDateView, EditText emailField, Context context,
                              GenderCustomSpinner genderSelector, String userId,
                              TransactionDetails formData, boolean saveAfter, boolean navigateAfter) {
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.birthDateView = birthDateView;
        this.emailField = emailField;
        this.context = context;
        this.genderSelector = genderSelector;
        this.userId = userId;
        this.formData = formData;
        this.saveAfter = saveAfter;
        this.navigateAfter = navigateAfter;

    }

    @Override
    public void onClick(View view) {
        try {
            String firstName = firstNameField.getText().toString();
            String lastName = lastNameField.getText().toString();
            // The birth date is read as the view's displayed text, so the validator and the
            // request see exactly what the user sees.
            String dob = birthDateView.getText().toString();
            String emailId = emailField.getText().toString();

            if (ISDKScreens.validateDemogPage(this.context, firstName, lastName, dob, emailId)) {
                // substring(0, 1) throws on an empty gender string; the catch below then logs the
                // error and no request is sent.
                UpiRequestFlow.registerUser(
                        this.context,
                        firstName,
                        lastName,
                        emailId,
                        dob,
                        this.genderSelector.getSelectedGender().substring(0, 1),
                        this.userId,
                        this.formData.getStatus(),
                        this.formData.getAmount(),
                        NoAuthSessionData.getNoAuthSession(),
                        this.saveAfter,
                        new RegistrationCallback(this));
            }
        } catch (Exception ex) {
            Logger.logError("Error ISDKScreens::btnSumbit:setOnClickListener : ", ex.toString());
        }
    }
}
