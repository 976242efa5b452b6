/*
 * Drawer toggle that refreshes the action bar each time the navigation drawer opens or closes:
 * both callbacks set the same ic_drawer1 home indicator and invalidate the options menu.
 */
package Zaldelio.Dynamic;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggleListener extends ActionBarDrawerToggle {
    final BaseNavigationActivity_CR6744 activity;

    /**
     * activity1 is what the base toggle is built on; activity is the one whose action bar and menu
     * the callbacks touch.
     */
    DrawerToggleListener(BaseNavigationActivity_CR6744 activity, Activity activity1, DrawerLayout drawerLayout, int drawableImageResourceId,int openText, int closeText) {
        super(activity1, drawerLayout, drawableImageResourceId, openText, closeText);
        this.activity=activity;
    }

    @Override
    public void onDrawerOpened(View view) {
        activity.getActionBar().setHomeAsUpIndicator(activity.getResources().getDrawable(R.drawable.ic_drawer1));
        activity.invalidateOptionsMenu();

    }

    @Override
    public void onDrawerClosed(View view) {
        activity.getActionBar().setHomeAsUpIndicator(activity.getResources().getDrawable(R.drawable.ic_drawer1));
        activity.invalidateOptionsMenu();


    }

}
