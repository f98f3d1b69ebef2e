/*
 * Pager adapter that shows the dial screen's advert views, one page per entry in adViews. Pages
 * are added to and removed from the container as the pager asks. While hasFirstAdLink is set, a
 * created page also pushes the stored first link into the circle indicator at index 0.
 */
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
    public final Object instantiateItem(View container, int position) {
        try {
            // The link is handed to the indicator before the helper that clears it is called.
            if (this.activity.hasFirstAdLink) {
                String link = this.activity.firstAdLink;
                this.activity.circleIndicator.setCurrentIndex(0);
                this.activity.circleIndicator.setUrl(link);
                DialActivity.clearFirstAdLink(this.activity);
            }
            ((ViewPager) container).addView((View) this.activity.adViews.get(position));
        } catch (Exception e) {
        }
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        return this.activity.adViews.get(position);
    }

    @Override // android.support.v4.view.PagerAdapter
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final void destroyItem(View container, int position, Object object) {
        // Positions outside the current list are skipped rather than removed.
        if (this.activity.adViews.size() != 0 && position < this.activity.adViews.size()) {
            ((ViewPager) container).removeView((View) this.activity.adViews.get(position));
        }
    }
}
