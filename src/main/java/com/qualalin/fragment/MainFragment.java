/*
 * Builds the home screen as a three-page ViewPager under a tab strip: the first two pages each
 * hold a project list and the third holds a project list under a form with phone and code inputs.
 * onCreateView creates the HouseApi, then bindViews inflates the three page layouts and finds
 * their views, loadPages hands them to the pager and starts ProjectListRefreshTask, and
 * bindListeners wires each view to a listener class that receives this fragment. Most fields are
 * package-private so those listener and task classes can read and change the lists, adapters,
 * flags and views.
 */
package com.qualalin.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.qualalin.R;
import com.qualalin.adapter.MainPagerAdapter;
import com.qualalin.adapter.ProjectAdapter;
import com.qualalin.adapter.TimedProjectAdapter;
import com.qualalin.api.HouseApi;
import com.qualalin.util.DensityUtil;

import java.util.ArrayList;

public class MainFragment extends Fragment {

    private Button menuButton;
    private Button tabTwoButton;
    private View formMaskView;
    private View firstPage;
    private View secondPage;
    private View thirdPage;
    private Button submitButton;
    HouseApi api;
    PageSelectListener noticeListener = new ProjectSelectListener(this);
    /**
     * Null until setTabListener is called.
     */
    PageIndexListener tabListener;
    ViewPager viewPager;
    TextView tabOneText;
    TextView tabTwoText;
    TextView tabThreeText;
    View tabOneLine;
    View tabTwoLine;
    View tabThreeLine;
    ListView firstListView;
    ListView secondListView;
    ListView noticeListView;
    TextView firstEmptyView;
    TextView secondEmptyView;
    TextView noticeEmptyView;
    RelativeLayout noticeFormView;
    LinearLayout codeLayout;
    EditText phoneEdit;
    EditText codeEdit;
    TextView getCodeButton;
    ProjectAdapter firstAdapter;
    ProjectAdapter secondAdapter;
    TimedProjectAdapter noticeAdapter;
    /**
     * Starts at -1, which is not a valid list position.
     */
    int selectedNoticeIndex = -1;
    /**
     * These flags start false; being package-private, the listener and task classes given this
     * fragment can set them.
     */
    boolean isCountingDown = false;
    boolean secondListLoaded = false;
    boolean noticeListLoaded = false;
    CodeCountDownTimer countDownTimer;
    ProgressDialog progressDialog;
    int pageIndex = 0;
    /**
     * Lists backing the three pages; each starts empty.
     */
    ArrayList firstProjects = new ArrayList();
    ArrayList secondProjects = new ArrayList();
    ArrayList noticeProjects = new ArrayList();
    
    /**
     * Needs the page views inflated by bindViews, or the pager gets null pages. Pages are added in
     * order, so pager index 0 is the first list page, 1 the second and 2 the page with the form.
     */
    public void loadPages() {
        ArrayList pageList = new ArrayList();
        pageList.add(firstPage);
        pageList.add(secondPage);
        pageList.add(thirdPage);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(pageList);
        viewPager.setAdapter(pagerAdapter);
        // Starts on the first page, so isFirstPageShown returns true until the current item
        // changes.
        viewPager.setCurrentItem(0);
        // The task takes no arguments; it is given this fragment through its constructor instead.
        new ProjectListRefreshTask(this).execute(new Void[0]);
    }
    
    /**
     * Finds the tab views in the root layout and inflates each pager page separately; every lookup
     * of a page's list, empty view or form field must go through that page's view, not the root.
     */
    public void bindViews(View rootView, LayoutInflater inflater){
        menuButton = (Button) rootView.findViewById(R.id.main_tab_ask_button);
        tabTwoButton = (Button) rootView.findViewById(R.id.main_tab_search_button);
        tabOneText = (TextView) rootView.findViewById(R.id.main_tab_recommend_textView);
        tabTwoText = (TextView) rootView.findViewById(R.id.main_tab_near_textView);
        tabThreeText = (TextView) rootView.findViewById(R.id.main_tab_free_textView);
        tabOneLine = rootView.findViewById(R.id.main_tab_recommend_view);
        tabTwoLine = rootView.findViewById(R.id.main_tab_near_view);
        tabThreeLine = rootView.findViewById(R.id.main_tab_free_view);
        viewPager = (ViewPager) rootView.findViewById(R.id.main_tab_pager);
        // Inflated without a parent, so the page is not attached to any layout when it is handed
        // to the pager adapter.
        firstPage = inflater.inflate(R.layout.main_first_fragment, null);
        firstListView = (ListView) firstPage.findViewById(R.id.main_first_listView);
        firstEmptyView = (TextView) firstPage.findViewById(R.id.main_first_empty_textView);
        secondPage = inflater.inflate(R.layout.main_second_fragment, null);
        secondListView = (ListView) secondPage.findViewById(R.id.main_second_listView);
        secondEmptyView = (TextView) secondPage.findViewById(R.id.main_second_empty_textView);
        thirdPage = inflater.inflate(R.layout.main_third_fragment, null);
        noticeListView = (ListView) thirdPage.findViewById(R.id.main_third_listView);
        noticeEmptyView = (TextView) thirdPage.findViewById(R.id.main_third_empty_textView);
        noticeFormView = (RelativeLayout) thirdPage.findViewById(R.id.main_third_header_layout);
        formMaskView = thirdPage.findViewById(R.id.search_clickable_view);
        codeLayout = (LinearLayout) thirdPage.findViewById(R.id.search_check_layout);
        phoneEdit = (EditText) thirdPage.findViewById(R.id.search_keyword_input_editText);
        codeEdit = (EditText) thirdPage.findViewById(R.id.search_city_input_editText);
        getCodeButton = (TextView) thirdPage.findViewById(R.id.search_button_textView);
        submitButton = (Button) thirdPage.findViewById(R.id.search_submit_button);
    }
    
