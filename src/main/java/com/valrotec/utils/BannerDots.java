/*
 * Builds the pages and indicator dots of an image banner for the given activity. Bitmap pages open
 * the shared url on click through UrlOpenListener, which reads url and activity from this object
 * at click time, so setUrl may come before or after the pages are built. setDotCount must run
 * before createDot, since createDot stores into the array that setDotCount allocates.
 */
package com.valrotec.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mimi6267.R;

import java.util.ArrayList;

public final class BannerDots {
	private ArrayList pageImages = null;
	Activity activity = null;
	private ImageView[] dots = null;
	private ImageView currentDot = null;
	private int currentIndex = 0;
	String url;

	public BannerDots(Activity activity) {
		this.activity = activity;
		pageImages = new ArrayList();
	}

	public final View createBitmapPage(Bitmap bitmap) {
		ViewGroup.LayoutParams viewgrouplayoutparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		LinearLayout linearlayout = new LinearLayout(activity);
		ImageView imageview = new ImageView(activity);
		imageview.setBackgroundDrawable(new BitmapDrawable(bitmap));
		imageview.setOnClickListener(new UrlOpenListener(this));
		linearlayout.addView(imageview, viewgrouplayoutparams);
		pageImages.add(imageview);

		return linearlayout;
	}

	public final View createViewPage(View view) {
		// The child is sized to 10 by 10 pixels with weight 1, inside 10 pixels of left and right
		// padding.
		ViewGroup.LayoutParams viewgrouplayoutparams = new LinearLayout.LayoutParams(
				10, 10, 1.0f);
		LinearLayout linearlayout = new LinearLayout(activity);
		linearlayout.setPadding(10, 0, 10, 0);
		linearlayout.addView(view, viewgrouplayoutparams);

		return linearlayout;
	}

	public final void setDotCount(int count) {
		dots = new ImageView[count];
	}

	public final void setUrl(String value) {
		url = value;
	}

	/**
	 * index must lie below the count given to setDotCount; dot 0 starts with the selected drawable
	 * and every other dot with the unselected one, and currentDot ends up as the last dot created.
	 */
	public final ImageView createDot(int index) {
		ImageView imageview = new ImageView(activity);
		imageview.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
		imageview.setScaleType(ImageView.ScaleType.FIT_XY);
		currentDot = imageview;
		dots[index] = imageview;
		if (index == 0) {
			dots[index].setBackgroundResource(R.drawable.dot_selected);
		} else {
			dots[index].setBackgroundResource(R.drawable.dot_none);
		}

		return dots[index];
	}

	public final void setCurrentIndex(int index) {
		currentIndex = index;
	}
}
