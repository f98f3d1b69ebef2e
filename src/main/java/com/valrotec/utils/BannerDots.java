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
	private ArrayList dotViews = null;
	Activity activity = null;
	private ImageView[] dots = null;
	private ImageView currentDot = null;
	private int currentIndex = 0;
	String url;

	public BannerDots(Activity activity1) {
		activity = activity1;
		dotViews = new ArrayList();
	}

	public final View createBitmapPage(Bitmap bitmap) {
		ViewGroup.LayoutParams viewgrouplayoutparams2 = new LinearLayout.LayoutParams(
				-1, -1, 1.0f);
		ViewGroup.LayoutParams viewgrouplayoutparams = viewgrouplayoutparams2;
		LinearLayout linearlayout3 = new LinearLayout(activity);
		LinearLayout linearlayout = linearlayout3;
		ImageView imageview = new ImageView(activity);
		ImageView imageview1 = imageview;
		imageview.setBackgroundDrawable(new BitmapDrawable(bitmap));
		imageview1.setOnClickListener(new UrlOpenListener(this, (byte) 0));
		LinearLayout linearlayout1 = linearlayout;
		linearlayout1.addView(imageview1, viewgrouplayoutparams);
		dotViews.add(imageview1);

		return linearlayout1;
	}

	public final View createViewPage(View view) {
		ViewGroup.LayoutParams viewgrouplayoutparams2 = new LinearLayout.LayoutParams(
				10, 10, 1.0f);
		ViewGroup.LayoutParams viewgrouplayoutparams = viewgrouplayoutparams2;
		LinearLayout linearlayout3 = new LinearLayout(activity);
		LinearLayout linearlayout = linearlayout3;
		linearlayout.setPadding(10, 0, 10, 0);
		LinearLayout linearlayout1 = linearlayout;
		linearlayout1.addView(view, viewgrouplayoutparams);

		return linearlayout1;
	}

	public final void setDotCount(int count) {
		dots = new ImageView[count];
	}

	public final void setUrl(String value) {
		url = value;
	}

	public final ImageView createDot(int index) {
		ImageView imageview = new ImageView(activity);
		ImageView imageview1 = imageview;
		imageview1.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
		imageview1.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageView imageview2 = imageview1;
		currentDot = imageview1;
		dots[index] = imageview2;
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
