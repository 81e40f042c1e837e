/*
 * Holds the views of the "more" article row: a root LinearLayout, a NetworkImageView and a
 * TextView, together with an ImageLink variable. The views are exposed for callers to fill
 * directly. The binding itself never writes the ImageLink to any view. executeBindings only
 * consumes the pending flags. Static inflate and bind methods create it from the
 * viewholder_article_more layout after checking the root's tag.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.widget.NetworkImageView;

public class ViewholderArticleMoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // img and more are found by these ids into slots 1 and 2. The tagged root takes slot 0.
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.more, 2);
    }

    @NonNull
    public final NetworkImageView img;
    @NonNull
    public final LinearLayout line;
    @NonNull
    public final TextView more;
    @Nullable
    private ImageLink mImageLink;
    /**
     * Starts with all bits set, and the constructor's invalidateAll then sets it to 2. Only
     * executeBindings clears it back to zero.
     */
    private long mDirtyFlags = -1;

    public ViewholderArticleMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        img = (NetworkImageView) bindings[1];
        // Only the root had a binding tag to clear. The two children keep their own tags.
        line = (LinearLayout) bindings[0];
        line.setTag(null);
        more = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 32 is the variable id for the image link. Any other id reports false.
        if (32 == variableId) {
            setImageLink((ImageLink) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImageLink(@Nullable ImageLink imageLink) {
        // Only the reference is stored: no dirty bit is set and no rebind is requested, so
        // hasPendingBindings is not affected.
        this.mImageLink = imageLink;
    }

    @Nullable
    public ImageLink getImageLink() {
        return mImageLink;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags to zero under the lock makes hasPendingBindings return false
            // until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewholderArticleMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderArticleMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewholderArticleMoreBinding>inflate(inflater, R.layout.viewholder_article_more, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewholderArticleMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderArticleMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.viewholder_article_more, null, false), bindingComponent);
    }

    @NonNull
    public static ViewholderArticleMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderArticleMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag throws here, which stops a view from another layout from
        // being cast into these fields.
        if (!"layout/viewholder_article_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderArticleMoreBinding(bindingComponent, view);
    }
}
