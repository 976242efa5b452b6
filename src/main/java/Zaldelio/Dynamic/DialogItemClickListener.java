/*
 * Item click handler for a list shown inside a dialog: it dismisses the dialog and then switches
 * the activity to the clicked entry.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.ChildVC_ORM;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

    class DialogItemClickListener implements AdapterView.OnItemClickListener {
        private final Dialog dialog;
        private final ArrayList items;
        final BaseNavigationActivity activity;

        DialogItemClickListener(final BaseNavigationActivity activity, final Dialog dialog,
                                final ArrayList items) {
            this.activity = activity;
            this.dialog = dialog;
            this.items = items;
        }

        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                final long id) {
            dialog.dismiss();
            // The position indexes straight into items, so items must hold ChildVC_ORM objects in
            // the same order as the list shown, or the cast fails.
            activity.switchToVc((ChildVC_ORM) items.get(position));

        }
}
