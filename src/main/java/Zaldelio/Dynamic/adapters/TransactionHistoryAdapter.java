/*
 * Lists transaction history from TransactionHistoryDetail entries and uses TransactionRowHolder to
 * reuse looked-up views. getView colours alternate rows and hides entries whose isSuccessful is
 * true. For the other entries it shows the type, status and mode, the remark, the amount and a
 * mapped status label. Each row's download button carries the transaction reference as its tag;
 * TransactionDownloadClickListener puts that into invoiceNo and starts InvoiceDownloadTask, which
 * together with PdfSaveAndOpenTask uses the dialog fields declared here.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.TransactionHistoryDetail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TransactionHistoryAdapter extends BaseAdapter
{

	Activity activity;
	ArrayList<TransactionHistoryDetail> items;

	public TransactionHistoryAdapter(Activity a, ArrayList<TransactionHistoryDetail> item)
	{
		activity = a;
		items = item;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position, not the entry.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TransactionRowHolder rowHolder;
		String trans = "";
		if (convertView == null)
		{
			// The holder is built once per inflated view and stored as its tag, so reused views
			// skip the findViewById calls.
			convertView = activity.getLayoutInflater().inflate(R.layout.lay_newtable, null);

			rowHolder = new TransactionRowHolder();
			rowHolder.monthDayText = (TextView) convertView.findViewById(R.id.txtMonthDay);
			rowHolder.typeText = (TextView) convertView.findViewById(R.id.txttransactiontype);
			rowHolder.statusText = (TextView) convertView.findViewById(R.id.txttransactionstatus);
			rowHolder.priceText = (TextView) convertView.findViewById(R.id.txtprice);
			rowHolder.rowLayout = (LinearLayout) convertView.findViewById(R.id.tablelay);
			rowHolder.downloadButton = (ImageView) convertView.findViewById(R.id.btn_download);
			convertView.setTag(rowHolder);
		}
		else
		{
			rowHolder = (TransactionRowHolder) convertView.getTag();
		}

		// alternate row background colours
		if (position % 2 == 1)
			rowHolder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.light_gray_list_row));
		else
			rowHolder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));

		// Entries marked successful get a GONE row layout, so only the others are visible, though
		// all of them count in getCount.
		if (items.get(position).isSuccessful())
		{
			rowHolder.rowLayout.setVisibility(View.GONE);
		}
		else
		{
			rowHolder.rowLayout.setVisibility(View.VISIBLE);

			// Joins type, status and mode as "type status, mode"; the values A, B and C give "A B,
			// C".
			rowHolder.monthDayText.setText(items.get(position).getType() + " " + items.get(position).getStatus() + "," + " " + items.get(position).getMode());
			rowHolder.typeText.setText(items.get(position).getRemark());
			// The amount follows the Rs string resource and a space.
			rowHolder.priceText.setText(activity.getResources().getString(R.string.Rs) + " " + items.get(position).getAmount());

			// map the raw status to the label shown to the user
			final String status = items.get(position).getComment();
			// The checks ignore case: "REJECTED" becomes "Failed" and "Committed" becomes
			// "Success", "pending" keeps its own text with its own colour, and any other comment
			// is shown unchanged.
			trans = status;
			if (status.toLowerCase().equalsIgnoreCase("pending"))
				rowHolder.statusText.setTextColor(Color.parseColor("#ef4623"));
			else if (status.toLowerCase().equalsIgnoreCase("rejected"))
			{
				trans = "Failed";
				rowHolder.statusText.setTextColor(Color.parseColor("#c0392b"));

			}
			else if (status.toLowerCase().equalsIgnoreCase("committed"))
			{
				trans = "Success";
			}

			rowHolder.statusText.setText(trans);
			// The tag is the transaction reference, which the click listener later uses as the
			// invoice number.
			rowHolder.downloadButton.setTag(items.get(position).getReference());
		}

		// The listener is attached to every row, hidden ones included.
		rowHolder.downloadButton.setOnClickListener(new TransactionDownloadClickListener(this));

		return convertView;
	}

	/**
	 * State shared by the download chain: the click listener sets invoiceNo before each download.
	 * InvoiceDownloadTask creates downloadDialog, and either it or PdfSaveAndOpenTask dismisses
	 * it. PdfSaveAndOpenTask creates openDialog.
	 */
	String invoiceNo = "";
	ProgressDialog openDialog, downloadDialog;

}
