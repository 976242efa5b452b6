/*
 * Handles taps on rows of the ActiveServicesFragment active services list, toggling each pack
 * between selected and unselected. Selecting copies the pack into activeServiceList and sets its
 * isDefault. Deselecting removes it only when its priority, shown to the user as remaining lock-in
 * days, is 0; otherwise the pack stays selected and a message explains why. Every tap also flags
 * the checkout for a base pack change and sets the checkout button image.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Toggles the selection of an active service pack when its row is tapped.
 * */
class PackageItemClickListener implements AdapterView.OnItemClickListener {

	final ActiveServicesFragment activity;

	PackageItemClickListener(ActiveServicesFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long itemId) {
		/**
		 * add amount in activation amount when user select pack..........
		 */

		activity.extraAmount += activity.activeServices.get(position).getPrice();

		// Row views are looked up from the tapped view, so only this row's colours and tick
		// change.
		RelativeLayout rowRelativeLayout = (RelativeLayout) view
				.findViewById(R.id.rel_layout);
		TextView txtPackName = (TextView) view.findViewById(R.id.txtPackName);
		TextView txtPrice = (TextView) view.findViewById(R.id.txtPrice);
		ImageView imgSelectedPack = (ImageView) view
				.findViewById(R.id.imgselectedpack);
		/**
		 * add pack information for select base pack.............
		 */

		activity.checkoutForBasePackChange = true;
		activity.checkoutButton.setBackgroundResource(0);
		activity.checkoutButton.setBackgroundResource(R.drawable.checkout_ic);
		System.out
				.println("# locking detail for active service is in adapter-->"
						+ activity.activeServices.get(position)
								.getPriority());
		// isDefault false means the row is not selected yet, so this tap selects it.
		if (activity.activeServices.get(position)
				.getIsDefault() == false) {

			// A new detail object holds the pack's name, price, code and id with isDefault true;
			// this copy, not the list entry, goes into activeServiceList.
			OfferPackageDetail packageDetail = new OfferPackageDetail();
			packageDetail
					.setPackageName(activity.activeServices
							.get(position).getPackageName());
			packageDetail.setPrice(activity.activeServices
					.get(position).getPrice());
			packageDetail.setPackageCode(activity.activeServices
					.get(position).getPackageCode());
			packageDetail
					.setIsDefault(true);
			packageDetail.setPackageId(activity.activeServices
					.get(position).getPackageId());
			activity.activeServiceList
					.add(packageDetail);
			/**
			 * set all information for select pack.............................
			 */

			activity.activeServices
					.get(position).setIsDefault(
							true);
			rowRelativeLayout.setBackgroundColor(Color
					.parseColor("#cf381d"));
			txtPackName.setTextColor(Color
					.parseColor("#ffffff"));
			txtPrice.setTextColor(Color
					.parseColor("#ffffff"));
			imgSelectedPack.setVisibility(View.VISIBLE);

		} else {

			// When activeServiceList is null or empty, nothing here runs and the row stays
			// selected.
			if (activity.activeServiceList
					!= null
					&& activity.activeServiceList
							.size() > 0) {
				for (int i = 0; i < activity.activeServiceList
						.size(); i++) {
					if (activity.activeServices
							.get(position).getPackageId() == activity.activeServiceList
							.get(i).getPackageId()
							&& activity.activeServices
									.get(position)
									.getPriority() == 0) {
						activity.activeServiceList
								.remove(i);
					}
				}

				// Priority 0 means the pack can be dropped: it is unmarked, and the row returns to
				// grey with black text and no tick.
				if (activity.activeServices
						.get(position)
						.getPriority() == 0) {
					/**
					 * set all information for unselect pack.............................
					 */

					activity.activeServices
							.get(position).setIsDefault(
									false);
					rowRelativeLayout
							.setBackgroundColor(Color
									.parseColor("#e0e0e0"));
					txtPackName
							.setTextColor(Color
									.parseColor("#000000"));
					txtPrice.setTextColor(Color
							.parseColor("#000000"));
					imgSelectedPack
							.setVisibility(View.GONE);
				} else {
					// A nonzero priority blocks removal, so the row keeps the selected style. A
					// priority of 15, for example, yields the message starting "15 lock-in days
					// are remaining".
					activity.activeServices
							.get(position).setIsDefault(
									true);
					rowRelativeLayout
							.setBackgroundColor(Color
									.parseColor("#cf381d"));
					txtPackName
							.setTextColor(Color
									.parseColor("#ffffff"));
					txtPrice.setTextColor(Color
							.parseColor("#ffffff"));
					imgSelectedPack
							.setVisibility(View.VISIBLE);
					String lockRemaining = activity.activeServices
							.get(position)
							.getPriority()
							+ " lock-in days are remaining for this pack. Please call 1860-555-0100 to submit an advance removal request.";
					activity.navActivity
							.showMessage(lockRemaining);
				}

			}
		}
	}
}
