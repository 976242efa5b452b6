/*
 * Drawer toggle for OldBaseNavigationActivity that swaps the action-bar title between openedTitle
 * and closedTitle as the drawer opens and closes. Each change calls invalidateOptionsMenu so the
 * activity rebuilds its menu for the new drawer state. The constructor passes its other arguments
 * straight to ActionBarDrawerToggle.
 */
package Zaldelio.Dynamic;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class OldNavDrawerToggle extends ActionBarDrawerToggle {
        final OldBaseNavigationActivity activity;

        OldNavDrawerToggle(OldBaseNavigationActivity activity, Activity arg1, DrawerLayout arg2, int arg3, int arg4, int arg5) {
            super(arg1, arg2, arg3, arg4, arg5);
            this.activity = activity;
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            activity.getActionBar().setTitle(activity.openedTitle);
            activity.invalidateOptionsMenu();
        }

        @Override
        public void onDrawerClosed(View view) {
            activity.getActionBar().setTitle(activity.closedTitle);
            activity.invalidateOptionsMenu();
        }
    }
