/*
 * Shows the logged-in user's page: phone number, an editable nickname, the avatar, rows that open
 * other screens, and a logout button. onCreateView records the screen width, creates the HouseApi,
 * finds the views, fills them through refreshUi and only then attaches the listeners. refreshUi
 * also starts MineUserInfoTask, and MineNameWatcher shows or hides the nickname save button as the
 * input changes.
 */
package com.qualalin.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.qualalin.R;
import com.qualalin.api.HouseApi;
import com.qualalin.util.PreferenceUtil;
import com.qualalin.util.StringUtils;
import com.qualalin.view.RoundImageView;

public class MineFragment extends Fragment {
    
    private Button logoutButton;
    private Button backButton;
    private TextView titleView;
    private RoundImageView avatarView;
    TextView phoneView;
    Button saveNameButton;
    EditText nameInput;
    private RelativeLayout likeLayout;
    private RelativeLayout brokerLayout;
    private RelativeLayout pwdLayout;
    HouseApi api;
    /**
     * Static and shared by every instance; it is 0 until onCreateView reads the display width,
     * which must happen before refreshUi sizes the avatar.
     */
    private static int screenWidth = 0;
    protected ImageLoader imageLoader = ImageLoader.getInstance(); 
    protected DisplayImageOptions displayOptions;
    ProgressDialog progressDialog;
  

    /**
     * Fills the views from stored preferences and starts MineUserInfoTask with this fragment; it
     * needs the views from bindViews. The avatar side is screenWidth / 32 * 5 with integer
     * division first, so a 1080 px screen gives 33 * 5 = 165 px.
     */
    public void refreshUi(){
        backButton.setBackgroundResource(R.drawable.btn_back);
        titleView.setText("我的");
        phoneView.setText(PreferenceUtil.getUserPhone(getActivity()));
        nameInput.setText(PreferenceUtil.getUserNickname(getActivity()));
        ViewGroup.LayoutParams avatarParams = avatarView.getLayoutParams();
        avatarParams.width = screenWidth / 32 * 5;
        avatarParams.height = screenWidth / 32 * 5;
        avatarView.setLayoutParams(avatarParams);
        loadAvatar();
        new MineUserInfoTask(this).execute();
    }
    
    public void bindViews(View rootView){
        backButton = (Button) rootView.findViewById(R.id.title_back_button);
        logoutButton = (Button) rootView.findViewById(R.id.login_go_button);
        saveNameButton = (Button) rootView.findViewById(R.id.mine_name_clear_button);
        titleView = (TextView) rootView.findViewById(R.id.title_textView);
        avatarView = (RoundImageView) rootView.findViewById(R.id.mine_avatar_imageView);
        phoneView = (TextView) rootView.findViewById(R.id.mine_phone_textView);
        nameInput = (EditText) rootView.findViewById(R.id.mine_name_input_text);
        likeLayout = (RelativeLayout) rootView.findViewById(R.id.mine_like_layout);
        brokerLayout = (RelativeLayout) rootView.findViewById(R.id.mine_broker_layout);
        pwdLayout = (RelativeLayout) rootView.findViewById(R.id.mine_changePwd_layout);
    }
    
    public void bindListeners(){
        nameInput.addTextChangedListener(new MineNameWatcher(this));
        backButton.setOnClickListener(new MineBackClickListener(this));
        saveNameButton.setOnClickListener(new MineSubmitClickListener(this));
        likeLayout.setOnClickListener(new MineLikeClickListener(this));
        brokerLayout.setOnClickListener(new MineBrokerClickListener(this));
        pwdLayout.setOnClickListener(new MinePwdClickListener(this));
        logoutButton.setOnClickListener(new MineLogoutClickListener(this));
    }
    
    /**
     * Sets the default avatar when no image URL is stored; otherwise Universal Image Loader loads
     * the URL into the round view, falling back to the default on an empty URI or a failed load.
     */
    public void loadAvatar(){
        if (StringUtils.isEmpty(PreferenceUtil.getUserImage(getActivity()))){
            avatarView.setImageResource(R.drawable.default_avatar);
        } else {
           // Built on the first load and kept for later ones: cached in memory and on disk,
           // decoded as RGB_565, scaled exactly to the view and faded in over 300 ms.
           if (displayOptions == null){
               displayOptions = new DisplayImageOptions.Builder()
               .showImageForEmptyUri(R.drawable.default_avatar)
               .showImageOnFail(R.drawable.default_avatar)
               .resetViewBeforeLoading()
               .cacheOnDisc()
               .cacheInMemory()
               .imageScaleType(ImageScaleType.EXACTLY)
               .bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
           }
           String imageUrl = PreferenceUtil.getUserImage(getActivity());
           imageLoader.displayImage(imageUrl, avatarView, displayOptions);
        }
    }

  
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mine_fragment, null);
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        api = new HouseApi(getActivity());
        bindViews(rootView);
        // refreshUi fills nameInput before bindListeners adds MineNameWatcher, so setting the
        // stored nickname does not fire the watcher at startup.
        refreshUi();
        bindListeners();
        return rootView;
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Statistics call paired with the one in onResume.
        StatService.onPause(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
