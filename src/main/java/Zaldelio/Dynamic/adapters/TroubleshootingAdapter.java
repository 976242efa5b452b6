/*
 * Shows troubleshooting entries as cards with title, description and solution text. Each card
 * shows either a submit or a call-me button, chosen by the entry's remedy. Both buttons check that
 * a subscriber was given, then call showConfirmDialog, whose OK button passes the action type to
 * ConfirmClickListener. That listener starts CallMeRequestTask for type 1 and
 * TroubleshootRequestTask otherwise, and both tasks use subscriber and navActivity from this
 * class. TroubleshootingRowHolder caches each card's views.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.model.TroubleshootingDetail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class TroubleshootingAdapter extends BaseAdapter
{
	Activity activity;
	ArrayList<TroubleshootingDetail> items;
	BaseNavigationActivity navActivity;
	/**
	 * May be null; the button listeners then show an error message instead of opening the confirm
	 * dialog.
	 */
	Subscriber_ORM subscriber;

	public TroubleshootingAdapter(Activity a, ArrayList<TroubleshootingDetail> item, Subscriber_ORM sub)
	{
		activity = a;
		// The activity must be a BaseNavigationActivity, or this cast throws when the adapter is
		// built. navActivity supplies the message, popup and network helpers that the listeners
		// and tasks use.
		navActivity = (BaseNavigationActivity) activity;
		items = item;
		subscriber = sub;
	}

	/**
	 * Builds a confirmation popup whose OK button runs the request for actionType, 1 from submit
	 * and 2 from call-me. The dialog can be cancelled, and cancelling runs no request.
	 */
	public void showConfirmDialog(int actionType)
	{
		Dialog dialog = new Dialog(navActivity);
		// A transparent window background makes only the popup layout visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// requestWindowFeature has to run before setContentView, which is the order used here.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup);

		TextView msgText = (TextView) dialog.findViewById(R.id.txtMesssage);
		Button okButton = (Button) dialog.findViewById(R.id.btnSubmit);
		msgText.setText("Are you sure you want to proceed?");
		okButton.setOnClickListener(new ConfirmClickListener(this, dialog, actionType));

		dialog.setCancelable(true);
		dialog.show();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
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
		TroubleshootingRowHolder rowHolder;
		if (convertView == null)
		{
			// The holder is built once per inflated card and stored as its tag, so reused cards
			// skip the findViewById calls.
			convertView = activity.getLayoutInflater().inflate(R.layout.cardtroubleshooting, null);

			rowHolder = new TroubleshootingRowHolder();
			rowHolder.submitButton = (Button) convertView.findViewById(R.id.btnSubmit);
			rowHolder.callMeButton = (Button) convertView.findViewById(R.id.btnCallMe);
			rowHolder.firstLine = (TextView) convertView.findViewById(R.id.line1);
			rowHolder.secondLine = (TextView) convertView.findViewById(R.id.line2);
			rowHolder.thirdLine = (TextView) convertView.findViewById(R.id.line3);

			convertView.setTag(rowHolder);
		}
		else
		{
			rowHolder = (TroubleshootingRowHolder) convertView.getTag();
		}
		rowHolder.firstLine.setText(items.get(position).getTitle());
		rowHolder.secondLine.setText(items.get(position).getDescription());
		rowHolder.thirdLine.setText(items.get(position).getSolution());
		// entries whose remedy is "callme" show the call-me button instead of submit
		if (items.get(position).getRemedy().toLowerCase().equalsIgnoreCase("callme"))
		{
			// The check ignores case, so "CallMe" and "CALLME" also match; any other remedy shows
			// the submit button instead.
			rowHolder.submitButton.setVisibility(View.GONE);
			rowHolder.callMeButton.setVisibility(View.VISIBLE);
		}
		else
		{
			rowHolder.submitButton.setVisibility(View.VISIBLE);
			rowHolder.callMeButton.setVisibility(View.GONE);
		}

		// New listeners are attached on each bind. They read the adapter's shared subscriber
		// rather than row data, so every card sends the same subscriber's details.
		rowHolder.submitButton.setOnClickListener(new SubmitClickListener(this));
		rowHolder.callMeButton.setOnClickListener(new CallMeClickListener(this));

		return convertView;
	}
}
