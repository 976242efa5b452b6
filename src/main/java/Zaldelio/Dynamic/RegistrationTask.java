/*
 * Registers a first-time subscriber in the background, using the registration data held by
 * ChangePasswordActivity and showing the loading box meanwhile. A reply of 1 shows a success
 * message and moves to LoginActivity2. Any other reply asks the user to try again, and a failure
 * shows the error.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.model.UserRegistration;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

class RegistrationTask
        extends AsyncTask<UserRegistration, Void, String> {

    final ChangePasswordActivity activity;
    private boolean hasError;
    private String errorMessage;
    private LinearLayout loadingBox;

    RegistrationTask(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    private void onRegistered(String paramString) {
        if (this.hasError) {
            this.activity.showMessage(this.errorMessage);
        } else if (paramString.trim().equalsIgnoreCase("1")) {
            activity.showMessageThenNavigate("Congrats! You are successfully registered. ", activity, LoginActivity2.class);
        } else {
            this.activity.showMessage("Please try again.");
        }
        Animation localAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.fadeout);
        this.loadingBox.startAnimation(localAnimation);
        this.loadingBox.setVisibility(View.GONE);
    }

    protected String registerUser(UserRegistration... paramVarArgs) {
        ZaldelioAccountService localZaldelioAccountService = new ZaldelioAccountService();
        try {
            // The varargs are not read; the data comes from the activity's registration field.
            return localZaldelioAccountService.registerSubscriber(this.activity.registration);
        } catch (ServiceException localServiceException) {
            this.hasError = true;
            this.errorMessage = localServiceException.getMessage();
        } catch (Exception localException) {
            this.hasError = true;
            this.errorMessage = localException.getMessage();
        }
        return null;
    }

    @Override
    protected String doInBackground(UserRegistration... params) {
        return registerUser(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onRegistered(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.loadingBox = ((LinearLayout) this.activity.findViewById(R.id.loadProgressBarBox));
        this.loadingBox.setVisibility(View.VISIBLE);
    }
}
