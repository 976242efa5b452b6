package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.DrawerListAdapter;
import Zaldelio.Dynamic.modifypack.AccountFragment;
import Zaldelio.Dynamic.modifypack.AlacarteFragment;
import Zaldelio.Dynamic.modifypack.ChangePasswordFragment;
import Zaldelio.Dynamic.modifypack.ContactUsFragment;
import Zaldelio.Dynamic.modifypack.DeleteAddOnFragment;
import Zaldelio.Dynamic.modifypack.HelpFragment;
import Zaldelio.Dynamic.modifypack.InstantRechargePaymentFragment;
import Zaldelio.Dynamic.modifypack.LcnFragment;
import Zaldelio.Dynamic.modifypack.RechargeSelPackFragment;
import Zaldelio.Dynamic.utilies.MovieOnDemandOffer;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The older navigation shell: a flat drawer list (DrawerListAdapter) with one row per entry of
 * R.array.nav_drawer_items, and the chosen screen shown as a fragment in R.id.frame_container.
 * Row 5 (downgrade) first asks the server through UpgradeValidateTask. It is a
 * BaseNavigationActivity, whose drawer layout and toggle it sets, because the fragments it shows
 * take their host for one; the drawer toggle's sync, configuration change and home button are
 * the BaseNavigationActivity's, on the toggle set here.
 */
public class OldBaseNavigationActivity extends BaseNavigationActivity {

	ListView navList;
	String[] sectionTitles;
	/** Title shown while the drawer is open, and the title of the current screen. */
	CharSequence openedTitle, closedTitle;
	/** Set by the first Back press; OldNavResetRunnable clears it again. */
	boolean busy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_base_navigation);
		// Both titles start as the activity's own title.
		openedTitle = closedTitle = getTitle();

		sectionTitles = getResources().getStringArray(R.array.nav_drawer_items);
		// Icons are read by the same index as the titles, so both arrays must share one order; a
		// missing icon gives -1.
		TypedArray navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		ArrayList<MovieOnDemandOffer> items = new ArrayList<MovieOnDemandOffer>();
		for (int i = 0; i < sectionTitles.length; i++) {
			items.add(new MovieOnDemandOffer(sectionTitles[i], navIcons.getResourceId(i, -1)));
		}
		// The TypedArray is recycled once the icon ids have been copied out.
		navIcons.recycle();

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		navList = (ListView) findViewById(R.id.list_slidermenu);
		navList.setAdapter(new DrawerListAdapter(this, items));
		navList.setOnItemClickListener(new OldNavItemClickListener(this));

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// app_name serves as both the open and the close description.
		drawerToggle = new OldNavDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer1,
				R.string.app_name, R.string.app_name);
		drawerLayout.setDrawerListener(drawerToggle);

		// Subscriber loading starts on every create, including recreation after a configuration
		// change.
		new OldNavSubscriberTask(this).execute();

		// Only on first creation; after recreation the fragment manager restores the shown screen.
		if (savedInstanceState == null) {
			selectItem(0);
		}
	}

	/**
	 * Shows the screen of drawer row position, then checks the row, sets the title and closes the
	 * drawer.
	 */
	void selectItem(int position) {
		Fragment fragment = null;
		Bundle bundle = new Bundle();
		// Positions follow R.array.nav_drawer_items, so reordering that array changes which screen
		// each row opens.
		switch (position) {
		case 0:
			fragment = new AccountFragment();
			break;
		case 1:
			bundle.putString("rechargeType", "CURRENT");
			fragment = new InstantRechargePaymentFragment();
			fragment.setArguments(bundle);
			break;
		case 2:
			bundle.putString("rechargeType", "UPGRADE");
			bundle.putString("optionalFlag", "R");
			bundle.putString("rechargeOfferType", "L");
			fragment = new RechargeSelPackFragment();
			fragment.setArguments(bundle);
			break;
		case 3:
			bundle.putString("rechargeType", "UPGRADE");
			bundle.putString("optionalFlag", "R");
			fragment = new RechargeSelPackFragment();
			fragment.setArguments(bundle);
			break;
		case 4:
			fragment = new AlacarteFragment();
			break;
		case 5:
			// The task opens the downgrade screen itself once the VC is allowed.
			new UpgradeValidateTask(this).execute();
			break;
		case 6:
			fragment = new DeleteAddOnFragment();
			break;
		case 7:
			fragment = new LcnFragment();
			break;
		case 8:
			fragment = new HelpFragment();
			break;
		case 9:
			fragment = new ChangePasswordFragment();
			break;
		case 10:
			fragment = new ContactUsFragment();
			break;
		// Logout leaves fragment null, so the current screen, title and drawer stay as they are.
		case 11:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Want to logout?").setCancelable(false)
					.setPositiveButton("Yes", new OldNavRetryListener(this))
					.setNegativeButton("No", new OldNavCancelListener(this));
			AlertDialog alert = builder.create();
			try {
				alert.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

		// Rows 5 and 11 and unknown positions skip this, so the checked row and title do not
		// change.
		if (fragment != null) {
			// There is no back stack entry, so Back never returns to the previous drawer screen,
			// and state loss is allowed for late selections.
			getFragmentManager().beginTransaction()
					.replace(R.id.frame_container, fragment, sectionTitles[position])
					.commitAllowingStateLoss();
			navList.setItemChecked(position, true);
			navList.setSelection(position);
			setTitle(sectionTitles[position]);
			drawerLayout.closeDrawer(navList);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// closedTitle always holds the current screen's title.
		closedTitle = title;
		getActionBar().setTitle(closedTitle);
	}

	/**
	 * A second Back press within 3000 ms closes the screen.
	 */
	@Override
	public void onBackPressed() {
		if (busy) {
			finish();
			return;
		}
		busy = true;
		showToast("Press Back again to exit");
		// The handler is created on the UI thread, so the reset also runs there after 3000 ms.
		new Handler().postDelayed(new OldNavResetRunnable(this), 3000);
	}
}
