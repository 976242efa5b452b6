/*
 * Handles a row's bookmark click. It calls am.b with a message that depends on whether the host
 * activity is MovieOnDemandsActivity, then shows a cancelable dialog asking to order the item
 * named by getThumbnailUrl(). The dialog's Ok button passes the same position to
 * OrderDialogClickListener.
 */
package Zaldelio.Dynamic.utilies;

import Zaldelio.Dynamic.MovieOnDemandsActivity;

import android.view.View;

import com.google.analytics.tracking.android.am;

class MovieOnDemandClickListener implements View.OnClickListener
{
    final MovieOnDemandAdapter adapter;
    private final int position;

    MovieOnDemandClickListener(MovieOnDemandAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view)
    {
        if(adapter.activity instanceof MovieOnDemandsActivity)
            am.b("MOD Adapter - Button Clicked1");
        else
            am.b("MOD Adapter - Button Clicked2");
        android.app.AlertDialog.Builder alt_bld = new android.app.AlertDialog.Builder(adapter.activity);
        alt_bld.setMessage((new StringBuilder("Proceed to Order '")).append(adapter.items.get(position).getThumbnailUrl()).append("'").toString()).setCancelable(true).setPositiveButton("Ok", new OrderDialogClickListener(this,position));
        android.app.AlertDialog alert = alt_bld.create();
        try {
            // Any exception from show is printed, and the click then has no further effect.
            alert.show();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
