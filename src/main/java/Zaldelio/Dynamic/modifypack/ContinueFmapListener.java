/*
 * Continue button of FreeMeraApnaFragment. It acts only when the fragment was opened with
 * fromScreen equal to FREEMERAAPNAPACK, ignoring case. In that case it routes to
 * ModifyPackFragment through navigateTo, which still enforces the required pack count.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ContinueFmapListener implements View.OnClickListener {
    final FreeMeraApnaFragment fragment;

    ContinueFmapListener(FreeMeraApnaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Event listener for continue button click.
     *
     * @param v
     *            View clicked
     */
    @Override
    public void onClick(View v) {

        if (fragment.fromScreen.equalsIgnoreCase("FREEMERAAPNAPACK")) {
            ModifyPackFragment fmapFragment = new ModifyPackFragment();
            fragment.navigateTo(fmapFragment, "RechargeFMAPScreen");
        }
    }
}
