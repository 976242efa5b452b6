/*
 * Sizes a ListView to the full height of its rows so it no longer needs to scroll inside its
 * parent. It measures each adapter view and writes the sum, plus the dividers, into the list's
 * layout params.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

class ListViewHeightHelper
{
	public static void setListViewHeightToContent(ListView listView)
	{
		ListAdapter mAdapter = listView.getAdapter();
		if (mAdapter == null)
		{
			return;
		}

		int totalHeight = 0;
		int mNoOfItems = mAdapter.getCount();
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				View.MeasureSpec.UNSPECIFIED);

		for (int i = 0; i < mNoOfItems; i++)
		{
			View item = mAdapter.getView(i, null, listView);
			if (item != null)
			{
				item.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
				// An unspecified height spec lets each row report its natural height.
				item.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
				totalHeight += item.getMeasuredHeight();
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// With 3 rows of 40 px and a 2 px divider: 120 + 2 × 2 = 124.
		params.height = totalHeight + listView.getDividerHeight()
				* (mNoOfItems - 1);
		listView.setLayoutParams(params);
		listView.requestLayout();
	}
}
