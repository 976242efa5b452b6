/*
 * Frame layout around a ViewPager that lets pages drawn beyond the pager's bounds stay visible and
 * respond to touch. onFinishInflate takes the first child as the pager and registers this
 * container as its page listener. Scroll state changes set dragging, scroll steps then redraw the
 * container, and touches that reach the container are dispatched to the pager.
 */
package Zaldelio.Dynamic.utilies;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPagerContainer extends FrameLayout implements OnPageChangeListener {

    private ViewPager 	viewPager;
    boolean dragging = false;

    public ViewPagerContainer(Context context) {
        super(context);
        configureLayer();
    }

    public ViewPagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureLayer();
    }

    public ViewPagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureLayer();
    }

    private void configureLayer() {
        // Children are not clipped, so neighboring pages drawn outside the pager remain visible.
        setClipChildren(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // dragging stays true through both the dragging and settling states and becomes false only
        // at idle.
        dragging = state != ViewPager.SCROLL_STATE_IDLE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Redrawing the container while pages move refreshes the parts of pages drawn outside the
        // pager's own area.
        if (dragging) {
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    protected void onFinishInflate() {
        // the pager is expected to be the first child
        viewPager = (ViewPager) getChildAt(0);
        // This replaces any page listener set on the pager before, and a later
        // setOnPageChangeListener call would stop these redraws.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // forward touches on the container to the pager
        return viewPager.dispatchTouchEvent(event);
    }
}
