/*
 * Fetches the child viewing cards linked to a VC number and mobile number after login, and decides
 * where LoginActivity2 goes next. fetchVcList stores the service result in vcList and records any
 * exception in failed and errorMessage. If no cards come back, showVcList saves the subscriber and
 * goes home. With a single card, it saves that card and goes home. With several, it hands them to
 * bulkInsertLcn and replaces the stored child records. The login button and progress box are reset
 * on every path.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.ChildVC_ORM;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class VcListTask extends AsyncTask {
    final LoginActivity2 activity;
    ArrayList<ChildVC_ORM> vcList;
    private boolean failed;
    private String errorMessage;
    /**
     * Used only to check, before bulkInsertLcn, that the activity still exists and is not
     * finishing.
     */
    private final WeakReference<LoginActivity2> activityRef;

    public VcListTask(LoginActivity2 activity, LoginActivity2 context) {
        this.vcList = new ArrayList<>();
        this.activity = activity;
        this.activityRef = new WeakReference<>(context);
    }

    protected ArrayList<ChildVC_ORM> fetchVcList(String... args) {
        ZaldelioAccountService accountService = new ZaldelioAccountService();
        try {
            this.vcList = accountService.getChildVcList(args[0], args[1]);
        } catch (ServiceException e) {
            this.failed = true;
            this.errorMessage = e.getMessage();
            Log.i("oCommonItem", "CustomerrorStr==" + this.errorMessage);
        } catch (Exception e2) {
            this.failed = true;
            this.errorMessage = e2.getMessage();
            Log.i("oCommonItem", "errorStr==" + this.errorMessage);
        }
        // After an exception, vcList still holds the empty list from the constructor, and failed
        // makes showVcList show the error instead.
        return this.vcList;
    }

    protected void showVcList(ArrayList<ChildVC_ORM> vcList2) {
        if (this.failed) {
            this.activity.showMessage(this.errorMessage);
            this.activity.showToast(this.errorMessage);
        } else if (vcList2 == null || vcList2.size() <= 0) {
            this.activity.saveSubscriberAndGoHome(this.activity.subscriber);
        } else {
            Log.i("oCommonItem1", "==" + vcList2.size());
            if (vcList2.size() == 1) {
                this.activity.vcNoField.setText(vcList2.get(0).getVcNO());
                this.activity.saveChildAndGoHome(this.activity.subscriber, vcList2.get(0));
            } else {
                // bulkInsertLcn is skipped if the activity is gone or finishing, but the child
                // records below are still replaced.
                if (!(this.activityRef.get() == null || ((LoginActivity2) this.activityRef.get()).isFinishing())) {
                    this.activity.bulkInsertLcn(vcList2);
                }
                // Existing child records for this mobile number are deleted before the new list is
                // inserted one by one.
                this.activity.deleteChildVcs(this.activity.subscriber.getMobileNo(), 0);
                for (int i = 0; i < vcList2.size(); i++) {
                    this.activity.saveChildVc(vcList2.get(i));
                }
            }
        }
        this.activity.loginButton.setEnabled(true);
        this.activity.progressBox.setVisibility(View.GONE);
    }

    protected Object doInBackground(Object... args) {
        return fetchVcList((String[]) args);
    }

    protected void onPostExecute(Object result) {
        showVcList((ArrayList) result);
    }
}
