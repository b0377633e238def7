/*
 * Opens DetailActivity for a tapped order, passing its ID and Area as extras.
 */
package com.qualalin.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualalin.activity.DetailActivity;
import com.qualalin.bean.OrderProjectBean;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderFragment fragment;

	OrderItemClickListener(OrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position 0 opens nothing, and row n maps to orders index n-1, so position 1 opens
		// orders[0].
		if(position>0){
			OrderProjectBean project = fragment.orders.get(position-1);
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), DetailActivity.class);
			intent.putExtra("house_type_id", project.ID);
			intent.putExtra("project_area", project.Area);
			fragment.startActivity(intent);
		}
	}
}
