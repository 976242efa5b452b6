/*
 * Launch screen that reads the installed version name and, when the network is up, starts
 * SplashLoadTask with it; otherwise it shows a connection failure message. It also makes the
 * download link text tappable and keeps a hidden, disabled proceed button wired to
 * SplashRetryClickListener. openLoginActivity moves on to LoginActivity2 and closes the splash.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.AppState;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SplashActivity extends GenActionBarActivity {
/**
 * Splash delay in milliseconds
 * */
protected  int splashDelayMs = 2000;

private RelativeLayout mainLayout;
private ProgressBar progressBar;
private Button proceedButton;

public boolean finishedLoading = false;

LinearLayout progressBox;

/**
 * finish() after starting the login screen drops the splash from the back stack, so Back from
 * login doesn't return here.
 */
final void openLoginActivity() {
    Intent postSplashIntent = new Intent(this, LoginActivity2.class);
    startActivity(postSplashIntent);
    finish();
}

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash2);

    // Registers this activity as the context in the shared AppState before any loading starts.
    AppState.getInstance().setContext(this);
    ActionBar actionBar = z();
    // The bar may be null, so it is touched only when present.
    if (actionBar != null) {
        actionBar.b();
    }
    // Fallback sent to SplashLoadTask when the package lookup fails.
    String versionName="1.0.0";
    try {
        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        versionName = pInfo.versionName;
        int verCode = pInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
    }
    TextView linkText = (TextView) findViewById (R.id.downloadLink);
    String text = getResources().getString(R.string.link);
    TextView textView = (TextView) findViewById(R.id.downloadLink);
    textView.setClickable(true);
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    // The link string resource is parsed as HTML, and LinkMovementMethod lets its links respond to
    // taps.
    textView.setText(Html.fromHtml(text));

    proceedButton = (Button)findViewById(R.id.btnProceed);
                progressBox = (LinearLayout)findViewById(R.id.loadProgressBarBox);

    mainLayout=(RelativeLayout)findViewById(R.id.mainLayout);
                progressBar=(ProgressBar)findViewById(R.id.loadProgressBar);

    proceedButton.setEnabled(false);
    proceedButton.setVisibility(View.INVISIBLE);
    proceedButton.setOnClickListener(new SplashRetryClickListener(this));

    if(isNetworkAvailable()) {
        new SplashLoadTask(this).execute(versionName);
    }
    else{
        showSuccessMessage("Communication Failure!! Please check your internet connection and try again.");
    }



}
@Override
protected void onDestroy() {
    super.onDestroy();
    Log.d("onDestroy", "Destroy");
}

}
