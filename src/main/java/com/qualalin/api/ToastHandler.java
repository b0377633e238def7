/*
 * Shows the text of each received message's obj as a long toast; HouseApi creates one per instance
 * and passes it to its HttpClient.
 */
package com.qualalin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
	private final Context context;
	final HouseApi api;

	ToastHandler(HouseApi houseApi, Context context) {
		api = houseApi;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG).show();
	}
}