    /**
     * The last listener set replaces any earlier one, and passing null clears it.
     */
    public void setTabListener(PageIndexListener tabListener){
        this.tabListener = tabListener;
    }

    /**
     * Must run after bindViews, since every view used here is looked up there. The second tab
     * button gets NoOpClickListener, while the tab texts, the three lists, the form mask, the code
     * button and the submit button each get their own handler.
     */
    public void bindListeners() {
        menuButton.setOnClickListener(new MainBackClickListener(this));
        tabTwoButton.setOnClickListener(new NoOpClickListener(this));
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
        tabOneText.setOnClickListener(new FirstTabClickListener(this));
        tabTwoText.setOnClickListener(new SecondTabClickListener(this));
        tabThreeText.setOnClickListener(new ThirdTabClickListener(this));
        firstListView.setOnItemClickListener(new FirstProjectItemClickListener(this));
        secondListView.setOnItemClickListener(new SecondProjectItemClickListener(this));
        noticeListView.setOnItemClickListener(new ProjectItemClickListener(this));
        formMaskView.setOnClickListener(new HideOverlayClickListener(this));
        getCodeButton.setOnClickListener(new VerifyCodeClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }
    
    /**
     * Compares the pager's current index with the page order set in loadPages: 0 is the first list
     * page and 1 the second.
     */
    public boolean isFirstPageShown(){
        return viewPager.getCurrentItem() == 0;
    }
    
    public boolean isSecondPageShown(){
        return viewPager.getCurrentItem() == 1;
    }
    
    /**
     * Gives all three tabs the same look, 16 sp black text over a blue line one dp high, converted
     * to pixels for the screen density; it does not look at the current page, so every tab ends up
     * styled alike.
     */
    public void updateTabStyles(){
        tabOneText.setTextSize(16.0F);
        tabOneText.setTextColor(getResources().getColor(R.color.black));
        ViewGroup.LayoutParams tabOneLineParams = tabOneLine.getLayoutParams();
        tabOneLineParams.height = DensityUtil.dip2px(getActivity(), 1.0F);
        tabOneLine.setLayoutParams(tabOneLineParams);
        tabOneLine.setBackgroundResource(R.color.blue);
        tabTwoText.setTextSize(16.0F);
        tabTwoText.setTextColor(getResources().getColor(R.color.black));
        ViewGroup.LayoutParams tabTwoLineParams = tabTwoLine.getLayoutParams();
        tabTwoLineParams.height = DensityUtil.dip2px(getActivity(), 1.0F);
        tabTwoLine.setLayoutParams(tabTwoLineParams);
        tabTwoLine.setBackgroundResource(R.color.blue);
        tabThreeText.setTextSize(16.0F);
        tabThreeText.setTextColor(getResources().getColor(R.color.black));
        ViewGroup.LayoutParams tabThreeLineParams = tabThreeLine.getLayoutParams();
        tabThreeLineParams.height = DensityUtil.dip2px(getActivity(), 1.0F);
        tabThreeLine.setLayoutParams(tabThreeLineParams);
        tabThreeLine.setBackgroundResource(R.color.blue);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with no parent; the caller attaches the returned view.
        View rootView = inflater.inflate(R.layout.main_tab_fragment, null);
        // Created before loadPages starts the refresh task that is given this fragment.
        api = new HouseApi(getActivity());
        bindViews(rootView, inflater);
        loadPages();
        bindListeners();
        return rootView;
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Reports the page pause to the statistics service, matched by the call in onResume.
        StatService.onPause(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

}
