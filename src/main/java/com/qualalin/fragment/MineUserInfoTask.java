/*
 * Fetches the logged-in member's profile off the main thread and applies it to the personal page.
 * onPreExecute shows the fragment's shared progress dialog, creating it on first use.
 * doInBackground calls the api with the stored member id. On a success answer, onPostExecute
 * stores the profile in preferences, broadcasts the change and refreshes the phone, name and
 * avatar views. The dialog is dismissed at the end of onPostExecute whatever the result.
 */
package com.qualalin.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.qualalin.R;
import com.qualalin.bean.UserInfoBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;

import org.json.JSONObject;

public class MineUserInfoTask extends AsyncTask<Void, Void, JSONObject> {
	final MineFragment fragment;

	public MineUserInfoTask(MineFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		try {
			return fragment.api.getUserInfo(PreferenceUtil.getMemberId(fragment.getActivity()));
		} catch (SystemException e) {
			e.printStackTrace();
		}
		// Null means the request failed with SystemException, and onPostExecute then only
		// dismisses the dialog.
		return null;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				if (result.has("Message") && result.getJSONObject("Message").length()>0) {
					JSONObject message = result.getJSONObject("Message");
					
					// getString throws JSONException when code is absent; the catch below swallows
					// it and nothing is stored. Only code 100 counts as success.
					String code = message.getString("code");
					if("100".equals(code)){
						if (message.has("detail") && message.getJSONObject("detail").length()>0) {
							UserInfoBean info = new UserInfoBean(message.getJSONObject("detail"));
							PreferenceUtil.setMemberId(fragment.getActivity(), info.MemberId);
							PreferenceUtil.setUserImage(fragment.getActivity(), info.Avatar);
							PreferenceUtil.setUserNickname(fragment.getActivity(), info.NickName);
							PreferenceUtil.setUserPhone(fragment.getActivity(), info.Phone);
							PreferenceUtil.setLoginWay(fragment.getActivity(), "0");
							// Preferences are written before this broadcast, so any receiver that
							// reads them in response sees the new values.
							Intent intent = new Intent("android.intent.action.USERINFO_BROADCAST");
							fragment.getActivity().sendBroadcast(intent);
							
							//用户信息读取成功后再调整界面信息
							fragment.phoneView.setText(PreferenceUtil.getUserPhone(fragment.getActivity()));
							fragment.nameInput.setText(PreferenceUtil.getUserNickname(fragment.getActivity()));
							fragment.loadAvatar();
						} 
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		fragment.progressDialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (fragment.progressDialog == null) {
			fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		}
		fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.user_loading));
		fragment.progressDialog.show();
	}
}
