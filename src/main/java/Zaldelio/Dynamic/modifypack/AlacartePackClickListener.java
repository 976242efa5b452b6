/*
 * Opens the fragment's add-on dialog for the DTH_ALACARTE packages that bindViews collected,
 * passing the "alacarte" mode so the dialog shows its header and submit button.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

import java.util.ArrayList;

class AlacartePackClickListener implements View.OnClickListener {
    final ManageAccountFragment fragment;
    private final ArrayList alacartePackegeList;

    AlacartePackClickListener(ManageAccountFragment manageaccountfragment, ArrayList arraylist)
    {
        fragment = manageaccountfragment;
        alacartePackegeList = arraylist;
    }

    @Override
    public void onClick(View view)
    {
    	fragment.showAlacarteDialog(alacartePackegeList, "alacarte");
    }
}
