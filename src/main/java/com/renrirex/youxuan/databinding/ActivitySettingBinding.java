/*
 * Connects the settings screen layout to six bindable values (cache size, a bundle of click
 * handlers, a Session account, a User, cooper text and version name) and pushes them into its
 * views. Each setter except setCooperText stores its value, ORs its own bit into mDirtyFlags,
 * notifies property listeners and requests a rebind. executeBindings later takes and clears the
 * flags under the lock, then updates only the views whose bit, or the full-refresh bit 64, is set.
 * The User drives the profile rows' visibility and the login button text, the Session drives the
 * linked-account nickname and its button text, and the handler bundle supplies every click
 * listener. The static inflate and bind factories all end in the constructor.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.auth.third.core.model.Session;
import com.renrirex.service.bean.User;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.ui.setting.SettingActivity;
import com.renrirex.youxuan.widget.NetworkImageView;

/**
 * Holds one final field per view that code or a binding expression needs, plus the bound values
 * and the dirty-flag word that executeBindings consumes.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that carry no binding expression to their slot in the array
     * from mapBindings (slots 19 to 31); slots 0 to 18 are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView accountManageTv;
    @NonNull
    public final TextView accountTv;
    @NonNull
    public final TextView clearCacheTv;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final TextView headTv;
    @Nullable
    public final View toolbar;
    @NonNull
    public final TextView updateVersionTv;
    @Nullable
    private Session mAccount;
    @Nullable
    private String mCacheSize;
    @Nullable
    private SettingActivity.SettingClickHandler mClickHandlers;
    @Nullable
    private String mCooperText;
    @Nullable
    private User mUser;
    @Nullable
    private String mVersionName;
    /**
     * Bit layout: 1 cache size, 2 click handlers, 4 account, 8 user, 32 version name, 64 full
     * refresh; the starting value of -1 is replaced by 64 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView cacheSizeTv;
    @NonNull
    private final TextView versionNameTv;
    @NonNull
    private final TextView accountNickTv;
    @NonNull
    private final TextView userNameLargeTv;
    @NonNull
    private final TextView userNameTv;
    @NonNull
    public final TextView nickNameTv;
    @NonNull
    public final NetworkImageView portraitImg;
    @NonNull
    public final ImageView rightIcon1;
    @NonNull
    public final ImageView rightIcon2;
    @NonNull
    public final ImageView rightIcon3;
    @NonNull
    public final ImageView rightIcon4;
    @NonNull
    public final ImageView rightIcon5;
    @NonNull
    public final ImageView rightIcon6;
    @NonNull
    public final ImageView rightIcon7;
    @NonNull
    public final TextView taobaoAccountTv;
    @NonNull
    public final View view0;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;
    @NonNull
    public final View view4;
    @NonNull
    public final View view5;
    @NonNull
    public final View view6;
    @NonNull
    public final View view7;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 32 slots (indexes 0 to 31), and each cast below must match the view type
        // at that slot in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.accountManageTv = (TextView) bindings[9];
        // The tag is cleared only on views whose slot is 0 to 18, the ones with binding
        // expressions; views found through sViewsWithIds keep their tag.
        this.accountManageTv.setTag((Object) null);
        this.accountTv = (TextView) bindings[17];
        this.accountTv.setTag((Object) null);
        this.clearCacheTv = (TextView) bindings[11];
        this.clearCacheTv.setTag((Object) null);
        this.divider1 = (View) bindings[22];
        this.divider2 = (View) bindings[27];
        this.headTv = (TextView) bindings[4];
        this.headTv.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.cacheSizeTv = (TextView) bindings[12];
        this.cacheSizeTv.setTag((Object) null);
        this.versionNameTv = (TextView) bindings[14];
        this.versionNameTv.setTag((Object) null);
        this.accountNickTv = (TextView) bindings[16];
        this.accountNickTv.setTag((Object) null);
        this.userNameLargeTv = (TextView) bindings[18];
        this.userNameLargeTv.setTag((Object) null);
        this.userNameTv = (TextView) bindings[8];
        this.userNameTv.setTag((Object) null);
        this.nickNameTv = (TextView) bindings[6];
        this.nickNameTv.setTag((Object) null);
        this.portraitImg = (NetworkImageView) bindings[3];
        this.portraitImg.setTag((Object) null);
        this.rightIcon1 = (ImageView) bindings[23];
        this.rightIcon2 = (ImageView) bindings[25];
        this.rightIcon3 = (ImageView) bindings[28];
        this.rightIcon4 = (ImageView) bindings[30];
        this.rightIcon5 = (ImageView) bindings[2];
        this.rightIcon5.setTag((Object) null);
        this.rightIcon6 = (ImageView) bindings[7];
        this.rightIcon6.setTag((Object) null);
        this.rightIcon7 = (ImageView) bindings[10];
        this.rightIcon7.setTag((Object) null);
        this.taobaoAccountTv = (TextView) bindings[15];
        this.taobaoAccountTv.setTag((Object) null);
        this.toolbar = (View) bindings[19];
        this.updateVersionTv = (TextView) bindings[13];
        this.updateVersionTv.setTag((Object) null);
        this.view0 = (View) bindings[1];
        this.view0.setTag((Object) null);
        this.view1 = (View) bindings[20];
        this.view2 = (View) bindings[24];
        this.view3 = (View) bindings[26];
        this.view4 = (View) bindings[29];
        this.view5 = (View) bindings[31];
        this.view6 = (View) bindings[5];
        this.view6.setTag((Object) null);
        this.view7 = (View) bindings[21];
        // Stores this binding on the root view so the library can return it later for the same
        // view.
        this.setRootTag(root);
        // Queues a first pass with the full-refresh bit, so every view is written once even if no
        // setter is ever called.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing drops any pending single bits, which is harmless because
            // 64 is inside every mask (65, 66, 68, 72, 96) that executeBindings tests.
            this.mDirtyFlags = 64;
        }

        this.requestRebind();
    }

    /**
     * Stays true from any setter call or invalidateAll until executeBindings clears the word.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Routes a variable id to its typed setter and returns false for an id this layout does not
     * use; a value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            this.setCacheSize((String) variable);
        } else if (14 == variableId) {
            this.setClickHandlers((SettingActivity.SettingClickHandler) variable);
        } else if (1 == variableId) {
            this.setAccount((Session) variable);
        } else if (84 == variableId) {
            this.setUser((User) variable);
        } else if (21 == variableId) {
            this.setCooperText((String) variable);
        } else if (85 == variableId) {
            this.setVersionName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCacheSize(@Nullable String CacheSize) {
        this.mCacheSize = CacheSize;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }

        // Notifies with the same id that setVariable maps to this setter, then requests a rebind
        // so the new value reaches the views on the next pass.
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public String getCacheSize() {
        return this.mCacheSize;
    }

    public void setClickHandlers(@Nullable SettingActivity.SettingClickHandler ClickHandlers) {
        this.mClickHandlers = ClickHandlers;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public SettingActivity.SettingClickHandler getClickHandlers() {
        return this.mClickHandlers;
    }

    public void setAccount(@Nullable Session Account) {
        this.mAccount = Account;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public Session getAccount() {
        return this.mAccount;
    }

    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }

        this.notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Nullable
    public User getUser() {
        return this.mUser;
    }

    /**
     * Stores the value for getCooperText without setting a dirty bit or requesting a rebind.
     */
    public void setCooperText(@Nullable String CooperText) {
        this.mCooperText = CooperText;
    }

    @Nullable
    public String getCooperText() {
        return this.mCooperText;
    }

    public void setVersionName(@Nullable String VersionName) {
        this.mVersionName = VersionName;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }

        this.notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Nullable
    public String getVersionName() {
        return this.mVersionName;
    }

    /**
     * Returns false because no observable fields are registered; the constructor passes 0 as the
     * field count to super.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Computes every displayed value from the current fields first, then writes to views in
     * separate blocks, each guarded by its own dirty mask.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags inside the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String cacheSize = this.mCacheSize;
        String userNickName = null;
        View.OnClickListener accountClickListener = null;
        View.OnClickListener cacheClickListener = null;
        int userVisibility = 0;

        String accountNick = null;
        SettingActivity.SettingClickHandler clickHandlers = this.mClickHandlers;
        String accountButtonText = null;
        View.OnClickListener accountManagerClickListener = null;
        View.OnClickListener portraitClickListener = null;
        View.OnClickListener taobaoClickListener = null;
        Session account = this.mAccount;
        View.OnClickListener versionUpdateClickListener = null;
        User user = this.mUser;
        int accountVisibility = 0;
        String userButtonText = null;
        String userAvatar = null;
        View.OnClickListener nameClickListener = null;
        String versionName = this.mVersionName;
        // 66 is 64 or 2. When the handler bundle is null, all seven listeners stay null and the
        // block below clears the click listeners on those views.
        if ((dirtyFlags & 66L) != 0L && clickHandlers != null) {
            accountClickListener = clickHandlers.accountClickHandler;
            cacheClickListener = clickHandlers.cacheClickHandler;
            accountManagerClickListener = clickHandlers.accountManagerClickHandler;
            portraitClickListener = clickHandlers.portraitClickHandler;
            taobaoClickListener = clickHandlers.taobaoClickHandler;
            versionUpdateClickListener = clickHandlers.versinoUpdateHandler;
            nameClickListener = clickHandlers.nameClickHandler;
        }

        boolean accountIsNull;

        // 68 is 64 or 4, so this runs after setAccount or a full refresh.
        if ((dirtyFlags & 68L) != 0L) {
            if (account != null) {
                accountNick = account.nick;
            }

            accountIsNull = account == null;

            if ((dirtyFlags & 68L) != 0L) {
                if (accountIsNull) {
                    dirtyFlags |= 1024L;
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 512L;
                    dirtyFlags |= 2048L;
                }
            }

            // A null account shows the authorization prompt text on taobaoAccountTv; a present
            // account shows the remove-authorization text.
            if (accountIsNull) {
                accountButtonText = "授权淘宝账号";
            } else {
                accountButtonText = "解除淘宝授权";
            }

            // 8 is View.GONE and 0 is View.VISIBLE, so accountNickTv collapses when there is no
            // account.
            if (accountIsNull) {
                accountVisibility = 8;
            } else {
                accountVisibility = 0;
            }
        }

        // 72 is 64 or 8, so this runs after setUser or a full refresh.
        if ((dirtyFlags & 72L) != 0L) {
            boolean userIsNull = user == null;

            if ((dirtyFlags & 72L) != 0L) {
                if (userIsNull) {
                    dirtyFlags |= 256L;
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 8192L;
                }
            }

            // With a null user, the nickname and avatar stay null, so both name views get null
            // text and portraitImg gets a null URL.
            if (user != null) {
                userNickName = user.getNickName();
                userAvatar = user.getAvatar();
            }

            if (userIsNull) {
                userVisibility = 8;
            } else {
                userVisibility = 0;
            }

            // A null user shows the quick-login label on accountTv; a logged-in user shows the
            // log-out label.
            if (userIsNull) {
                userButtonText = "快速登录";
            } else {
                userButtonText = "退出登录";
            }
        }

        // Example: after only setClickHandlers, dirtyFlags is 2, and 2 and 66 gives 2, which is
        // nonzero, so all seven listeners are attached again while the text blocks are skipped.
        if ((dirtyFlags & 66L) != 0L) {
            this.accountManageTv.setOnClickListener(accountManagerClickListener);
            this.accountTv.setOnClickListener(accountClickListener);
            this.clearCacheTv.setOnClickListener(cacheClickListener);
            this.headTv.setOnClickListener(portraitClickListener);
            this.nickNameTv.setOnClickListener(nameClickListener);
            this.taobaoAccountTv.setOnClickListener(taobaoClickListener);
            this.updateVersionTv.setOnClickListener(versionUpdateClickListener);
        }

        // userVisibility hides or shows the whole profile group together, while accountTv stays
        // visible and only its text switches between login and logout.
        if ((dirtyFlags & 72L) != 0L) {
            this.accountManageTv.setVisibility(userVisibility);
            TextViewBindingAdapter.setText(this.accountTv, userButtonText);
            this.headTv.setVisibility(userVisibility);
            TextViewBindingAdapter.setText(this.userNameLargeTv, userNickName);
            this.userNameLargeTv.setVisibility(userVisibility);
            TextViewBindingAdapter.setText(this.userNameTv, userNickName);
            this.userNameTv.setVisibility(userVisibility);
            this.nickNameTv.setVisibility(userVisibility);
            this.portraitImg.setImageUrl(userAvatar);
            this.portraitImg.setVisibility(userVisibility);
            this.rightIcon5.setVisibility(userVisibility);
            this.rightIcon6.setVisibility(userVisibility);
            this.rightIcon7.setVisibility(userVisibility);
            this.view0.setVisibility(userVisibility);
            this.view6.setVisibility(userVisibility);
        }

        // 65 is 64 or 1. Example: after setCacheSize only, dirtyFlags is 1, so cacheSizeTv is
        // rewritten and the user and account blocks are skipped.
        if ((dirtyFlags & 65L) != 0L) {
            TextViewBindingAdapter.setText(this.cacheSizeTv, cacheSize);
        }

        // 96 is 64 or 32, so the version text is rewritten after setVersionName or a full refresh.
        if ((dirtyFlags & 96L) != 0L) {
            TextViewBindingAdapter.setText(this.versionNameTv, versionName);
        }

        // Uses the account values computed above. With no account, accountNickTv gets null text
        // and is set to GONE.
        if ((dirtyFlags & 68L) != 0L) {
            TextViewBindingAdapter.setText(this.accountNickTv, accountNick);
            this.accountNickTv.setVisibility(accountVisibility);
            TextViewBindingAdapter.setText(this.taobaoAccountTv, accountButtonText);
        }

    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout and builds this binding for it, optionally
        // attaching it to root.
        return (ActivitySettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the root-tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.activity_setting, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout must carry this exact tag; any other view, including the root of
        // a different layout, throws with the tag it actually has.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySettingBinding(bindingComponent, view);
        }
    }

    static {
        // The layout includes no other layouts, so mapBindings gets no include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.view1, 20);
        sViewsWithIds.put(R.id.view7, 21);
        sViewsWithIds.put(R.id.divider1, 22);
        sViewsWithIds.put(R.id.right_icon1, 23);
        sViewsWithIds.put(R.id.view2, 24);
        sViewsWithIds.put(R.id.right_icon2, 25);
        sViewsWithIds.put(R.id.view3, 26);
        sViewsWithIds.put(R.id.divider2, 27);
        sViewsWithIds.put(R.id.right_icon3, 28);
        sViewsWithIds.put(R.id.view4, 29);
        sViewsWithIds.put(R.id.right_icon4, 30);
        sViewsWithIds.put(R.id.view5, 31);
    }
}
