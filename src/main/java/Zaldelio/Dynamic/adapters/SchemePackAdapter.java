/*
 * Lists base-pack schemes, and each row shows a name, a price and an info area that opens a dialog
 * with the pack's web description. getView builds a fresh row on every call and highlights the row
 * whose scheme id equals ModifyBasePackFragment.schemeId. A tap goes through
 * SchemePackClickListener, which fills the id fields here and calls showPackDescription.
 * PackDescriptionWebClient drives the dialog's WebView, and DialogCancelListener closes the
 * dialog.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.Scheme;
import Zaldelio.Dynamic.modifypack.ModifyBasePackFragment;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SchemePackAdapter extends BaseAdapter {
	/**
	 * These fields are package-visible because SchemePackClickListener reads them and writes the
	 * id fields below.
	 */
	ArrayList<Scheme> schemes = null;
	String decodedPackId;
	String packIdWithZone = "";
	String encodedPackId;
	Context context;
	private int selectionMode = 1;
	private String selectionLabel = "";
	/**
	 * Set by setSelectedPosition and by each row tap; the tap uses it to pick the title shown in
	 * the dialog.
	 */
	int selectedPosition;
	/**
	 * Placed before the scheme id in the "zone|scheme" string that is Base64 encoded on a tap.
	 */
	int zoneId = 0;

	public SchemePackAdapter(Context context, ArrayList<Scheme> schemes,
			int zoneId) {
		this.context = context;
		this.schemes = schemes;
		this.zoneId = zoneId;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return schemes.size();
	}

	@Override
	public Object getItem(int position) {
		return schemes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is not reused, so each row starts from the layout's default colors and only
		// the matching row needs restyling.
		View rowView = inflator.inflate(R.layout.base_pack_item_layout, null);

		SchemeViewHolder viewHolder = new SchemeViewHolder();

		viewHolder.nameText = (TextView) rowView
				.findViewById(R.id.txtPackName);
		viewHolder.priceText = (TextView) rowView
				.findViewById(R.id.txtPrice);
		viewHolder.contentLayout = (RelativeLayout) rowView
				.findViewById(R.id.rel_layout);
		viewHolder.selectedIcon = (ImageView) rowView
				.findViewById(R.id.imgselectedpack);
		viewHolder.packInfoLayout = (RelativeLayout) rowView
				.findViewById(R.id.packinfo);
		viewHolder.backgroundLayout = (RelativeLayout) rowView
				.findViewById(R.id.bglayout);
		rowView.setTag(viewHolder);

		if (schemes != null && schemes.size() > 0) {
			// Only the part before the first hyphen is shown, so "Gold-Monthly" becomes "Gold"; a
			// name without a hyphen is shown whole.
			String[] schemeArray = schemes.get(position).getDisplayName().split("-");
			viewHolder.nameText.setText(schemeArray[0]);
			// The price text is the Rs string resource, then a space, then the scheme's priority
			// value.
			viewHolder.priceText.setText(context.getResources().getString(
					R.string.Rs)
					+ " "
					+ schemes.get(position).getPriority());

			// The match is against a static field, so the highlight follows whichever scheme that
			// fragment last stored, not selectedPosition.
			if (ModifyBasePackFragment.schemeId == schemes.get(position).getSchemeId()) {
				viewHolder.contentLayout.setBackgroundColor(Color
						.parseColor("#cf381d"));
				viewHolder.nameText.setTextColor(Color
						.parseColor("#ffffff"));
				viewHolder.priceText.setTextColor(Color
						.parseColor("#ffffff"));
				viewHolder.selectedIcon.setVisibility(View.VISIBLE);
				viewHolder.backgroundLayout.setVisibility(View.VISIBLE);
			}
		}

		// Only the info area opens the description, and the listener keeps this row's position.
		viewHolder.packInfoLayout
				.setOnClickListener(new SchemePackClickListener(this, position));

		return rowView;
	}

	/**
	 * Shows a dialog with the pack details.
	 */
	protected void showPackDescription(String packNameInfo, String packId1) {
		final Dialog dialog = new Dialog(context);

		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// requestWindowFeature must run before setContentView, or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_pack_description);

		final ProgressBar loadProgressBar = (ProgressBar) dialog
				.findViewById(R.id.loadProgressBar);
		WebView packDescWebView = (WebView) dialog
				.findViewById(R.id.packDescWebView);
		ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);
		packDescWebView.getSettings().setJavaScriptEnabled(true);
		// For example, title "Gold" and encoded id "X" give the detail base URL followed by
		// "Gold-X.aspx".
		String packLink = AppConfig.dthPackageDetailUrl + packNameInfo + "-"
				+ packId1 + ".aspx";
		System.out.println("SDS Selected resultantUrl is-->" + packLink);
		packDescWebView.setWebViewClient(new PackDescriptionWebClient(this,
				loadProgressBar));
		packDescWebView.loadUrl(packLink);

		btnClose.setOnClickListener(new DialogCancelListener(this, dialog));
		dialog.setCancelable(true);
		dialog.show();
	}

}
