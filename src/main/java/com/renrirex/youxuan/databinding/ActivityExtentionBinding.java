/*
 * Wires the two share buttons of a commodity extension screen to listeners taken from an
 * ExtentionClickHandler. setClickHandlers stores the handler and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. When either bit is set, executeBindings reads the handler's
 * shareTextClickListener and shareImageClickListener fields and installs them on the buttons. The
 * error view is a ViewStub wrapped in a ViewStubProxy; once it has been inflated, its own binding
 * is run at the end of every pass. The toolbar, recycler view, share text field and loading view
 * are only located and exposed.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.ui.detail.extention.CommodityExtentionActivity;
import com.renrirex.youxuan.widget.YxColorLoadingView;

public class ActivityExtentionBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These five views carry no bound expressions and are found by id alone.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.share_text_tv, 5);
    sViewsWithIds.put(R.id.loading_view, 6);
    sViewsWithIds.put(R.id.error_view_stub, 7);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final ViewStubProxy errorViewStub;
  @Nullable
  public final View toolbar;

  // variables
  @Nullable
  private CommodityExtentionActivity.ExtentionClickHandler mClickHandlers;
  @NonNull
  public final YxColorLoadingView loadingView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final Button shareImageBtn;
  @NonNull
  public final Button shareTextBtn;
  @NonNull
  public final EditText shareTextTv;

  // runtime
  private long mDirtyFlags = -1;

  public ActivityExtentionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Eight slots: 0 is the root, 1 and 2 are the share buttons found through binding tags, and 3
    // to 7 come from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.errorViewStub = new ViewStubProxy((ViewStub) bindings[7]);
    // Gives the proxy this binding, so the layout the stub later inflates is bound with this
    // binding's component.
    this.errorViewStub.setContainingBinding(this);
    this.loadingView = (YxColorLoadingView) bindings[6];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView = (RecyclerView) bindings[4];
    this.shareImageBtn = (Button) bindings[1];
    this.shareImageBtn.setTag(null);
    this.shareTextBtn = (Button) bindings[2];
    this.shareTextBtn.setTag(null);
    this.shareTextTv = (EditText) bindings[5];
    this.toolbar = (View) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full rebind; it and the handler bit 0x1 together form the mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only id 14 is accepted, the same id setClickHandlers reports; any other id returns false.
      if (14 == variableId) {
         setClickHandlers((CommodityExtentionActivity.ExtentionClickHandler) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Null is allowed; the next pass then gives both buttons a null listener, replacing any earlier
   * ones.
   */
  public void setClickHandlers(@Nullable CommodityExtentionActivity.ExtentionClickHandler clickHandlers) {
    this.mClickHandlers = clickHandlers;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Nullable
  public CommodityExtentionActivity.ExtentionClickHandler getClickHandlers() {
    return mClickHandlers;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Copying and clearing under the lock lets a handler change during this pass set a fresh
        // bit and schedule another rebind.
        mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickHandlersShareTextClickListenerAndroidViewViewOnClickListenerInstance = null;
    android.view.View.OnClickListener clickHandlersShareImageClickListener = null;
    com.renrirex.youxuan.ui.detail.extention.CommodityExtentionActivity.ExtentionClickHandler clickHandlers = mClickHandlers;
    android.view.View.OnClickListener clickHandlersShareTextClickListener = null;
    android.view.View.OnClickListener clickHandlersShareImageClickListenerAndroidViewViewOnClickListenerInstance = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null handler both listener locals stay null, and the ternaries below also yield
        // null.
        if (clickHandlers != null) {
            // read clickHandlers::shareTextClickListener
            clickHandlersShareTextClickListener = clickHandlers.shareTextClickListener;
            // read clickHandlers::shareImageClickListener
            clickHandlersShareImageClickListener = clickHandlers.shareImageClickListener;
        }


        // read (clickHandlers) != null ? (clickHandlers::shareTextClickListener) : (null)
        clickHandlersShareTextClickListenerAndroidViewViewOnClickListenerInstance = ((clickHandlers) != null) ? (clickHandlersShareTextClickListener) : (null);
        // read (clickHandlers) != null ? (clickHandlers::shareImageClickListener) : (null)
        clickHandlersShareImageClickListenerAndroidViewViewOnClickListenerInstance = ((clickHandlers) != null) ? (clickHandlersShareImageClickListener) : (null);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Both buttons are updated together, so replacing the handler swaps both listeners at
        // once; for example, flags 0x1 give 0x1 & 0x3 = 0x1 and both are set.
        this.shareImageBtn.setOnClickListener(clickHandlersShareImageClickListenerAndroidViewViewOnClickListenerInstance);
        this.shareTextBtn.setOnClickListener(clickHandlersShareTextClickListenerAndroidViewViewOnClickListenerInstance);
    }
    // getBinding returns null until the stub has been inflated, so this step is skipped until
    // then; after that, the error layout's pending bindings run as part of this pass, whatever the
    // dirty bits were.
    if (errorViewStub.getBinding() != null) {
        executeBindingsOn(errorViewStub.getBinding());
    }
  }
  @NonNull
  public static ActivityExtentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExtentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_extention, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityExtentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExtentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityExtentionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_extention, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityExtentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExtentionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root of this layout carries this tag after inflation; any other view is rejected with an
    // exception rather than bound to the wrong slot indices.
    if (!"layout/activity_extention_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityExtentionBinding(bindingComponent, view);
  }
}
