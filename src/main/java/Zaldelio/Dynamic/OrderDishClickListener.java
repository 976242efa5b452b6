/*
 * Click listener for OrderDishActivity whose onClick has an empty body, so a click changes
 * nothing.
 */
package Zaldelio.Dynamic;

import android.view.View;

class OrderDishClickListener implements View.OnClickListener {
        final OrderDishActivity activity;

        OrderDishClickListener(OrderDishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
        }
    }
