/*
 * Caches the one label view of an AlacarteAdapter row.
 */
package Zaldelio.Dynamic.adapters;

import android.widget.TextView;

class AlacarteHolder {
	public TextView label;
}
