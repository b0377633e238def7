/*
 * Fetches the next page of the member's appointments at the fragment's current offset and appends
 * it to the order list. It adds the page's size to loadedCount. It ends loading more once that sum
 * reaches totalCount and otherwise finishes the load normally.
 */
package com.qualalin.fragment;

import android.os.AsyncTask;

import com.qualalin.bean.OrderProjectBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class OrderNextPageTask extends AsyncTask<Void, Void, JSONObject> {
	final OrderFragment fragment;
	
	OrderNextPageTask(OrderFragment fragment) {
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
        if (result != null) {
			try {
				ArrayList<OrderProjectBean> list = OrderProjectBean.constractList(result.getJSONArray("HouseTypes"));
				if(list!=null){
					fragment.loadedCount +=list.size();
					// The check needs exact equality. With totalCount 25 and loadedCount 20, a
					// page of 5 makes 25 and ends loading more.
					if(fragment.loadedCount==fragment.totalCount){
						//没有更多数据了
						fragment.finishLoadMoreEnd();
					}else{
						fragment.finishRefresh();
					}
					// The list grows after the finish call, and notifyDataSetChanged redraws the
					// existing adapter instead of building a new one.
					fragment.orders.addAll(list);
					fragment.orderAdapter.notifyDataSetChanged();
				}
			} catch (SystemException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// The page did not load: the offset steps back so that the next load asks for it again.
			fragment.offset -= fragment.pageSize;
			fragment.finishLoadMoreFail();
		}
	}
}
