/*
 * Lists categories in a ListView, with one inflated row per category that shows its name. Rows are
 * reused through a holder stored as the view's tag, so their views are looked up only when a row
 * is first inflated. Each row's icon is hidden, and the category description is read only to be
 * passed to am.b.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.imageloader.ImageLoader;
import Zaldelio.Dynamic.model.AlacarteCategory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.am;

import java.util.List;

/**
 * Custom Adapter class for the alacarte category list.
 */
public class CategoryAdapter extends BaseAdapter {

	private Activity activity;

	public ImageLoader imageLoader;

	/**
	 * The list is kept by reference, so changes the caller makes show up after
	 * notifyDataSetChanged.
	 */
	List<AlacarteCategory> categories = null;

	public CategoryAdapter(Activity activity, List<AlacarteCategory> categories) {
		this.activity = activity;
		imageLoader = new ImageLoader(this.activity);
		this.categories = categories;
	}

	// Methods to return viewrow count
	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {

		return categories.size();
	}

	@Override
	public long getItemId(int position) {

		return categories.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AlacarteRowViewHolder holder;

		// A null convertView means no reusable row exists, so a new one is inflated and its holder
		// is attached as the tag; otherwise the holder from that earlier inflation is taken back
		// from the tag.
		if (convertView == null) {
			// Define the layout inflater to display/layout to view
			LayoutInflater inflator = activity.getLayoutInflater();
			convertView = inflator.inflate(R.layout.row_addalacarte, null);
			holder = new AlacarteRowViewHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.txv_alacarte_title);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.img_alacarte);
			holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(holder);

		} else {
			holder = (AlacarteRowViewHolder) convertView.getTag();
		}
		holder.titleText.setText(categories.get(position).getName());
		// Stays empty if the description or its string form cannot be read, because any exception
		// is caught.
		String imgPath = "";
		try {
			imgPath = categories.get(position).getDescription().toString();
		} catch (Exception e) {

		}
		am.b("Adapter=="+imgPath);
		// The icon is hidden on every bind, reused rows included, so no row ever shows an image.
		holder.icon.setVisibility(View.GONE);

		return convertView;
	}
}
