/*
 * Handles a pick in the dialog listing the subscriber's VC numbers: closes the dialog, shows the
 * number in the login field and saves the choice.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.ChildVC_ORM;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class LoginVcItemClickListener implements AdapterView.OnItemClickListener {
    final LoginActivity2 activity;
    private final ArrayList vcList;
    private final Dialog dialog;

    LoginVcItemClickListener(LoginActivity2 activity, Dialog dialog, ArrayList vcList) {
        this.activity = activity;
        this.dialog = dialog;
        this.vcList = vcList;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.dialog.dismiss();
        // position indexes vcList directly, so the list must match the order of the rows shown.
        this.activity.vcNoField.setText(((ChildVC_ORM) this.vcList.get(position)).getVcNO());
        this.activity.saveChildAndGoHome(this.activity.subscriber, (ChildVC_ORM) this.vcList.get(position));
    }
}
