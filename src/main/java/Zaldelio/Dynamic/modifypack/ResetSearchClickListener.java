/*
 * OK handler for LcnFragment's message dialog. It restores the full channel adapter and clears the
 * search box, whose text watcher then reruns filterChannels, then closes the dialog.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class ResetSearchClickListener
        implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialoginterface, int i)
    {
        owner.listView.setAdapter(owner.adapter);
        owner.searchBox.setText("");
        dialoginterface.cancel();
    }

    ResetSearchClickListener(LcnFragment fragment)
    {
        owner = fragment;
    }

    final LcnFragment owner;
}
