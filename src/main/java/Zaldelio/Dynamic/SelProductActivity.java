/*
 * Product selection screen: a tappable offers row wired to BuyDishClickListener, and a WebView
 * that loads AppConfig.selectProductUrl with page navigation handled by OrderNowWebViewClient.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.AppConfig;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class SelProductActivity extends GenActionBarActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sel_product);
		setupActionBar();

		// Both views are looked up after setContentView; before it findViewById would return null.
		LinearLayout offersRow= (LinearLayout) findViewById(R.id.offersRow);
		offersRow.setOnClickListener(new BuyDishClickListener(this));

		WebView connectionsView = (WebView)findViewById(R.id.connectionsView);
		connectionsView.loadUrl(AppConfig.selectProductUrl);
		connectionsView.setWebViewClient(new OrderNowWebViewClient(this));
	}

	
}
