/*
 * Lists EMI instalments, one row per EMIDetails. Each row shows the tenure, the floored interest
 * amount, the floored principal, and the end and start dates as dd-MM-yyyy. The add-on price is
 * appended to the interest when the add-on flag is 1, and a date is left blank when it equals the
 * sentinel parsed in the constructor.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.EMIDetails;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EmiAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<EMIDetails> emiList;
	private LayoutInflater inflater = null;
	private Format dateFormat = new SimpleDateFormat("dd-MM-yyyy");
	/**
	 * Sentinel date meaning "no date"; a row whose date equals it shows an empty cell.
	 */
	private Date zeroDate = null;
	private SimpleDateFormat inputFormat = new SimpleDateFormat("mm/dd/yyyy");
	private int addOnPrice=0;
	public EmiAdapter(Activity activity, ArrayList<EMIDetails> emiList, int addonsPrice) {
		this.activity = activity;
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.emiList = emiList;
		this.addOnPrice = addonsPrice;
		try {
			// Parsed with inputFormat; if parsing throws, the error is only printed and zeroDate
			// stays null.
			zeroDate = inputFormat.parse("01/01/0001");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return emiList.size();
	}


	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the EMIDetails element.
		return position;
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		EmiRowHolder holder = null;

		if (convertView==null)
		{
			holder = new EmiRowHolder();
			convertView = inflater.inflate(R.layout.emi_row, null);
			holder.emiNo = (TextView) convertView.findViewById(R.id.txtEMINo);
			holder.dueAmount = (TextView) convertView.findViewById(R.id.txtDueAmount);
			holder.emiAmount = (TextView) convertView.findViewById(R.id.txtEMIAmount);
			holder.emiDate = (TextView) convertView.findViewById(R.id.txtEMIDate);
			holder.receivedDate = (TextView) convertView.findViewById(R.id.txtEMIReceivedDate);

			convertView.setTag(holder);
		}
		else
		{
			holder = (EmiRowHolder)convertView.getTag();
		}

		holder.emiNo.setText(emiList.get(pos).getTenure()+"");
		// Add-on flag 1 appends the fixed addOnPrice to the interest text; for example, interest
		// 450.7 and addOnPrice 99 give "450.0 +Total Add-On Price Rs.99".
		if (emiList.get(pos).getAddOnFlag()==1)
		{
			holder.dueAmount.setText(Math.floor(emiList.get(pos).getInterestAmount())+" +Total Add-On Price Rs."+addOnPrice);
		}
		else {
			holder.dueAmount.setText(Math.floor(emiList.get(pos).getInterestAmount())+"");
		}
		// Math.floor yields a double, so the text keeps a ".0"; for example, 1234.56 shows as
		// "1234.0".
		holder.emiAmount.setText(Math.floor(emiList.get(pos).getPrincipalAmount())+"");

		// The end date fills the EMI date column and the start date fills the received-date
		// column.
		if (zeroDate.equals(emiList.get(pos).getEndDate()))
			holder.emiDate.setText("");
		else 
			holder.emiDate.setText(dateFormat.format(emiList.get(pos).getEndDate())+"");
		
		if (zeroDate.equals(emiList.get(pos).getStartDate()))
			holder.receivedDate.setText("");
		else 
			holder.receivedDate.setText(dateFormat.format(emiList.get(pos).getStartDate())+"");
		
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
