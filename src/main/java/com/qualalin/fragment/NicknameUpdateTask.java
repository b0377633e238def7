/*
 * Sends a new nickname, passed as the first execute argument, for the stored member id and applies
 * the server's answer. A Message with code 100 shows a success toast. When its detail is also
 * non-empty, that detail is stored as the nickname, the save button is hidden, the name field is
 * refreshed and the user-info broadcast is sent. Any other code shows the detail text as a toast.
 * The progress dialog is the fragment's shared one, reused with the nickname message and dismissed
 * at the end of onPostExecute.
 */
package com.qualalin.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.bean.MessageBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;
import com.qualalin.util.StringUtils;

import org.json.JSONObject;

public class NicknameUpdateTask extends AsyncTask<String, Void, JSONObject> {
	final MineFragment fragment;

	public NicknameUpdateTask(MineFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected JSONObject doInBackground(String... params) {
		try {
			return fragment.api.updateNickname(PreferenceUtil.getMemberId(fragment.getActivity()), params[0]);
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				if (!result.isNull("Message")) {
					MessageBean message = new MessageBean(result.getJSONObject("Message"));
					if ("100".equals(message.getCode())) {
						Toast.makeText(fragment.getActivity(), "昵称修改成功", Toast.LENGTH_SHORT).show();
						// The stored name is the server's detail, not the typed text. An empty
						// detail still shows the success toast but leaves preferences and views
						// unchanged.
						if (!StringUtils.isEmpty(message.getDetail())) {
							PreferenceUtil.setUserNickname(fragment.getActivity(), message.getDetail());
							fragment.saveNameButton.setVisibility(View.GONE);
							fragment.nameInput.setText(PreferenceUtil.getUserNickname(fragment.getActivity()));
							Intent intent = new Intent("android.intent.action.USERINFO_BROADCAST");
							fragment.getActivity().sendBroadcast(intent);
						}
					} else {
						Toast.makeText(fragment.getActivity(), message.getDetail(), Toast.LENGTH_SHORT).show();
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
		fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.nickname_loading));
		fragment.progressDialog.show();
	}
}
