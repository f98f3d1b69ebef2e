/*
 * A ListView that picks a selector drawable on each touch-down to match the touched row's
 * position, so the highlight's rounded corners follow where the row sits in the list. Touch
 * handling is otherwise unchanged: the event always goes on to ListView's own interception logic.
 */
package com.valrotec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mimi6267.R;

public class CornerListView extends ListView{
	public CornerListView(Context context) {
		super(context);
	}
	
	public CornerListView(Context context, AttributeSet attrs, int defstyle){
		super(context, attrs, defstyle);
	}
	
	public CornerListView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionevent){
		int action = motionevent.getAction();
		switch (action) {  
        case MotionEvent.ACTION_DOWN:  
            /**
             * int pointToPosition(int x, int y) , x is the horizontal value , y is the vertical value
             */
            int itemnum = pointToPosition((int) motionevent.getX(), (int) motionevent.getY());  
            // A touch outside any row leaves the current selector in place.
            if (itemnum == AdapterView.INVALID_POSITION)  
                break;  
            else  
            {  
                // For a 3-row list, row 0 gets the top-rounded selector, row 2 the bottom-rounded
                // one and row 1 the plain shape; a single-row list gets the fully rounded
                // selector.
                if (itemnum == 0)  
                {  
                    if (itemnum == (getAdapter().getCount() - 1))  
                    {  
                    	setSelector(R.drawable.app_list_corner_round);
                    }  
                    else  
                    {  
                    	setSelector(R.drawable.app_list_corner_round_top);
                    }  
                }  
                else if (itemnum == (getAdapter().getCount() - 1))  
                {  
                	setSelector(R.drawable.app_list_corner_round_bottom);
                }  
                else  
                {  
                	setSelector(R.drawable.app_list_corner_shape);
                }  
            }  
            break;  
        }  
		
		return super.onInterceptTouchEvent(motionevent);  
	}
}
