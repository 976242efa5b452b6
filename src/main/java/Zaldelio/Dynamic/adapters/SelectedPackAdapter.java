/*
 * Lists the packs passed in as appliedPacks; each row shows the title, getDiscount() rounded as
 * the price, and either a remove icon or underlined lock-in days. getCount also shows or hides the
 * static channelBlockBlankMsg of ModifySelPackDetailsFragment by whether the list is empty, so
 * that message follows the list each time it asks for a count. The remove icon gets a
 * RemovePackClickListener built with this adapter and the row's position. confirmDelete shows a
 * Yes/No dialog whose Yes handler receives this adapter, the view and the position.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.modifypack.ModifySelPackDetailsFragment;
import Zaldelio.Dynamic.model.AlacartePack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SelectedPackAdapter extends BaseAdapter {

	/**
	 * Replaced in the constructor by the caller's list itself, so rows reflect changes the caller
	 * makes to that list once the adapter is notified.
	 */
	ArrayList<AlacartePack> packs = new ArrayList<AlacartePack>();

	private LayoutInflater inflater = null;

	/**
	 * The activity must be a BaseNavigationActivity for the cast to succeed. The dialog cannot be
	 * dismissed without choosing Yes or No, and an exception thrown while showing it is printed
	 * rather than passed on.
	 */
	protected void confirmDelete(final View view, final int pos) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				(BaseNavigationActivity) activity);
		builder.setMessage("Are sure want to delete?")
				.setCancelable(false)
				.setPositiveButton("Yes", new SelectedPackDeleteConfirmListener(this, view, pos))
				.setNegativeButton("No", new CancelListener(this));
		AlertDialog alert = builder.create();
		try {
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Activity activity;

	EditText editText;
	TextView titleView;
	ListView listView;
	LinearLayout layout;
	Button button;
	AlacarteExpandableAdapter adapter = new AlacarteExpandableAdapter();
	ModifySelPackDetailsFragment selectionState = new ModifySelPackDetailsFragment();

	int selectionCount = 0;

	public SelectedPackAdapter(final Activity ctx,
                               final ArrayList<AlacartePack> appliedPacks, final TextView text, final int selectionCount, final EditText editText, final ListView listView,
			final LinearLayout layout, final Button button) {
		activity = ctx;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		packs = appliedPacks;
		titleView = text;
		this.selectionCount = selectionCount;
		this.editText = editText;
		this.listView = listView;
		this.layout = layout;
		this.button = button;
	}

	@Override
	public int getCount() {
		// The list calls this whenever it measures or redraws, so the blank message's visibility
		// follows each count; the static view may not exist yet, hence the null checks.
		if (packs != null && packs.size() > 0){
			if (null != ModifySelPackDetailsFragment.channelBlockBlankMsg)
			    ModifySelPackDetailsFragment.channelBlockBlankMsg.setVisibility(View.GONE);
		}
		else{
			if (null != ModifySelPackDetailsFragment.channelBlockBlankMsg)
			    ModifySelPackDetailsFragment.channelBlockBlankMsg.setVisibility(View.VISIBLE);
		}

		return packs.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index itself, not the pack.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null){
			vi = inflater.inflate(R.layout.selected_pack_listrow, null);
		}
		ImageView more;
		TextView title = (TextView) vi.findViewById(R.id.title);
		TextView price = (TextView) vi.findViewById(R.id.price);

		TextView moreScheduledText = (TextView) vi
				.findViewById(R.id.txtLockinDays);

		more = (ImageView) vi.findViewById(R.id.imgactiveservices);
		// The position tag lets code handling the icon find the row's pack.
		more.setTag(position);

		title.setText(packs.get(position).getTitle());
		// Math.round rounds half up, so a discount of 99.5 is shown as 100 after the currency
		// string.
		price.setText(activity.getResources().getString(R.string.Rs) + " "
				+ Math.round(packs.get(position).getDiscount()));
		// Reset on every bind so a recycled row never keeps a different typeface.
		title.setTypeface(Typeface.DEFAULT);
		price.setTypeface(Typeface.DEFAULT);

		// The remove icon shows when getValidity() is 0, or when it is 1 and getPosition() is 0; otherwise getPosition() is
		// shown underlined as the lock-in days.
		if (packs.get(position).getValidity() == 0){
			more.setVisibility(View.VISIBLE);
			moreScheduledText.setVisibility(View.GONE);
		} else if (packs.get(position).getPosition() == 0
                && packs.get(position).getValidity() == 1){
			more.setVisibility(View.VISIBLE);
			moreScheduledText.setVisibility(View.GONE);
        } else {
			more.setVisibility(View.GONE);
			moreScheduledText.setVisibility(View.VISIBLE);
            // A getPosition() of 30 shows as an underlined 30 followed by a black superscript #.
            moreScheduledText.setText(Html.fromHtml("<u>"
                    + packs.get(position).getPosition()
                    + "</u><sup><font color=" + "black" + ">#</font></sup>"));
        }

		// A new listener per bind ties the icon to this row's current position.
		more.setOnClickListener(new RemovePackClickListener(this, position));
		return vi;
	}

	/**
	 * Only defers to BaseAdapter, which tells the list to rebind and so reruns getCount and its
	 * blank-message toggle.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
