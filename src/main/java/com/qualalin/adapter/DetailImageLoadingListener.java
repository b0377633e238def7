/*
 * Forwards ImageLoader callbacks to one PhotoView. It shows the default picture while loading or
 * after a failure and the decoded bitmap on success. On cancel it does nothing, which leaves the
 * placeholder set at start.
 */
package com.qualalin.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.qualalin.R;
import com.qualalin.view.imagezoomviewpager.PhotoView;

class DetailImageLoadingListener implements ImageLoadingListener {
    /**
     * Used only for its context, to fetch the placeholder drawable.
     */
    final DetailImageAdapter adapter;
    private final PhotoView view;

    DetailImageLoadingListener(DetailImageAdapter adapter, PhotoView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
	public void onLoadingStarted(String imageUri, View view) {
		// Writes to the stored PhotoView, not to the callback's view parameter.
		this.view
				.setImageDrawable(adapter.context.getResources().getDrawable(
						R.drawable.icon_default_pic));
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		this.view
				.setImageDrawable(adapter.context.getResources().getDrawable(
						R.drawable.icon_default_pic));
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		this.view.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
