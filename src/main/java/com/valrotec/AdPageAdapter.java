package com.valrotec;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/** CallWaitActivity's advert pages. */
final class AdPageAdapter extends PagerAdapter {
	final CallWaitActivity activity;

	AdPageAdapter(CallWaitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.activity.adViews.size();
	}

	@Override
	public final Object instantiateItem(View pager, int position) {
		((ViewPager) pager).addView((View) this.activity.adViews.get(position));
		return this.activity.adViews.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void destroyItem(View pager, int position, Object object) {
		((ViewPager) pager).removeView((View) object);
	}
}
