/*
 * Lists notification messages using the view holder pattern. Each row shows a title and
 * description on alternating white and light gray backgrounds. A read message's title is drawn in
 * the same gray as its description, and an unread one in black.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.NotificationMsg;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {

	private List<NotificationMsg> messages;
	private LayoutInflater inflater;
	private Context context;

	public NotificationAdapter(Context context, List<NotificationMsg> messages) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.messages = messages;
		this.context = context;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the message, so callers must read messages themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotificationViewHolder holder;
		// The first inflation stores a holder in the view's tag; recycled views get their child
		// views back from it without calling findViewById again.
		if (convertView == null) {
			holder = new NotificationViewHolder();
			// Passing the parent with attachToRoot false applies the XML layout params without
			// adding the row yet, which the list does itself.
			convertView = inflater.inflate(R.layout.notification_item, parent, false);
			holder.topLayout =  (LinearLayout) convertView.findViewById(R.id.toplayout);
			holder.titleView = (TextView) convertView.findViewById(R.id.txt_notification_title);
			holder.descriptionView = (TextView) convertView.findViewById(R.id.txt_notification_description);

			convertView.setTag(holder);
		} else {
			holder = (NotificationViewHolder) convertView.getTag();
		}

		// Odd positions get light gray and even ones white, so row 3 is gray and row 4 white.
		if(position%2 == 1)
		{
			holder.topLayout.setBackgroundColor(context.getResources().getColor(R.color.light_gray_list_row));
		}
		else
		{
			holder.topLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		holder.titleView.setText(messages.get(position).getTitle());
		holder.descriptionView.setText(messages.get(position).getDescription());
		// A read flag of 1 dims the title; any other value shows it in black.
		if(messages.get(position).getIsRead() == 1)
		{
			holder.titleView.setTextColor(Color.parseColor("#aaaaaa"));
			holder.descriptionView.setTextColor(Color.parseColor("#aaaaaa"));
		}
		else
		{
			holder.titleView.setTextColor(Color.parseColor("#000000"));
			holder.descriptionView.setTextColor(Color.parseColor("#aaaaaa"));
		}
		return convertView;
	}

}
