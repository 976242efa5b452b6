package Zaldelio.Dynamic;

import android.os.Bundle;
import android.widget.Button;

/**
 * Order screen for a new connection, opened from SelProductActivity when its web page follows the
 * order link (AppConfig.buyZaldelioUrl). The order button's listener, OrderDishClickListener, has an
 * empty body.
 */
public class OrderDishActivity extends GenActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_dish);
		setupActionBar();
		// findViewById returns null before setContentView, so this must stay after it.
		Button orderButton = (Button) findViewById(R.id.btnOrderNow);
		orderButton.setOnClickListener(new OrderDishClickListener(this));
	}
}
