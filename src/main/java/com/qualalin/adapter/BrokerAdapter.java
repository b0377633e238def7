/*
 * Binds a list of BrokerBean rows into reusable list items that show a name, a title and a call
 * button. getView inflates a row only when the list passes in no recycled view. It caches that
 * row's widgets in a BrokerViewHolder stored as the view's tag. On every bind it resets the text
 * and attaches a new BrokerCallListener.
 */
package com.qualalin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.qualalin.R;
import com.qualalin.bean.BrokerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人列表的适配器
 */
public class BrokerAdapter extends BaseAdapter {

	/**
	 * Replaced by the caller's list when one is given; a null list leaves this empty one, so
	 * getCount returns 0.
	 */
	private List brokers  = new ArrayList();
	/**
	 * Package-private so BrokerCallListener can start the dial activity through it.
	 */
	Context context;
	
	public BrokerAdapter(Context context, List brokers) {
		this.context = context;
		if (brokers != null) {
			this.brokers = brokers;
		}
	}

	@Override
	public int getCount() {
		return brokers.size();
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

		// Every element must be a BrokerBean or this cast throws ClassCastException.
		BrokerBean broker = (BrokerBean) brokers.get(position);

		BrokerViewHolder holder = null;
		
		if (convertView == null) {
			holder = new BrokerViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_broker_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
			holder.callButton = (Button) convertView.findViewById(R.id.item_call);
			convertView.setTag(holder);
		} else {
			holder = (BrokerViewHolder) convertView.getTag();
		}
		holder.nameView.setText(broker.uname);
		holder.titleView.setText(broker.title);
		// A new listener on each bind, so a recycled row dials the broker it now shows, not the
		// one it was first built for.
		holder.callButton.setOnClickListener(new BrokerCallListener(this, broker));

		return convertView;
	}

	
}
