/*
 * Filters an adapter's offer packages by a case-insensitive substring of the package name. The
 * package list is copied when the filter is built, so every filtering pass runs against that
 * snapshot. performFiltering builds the list of matches, and publishResults replaces the adapter's
 * packages with it and redraws.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This class filters package list.
 */
public class OfferPackageFilter extends Filter {

	private final PackageChannelAdapter adapter;
	private final List<OfferPackageDetail> originalPackages;
	private final List<OfferPackageDetail> filteredPackages;

	public OfferPackageFilter(PackageChannelAdapter adapter, List<OfferPackageDetail> packages) {
		this.adapter = adapter;
		// The snapshot is taken once, so packages added to the adapter later are never searched.
		this.originalPackages = new LinkedList<OfferPackageDetail>(packages);
		this.filteredPackages = new ArrayList<OfferPackageDetail>();
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		filteredPackages.clear();
		final FilterResults results = new FilterResults();

		// An empty constraint restores the full snapshot.
		if (constraint.length() == 0) {
			filteredPackages.addAll(originalPackages);
		} else {
			// For example, " HD " becomes "hd" and matches a package named "Super HD".
			final String filterPattern = constraint.toString().toLowerCase().trim();

			for (final OfferPackageDetail offerPackageDetail : originalPackages) {
				if (offerPackageDetail.getPackageName().toLowerCase().contains(filterPattern)) {
					filteredPackages.add(offerPackageDetail);
				}
			}
		}
		results.values = filteredPackages;
		results.count = filteredPackages.size();
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.packages.clear();
		adapter.packages.addAll((ArrayList<OfferPackageDetail>) results.values);
		adapter.notifyDataSetChanged();
	}

}
