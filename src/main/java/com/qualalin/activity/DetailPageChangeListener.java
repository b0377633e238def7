/*
 * Reacts only to page selection, recording the selected index on the activity and rewriting the
 * index and caption views; the scroll callbacks are left empty.
 */
package com.qualalin.activity;

import android.support.v4.view.ViewPager;

import com.qualalin.bean.DetailImageBean;

/**
 * Keeps the "i/n" index and the caption in step with the page shown.
 */
class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final DetailImageActivity activity;

    DetailPageChangeListener(DetailImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        // Positions are zero-based, so the third of eight pages shows "3/8".
        activity.indexView.setText((position + 1) + "/" + activity.images.size());
        // The caption comes from the same images list that LoadImagesTask fills.
        activity.descriptionView.setText(((DetailImageBean) activity.images.get(position)).Description);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
