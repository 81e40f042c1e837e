/*
 * A ViewPager whose swiping can be switched off with setPagingEnabled; while disabled, it neither
 * handles nor intercepts touches, which leaves them to child or parent views.
 */
package com.renrirex.youxuan.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager extension to disable swiping.
 */
public class PageEnableViewPager extends ViewPager {

  private boolean isPagingEnabled = true;

  public PageEnableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PageEnableViewPager(Context context) {
    this(context, null);   // 要调用本类中的第一个构造器,此处用this
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return isPagingEnabled && super.onTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    try {
      // While paging is disabled, the super call is never reached; an IllegalArgumentException
      // from the pager's interception is swallowed and treated as not intercepting.
      return isPagingEnabled && super.onInterceptTouchEvent(event);
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  public void setPagingEnabled(boolean b) {
    this.isPagingEnabled = b;
  }
}
