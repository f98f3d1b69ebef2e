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
    public final void onPageSelected(int arg0) {
        this.activity.currentAdIndex = arg0;
        this.activity.circleIndicator.setCurrentIndex(arg0);
        String link = (String) this.activity.adLinks.get(arg0);
        this.activity.circleIndicator.setUrl(link);
        for (int i = 0; i < this.activity.dotViews.length; i++) {
            this.activity.dotViews[arg0].setBackgroundResource(R.drawable.dot_selected);
            if (arg0 != i) {
                this.activity.dotViews[i].setBackgroundResource(R.drawable.dot_none);
            }
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int arg0) {
    }
}
