/*
 * Collects a user name, password and confirmation from three text fields and checks them on the UI
 * thread, then creates the account through EMClient on a background thread. onCreate must run
 * first, because register reads the field references it stores. The result comes back to the UI
 * thread through runOnUiThread. There the progress dialog is dismissed and a toast shown, and on
 * success the user name is recorded in HyHelper and the screen closed.
 */
package com.hyphenate.chatui.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.syveto.meishi.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.HyHelper;
import com.hyphenate.exceptions.HyphenateException;

public class RegisterActivity extends BaseActivity {
	private EditText userNameEditText;
	private EditText passwordEditText;
	private EditText confirmPwdEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_register);
		userNameEditText = (EditText) findViewById(R.id.username);
		passwordEditText = (EditText) findViewById(R.id.password);
		confirmPwdEditText = (EditText) findViewById(R.id.confirm_password);
	}

	/**
	 * 注册
	 * 
	 * @param view
	 */
	public void register(View view) {
		// All three values are trimmed, so input of only spaces counts as empty. Trimming also
		// means that "a" and " a " are treated as matching passwords.
		final String username = userNameEditText.getText().toString().trim();
		final String pwd = passwordEditText.getText().toString().trim();
		String confirm_pwd = confirmPwdEditText.getText().toString().trim();
		// Checks run in order and stop at the first failure: name, then password, then
		// confirmation, then equality. The first three also move focus to the empty field; on a
		// mismatch the focus stays where it is.
		if (TextUtils.isEmpty(username)) {
			Toast toast=Toast.makeText(this, getResources().getString(R.string.User_name_cannot_be_empty),Toast.LENGTH_SHORT);
			if(toast instanceof Toast){VdsAgent.showToast(toast);}else{toast.show();}
			userNameEditText.requestFocus();
			return;
		} else if (TextUtils.isEmpty(pwd)) {
			Toast toast=Toast.makeText(this, getResources().getString(R.string.Password_cannot_be_empty),Toast.LENGTH_SHORT);
			if(toast instanceof Toast){VdsAgent.showToast(toast);}else{toast.show();}
			passwordEditText.requestFocus();
			return;
		} else if (TextUtils.isEmpty(confirm_pwd)) {
			Toast toast=Toast.makeText(this, getResources().getString(R.string.Confirm_password_cannot_be_empty),Toast.LENGTH_SHORT);
			if(toast instanceof Toast){VdsAgent.showToast(toast);}else{toast.show();}
			confirmPwdEditText.requestFocus();
			return;
		} else if (!pwd.equals(confirm_pwd)) {
			Toast toast=Toast.makeText(this, getResources().getString(R.string.Two_input_password),Toast.LENGTH_SHORT);
			if(toast instanceof Toast){VdsAgent.showToast(toast);}else{toast.show();}
			return;
		}

		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
		    // The dialog is captured by both result runnables below, which are the only places
		    // that dismiss it.
		    final ProgressDialog pd = new ProgressDialog(this);
		    pd.setMessage(getResources().getString(R.string.Is_the_registered));
		    if(pd instanceof ProgressDialog){VdsAgent.showDialog(pd);}else{pd.show();}

		    // createAccount is called on a new thread rather than the UI thread, and every view
		    // change and toast that follows is posted back with runOnUiThread.
		    new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // call method in SDK
                        EMClient.getInstance().createAccount(username, pwd);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Dismissing is skipped when the activity is already finishing,
                                // for example after the user pressed back during the request; the
                                // name is still saved and the toast still shown.
                                if (!RegisterActivity.this.isFinishing())
                                    pd.dismiss();
                                // save current user
                                HyHelper.getInstance().setCurrentUserName(username);
                                // The application context keeps the toast independent of this
                                // activity, which finish() closes right after.
                                Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.Registered_successfully), Toast.LENGTH_SHORT);
                                if(toast instanceof Toast){VdsAgent.showToast(toast);}else{toast.show();}
                                finish();
                            }
                        });
                    } catch (final HyphenateException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!RegisterActivity.this.isFinishing())
                                    pd.dismiss();
                                // Codes 2, 203, 202 and 205 each select their own string resource.
                                // Any other code shows the Registration_failed text with
                                // e.getMessage() appended directly after it.
                                int errorCode=e.getErrorCode();
                                if(errorCode==2){
                                    Toast toast= Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_anomalies), Toast.LENGTH_SHORT);
                                    if(toast instanceof Toast){VdsAgent.showToast(toast);}else{toast.show();}
                                }else if(errorCode == 203){
                                    Toast toast= Toast.makeText(getApplicationContext(), getResources().getString(R.string.User_already_exists), Toast.LENGTH_SHORT);
                                    if(toast instanceof Toast){VdsAgent.showToast(toast);}else{toast.show();}
                                }else if(errorCode == 202){
                                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.registration_failed_without_permission), Toast.LENGTH_SHORT);
                                    if(toast instanceof Toast){VdsAgent.showToast(toast);}else{toast.show();}
                                }else if(errorCode == 205){
                                    Toast toast= Toast.makeText(getApplicationContext(), getResources().getString(R.string.illegal_user_name),Toast.LENGTH_SHORT);
                                    if(toast instanceof Toast){VdsAgent.showToast(toast);}else{toast.show();}
                                }else{
                                    Toast toast= Toast.makeText(getApplicationContext(), getResources().getString(R.string.Registration_failed) + e.getMessage(), Toast.LENGTH_SHORT);
                                    if(toast instanceof Toast){VdsAgent.showToast(toast);}else{toast.show();}
                                }
                            }
                        });
                    }
                }
            }).start();

		}

	}

	/**
	 * Back only closes the screen; a registration thread already started keeps running and still
	 * posts its result.
	 */
	@Override
	public void back(View view) {
		finish();
	}
}
