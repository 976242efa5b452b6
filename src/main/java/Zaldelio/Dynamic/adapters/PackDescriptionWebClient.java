/*
 * Drives the pack description WebView inside the dialog. The progress bar is shown when a page
 * starts or a link is followed, and hidden when a page finishes. A load error appears as a short
 * toast with the error's description, using the adapter's context.
 */
package Zaldelio.Dynamic.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

class PackDescriptionWebClient extends WebViewClient {

	final SchemePackAdapter adapter;
	private final ProgressBar progressBar;

	PackDescriptionWebClient(SchemePackAdapter adapter, ProgressBar progressBar) {
		this.adapter = adapter;
		this.progressBar = progressBar;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Toast.makeText(adapter.context, description, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Loads every link in the same WebView. It returns true, so the WebView does not load the
	 * address again.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		System.out.println("######### Url is: " + url);
		progressBar.setVisibility(View.VISIBLE);
		view.loadUrl(url);
		// When the followed address reports success, the WebView's current address is only
		// printed.
		if (url.contains("status=success")) {
			String currentUrl = view.getUrl().toString();
			System.out.println("######### Url is: " + currentUrl);
		}

		return true;
	}
}
