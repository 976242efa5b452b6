/*
 * WebView client that intercepts every link the page tries to load. Only the configured buy URL
 * opens OrderDishActivity, and every clicked URL is logged.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.AppConfig;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OrderNowWebViewClient extends WebViewClient {

	final SelProductActivity activity;

	OrderNowWebViewClient(SelProductActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d("choose", "clicked : " + url);
		if (url.equals(AppConfig.buyZaldelioUrl)) {
			Log.d("choose", "order now");
			this.activity.navigateTo(this.activity, OrderDishActivity.class);
		}
		// Returning true means the WebView never loads the clicked URL itself, whether or not it
		// matched.
		return true;
	}
}
