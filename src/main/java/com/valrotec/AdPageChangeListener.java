package com.valrotec;

import android.support.v4.view.ViewPager;

import com.mimi6267.R;

/** CallWaitActivity's advert pager: the shown page's dot is the selected one. */
final class AdPageChangeListener implements ViewPager.OnPageChangeListener {
	final CallWaitActivity activity;

	AdPageChangeListener(CallWaitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		this.activity.pageIndex = position;
		this.activity.circleIndicator.setCurrentIndex(position);
		for (int i = 0; i < this.activity.dotImages.length; i++) {
			this.activity.dotImages[i].setBackgroundResource(i == position ? R.drawable.dot_selected : R.drawable.dot_none);
		}
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
