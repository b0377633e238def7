/*
 * Shows the user's orders in a pull-to-refresh list loaded in pages of ten. onCreateView finds the
 * views, setupList sets the title and starts OrderFirstPageTask, and bindListeners attaches the
 * back, scroll and item handlers. Pulling down resets the list through onRefresh; reaching the end
 * calls onLoadMore, which moves offset forward and starts OrderNextPageTask while loadedCount is
 * below totalCount. The tasks are given this fragment and so can reach its orders list, counters
 * and list view.
 */
package com.qualalin.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.qualalin.R;
import com.qualalin.adapter.OrderProjectAdapter;
import com.qualalin.api.HouseApi;
import com.qualalin.bean.OrderProjectBean;
import com.qualalin.util.NetworkUtil;
import com.qualalin.view.RefreshListView;
import com.qualalin.view.RefreshLoadListener;

import java.util.ArrayList;

public class OrderFragment extends Fragment implements RefreshLoadListener{
 
    TextView dateLabel;
    private TextView titleView;
    TextView emptyView;
    private Button backButton;
    RefreshListView orderListView;
    LinearLayout dateBar;
    HouseApi api;
    /**
     * Paging state: offset is the start index of the next request, pageSize its length, and
     * loadedCount against totalCount decides whether more pages remain.
     */
    int offset = 0;
    int pageSize = 10;
    int totalCount = 0;
    int loadedCount = 0;
    ProgressDialog progressDialog;
    OrderProjectAdapter orderAdapter;
    ArrayList<OrderProjectBean> orders = new ArrayList<OrderProjectBean>();
    
    private void setupList(){
        titleView.setText("预约清单");
        backButton.setBackgroundResource(R.drawable.btn_back);
        new OrderFirstPageTask(this).execute();
        orderListView.setPullLoadEnable(true);
        orderListView.stopLoadMore();
        // Id 1 is passed with the listener; onLoadMore here ignores the id it receives.
        orderListView.setRefreshLoadListener(this, 1);
    }

    private void bindViews(View rootView){
        backButton = (Button) rootView.findViewById(R.id.title_back_button);
        titleView = (TextView) rootView.findViewById(R.id.title_textView);
        dateLabel = (TextView) rootView.findViewById(R.id.order_empty_textView);
        dateBar = (LinearLayout) rootView.findViewById(R.id.order_empty_layout);
        emptyView = (TextView) rootView.findViewById(R.id.order_pullUp_footer_textview);
        orderListView = (RefreshListView) rootView.findViewById(R.id.order_success_listView);
    }
    
    private void bindListeners(){
        backButton.setOnClickListener(new OrderBackClickListener(this));
        orderListView.setOnScrollListener(new OrderScrollListener(this));
        orderListView.setOnItemClickListener(new OrderItemClickListener(this));
    }
    
    /**
     * The three finish methods all stop the refresh and load-more indicators and differ only in
     * the rest: finishRefresh stamps the refresh time, finishLoadMoreEnd marks the footer as
     * having no more, and finishLoadMoreFail puts the footer back to normal.
     */
    final void finishRefresh() {
        orderListView.stopRefresh();
        orderListView.updateRefreshTime();
        orderListView.stopLoadMore();
    }
    
    final void finishLoadMoreEnd(){
        orderListView.stopRefresh();
        orderListView.setFooterNoMore();
        orderListView.stopLoadMore();
    }
    
    final void finishLoadMoreFail(){
        orderListView.stopRefresh();
        orderListView.setFooterNormal();
        orderListView.stopLoadMore();
    }

    @Override
    public void onLoadMore(int id) {
        // With 20 of 25 orders loaded, offset goes from 10 to 20 and the next page is requested;
        // once loadedCount reaches totalCount the footer shows that no more remain. Without a
        // network only a toast is shown and offset stays put.
        if (loadedCount < totalCount){
           if (NetworkUtil.isNetworkAvailable(getActivity())){
                offset += pageSize;
                new OrderNextPageTask(this).execute();
           }else {
               Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
           }
        } else {
            finishLoadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(getActivity())){
            // Clearing orders and resetting offset to 0 makes the first-page task start the list
            // over.
            orders.clear();
            offset = 0;
            dateBar.setVisibility(View.GONE);
            orderListView.resetFooter();
            new OrderFirstPageTask(this).execute();
            // Called right after the task is started, so the pull indicator closes without waiting
            // for the first page to arrive.
            finishRefresh();
        } else {
            Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.order_fragment, null);
        api = new HouseApi(getActivity());
        bindViews(rootView);
        setupList();
        bindListeners();
        return rootView;
    }
    
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
