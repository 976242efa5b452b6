/*
 * Caches one LcnAdapter row's three text views and top layout, so getView skips the lookups on
 * recycled rows.
 */
package Zaldelio.Dynamic.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

class LcnHolder {
    final LcnAdapter outer;

    LcnHolder(LcnAdapter adapter) {
        outer = adapter;
    }

    public TextView channelName;
    public TextView oldLcn;
    public TextView newLcn;
    public LinearLayout layout;

}
