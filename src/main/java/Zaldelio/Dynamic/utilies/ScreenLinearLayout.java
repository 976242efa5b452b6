package Zaldelio.Dynamic.utilies;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Children receive touches only while intercepting is false. Setting the flag to true blocks every
 * touch to the child views.
 */
public class ScreenLinearLayout extends LinearLayout
{

	/**
	 * The field is public and not volatile. It is meant to be toggled from the UI thread.
	 */
	public boolean intercepting = false;

	/* constructors */
	public ScreenLinearLayout(Context context) {
		super(context);
	}

	public ScreenLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	/*
	 * While intercepting is true, this method returns true, so the children
	 * of this view (i.e. buttons) do not receive the touch event.
	 * */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return intercepting;
	}

}
