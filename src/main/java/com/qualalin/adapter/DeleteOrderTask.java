/*
 * Deletes one entry on the server off the main thread and removes its row from the adapter when
 * the reply reports success. onPreExecute shows the adapter's shared progress dialog.
 * doInBackground calls the adapter's api with the stored member ID and the given ID. onPostExecute
 * dismisses the dialog before it checks the reply.
 */
package com.qualalin.adapter;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.qualalin.bean.MessageBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;

import org.json.JSONObject;

public
class DeleteOrderTask extends AsyncTask {
	
	final OrderAdapter adapter;
	int position;
	public DeleteOrderTask(OrderAdapter adapter, int index) {
		super();
		this.adapter = adapter;
		this.position = index;
	}
	

	protected JSONObject requestDelete(String... params) {
		 // Locks on the adapter's context, so requests from several tasks sharing that context run
		 // one at a time.
		 synchronized(adapter.context){
	            JSONObject jsonObj = null;
	            try {
	            	String memberId = PreferenceUtil.getMemberId(adapter.context);
	                jsonObj = adapter.api.deleteCollect(memberId,params[0]);
	            } catch (SystemException e) {
	                e.printStackTrace();
	            }
	            return jsonObj;
	        }
	}
	
	
	
	protected void onDeleteResponse(JSONObject response) {
		 super.onPostExecute(response);
		 adapter.progressDialog.dismiss();//取消对话框
	        try {
	            if (response != null && !response.isNull("Message")) {
	                MessageBean messageBean = new MessageBean(response.getJSONObject("Message"));
	                // Only code "100" removes the row; a null reply, any other code, a missing
	                // Message or a parse error leaves the list unchanged.
	                if ("100".equals(messageBean.getCode())) {//删除成功
	                	adapter.orders.remove(position);
	                	adapter.notifyDataSetChanged();
	                }
	            } 
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return requestDelete((String[]) arg0);
	}

	@Override
	 protected void onPostExecute(Object result) {
		onDeleteResponse((JSONObject)result);
	}

	@Override
	 protected void onPreExecute() {
	        super.onPreExecute();
	        // The dialog is created once and reused by later tasks on the same adapter.
	        if (adapter.progressDialog == null) {
	        	adapter.progressDialog = new ProgressDialog(adapter.context);
	        }
	        adapter.progressDialog.setMessage("正在提交数据，请稍后……");
	        adapter.progressDialog.show();    
	}
}
