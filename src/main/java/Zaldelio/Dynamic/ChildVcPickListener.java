/*
 * Handles a pick in the child VC dialog by closing the dialog first and then switching the
 * activity's connection to the chosen entry.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.ChildVC_ORM;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ChildVcPickListener
        implements AdapterView.OnItemClickListener {

    final BaseNavigationActivity_ITZ activity;

    private final Dialog dialog;
    private final ArrayList items;

    ChildVcPickListener(BaseNavigationActivity_ITZ activity, Dialog dialog, ArrayList items) {
        this.activity = activity;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        this.dialog.dismiss();
        // The clicked position indexes items directly, so items must match the order of the list
        // shown and each entry must be a ChildVC_ORM.
        activity.switchChildConnection((ChildVC_ORM) this.items.get(paramInt));
    }
}
