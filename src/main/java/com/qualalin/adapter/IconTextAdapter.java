/*
 * Grid adapter that pairs drawable resource ids with the labels at the same index. The selected
 * cell gets a red label and a visible selection marker.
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

import java.util.ArrayList;

/**
 * 图标和文字的适配器
 */
public class IconTextAdapter extends BaseAdapter {

	/**
	 * Elements must be Integer drawable ids; its size is what getCount reports.
	 */
	private ArrayList icons = new ArrayList();
	/**
	 * Indexed by the icon positions, so it needs at least as many entries as icons or binding
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private String[] labels;
	private Context context;
	/**
	 * An int field defaults to 0, so the first cell shows as selected until setSelectedPosition
	 * says otherwise.
	 */
	int selectedPosition;

	public IconTextAdapter(Context context, String[] labels, ArrayList icons) {
		this.context = context;
		this.labels = labels;
		if (icons != null) {
			this.icons = icons;
		}
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return icons.size();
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

		// Inflated afresh for each call, so unselected cells keep the layout's default colour and
		// hidden marker without any reset.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.fragment_broker_page_gridview_item, null);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.item_icon);
		TextView label = (TextView) convertView.findViewById(R.id.item_label);
		imageView.setImageDrawable(context.getResources().getDrawable(
				((Integer) icons.get(position)).intValue()));
		label.setText(labels[position]);
		
		if (selectedPosition == position) {
			convertView.findViewById(R.id.item_selected).setVisibility(View.VISIBLE);
			
			label.setTextColor(context.getResources().getColor(R.color.red));
		}

		return convertView;
	}

}
