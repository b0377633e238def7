/*
 * Click handler for one row's delete control: it starts a DeleteOrderTask with the row position
 * and the bean's ID, and that task removes the row from the adapter on success.
 */
package com.qualalin.adapter;

import android.view.View;

import com.qualalin.bean.OrderProjectBean;

class DeleteClickListener implements View.OnClickListener {
	
	final OrderAdapter adapter;
	private final int position;
	private final OrderProjectBean bean;
	
	DeleteClickListener(OrderAdapter adapter, int position, OrderProjectBean bean) {
		this.adapter = adapter;
		this.position = position;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		//删除发布的团购
		new DeleteOrderTask(adapter, position).execute(new String[]{bean.ID});
	}
}
