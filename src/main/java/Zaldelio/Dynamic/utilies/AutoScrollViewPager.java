package Zaldelio.Dynamic.utilies;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, once started, moves to the next page every interval and wraps round after
 * the last one. It stops when the view leaves the window.
 */
public class AutoScrollViewPager extends ViewPager {

    private int intervalMillis;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            showNextPage();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll(int intervalMillis) {
        this.intervalMillis = intervalMillis;
        // Removing the runnable first keeps repeated starts from queuing two runners, which would
        // scroll twice per interval.
        removeCallbacks(scrollStep);
        postDelayed(scrollStep, intervalMillis);
    }

    void showNextPage() {
        PagerAdapter adapter = getAdapter();
        // With zero or one page nothing moves, but the next step is still scheduled.
        if (adapter != null && adapter.getCount() > 1) {
            // For example, with 3 pages the order is 0, 1, 2 and then back to 0.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
        }
        postDelayed(scrollStep, intervalMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing restarts scrolling on re-attach, so startAutoScroll must be called again.
        removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }
}
