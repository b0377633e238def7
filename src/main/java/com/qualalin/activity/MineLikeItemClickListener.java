/*
 * Maps a tapped row to a favourite and starts DetailActivity with its ID and Area under the same
 * extras that ProjectHouseItemClickListener sends.
 */
package com.qualalin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualalin.bean.OrderProjectBean;

/**
 * Opens a favourite's detail. Row 0 is the list's header, so row n is likes[n-1].
 */
class MineLikeItemClickListener implements AdapterView.OnItemClickListener {
	final MineLikeActivity mineLikeActivity;

	MineLikeItemClickListener(MineLikeActivity mineLikeActivity) {
		this.mineLikeActivity = mineLikeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The check ignores the header at 0 and any row past the list; with three likes, rows 1 to
		// 3 open likes[0] to likes[2].
		if (position > 0 && position <= mineLikeActivity.likes.size()) {
			OrderProjectBean like = (OrderProjectBean) mineLikeActivity.likes.get(position - 1);
			Intent intent = new Intent();
			intent.setClass(mineLikeActivity, DetailActivity.class);
			intent.putExtra("house_type_id", like.ID);
			intent.putExtra("project_area", like.Area);
			mineLikeActivity.startActivity(intent);
		}
	}
}
