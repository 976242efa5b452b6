/*
 * Item-tap handler for a child VC picker dialog: it closes the dialog, then hands the tapped entry
 * to the activity's selectChildVc.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.ChildVC_ORM;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ChildVcSelectListener implements AdapterView.OnItemClickListener {
        private final Dialog dialog;
        private final ArrayList items;
        final BaseNavigationActivity_CR6744 activity;

        ChildVcSelectListener(BaseNavigationActivity_CR6744 activity, Dialog dialog, ArrayList items) {
        this.activity=activity;
        this.dialog=dialog;
        this.items=items;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dialog.dismiss();
        // items must hold ChildVC_ORM objects in the same order as the list rows, since position
        // indexes it directly and the cast fails otherwise.
        activity.selectChildVc((ChildVC_ORM) items.get(position));
        }

        }
