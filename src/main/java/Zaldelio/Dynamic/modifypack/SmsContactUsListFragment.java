/*
 * Shows a contact-us web page in a WebView. On first view creation it turns on JavaScript, shows a
 * cancelable progress dialog and starts loading AppConfig.helpSmsUrl. SmsContactWebViewClient
 * shares the progressDialog and navActivity fields: it dismisses the dialog when a page finishes
 * and shows the prebuilt alert dialog on errors.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class SmsContactUsListFragment extends Fragment {

private View rootView;

private LinearLayout loadProgressBox;

private WebView webView;

private String pendingUrl = "";

BaseNavigationActivity navActivity;

ProgressDialog progressDialog;

public void bindViews(View rootView) {

    loadProgressBox = (LinearLayout) rootView.findViewById(R.id.loadProgressBarBox);

    webView = (WebView) rootView.findViewById(R.id.viewWebview);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    // Built up front and handed to the web client, which fills in its title and message only when
    // a load fails.
    AlertDialog alertDialog = new AlertDialog.Builder(navActivity).create();
    // bindViews relies on navActivity, so it works only after onCreate has set that field.
    progressDialog = ProgressDialog.show(navActivity, "Please Wait", "Loading...");
    progressDialog.setCancelable(true);

    webView.setWebViewClient(new SmsContactWebViewClient(this, alertDialog));
    webView.loadUrl(AppConfig.helpSmsUrl);
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    navActivity = (BaseNavigationActivity) getActivity();

}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
        rootView = inflater.inflate(R.layout.activity_sms_contact_us, container, false);

        bindViews(rootView);
    }
    return rootView;
}

@Override
public void onResume() {
    super.onResume();
    navActivity.hashString("Contact Us");
}
}
