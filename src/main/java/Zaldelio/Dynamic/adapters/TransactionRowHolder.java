/*
 * Caches the views of one transaction row; TransactionHistoryAdapter stores it as the row's tag
 * and fills reused rows without looking the views up again.
 */
package Zaldelio.Dynamic.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TransactionRowHolder
{
	public TextView monthDayText;
	public TextView typeText;
	public TextView statusText;
	public TextView priceText;

	LinearLayout rowLayout;
	ImageView downloadButton;
}
