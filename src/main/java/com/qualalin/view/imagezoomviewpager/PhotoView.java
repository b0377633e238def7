package com.qualalin.view.imagezoomviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One photo of the gallery, fitted to its page.
 */
public class PhotoView extends ImageView {

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
