/*
 * A SlidingDrawer that reacts only to gestures starting on its handle. Touches elsewhere pass
 * through to the views underneath. Each intercept check records the outcome in touchAllowed, and
 * onTouchEvent consults that flag. Measuring sizes the drawer to handle plus content instead of
 * filling the offered space.
 */
package com.valrotec;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

public class SlidingLayout extends SlidingDrawer{
	
	/**
	 * Read in onFinishInflate, once the handle child exists. A value of 0 disables all touch
	 * handling.
	 */
	private int handleId;
	/**
	 * Set by every intercept check and read by onTouchEvent, so only gestures whose intercept
	 * check hit the handle reach the drawer.
	 */
	private boolean touchAllowed;
	
	public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SlidingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handleId = getHandle().getId();
	}
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Screen positions are compared. The touch point is made absolute by adding this view's
		// screen origin, and the handle's hit rect by adding its parent's origin. For example,
		// with the drawer at (0,400), a touch at (50,20) becomes (50,420), which lies inside a
		// handle rect (0,0,480,60) whose parent is at (0,400), giving (0,400,480,460).
		touchAllowed = false;
		 int[] location = new int[2];
	     int x = (int) event.getX();
	     int y = (int) event.getY();
	     getLocationOnScreen(location);
	     int sx = location[0] + x;
	     int sy = location[1] + y;
	     if(handleId!=0){
	    	 View handle = findViewById(handleId);
	    	 Rect r = new Rect();
	    	 int[] viewCoords = new int[2];
	    	 
	    	 // Falls back to the handle's own screen position when its parent is not a View.
	    	 View parent = (View) (handle.getParent() instanceof View?handle.getParent():handle);
	    	 parent.getLocationOnScreen(viewCoords);
	    	 
	    	 handle.getHitRect(r);
	    	 r.offset(viewCoords[0], viewCoords[1]);
	    	 if(r.contains(sx, sy)){
	    		 touchAllowed = true;
	    		 return super.onInterceptTouchEvent(event);
	    	 }
	     }
	     return false;
	}

	 @Override 
	  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
	    // Content is offered the spec height minus the handle height. For example, with an 800
	    // AT_MOST spec and a 60 px handle, content gets 740 AT_MOST; if it measures 300, the
	    // drawer is 360 tall. Width is the larger of the two children.
	    int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec); 
	    int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec); 
	    int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec); 
	    int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec); 
	    // An UNSPECIFIED spec in either dimension throws, so the drawer needs a bounded parent.
	    if (widthSpecMode == MeasureSpec.UNSPECIFIED 
	  || heightSpecMode == MeasureSpec.UNSPECIFIED) { 
	    throw new RuntimeException("unspecified"); 
	    } 
	    final View handle = getHandle(); 
	    final View content = getContent(); 
	    measureChild(handle, widthMeasureSpec, heightMeasureSpec); 
	    content.measure( 
	    widthMeasureSpec, 
	    MeasureSpec.makeMeasureSpec((heightSpecSize - handle.getMeasuredHeight()) , heightSpecMode)); 
	    int measuredHeight = handle.getMeasuredHeight() + content.getMeasuredHeight(); 
	    int measuredWidth = content.getMeasuredWidth(); 
	    measuredWidth = handle.getMeasuredWidth() > measuredWidth ? handle 
	    .getMeasuredWidth() : measuredWidth; 
	    setMeasuredDimension(measuredWidth, measuredHeight); 
	    } 
	 
	 
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Forwards only when the last intercept check found the touch on the handle. Otherwise the
		// event is refused.
		if(touchAllowed){
			return super.onTouchEvent(event);
		}
		return false;
	}

}
