/*
 * Caches one broker row's name, title and call button so recycled rows skip findViewById.
 */
package com.qualalin.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * 经纪人列表项的控件
 *
 */
class BrokerViewHolder {

    TextView nameView;
    TextView titleView;
    Button callButton;
    final BrokerAdapter outer;

    BrokerViewHolder(BrokerAdapter outerAdapter) {
        this.outer = outerAdapter;
    }
}
