/*
 * Screen with one button; each click starts a GcmRegistrationTask, which fills the gcm and regId
 * fields from a background thread and then writes its result message into the regIdField text box.
 */
package Zaldelio.Dynamic.GCM;

import Zaldelio.Dynamic.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Requests a GCM registration ID on button click and shows it.
 */
public class GCMMainActivity extends Activity implements android.view.View.OnClickListener{
    Button startButton;
    EditText regIdField;
    GoogleCloudMessaging gcm;

    String regId;

    public void registerInBackground(){
        // A new task is created per call because an AsyncTask instance can be executed only once.
        new GcmRegistrationTask(this).execute(null, null, null);
    }

    @Override
    public void onClick(View view) {
        registerInBackground();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcm_activity_main);
        startButton = (Button) findViewById(R.id.btnGetRegId);
        regIdField = (EditText) findViewById(R.id.etRegId);
        startButton.setOnClickListener(this);
    }
}
