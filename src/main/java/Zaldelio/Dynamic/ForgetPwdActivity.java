/*
 * Starts password recovery from an entered user ID. The submit button reaches submit() through
 * onClick. submit() rejects empty input, checks that the server is reachable, and then runs
 * FetchVcDetailsTask when isValidFormat returns false, or SearchVcTask when it returns true.
 * bulkInsertLcn takes a list of viewing cards and shows them in a dialog, where a tap is handled
 * by VcItemClickListener. The action bar's home button goes to LoginActivity2 instead of just
 * finishing.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.ChildVC_ORM;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

public class ForgetPwdActivity extends GenActionBarActivity implements View.OnClickListener {

	EditText userIdInput;
	private Button submitButton;
	
	
	private void bindViews() {
		userIdInput = (EditText) findViewById(R.id.txtUserID);
		
		submitButton = (Button) findViewById(R.id.btnForgotSubmit);
		
		submitButton.setOnClickListener(this);
	}
	
	private void submit()
    {
    	// Trimmed, so input made only of spaces counts as empty and is rejected below.
    	String duid = userIdInput.getText().toString().trim();    	
    	    	
    	if(duid.equalsIgnoreCase(""))
    	{
    		showMessage("Please enter User ID");
    	}    	
    	else if(!isServerReachable())
		{    		
			showMessage(getResources().getString(R.string.net_prob_msg));
		} 
    	else {
    		if(!isValidFormat(duid))
    		{
    			// Chosen when isValidFormat returns false; the trimmed ID is passed as the task's
    			// argument.
    			FetchVcDetailsTask validator = new FetchVcDetailsTask(this);
    			validator.execute(duid);
    		}
    		else
    		{
    			SearchVcTask validator = new SearchVcTask(this, this);
    			validator.execute(duid);
    			
    		}
		}
    }
	
	public void bulkInsertLcn(ArrayList<ChildVC_ORM> detailList) {
		// custom dialog
		final Dialog dialog = new Dialog(this);
		// A transparent background and no title leave only the multivc_dialog layout visible;
		// requestWindowFeature must come before setContentView on the dialog.
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.multivc_dialog);

		ListView list = (ListView) dialog.findViewById(R.id.list);
		ViewingCardAdapter adapter = new ViewingCardAdapter(new LoginActivity2(), this, detailList);
		list.setAdapter(adapter);
		// The listener gets the same list the adapter shows, so a tapped position matches an entry
		// in detailList.
		list.setOnItemClickListener(new VcItemClickListener(this, dialog, detailList));
		dialog.show();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnForgotSubmit:
			submit();
			break;

		default:
			break;
		}			
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);				
		// The up arrow is turned off but the home button stays enabled, with a back icon set by
		// hand, so taps still reach onOptionsItemSelected as android.R.id.home.
		getActionBar().setDisplayHomeAsUpEnabled(false);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_arrow_back_white_24dp);		
		bindViews();		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.refresh, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			navigateToWithFlags(this, LoginActivity2.class,
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			break;			
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;	
	}
}
