/*
 * Pager adapter that shows one zoomable PhotoView per DetailImageBean. instantiateItem creates the
 * view and asks the shared ImageLoader to fetch the bean's Image URL. It hands the result to a
 * DetailImageLoadingListener bound to that view, then adds the view to the pager. destroyItem
 * removes the view again.
 */
package com.qualalin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.qualalin.R;
import com.qualalin.bean.DetailImageBean;
import com.qualalin.view.imagezoomviewpager.PhotoView;

import java.util.ArrayList;

public class DetailImageAdapter extends PagerAdapter {

	private ArrayList<DetailImageBean> images = new ArrayList<DetailImageBean>();
	Context context;

	/**
	 * Process-wide ImageLoader singleton, which the library requires to be initialised before
	 * loadImage is called.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	DisplayImageOptions displayOptions;

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the PhotoView itself, so the page key and the page view are the
		// same object.
		return view == object;
	}

	public DetailImageAdapter(Context context,
			ArrayList<DetailImageBean> images) {
		this.context = context;
		if (images != null) {
			this.images = images;
		}

		// Empty URIs and failed loads fall back to icon_default_pic. Results are cached on disc
		// and in memory, decoded as RGB_565 (2 bytes a pixel) and scaled EXACTLY.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_default_pic)
				.showImageOnFail(R.drawable.icon_default_pic)
				.resetViewBeforeLoading().cacheOnDisc().cacheInMemory()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		DetailImageBean image = images.get(position);

		// A new PhotoView for each page; nothing is recycled, so destroyItem only has to detach it
		// from the container.
		PhotoView imageView = new PhotoView(container.getContext());

		String url = image.Image;
		// loadImage is not bound to a view, so the listener puts the placeholder and then the
		// bitmap on this PhotoView.
		imageLoader.loadImage(url, displayOptions, new DetailImageLoadingListener(this, imageView));

		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
