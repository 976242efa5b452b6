/*
 * Shows the progress bar while a page loads and hides it when loading finishes. Load errors appear
 * as a short toast on the fragment's activity. Every link navigation is loaded again inside the
 * same WebView.
 */
package Zaldelio.Dynamic.modifypack;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

class ProgressWebViewClient extends WebViewClient
{
	final ModifyOptionalAlacarteFragment fragment;
	private final ProgressBar progressBar;

	ProgressWebViewClient(ModifyOptionalAlacarteFragment fragment, ProgressBar progressBar)
	{
		this.fragment = fragment;
		this.progressBar = progressBar;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) 
	{
		progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) 
	{
		progressBar.setVisibility(View.VISIBLE);
	    super.onPageStarted(view, url, favicon);
	}
	@Override
	public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) 
	{
		// Only the error description is shown; the error code and failing URL are not used.
		Toast.makeText(fragment.activity, description, Toast.LENGTH_SHORT).show();
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		
		System.out.println("######### Url is: "+url);
		// The spinner is shown before loadUrl, so it stays up until onPageFinished hides it.
		progressBar.setVisibility(View.VISIBLE);
		view.loadUrl(url);
		// A URL containing "status=success" only triggers an extra log of the view's current URL;
		// it does not change navigation.
		if(url.contains("status=success"))
		{
			System.out.println("######### Url is: "+(view.getUrl()).toString());
			
		}
		// Returning true tells the WebView the URL has already been loaded here.
		return true;
	} 

}
