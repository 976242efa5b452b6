/*
 * Drawer toggle for BaseNavigationActivity_ITZ that, on each open or close, resets the action
 * bar's home indicator and rebuilds the options menu.
 */
package Zaldelio.Dynamic;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class ItzDrawerToggleListener
        extends ActionBarDrawerToggle {

    final BaseNavigationActivity_ITZ activity;

    /**
     * The three ints go to ActionBarDrawerToggle as the drawer icon and the open and close content
     * description strings.
     */
    ItzDrawerToggleListener(BaseNavigationActivity_ITZ paramBaseNavigationActivity_ITZ, Activity paramActivity, DrawerLayout paramDrawerLayout, int paramInt1, int paramInt2, int paramInt3) {
        super(paramActivity, paramDrawerLayout, paramInt1, paramInt2, paramInt3);
        this.activity = paramBaseNavigationActivity_ITZ;
    }

    @Override
    public void onDrawerOpened(View paramView) {
        this.activity.getActionBar().setHomeAsUpIndicator(this.activity.getResources().getDrawable(R.drawable.ic_drawer1));
        // Makes the activity prepare its options menu again to match the drawer's new state.
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View paramView) {
        this.activity.getActionBar().setHomeAsUpIndicator(this.activity.getResources().getDrawable(R.drawable.ic_drawer1));
        this.activity.invalidateOptionsMenu();
    }
}
