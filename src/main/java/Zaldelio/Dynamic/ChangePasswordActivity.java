package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.UserRegistration;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class ChangePasswordActivity extends GenActionBarActivity{
	   
		//Creating widget objects
		 EditText oldPasswordField;
		 EditText newPasswordField;
		 EditText confirmPasswordField;
		 private Button saveButton;
		 private Bundle extras;
		 private TextView headerText;
		 private CheckBox showPasswordCheckBox;
		 Boolean isFirstTime=false;
		 UserRegistration registration=new UserRegistration();

	
		/**
		 * Validates the old, new and confirmed password fields.
		 * @param pass the new password
		 * @return an error message, or an empty string when the input is valid
		 */
		String hashString(String pass) {
			String errorMessage="";
			if(oldPasswordField.getText().toString().equalsIgnoreCase("")){
				errorMessage="Please enter old password.";
			}
			else if(pass.length()<6){
				errorMessage="Please use a password thats 6 or more in length.";
			}
			else if(!pass.trim().equals(confirmPasswordField.getText().toString().trim())){
				errorMessage="Passwords don't match. Please try again.";	
			}
			return errorMessage;
		}


		/*A little function which binds all the UI elements to the objects 
		 * also fetches elements which were transfered from the previous screen.
		 * */
		private void bindViews(){
	        oldPasswordField=(EditText)findViewById(R.id.txtOldPassword);
	        newPasswordField=(EditText)findViewById(R.id.txtNewPassword);
	        confirmPasswordField=(EditText)findViewById(R.id.txtConfirmPassword);
	        showPasswordCheckBox=(CheckBox)findViewById(R.id.checkBoxShowpassword);
	        headerText=(TextView)findViewById(R.id.header);
	        saveButton=(Button)findViewById(R.id.btnSave);
	        extras =getIntent().getExtras();      
	        if(extras!=null){
	        	// The key is spelled "isFisrtTime", so senders have to use the same spelling; a
	        	// missing key gives false.
	        	isFirstTime=extras.getBoolean("isFisrtTime");
	        	// getSerializable replaces the default registration and can set it to null when
	        	// the extra is absent.
	        	registration=(UserRegistration)extras.getSerializable("UserRegistration");
	        }
	        if(isFirstTime){
	        	oldPasswordField.setVisibility(View.GONE);
	        	headerText.setText("Choose your password for future access");
	        }
	        showPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));	               
	                
	        saveButton.setOnClickListener(new ChangePasswordClickListener(this));
		}
		/**
		 * Validates the new password and stores it in the registration when valid
		 * @param pass the new password
		 * @return an error message, or an empty string when the password was stored
		 */
		 final String formatMobileNumber(String pass){	
		
			String errorMessage="";
				if(pass.length()<6){
				errorMessage="Please use a password thats 6 or more in length.";
			}
			else if(!pass.trim().equals(confirmPasswordField.getText().toString().trim())){
				errorMessage="Passwords don't match. Please try again.";	
			}
			else{
				
				registration.setPassword(pass);
			}
				
			return errorMessage;
		}
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_change_password);
	        bindViews();
	        
	        
	    }
}
