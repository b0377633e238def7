/*
 * Loads the first page of the member's appointments for the order page behind the shared progress
 * dialog. The request uses the fragment's current offset and pageSize. onPostExecute replaces the
 * orders list and builds a fresh OrderProjectAdapter with the date label. It then sets loadedCount
 * to the list size, the base that OrderNextPageTask adds to. totalCount comes from the
 * TotalRecords field.
 */
package com.qualalin.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.qualalin.R;
import com.qualalin.adapter.OrderProjectAdapter;
import com.qualalin.bean.OrderProjectBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;
import com.qualalin.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderFirstPageTask extends AsyncTask<Void, Void, JSONObject> {
	final OrderFragment fragment;
	
	OrderFirstPageTask(OrderFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		try {
			return fragment.api.getMemberAppointments(PreferenceUtil.getMemberId(fragment.getActivity()), String.valueOf(fragment.offset),
					String.valueOf(fragment.pageSize));
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		super.onPostExecute(result);
        // The dialog is dismissed before any parsing, so it closes even when the result is null or
        // parsing throws.
        fragment.progressDialog.dismiss();
        if (result != null) {
			try {
				// 总数据个数
				fragment.loadedCount = 0;
				if (result.has("TotalRecords")&& !StringUtils.isEmpty(result.getString("TotalRecords"))) {
					// When TotalRecords is absent or empty, totalCount keeps its previous value,
					// and that value decides the branch below.
					fragment.totalCount = Integer.parseInt(result.getString("TotalRecords")) ;
				} 
				// With no records the empty text shows and the previous orders list is left in place.
				if (fragment.totalCount > 0) {
					fragment.emptyView.setVisibility(View.GONE);
					fragment.orders = OrderProjectBean.constractList(result.getJSONArray("HouseTypes"));
					fragment.orderAdapter = new OrderProjectAdapter(fragment.getActivity(), fragment.dateLabel, fragment.orders);
					fragment.orderListView.setAdapter(fragment.orderAdapter);
					fragment.dateBar.setVisibility(View.VISIBLE);
				} else {
					fragment.emptyView.setVisibility(View.VISIBLE);
				}
				fragment.loadedCount = fragment.orders.size();
				// A first page that holds every record ends loading more at once. For example,
				// TotalRecords 8 with 8 orders gives loadedCount 8, which equals totalCount.
				if(fragment.loadedCount==fragment.totalCount){
					fragment.finishLoadMoreFail();
				}
			} catch (SystemException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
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
