/*
 * Login screen that sets up its title bar and form in onCreate by calling bindViews, initData and
 * bindListeners in that order, since the last two use the views that bindViews finds. Each
 * button's behaviour lives in its own listener class, which receives this activity. On every
 * resume, a non-empty stored member id closes the screen.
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
import com.qualalin.util.PreferenceUtil;
import com.qualalin.util.StringUtils;

/**
 * 登录页面
 */
public class LoginActivity extends Activity {

	HouseApi api;

	// 进度条
	ProgressDialog progressDialog = null;

	private TextView titleView;
	private Button backButton;
	private Button registerButton;
	EditText usernameInput;
	EditText passwordInput;
	private Button submitButton;
	private TextView forgotPasswordView;

	int loginType = 0;

	public void bindViews() {
		backButton = (Button) findViewById(R.id.top_back);
		registerButton = (Button) findViewById(R.id.top_edit);
		titleView = (TextView) findViewById(R.id.top_title);
		usernameInput = (EditText) findViewById(R.id.username_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		submitButton = (Button) findViewById(R.id.login_button);
		forgotPasswordView = (TextView) findViewById(R.id.forgetPassword);
	}

	public void initData() {
		titleView.setText("登录");
		registerButton.setText("注册");
		registerButton.setTextColor(getResources().getColor(
				R.color.name_text_color));
		registerButton.setTextSize(16);
		// Defaults to 0 when the caller passes no login_type.
		loginType = getIntent().getIntExtra("login_type", 0);

	}

	public void bindListeners() {
		backButton.setOnClickListener(new LoginBackClickListener(this));
		registerButton.setOnClickListener(new LoginRegisterClickListener(this));
		forgotPasswordView
				.setOnClickListener(new LoginPwdForgetClickListener(this));
		submitButton.setOnClickListener(new LoginSubmitClickListener(this));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		api = new HouseApi(this);
		bindViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this); // 统计分析
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on each resume, so once a member id has been stored the login screen closes
		// itself instead of staying open behind the next screen.
		if (!StringUtils.isEmpty(PreferenceUtil.getMemberId(this))) {
			finish();
		}
		StatService.onResume(this); // 统计分析
	}
}
