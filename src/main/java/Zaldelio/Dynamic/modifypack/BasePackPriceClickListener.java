/*
 * Wired to the view-pack button, it opens the fragment's monthly recharge dialog in "base" mode
 * with the packages whose id is above zero.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

import java.util.ArrayList;

class BasePackPriceClickListener implements View.OnClickListener {
    final ManageAccountFragment fragment;
    private final ArrayList basePackegeList;

    BasePackPriceClickListener(ManageAccountFragment manageaccountfragment, ArrayList arraylist)
    {
        fragment = manageaccountfragment;
        basePackegeList = arraylist;
    }

    @Override
    public void onClick(View view)
    {
    	fragment.showMonthlyRechargeDialog(basePackegeList, "base");
    }
}
