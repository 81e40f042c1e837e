/*
 * Binds the account management screen's views to a User and to a click handler object. Setting
 * either variable stores it, marks a dirty bit and requests a rebind. executeBindings later
 * snapshots and clears the bits under a lock, then updates only the views whose inputs changed.
 * The user's three bound states choose the label, text colour and background of the phone, QQ and
 * WeChat buttons, while the handler supplies their click listeners. Instances come from the static
 * inflate and bind factories, which accept only a view carrying this layout's root tag.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.service.bean.User;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.ui.home.profile.AccountManagerActivity;

/**
 * All seven views are kept private, so callers change the screen only through setUser and
 * setClickHandler.
 */
public class ActivityAccountManagerBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final TextView blurPhoneText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final TextView qqNameText;
    @NonNull
    private final TextView qqText;
    @NonNull
    private final TextView weixinNameText;
    @NonNull
    private final TextView weixinText;
    /**
     * Bit 1 marks a new click handler, bit 2 a new user and bit 4 a full refresh; starting at all
     * ones makes the first executeBindings update everything.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private AccountManagerActivity.AccountManagerClickHandler mClickHandler;
    @Nullable
    private User mUser;

    static {
        // Neither included layouts nor id-mapped views are used here; every view is reached
        // through its binding slot.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityAccountManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the seven bound views into an array by slot, with slot 0 being the root
        // LinearLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been captured in its field.
        this.rootLayout.setTag(null);
        this.blurPhoneText = (TextView) bindings[1];
        this.blurPhoneText.setTag(null);
        this.phoneText = (TextView) bindings[2];
        this.phoneText.setTag(null);
        this.qqNameText = (TextView) bindings[3];
        this.qqNameText.setTag(null);
        this.qqText = (TextView) bindings[4];
        this.qqText.setTag(null);
        this.weixinNameText = (TextView) bindings[5];
        this.weixinNameText.setTag(null);
        this.weixinText = (TextView) bindings[6];
        this.weixinText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the views are filled on the first pass even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 passes both masks 5 and 6 in executeBindings, so this one bit refreshes the
            // listeners and the user-driven views alike.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, means executeBindings still has work to
            // do.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 13 and 84 are the same ones the setters report through notifyPropertyChanged; any
        // other id returns false, so the caller learns this binding has no such variable.
        if (13 == variableId) {
            setClickHandler((AccountManagerActivity.AccountManagerClickHandler) variable);
        } else if (84 == variableId) {
            setUser((User) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Replaces the handler reference and flags bit 1; its listener fields are read only on the
     * next rebind, so later changes to those fields are not picked up until another rebind runs.
     */
    public void setClickHandler(@Nullable AccountManagerActivity.AccountManagerClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public AccountManagerActivity.AccountManagerClickHandler getClickHandler() {
        return this.mClickHandler;
    }

    /**
     * Stores the user and flags bit 2; because no fields are observed, changes made inside the
     * same User object show only after setUser or invalidateAll is called again.
     */
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Nullable
    public User getUser() {
        return this.mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so there is never a field change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean isBindQQ;
        boolean isBind;
        boolean isBindWeixin;
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter racing with this pass sets
        // fresh bits and schedules another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener weixinTextandroidViewViewOnClickListener = null;
        int phoneTextViewColor = 0;
        Drawable weixinTextViewBackground = null;
        int weixinTextViewColor = 0;
        View.OnClickListener phoneTextandroidViewViewOnClickListener = null;
        View.OnClickListener qqTextandroidViewViewOnClickListener = null;
        int qqTextViewColor = 0;
        Drawable qqTextViewBackground = null;
        Drawable phoneTextViewBackground = null;
        String blurPhone = null;
        String qqName = null;
        String weixinTextandroidStringLike = null;
        String weixinName = null;
        String phoneTextandroidStringBind = null;
        String qqTextViewStringLike = null;
        AccountManagerActivity.AccountManagerClickHandler clickHandler = this.mClickHandler;
        User user = this.mUser;
        // Mask 5 is bit 1 or bit 4, meaning a new handler or a full refresh; a null handler leaves
        // the three listeners null, which later clears the buttons' click listeners.
        if ((5 & dirtyFlags) != 0 && clickHandler != null) {
            weixinTextandroidViewViewOnClickListener = clickHandler.bindWechatClickListener;
            phoneTextandroidViewViewOnClickListener = clickHandler.bindPhoneClickListener;
            qqTextandroidViewViewOnClickListener = clickHandler.bindQQClickListener;
        }
        // Mask 6 is bit 2 or bit 4. With a null user all three flags stay false and the strings
        // stay null, so the name texts are emptied and every button takes the unbound look.
        if ((6 & dirtyFlags) != 0) {
            isBindQQ = false;
            isBindWeixin = false;
            isBind = false;
            if (user != null) {
                isBind = user.isBind();
                blurPhone = user.getBlurPhone();
                qqName = user.getQqName();
                isBindQQ = user.isBindQQ();
                weixinName = user.getWeixinName();
                isBindWeixin = user.isBindWeixin();
            }
            if ((6 & dirtyFlags) != 0) {
                if (isBind) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((6 & dirtyFlags) != 0) {
                if (isBind) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            if ((6 & dirtyFlags) != 0) {
                if (isBind) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if ((6 & dirtyFlags) != 0) {
                if (isBindQQ) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((6 & dirtyFlags) != 0) {
                if (isBindQQ) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            if ((6 & dirtyFlags) != 0) {
                if (isBindQQ) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
            }
            if ((6 & dirtyFlags) != 0) {
                if (isBindWeixin) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if ((6 & dirtyFlags) != 0) {
                if (isBindWeixin) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((6 & dirtyFlags) != 0) {
                if (isBindWeixin) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            // Each bound flag picks between a gray hint colour with a gray outline and the accent
            // colour with a red outline. For example, isBind true gives the phone button the gray
            // pair and the change-number label, while false gives the red pair and the bind label.
            if (isBind) {
                phoneTextViewColor = getColorFromResource(this.phoneText, R.color.text_hint_gray);
            } else {
                phoneTextViewColor = getColorFromResource(this.phoneText, R.color.colorAccent);
            }
            if (isBind) {
                phoneTextViewBackground = getDrawableFromResource(this.phoneText, R.drawable.text_stroke_round_gray);
            } else {
                phoneTextViewBackground = getDrawableFromResource(this.phoneText, R.drawable.text_stroke_round_red);
            }
            if (isBind) {
                phoneTextandroidStringBind = "更换手机号";
            } else {
                phoneTextandroidStringBind = "绑定";
            }
            if (isBindWeixin) {
                weixinTextViewBackground = getDrawableFromResource(this.weixinText, R.drawable.text_stroke_round_gray);
            } else {
                weixinTextViewBackground = getDrawableFromResource(this.weixinText, R.drawable.text_stroke_round_red);
            }
            if (isBindQQ) {
                qqTextViewColor = getColorFromResource(this.qqText, R.color.text_hint_gray);
            } else {
                qqTextViewColor = getColorFromResource(this.qqText, R.color.colorAccent);
            }
            // QQ and WeChat share the same unbind and bind labels, unlike the phone button, whose
            // bound label offers to change the number.
            if (isBindQQ) {
                qqTextViewStringLike = "解除绑定";
            } else {
                qqTextViewStringLike = "绑定";
            }
            if (isBindQQ) {
                qqTextViewBackground = getDrawableFromResource(this.qqText, R.drawable.text_stroke_round_gray);
            } else {
                qqTextViewBackground = getDrawableFromResource(this.qqText, R.drawable.text_stroke_round_red);
            }
            if (isBindWeixin) {
                weixinTextViewColor = getColorFromResource(this.weixinText, R.color.text_hint_gray);
            } else {
                weixinTextViewColor = getColorFromResource(this.weixinText, R.color.colorAccent);
            }
            if (isBindWeixin) {
                weixinTextandroidStringLike = "解除绑定";
            } else {
                weixinTextandroidStringLike = "绑定";
            }
        }
        // Views are written only when a user change or a full refresh is pending, so a
        // handler-only change leaves texts and styling untouched.
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.blurPhoneText, blurPhone);
            TextViewBindingAdapter.setText(this.phoneText, phoneTextandroidStringBind);
            this.phoneText.setTextColor(phoneTextViewColor);
            ViewBindingAdapter.setBackground(this.phoneText, phoneTextViewBackground);
            TextViewBindingAdapter.setText(this.qqNameText, qqName);
            this.qqText.setTextColor(qqTextViewColor);
            ViewBindingAdapter.setBackground(this.qqText, qqTextViewBackground);
            TextViewBindingAdapter.setText(this.qqText, qqTextViewStringLike);
            TextViewBindingAdapter.setText(this.weixinNameText, weixinName);
            this.weixinText.setTextColor(weixinTextViewColor);
            ViewBindingAdapter.setBackground(this.weixinText, weixinTextViewBackground);
            TextViewBindingAdapter.setText(this.weixinText, weixinTextandroidStringLike);
        }
        // Listeners are reassigned only on a handler change or a full refresh; a user change alone
        // keeps the current listeners.
        if ((5 & dirtyFlags) != 0) {
            this.phoneText.setOnClickListener(phoneTextandroidViewViewOnClickListener);
            this.qqText.setOnClickListener(qqTextandroidViewViewOnClickListener);
            this.weixinText.setOnClickListener(weixinTextandroidViewViewOnClickListener);
        }
    }

    /**
     * Inflates with the default binding component.
     */
    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this class for the layout and runs the constructor.
        return (ActivityAccountManagerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_account_manager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates and binds the result.
        return bind(inflater.inflate(R.layout.activity_account_manager, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAccountManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag marks it as this layout's root is accepted; anything else,
        // including a null tag, throws RuntimeException.
        if ("layout/activity_account_manager_0".equals(view.getTag())) {
            return new ActivityAccountManagerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
