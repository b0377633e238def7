/*
 * Registration screen. onCreate creates a HouseApi, binds views, sets the title and reads
 * login_type. It then attaches four listeners: back, send code, user agreement and submit.
 * phoneEdit, pwdEdit, sendCodeText, isCounting, countDownTimer, progressDialog and api are
 * package-private for those same-package listeners. countDownTimer and progressDialog are not
 * created in this class.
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

/**
 * Registration screen; isCounting starts false and loginType comes from the intent.
 */
public class RegisterActivity extends Activity {

	private Button backButton, submitButton;
	private TextView titleText, agreementText;
	TextView sendCodeText;
	EditText phoneEdit, pwdEdit;
	boolean isCounting = false;
	
	HouseApi api;
	ProgressDialog progressDialog;
	CodeCountDownTimer countDownTimer;
	int loginType = 0;
	
	
	
	/**
	 * find the view by id
	 */
	public void bindViews() {
		backButton = (Button) findViewById(R.id.back_button);
		submitButton = (Button) findViewById(R.id.register_submit_button);
		titleText = (TextView) findViewById(R.id.title_text);
		// sendCodeText is bound to register_protocol and agreementText to register_login; the
		// listeners below follow these fields, not the id names.
		sendCodeText = (TextView) findViewById(R.id.register_protocol);
		agreementText = (TextView) findViewById(R.id.register_login);
		phoneEdit = (EditText) findViewById(R.id.register_phone_edittext);
		pwdEdit = (EditText) findViewById(R.id.register_pwd_edittext);
	}

	/**
	 * initiate the data for activity
	 */
	public void initData() {
		titleText.setText("用户注册");
		
		// Defaults to 0 when the caller passed no login_type.
		loginType = getIntent().getIntExtra("login_type", 0);
	}

	/**
	 * bind all the listeners of views in the activity
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new RegisterBackClickListener(this));
		sendCodeText.setOnClickListener(new SendCodeClickListener(this));
		agreementText.setOnClickListener(new UserAgreementClickListener(this));
		submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		
		api = new HouseApi(this);
		// Binding must come first, because initData and bindListeners both use the bound views.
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
