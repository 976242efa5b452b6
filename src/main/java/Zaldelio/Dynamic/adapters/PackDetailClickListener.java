/*
 * Opens an AlacarteDetailsFragment dialog for a clicked pack title. It builds the arguments Bundle
 * with an empty CATEGORY_NAME, a one-element alacartePacks list taken from the pack's
 * getSubPacks(), and the owner's categories as alacarteCategory. It then shows the dialog through
 * the FragmentManager of the Activity that hosts the list.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.modifypack.AlacarteDetailsFragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class PackDetailClickListener implements View.OnClickListener {

    private final int groupPosition;
    private final int childPosition;
    private final ViewGroup group;
	final AlacarteExpandableAdapter owner;

	PackDetailClickListener(final AlacarteExpandableAdapter adapter, final int groupPosition, final int childPosition, final ViewGroup group) {
		this.owner = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.group = group;
	}

    @Override
    public void onClick(View v) {

		// Prints the pack's channel count; getChannels() must not return null here.
		System.out.println("###### Size :"
                + owner.childrenMap.get(owner.groups.get(groupPosition)).get(childPosition)
						.getChannels().size());

		AlacarteDetailsFragment detailsFragment;
		detailsFragment = new AlacarteDetailsFragment();
		Bundle bumArgs = new Bundle();

		bumArgs.putString("CATEGORY_NAME", "");

		ArrayList<AlacartePack> listPacks = new ArrayList<AlacartePack>();
		// childPosition is used twice: once to pick the pack and again to index into that pack's
		// getSubPacks() list.
		listPacks.add((AlacartePack) owner.childrenMap.get(owner.groups.get(groupPosition)).get(childPosition)
				.getSubPacks().get(childPosition));
		bumArgs.putSerializable("alacartePacks", listPacks);

		// At run time the cast checks only that categories is an ArrayList; its elements still
		// have to be Parcelable when the Bundle is written.
		bumArgs.putParcelableArrayList("alacarteCategory",
                (ArrayList<? extends Parcelable>) owner.categories);

		detailsFragment.setArguments(bumArgs);
		// The list's context must be an Activity, or this cast throws ClassCastException.
		Activity activity = (Activity) group.getContext();
		FragmentManager fm = activity.getFragmentManager();
		detailsFragment.show(fm, "Sample Fragment");
	}

}
