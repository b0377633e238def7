/*
 * Builds the slide-out side menu: a header with the current city and, when a member id is stored,
 * the user's nickname, phone and avatar, above a four-item icon menu list. onCreateView first
 * records the screen width, then bindViews looks up and sizes the views, setupContent fills them
 * from PreferenceUtil and registers a broadcast receiver, and bindListeners attaches the click
 * handlers, each given this fragment as its owner. The menu adapter is kept in a static field so
 * other classes in this package can move the highlighted row. The receiver registered in
 * setupContent is unregistered in onDestroy.
 */
package com.qualalin.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.qualalin.R;
import com.qualalin.activity.MainActivity;
import com.qualalin.adapter.IconTextAdapter;
import com.qualalin.util.PreferenceUtil;
import com.qualalin.util.StringUtils;
import com.qualalin.view.RoundImageView;

import java.util.ArrayList;

public class LeftFragment extends Fragment {
    
    private LinearLayout headerLayout;
    private LinearLayout cityLayout;
    private LinearLayout memberLayout;
    private LeftLoginReceiver userInfoReceiver;
    private TextView headerTitleView;
    private RoundImageView avatarView;
    private ListView menuListView;
    /**
     * Static so LeftLoginClickListener and MineLogoutClickListener can change the highlighted row
     * without a reference to this fragment; it is null until setupContent has run once, and each
     * later call replaces it.
     */
    static IconTextAdapter menuAdapter;
    /**
     * Static and shared by every instance; it stays 0 until onCreateView reads the display width,
     * so bindViews must run after that assignment or the avatar and header get a width of 0.
     */
    private static int screenWidth = 0;
    TextView userNameView;
    TextView userPhoneView;
    TextView loginPromptView;
    LinearLayout loginLayout;
    protected ImageLoader imageLoader = ImageLoader.getInstance(); 
    protected DisplayImageOptions displayOptions;
    int loginType = 0;
    
    /**
     * Fills the header and menu from stored preferences and needs the views found by bindViews, so
     * it must run after it. An empty member id counts as logged out and hides the user block;
     * otherwise the login prompt is hidden and the name, phone and avatar are shown.
     */
    public void setupContent(){
        if (StringUtils.isEmpty(PreferenceUtil.getMemberId(getActivity()))){
            loginLayout.setVisibility(View.GONE);
        } else {
            loginPromptView.setVisibility(View.GONE);
            userNameView.setText(PreferenceUtil.getUserNickname(getActivity()));
            userPhoneView.setText(PreferenceUtil.getUserPhone(getActivity()));
            loadAvatar();
        }
        headerTitleView.setText(PreferenceUtil.getCityName(getActivity()));
        String[] menuTitles = getResources().getStringArray(R.array.left_menu);
        // Icon resource ids in the same order as the left_menu titles; index 3 is the entry
        // LeftLoginClickListener selects for the member page.
        ArrayList images = new ArrayList();
        images.add(R.drawable.icon_main);
        images.add(R.drawable.icon_compare);
        images.add(R.drawable.icon_order);
        images.add(R.drawable.icon_mine);
        menuAdapter = new IconTextAdapter(getActivity(), menuTitles, images);
        // Row 0 starts highlighted; onActivityResult and MineLogoutClickListener also move the
        // highlight back to row 0.
        menuAdapter.setSelectedPosition(0);
        menuListView.setAdapter(menuAdapter);
        // A new receiver is made on each call and kept in userInfoReceiver so onDestroy can
        // unregister it; the action string must match the one MineLogoutClickListener broadcasts.
        userInfoReceiver = new LeftLoginReceiver(this);
        IntentFilter intentFilter = new IntentFilter();  
        intentFilter.addAction("android.intent.action.USERINFO_BROADCAST");  
        getActivity().registerReceiver(userInfoReceiver, intentFilter);
    }
    
    /**
     * Looks up every child view and sizes the avatar and header from screenWidth. The avatar side
     * is screenWidth / 32 * 5 with integer division first: a 720 px screen gives 22 * 5 = 110 px.
     */
    public void bindViews(View view) {
        headerLayout = (LinearLayout) view.findViewById(R.id.left_header);
        loginPromptView = (TextView) view.findViewById(R.id.left_toLogin_textView);
        userNameView = (TextView) view.findViewById(R.id.left_userName_textView);
        userPhoneView = (TextView) view.findViewById(R.id.left_userPhone_textView);
        loginLayout = (LinearLayout) view.findViewById(R.id.left_login_layout);
        avatarView = (RoundImageView) view.findViewById(R.id.left_userImg_imageView);
        memberLayout = (LinearLayout) view.findViewById(R.id.left_myProject_layout);
        cityLayout = (LinearLayout) view.findViewById(R.id.left_header_mine_linearLayout);
        headerTitleView = (TextView) view.findViewById(R.id.left_header_textView);
        menuListView = (ListView) view.findViewById(R.id.left_menu_listView);
        ViewGroup.LayoutParams avatarParams = avatarView.getLayoutParams();
        avatarParams.width = screenWidth / 32 * 5;
        avatarParams.height = screenWidth / 32 * 5;
        avatarView.setLayoutParams(avatarParams);
        ViewGroup.LayoutParams headerParams = headerLayout.getLayoutParams();
        // Integer division happens before the multiply by 8.5, so a 1080 px screen gives 108 * 8.5
        // = 918 px and a 725 px screen gives 72 * 8.5 = 612 px, with any fraction cut off by the
        // cast.
        headerParams.width = (int)(screenWidth / 10 * 8.5);
        headerLayout.setLayoutParams(headerParams);
    }
 
    public void bindListeners(){
        memberLayout.setOnClickListener(new LeftLoginClickListener(this));
        menuListView.setOnItemClickListener(new LeftMenuItemClickListener(this));
        cityLayout.setOnClickListener(new LeftCityClickListener(this));
    }
    
    /**
     * Loads the stored avatar URL through Universal Image Loader, or sets the default avatar when
     * no URL is stored; the default also appears if the URI is empty or loading fails.
     */
    public void loadAvatar(){
        if (StringUtils.isEmpty(PreferenceUtil.getUserImage(getActivity()))){
            avatarView.setImageResource(R.drawable.default_avatar);
        } else {
            // The options are built on first use and reused for later loads: the view is cleared
            // before loading, images are cached in memory and on disk, decoded as RGB_565 and
            // faded in over 300 ms.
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
    
    /**
     * Only request code 1 together with result code 2 is handled; it reloads the city name, moves
     * the highlight back to row 0, shows a new MainFragment and toggles the menu. The casts assume
     * the host activity is a MainActivity.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2){
            headerTitleView.setText(PreferenceUtil.getCityName(getActivity()));
            menuAdapter.setSelectedPosition(0);
            menuAdapter.notifyDataSetChanged();
            ((MainActivity) getActivity()).switchFragment(new MainFragment());
            ((MainActivity) getActivity()).toggleMenu();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the caller attaches the returned view.
        View rootView = inflater.inflate(R.layout.left_menu_fragment, null);
        // The width must be read before bindViews, which sizes views from it.
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        bindViews(rootView);
        setupContent();
        bindListeners();
        return rootView;
    }
    
    @Override public void onDestroy() {
        super.onDestroy();
        // The check covers a fragment destroyed before setupContent ran, since only that method
        // creates the receiver.
        if (userInfoReceiver != null){
            getActivity().unregisterReceiver(userInfoReceiver);
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Paired with the statistics call in onResume so the time this page is shown gets
        // recorded.
        StatService.onPause(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

}
