package com.qualalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a left menu under a centre view. Opening the menu slides the centre view right by the
 * menu's width (four fifths of the screen); toggle opens or closes it. A horizontal swipe opens
 * the menu too, but only while the left side is allowed to open, and closes it again.
 */
public class SlidingMenu extends FrameLayout {

	private View leftView;
	private View centerView;
	private boolean open = false;
	private boolean leftEnabled = true;
	private float downX = -1;

	public SlidingMenu(Context context) {
		super(context);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int menuWidth() {
		return getResources().getDisplayMetrics().widthPixels * 4 / 5;
	}

	public void setLeftView(View view) {
		leftView = view;
		leftView.setVisibility(View.INVISIBLE);
		addView(leftView, 0, new LayoutParams(menuWidth(), LayoutParams.MATCH_PARENT));
	}

	public void setCenterView(View view) {
		centerView = view;
		addView(centerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Which sides may be opened by a swipe; this app has no right menu.
	 */
	public void setMenuSides(boolean left, boolean right) {
		leftEnabled = left;
	}

	public void toggle() {
		open = !open;
		leftView.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
		centerView.setTranslationX(open ? menuWidth() : 0);
	}

	/**
	 * A swipe right opens the menu where the left side is allowed, a swipe left closes it.
	 */
	private boolean swiped(MotionEvent ev) {
		float dx = ev.getX() - downX;
		int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3;
		return downX >= 0 && (open ? dx < -slop : leftEnabled && dx > slop);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			// With the menu open, a touch on the uncovered part of the centre view closes it.
			return open && downX > menuWidth();
		case MotionEvent.ACTION_MOVE:
			return swiped(ev);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) && swiped(ev))
				|| (action == MotionEvent.ACTION_UP && open && downX > menuWidth())) {
			downX = -1;
			toggle();
		}
		return true;
	}
}
