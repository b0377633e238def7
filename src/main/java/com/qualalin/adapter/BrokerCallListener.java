/*
 * Click handler for a broker row's call button; it places a call to the broker's mobile number
 * through the adapter's context.
 */
package com.qualalin.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qualalin.bean.BrokerBean;
import com.qualalin.util.StringUtils;

class BrokerCallListener implements View.OnClickListener {
    final BrokerAdapter outerAdapter;
    private final BrokerBean broker;

    BrokerCallListener(BrokerAdapter adapter, BrokerBean broker) {
        outerAdapter = adapter;
        this.broker = broker;
    }

    @Override
	public void onClick(View view) {
		// An empty number does nothing. Otherwise ACTION_CALL dials at once, which Android allows
		// only with the CALL_PHONE permission.
		if (!StringUtils.isEmpty(broker.mobile)) {
			// 打电话
			Intent intent = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + broker.mobile));
			outerAdapter.context.startActivity(intent);
		}
	}
}
