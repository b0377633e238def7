/*
 * Runs a member login off the UI thread. onPreExecute shows LoginActivity's progress dialog,
 * doInBackground calls api.loginMember, and onPostExecute parses the JSON reply. On code "100"
 * with a non-empty detail object, it stores the member id, avatar, nickname, phone and login way
 * "0" in preferences. It then broadcasts USERINFO_BROADCAST with the login type and finishes the
 * activity. Any other code shows the server's detail text in a toast.
 */
package com.qualalin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.bean.UserInfoBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;

import org.json.JSONObject;

class LoginTask extends AsyncTask<String, Integer, JSONObject> {
	final LoginActivity loginActivity;
	
	LoginTask(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
    	JSONObject loginResObj = null;
    	try {
			// params must be {username, password}; a SystemException is printed and leaves null,
			// which onPostExecute skips.
			loginResObj = this.loginActivity.api.loginMember(params[0], params[1]);
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return loginResObj;
	}
    
    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    	// The dialog is created lazily once per activity and reused, so repeated logins don't
    	// create new dialogs.
    	if (this.loginActivity.progressDialog == null) this.loginActivity.progressDialog = new ProgressDialog(this.loginActivity);
    	this.loginActivity.progressDialog.setMessage(this.loginActivity.getResources().getString(R.string.message_loading));
        this.loginActivity.progressDialog.show(); //show progress dialog
    }
	
	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		
		//process result data from server side
		if (result != null) {
			try {
				//receive message from server side
				if (result.has("Message") && result.getJSONObject("Message").length() > 0) {
					JSONObject messageObject = result.getJSONObject("Message");
					// Code "100" with a missing or empty detail leaves the screen open without any
					// message.
					if ("100".equals(messageObject.getString("code"))) {
						//contain some details
						if (messageObject.has("detail") && messageObject.getJSONObject("detail").length() > 0) {
							UserInfoBean userInfoBean = new UserInfoBean(messageObject.getJSONObject("detail"));
							PreferenceUtil.setMemberId(this.loginActivity, userInfoBean.MemberId);
							PreferenceUtil.setUserImage(this.loginActivity, userInfoBean.Avatar);
							PreferenceUtil.setUserNickname(this.loginActivity, userInfoBean.NickName);
							PreferenceUtil.setUserPhone(this.loginActivity, userInfoBean.Phone);
							PreferenceUtil.setLoginWay(this.loginActivity, "0"); //save the login way
							Intent intent = new Intent("android.intent.action.USERINFO_BROADCAST");
							intent.putExtra("login_type", this.loginActivity.loginType);
							this.loginActivity.sendBroadcast(intent); //send broadcast to change display
							this.loginActivity.finish();
						}
					} else {
						Toast.makeText(this.loginActivity, messageObject.getString("detail"), Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Reached on every path, including a null or unparsable result, so the dialog is dismissed
		// whatever the server replied.
		this.loginActivity.progressDialog.dismiss(); //disable progress dialog
	}
}
