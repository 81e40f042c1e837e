package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.renrirex.youxuan.widget.LooperViewPagerAdapter;

/**
 * ViewPager for banners: swiping can be switched off, and it can turn to the next page by itself
 * every few seconds. Auto scrolling pauses while a finger is down and while the pager is detached
 * or hidden.
 */
public class MyViewPager extends ViewPager {

    private static final long AUTO_SCROLL_INTERVAL = 4000;

    private boolean isPagingEnabled = true;
    private boolean isAutoScrolling;

    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // A looping adapter is long enough never to reach its end; any other adapter
                // starts over from the first page.
                setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        isPagingEnabled = enabled;
    }

    public void setAutoScrolling(boolean autoScrolling) {
        isAutoScrolling = autoScrolling;
        restartAutoScroll();
    }

    /**
     * A looping adapter starts in its middle, on a page showing the first real item, so the user
     * can swipe both ways.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LooperViewPagerAdapter) {
            int realCount = ((LooperViewPagerAdapter) adapter).getRealCount();
            if (realCount > 1) {
                int middle = adapter.getCount() / 2;
                setCurrentItem(middle - middle % realCount, false);
            }
        }
        restartAutoScroll();
    }

    private void restartAutoScroll() {
        removeCallbacks(autoScrollRunnable);
        if (isAutoScrolling && getWindowVisibility() == VISIBLE && ViewCompat.isAttachedToWindow(this)) {
            postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(autoScrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                restartAutoScroll();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return isPagingEnabled && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return isPagingEnabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        restartAutoScroll();
    }
}
