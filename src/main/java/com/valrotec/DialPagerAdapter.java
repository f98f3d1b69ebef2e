package com.valrotec;

import android.support.v4.view.ViewPager;
import android.view.View;

final class DialPagerAdapter extends android.support.v4.view.PagerAdapter {
    final DialActivity activity;

    DialPagerAdapter(DialActivity dialActivity, byte b) {
        this(dialActivity);
    }

    private DialPagerAdapter(DialActivity activity) {
        this.activity = activity;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final int getCount() {
        return this.activity.adViews.size();
    }

    @Override // android.support.v4.view.PagerAdapter
    public final Object instantiateItem(View arg0, int arg1) {
        try {
            if (this.activity.hasFirstAdLink) {
                String link = this.activity.firstAdLink;
                this.activity.circleIndicator.setCurrentIndex(0);
                this.activity.circleIndicator.setUrl(link);
                DialActivity.clearFirstAdLink(this.activity);
            }
            ((ViewPager) arg0).addView((View) this.activity.adViews.get(arg1));
        } catch (Exception e) {
        }
        return this.activity.adViews.get(arg1);
    }

    @Override // android.support.v4.view.PagerAdapter
    public final boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final void destroyItem(View arg0, int arg1, Object arg2) {
        if (this.activity.adViews.size() != 0 && arg1 < this.activity.adViews.size()) {
            ((ViewPager) arg0).removeView((View) this.activity.adViews.get(arg1));
        }
    }
}
