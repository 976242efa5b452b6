/*
 * View tag holding one EMI row's five TextViews, filled on inflation.
 */
package Zaldelio.Dynamic.adapters;

import android.widget.TextView;

class EmiRowHolder
{
	TextView emiNo;
	TextView emiAmount;
	TextView dueAmount;
	TextView emiDate;
	TextView receivedDate;
}
