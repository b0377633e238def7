/*
 * Lists SQLiteCityBean names and marks at most one row, the selected position, with red text and a
 * visible check image.
 */
package com.qualalin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalin.R;
import com.qualalin.bean.SQLiteCityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表的适配器
 */
public class CityAdapter extends BaseAdapter {

	private List cities = new ArrayList();
	private Context context;
	/**
	 * -1 matches no position, so no row is marked until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;

	public CityAdapter(Context context, List cities) {
		this.context = context;
		if (cities != null) {
			this.cities = cities;
		}
	}
	
	/**
	 * Takes effect only when the list next redraws its rows; this setter does not trigger a redraw
	 * itself.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SQLiteCityBean city = (SQLiteCityBean) cities.get(position);

		// A fresh row is inflated on every call and convertView is ignored. An unselected row
		// therefore always starts from the layout's own colour and hidden image, which is why
		// there is no else branch to reset them.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.fragment_city_item, null);
		TextView label = (TextView) convertView.findViewById(R.id.city_item_label);
		label.setText(city.getCityName());
		
		if (selectedPosition == position) {
			label.setTextColor(context.getResources().getColor(R.color.red));
			ImageView imageView = (ImageView) convertView.findViewById(R.id.city_item_image);
			imageView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
