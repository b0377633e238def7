/*
 * Password-recovery screen. onCreate creates a HouseApi, binds the back, next and send-code
 * controls and the phone and code fields, sets the title, reads login_type (default 0) and
 * attaches the PwdForget* listeners. phoneEdit, codeEdit, sendCodeText, isCounting,
 * progressDialog, pwdForgetHelper and api are package-private for those listeners; progressDialog
 * and pwdForgetHelper are not assigned in this class.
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

public class PwdForgetActivity extends Activity {

	private Button backButton;
	private Button nextButton;
	private TextView titleText;
	
	TextView sendCodeText;
	EditText phoneEdit, codeEdit;
	
	/**
	 * Starts false and is not changed inside this class.
	 */
	boolean isCounting = false;
	PwdForgetHelper pwdForgetHelper;
	
	
	ProgressDialog progressDialog;
	HouseApi api;
	/**
	 * Set from the login_type extra in initData, and 0 when that extra is absent.
	 */
	int loginType = 0;
	
	
	/**
	 * find the view by id
	 */
	public void bindViews() {
		backButton = (Button) findViewById(R.id.back_button);
		nextButton = (Button) findViewById(R.id.pwd_forget_next_button);
		titleText = (TextView) findViewById(R.id.title_text);
		sendCodeText = (TextView) findViewById(R.id.pwd_forget_send_code_text);
		phoneEdit = (EditText) findViewById(R.id.pwd_forget_phone_edittext);
		codeEdit = (EditText) findViewById(R.id.pwd_forget_code_edittext);
	}

	/**
	 * initiate the data for activity
	 */
	public void initData() {
		titleText.setText("找回密码");
		loginType = getIntent().getIntExtra("login_type", 0);
	}

	/**
	 * bind all the listeners of views in the activity
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new PwdForgetSubmitClickListener(this));
		sendCodeText.setOnClickListener(new PwdForgetCodeClickListener(this));
		nextButton.setOnClickListener(new PwdForgetNextClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pwd_forget_activity);
		
		api = new HouseApi(this);
		// bindViews must come before initData, which writes titleText, and before bindListeners,
		// which attaches listeners to the bound views.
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
