/*
 * Change-password screen. onCreate creates a HouseApi, binds the back and submit buttons, the
 * title and the old, new and confirm password fields, sets the title and attaches two listeners.
 * The password fields, progressDialog and api are package-private so the listeners built with this
 * activity can use them; progressDialog is not created in this class.
 */
package com.qualalin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.qualalin.R;
import com.qualalin.api.HouseApi;

public class PwdUpdateActivity extends Activity {

	private Button backButton;
	private Button submitButton;
	private TextView titleText;
	
	EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
	ProgressDialog progressDialog;
	
	HouseApi api;
	
	
	/**
	 * find the view by id
	 */
	public void bindViews() {
		backButton = (Button) findViewById(R.id.back_button);
		submitButton = (Button) findViewById(R.id.pwd_update_submit_button);
		titleText = (TextView) findViewById(R.id.title_text);
		oldPwdEdit = (EditText) findViewById(R.id.old_pwd_edittext);
		newPwdEdit = (EditText) findViewById(R.id.new_pwd_edittext);
		confirmPwdEdit = (EditText) findViewById(R.id.confirm_pwd_edittext);
	}

	/**
	 * initiate the data for activity
	 */
	public void initData() {
		titleText.setText("修改密码");
	}

	/**
	 * bind all the listeners of views in the activity
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new PwdUpdateSubmitClickListener(this));
		submitButton.setOnClickListener(new PwdUpdateClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pwd_update_activity);
		
		api = new HouseApi(this);
		// Views must be bound before initData sets the title and before listeners are attached, or
		// those calls hit null fields.
		bindViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stats tracking spans from here to StatService.onPause.
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
