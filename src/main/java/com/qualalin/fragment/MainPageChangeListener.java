/*
 * Reacts to page changes in MainFragment's pager; only onPageSelected does work. It records the
 * new pageIndex and lets the fragment restyle the tabs. Then it marks the selected tab with larger
 * tinted text and a tinted underline. Selecting page 1 or 2 also starts that page's loading task
 * while its loaded flag is false. The fragment's tabListener, if set, is told of each change last.
 */
package com.qualalin.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.ViewGroup;

import com.qualalin.R;
import com.qualalin.util.DensityUtil;

class MainPageChangeListener implements OnPageChangeListener {
	final MainFragment fragment;

	MainPageChangeListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		// 第几个页面
		fragment.pageIndex = position;
		// updateTabStyles runs before the selected tab is styled, so the per-case settings below
		// are applied after whatever it sets.
		fragment.updateTabStyles();
		// 立即更新整体界面颜色
		ViewGroup.LayoutParams layoutParams;
		switch (position) {
		case 0:
			fragment.tabOneText.setTextSize(20);
			// 改变字体颜色
			fragment.tabOneText.setTextColor(fragment.getResources().getColor(R.color.first_tint_color));
			// 调整line
			layoutParams = fragment.tabOneLine.getLayoutParams();
			// The underline height comes from DensityUtil.dip2px for a value of 1. The params are
			// reassigned so that the view lays itself out again with the new height.
			layoutParams.height = DensityUtil.dip2px(fragment.getActivity(), 1);
			fragment.tabOneLine.setLayoutParams(layoutParams);
			fragment.tabOneLine.setBackgroundResource(R.color.first_tint_color);
			break;
		case 1:
			fragment.tabTwoText.setTextSize(20);
			// 改变字体颜色
			fragment.tabTwoText.setTextColor(fragment.getResources().getColor(R.color.first_tint_color));
			// 调整line
			layoutParams = fragment.tabTwoLine.getLayoutParams();
			layoutParams.height = DensityUtil.dip2px(fragment.getActivity(), 1);
			fragment.tabTwoLine.setLayoutParams(layoutParams);
			fragment.tabTwoLine.setBackgroundResource(R.color.first_tint_color);
			// 需要读取后台数据
			if (!fragment.secondListLoaded) {
				// A new task starts on every selection of page 1 for as long as secondListLoaded
				// stays false.
				new ProjectListLoadTask(fragment).execute(new Void[0]);
			}
			break;
		case 2:
			fragment.tabThreeText.setTextSize(20);
			// 改变字体颜色
			fragment.tabThreeText.setTextColor(fragment.getResources().getColor(R.color.first_tint_color));
			// 调整line
			layoutParams = fragment.tabThreeLine.getLayoutParams();
			layoutParams.height = DensityUtil.dip2px(fragment.getActivity(), 1);
			fragment.tabThreeLine.setLayoutParams(layoutParams);
			fragment.tabThreeLine.setBackgroundResource(R.color.first_tint_color);
			// 如果没加载过数据就加载第一页的楼盘信息
			if (!fragment.noticeListLoaded) {
				new ProjectListPagingTask(fragment).execute(new Void[0]);
			}
			break;
		default:
			break;
		}
		// 通知监听器
		if (fragment.tabListener != null) {
			fragment.tabListener.onPageIndexChanged(position);
		}
	}
}
