package Zaldelio.Dynamic;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

    /**
     * Drawer toggle that refreshes the options menu when the drawer opens or closes.
     */
    class DrawerToggle extends ActionBarDrawerToggle {
        final BaseNavigationActivity activity;

        /**
         * The base class gets hostActivity, while the callbacks use activity1; callers usually
         * pass the same object for both.
         */
        DrawerToggle(final BaseNavigationActivity activity1, final Activity hostActivity, final DrawerLayout drawerLayout, final int imageRes,
                     final int openRes, final int closeRes) {
            super(hostActivity, drawerLayout, imageRes, openRes, closeRes);
            this.activity = activity1;
        }

        /**
         * Called when a drawer has settled in a completely closed state.
         */
        @Override
        public void onDrawerClosed(View view) {
            System.out.println("drawer  onDrawerClosed called ");
            activity.invalidateOptionsMenu(); // creates call to
            // onPrepareOptionsMenu()
        }

        /**
         * Called when a drawer has settled in a completely open state.
         */
        @Override
        public void onDrawerOpened(View drawerView) {
            System.out.println("drawer  onDrawerOpened called ");
            // The custom drawer icon is set only on open. Closing does not reset it here.
            activity.getActionBar().setHomeAsUpIndicator(
                    activity.getResources().getDrawable(R.drawable.ic_drawer1));
            activity.invalidateOptionsMenu(); // creates call to
            // onPrepareOptionsMenu()
        }

    }
