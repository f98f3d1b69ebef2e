/*
 * Keeps the advert indicators in step with the pager. On each page change it stores the index,
 * points the circle indicator at that page and its link, and highlights the matching dot.
 */
package com.valrotec;

import com.mimi6267.R;

final class DialPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final DialActivity activity;

    DialPageChangeListener(DialActivity dialActivity, byte b) {
        this(dialActivity);
    }

    private DialPageChangeListener(DialActivity activity) {
        this.activity = activity;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        this.activity.currentAdIndex = position;
        this.activity.circleIndicator.setCurrentIndex(position);
        // adLinks is read with the page index, so get throws unless there is an entry for every
        // advert page.
        String link = (String) this.activity.adLinks.get(position);
        this.activity.circleIndicator.setUrl(link);
        // After the loop only the dot at position is selected. For example, with 3 dots and
        // position 1, dots 0 and 2 end up as dot_none.
        for (int i = 0; i < this.activity.dotViews.length; i++) {
            this.activity.dotViews[position].setBackgroundResource(R.drawable.dot_selected);
            if (position != i) {
                this.activity.dotViews[i].setBackgroundResource(R.drawable.dot_none);
            }
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }
}
