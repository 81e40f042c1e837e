/*
 * Binds three values, an AlignType, a spin flag and a TrackInfo, onto one timeline row made of two
 * divider images, a spot image, a loading indicator, a title and a time text. Each setter stores
 * its value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits, then recomputes and applies only the view groups whose masks overlap them.
 * invalidateAll sets a separate bit that belongs to every mask, so the constructor's call forces
 * one full pass. Instances come from the inflate overloads or from bind, which first checks the
 * root view's tag.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.TrackInfo;
import com.renrirex.youxuan.utils.AlignType;
import com.renrirex.youxuan.utils.DataBindingUtils;

public class LogisticTrackItemViewHolderBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four guideline ids to slots 7 to 10 of the array filled by mapBindings, which the
     * constructor then casts back into fields; slots 0 to 6 are not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_line_left, 7);
        sViewsWithIds.put(R.id.guide_line_right, 8);
        sViewsWithIds.put(R.id.guide_line_horizontal_center, 9);
        sViewsWithIds.put(R.id.guide_line_top, 10);
    }
    // views
    @NonNull
    public final android.support.constraint.Guideline guideLineHorizontalCenter;
    @NonNull
    public final android.support.constraint.Guideline guideLineLeft;
    @NonNull
    public final android.support.constraint.Guideline guideLineRight;
    @NonNull
    public final android.support.constraint.Guideline guideLineTop;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final com.renrirex.youxuan.widget.indicator.loading.LoadingIndicatorView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.ImageView timeLineDividerBottom;
    @NonNull
    public final android.widget.ImageView timeLineDividerTop;
    @NonNull
    public final android.widget.ImageView timeLineSpot;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Nullable
    private boolean mIsSpin;
    @Nullable
    private AlignType mAlignType;
    @Nullable
    private TrackInfo mTrackInfo;

    public LogisticTrackItemViewHolderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 11 slots; each cast below must match the view type sitting in that slot of the
        // layout, or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.guideLineHorizontalCenter = (android.support.constraint.Guideline) bindings[9];
        this.guideLineLeft = (android.support.constraint.Guideline) bindings[7];
        this.guideLineRight = (android.support.constraint.Guideline) bindings[8];
        this.guideLineTop = (android.support.constraint.Guideline) bindings[10];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Each captured view has its tag cleared, including the root, so a later bind on this same
        // root fails the tag check in bind.
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.renrirex.youxuan.widget.indicator.loading.LoadingIndicatorView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.timeLineDividerBottom = (android.widget.ImageView) bindings[3];
        this.timeLineDividerBottom.setTag(null);
        this.timeLineDividerTop = (android.widget.ImageView) bindings[1];
        this.timeLineDividerTop.setTag(null);
        this.timeLineSpot = (android.widget.ImageView) bindings[2];
        this.timeLineSpot.setTag(null);
        this.title = (android.widget.TextView) bindings[5];
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with only the 0x8 bit, which still
        // overlaps every mask in executeBindings, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to no variable but is part of the masks 0x9, 0xa and 0xc, so this
                // one bit reruns all three groups.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the full-refresh bit 0x8, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by variable id: 4 goes to alignType, 41 to isSpin and 82 to trackInfo; any other
        // id leaves state untouched and returns false.
        boolean variableSet = true;
        if (4 == variableId) {
            setAlignType((AlignType) variable);
        }
        else if (41 == variableId) {
            setIsSpin((Boolean) variable);
        }
        else if (82 == variableId) {
            setTrackInfo((TrackInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before marking bit 0x1, so a pass that sees the flag also sees the new
     * value; null is accepted and leaves both dividers visible, because it matches neither START
     * nor END.
     */
    public void setAlignType(@Nullable AlignType alignType) {
        this.mAlignType = alignType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public AlignType getAlignType() {
        return mAlignType;
    }
    /**
     * Marks bit 0x2, which only mask 0xa covers; e.g. 0x2 & 0xa = 0x2 while 0x2 & 0x9 and 0x2 &
     * 0xc are 0, so only the spot, indicator and colour group is rewritten.
     */
    public void setIsSpin(boolean isSpin) {
        this.mIsSpin = isSpin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public boolean getIsSpin() {
        return mIsSpin;
    }
    /**
     * Marks bit 0x4, covered only by mask 0xc, so a new TrackInfo updates the two texts and the
     * time visibility without touching the dividers or the spin styling.
     */
    public void setTrackInfo(@Nullable TrackInfo trackInfo) {
        this.mTrackInfo = trackInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Nullable
    public TrackInfo getTrackInfo() {
        return mTrackInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits for another pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int alignTypeStartVisibility = 0;
        int isSpinVisibility = 0;
        int alignTypeEndVisibility = 0;
        boolean alignTypeStart = false;
        int progressTimeTextColor = 0;
        int mTrackInfoProgressTimeIsEmptyViewGONEViewVISIBLE = 0;
        Drawable spotDrawable = null;
        java.lang.String mTrackInfoProgressTime = null;
        int titleTextColor = 0;
        float spotSize = 0;
        boolean alignTypeEnd = false;
        // Each variable is read once into a local, so all views in this pass use the same values
        // even if a setter runs meanwhile.
        com.renrirex.youxuan.bean.TrackInfo trackInfo = mTrackInfo;
        java.lang.String mTrackInfoDescription = null;
        boolean isSpin = mIsSpin;
        com.renrirex.youxuan.utils.AlignType alignType = mAlignType;

        // Mask 0x9 is the alignType bit plus the full-refresh bit. Example: START makes the top
        // divider INVISIBLE and the bottom one VISIBLE, END does the reverse, and null keeps both
        // VISIBLE; INVISIBLE rather than GONE keeps the divider's space in the layout.
        if ((dirtyFlags & 0x9L) != 0) {
            alignTypeStart = (alignType) == (com.renrirex.youxuan.utils.AlignType.START);
            alignTypeEnd = (alignType) == (com.renrirex.youxuan.utils.AlignType.END);
            if((dirtyFlags & 0x9L) != 0) {
                if(alignTypeStart) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(alignTypeEnd) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read alignType == AlignType.START ? View.INVISIBLE : View.VISIBLE
                alignTypeStartVisibility = ((alignTypeStart) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read alignType == AlignType.END ? View.INVISIBLE : View.VISIBLE
                alignTypeEndVisibility = ((alignTypeEnd) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Mask 0xa is isSpin plus full refresh. true shows the indicator and picks the spin spot,
        // the medium spot dimension and spin_color for title and time. false sets the indicator
        // GONE and picks the gray spot, icon_spin_size, text_light_dark for the title and
        // text_gray for the time.
        if ((dirtyFlags & 0xaL) != 0) {

                if ((dirtyFlags & 0xaL) != 0) {
                    if(isSpin) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }

                // read isSpin ? View.VISIBLE : View.GONE
                isSpinVisibility = ((isSpin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isSpin ? @drawable/icon_spin_spot : @drawable/icon_gray_spot
                spotDrawable = ((isSpin) ? (getDrawableFromResource(timeLineSpot, R.drawable.icon_spin_spot)) : (getDrawableFromResource(timeLineSpot, R.drawable.icon_gray_spot)));
                // read isSpin ? @dimen/icon_spin_medium_size : @dimen/icon_spin_size
                spotSize = ((isSpin) ? (timeLineSpot.getResources().getDimension(R.dimen.icon_spin_medium_size)) : (timeLineSpot.getResources().getDimension(R.dimen.icon_spin_size)));
                // read isSpin ? @color/spin_color : @color/text_light_dark
                titleTextColor = ((isSpin) ? (getColorFromResource(title, R.color.spin_color)) : (getColorFromResource(title, R.color.text_light_dark)));

                // read isSpin ? @color/spin_color : @color/text_gray
                progressTimeTextColor = ((isSpin) ? (getColorFromResource(mboundView6, R.color.spin_color)) : (getColorFromResource(mboundView6, R.color.text_gray)));
        }
        // Mask 0xc is trackInfo plus full refresh; a null trackInfo yields null for both strings.
        if ((dirtyFlags & 0xcL) != 0) {

                // read trackInfo.progressTime
                mTrackInfoProgressTime = (((trackInfo) != (null))) ? (trackInfo.getProgressTime()) : null;
                // read trackInfo.description
                mTrackInfoDescription = (((trackInfo) != (null))) ? (trackInfo.getDescription()) : null;

                // TextUtils.isEmpty treats null and "" alike, so a missing TrackInfo or a blank
                // progress time gives GONE for the time text, while any non-empty time gives
                // VISIBLE.
                if ((dirtyFlags & 0xcL) != 0) {
                    if(TextUtils.isEmpty(mTrackInfoProgressTime)) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // read TextUtils.isEmpty(trackInfo.progressTime) ? View.GONE : View.VISIBLE
                mTrackInfoProgressTimeIsEmptyViewGONEViewVISIBLE = ((TextUtils.isEmpty(mTrackInfoProgressTime)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Every value was computed above before any view is touched. Each group is applied only
        // under the mask that computed it, so views outside the dirty groups keep their state
        // instead of getting the locals' zero defaults.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView4.setVisibility(isSpinVisibility);
            this.mboundView6.setTextColor(progressTimeTextColor);
            // Width and height both receive spotSize, so the spot stays square whichever dimension
            // isSpin selected.
            DataBindingUtils.setWidth(this.timeLineSpot, spotSize);
            DataBindingUtils.setHeight(this.timeLineSpot, spotSize);
            ImageViewBindingAdapter.setImageDrawable(this.timeLineSpot, spotDrawable);
            this.title.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The time text and its visibility come from the same progressTime read, so an empty
            // time is both set and hidden.
            TextViewBindingAdapter.setText(this.mboundView6, mTrackInfoProgressTime);
            this.mboundView6.setVisibility(mTrackInfoProgressTimeIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.title, mTrackInfoDescription);
        }
        // The bottom divider takes the END result and the top divider takes the START result.
        if ((dirtyFlags & 0x9L) != 0) {

            this.timeLineDividerBottom.setVisibility(alignTypeEndVisibility);
            this.timeLineDividerTop.setVisibility(alignTypeStartVisibility);
        }
    }

    @NonNull
    public static LogisticTrackItemViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogisticTrackItemViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LogisticTrackItemViewHolderBinding) DataBindingUtil.inflate(inflater, R.layout.logistic_track_item_view_holder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LogisticTrackItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogisticTrackItemViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked before
        // construction.
        return bind(inflater.inflate(R.layout.logistic_track_item_view_holder, null, false), bindingComponent);
    }

    @NonNull
    public static LogisticTrackItemViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogisticTrackItemViewHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry this layout's tag string; any other tag, including a null one
        // left by an earlier binding, throws a RuntimeException that shows the tag found.
        if (!"layout/logistic_track_item_view_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LogisticTrackItemViewHolderBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alignType
        flag 1 (0x2L): isSpin
        flag 2 (0x4L): trackInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
