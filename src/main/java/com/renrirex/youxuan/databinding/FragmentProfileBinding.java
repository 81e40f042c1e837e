/*
 * Binds the fragment_profile layout to a click-handler holder, a User, an order-version flag and
 * three order counts, and updates the profile screen's views from them. Each of those setters
 * stores its value, ORs one bit into mDirtyFlags under the instance lock, notifies the property id
 * and requests a rebind. executeBindings later takes a snapshot of the flags, clears them, works
 * out derived values only for the dirty groups, and writes them to views. The bits are 0x1 click
 * handler, 0x4, 0x8 and 0x40 the three counts, 0x10 order version, 0x20 user and 0x80 full
 * invalidation, and every view-update block tests its own bit together with 0x80. The inflate and
 * bind factories end in the constructor, which invalidates everything so the first pass fills
 * every view.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.auth.third.core.model.Session;
import com.renrirex.service.bean.User;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.ui.home.profile.HomeProfileFragment;

public class FragmentProfileBinding extends android.databinding.ViewDataBinding  {

        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            // Maps the thirteen views that have an id but no bound value to slots 22 through 34 of
            // the bindings array; the constructor assigns those fields without clearing their
            // tags.
            sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(R.id.guideline, 22);
            sViewsWithIds.put(R.id.head_bg_view, 23);
            sViewsWithIds.put(R.id.view1, 24);
            sViewsWithIds.put(R.id.view2, 25);
            sViewsWithIds.put(R.id.divider2, 26);
            sViewsWithIds.put(R.id.divider_boss_view, 27);
            sViewsWithIds.put(R.id.divider3, 28);
            sViewsWithIds.put(R.id.divider7, 29);
            sViewsWithIds.put(R.id.view3, 30);
            sViewsWithIds.put(R.id.view4, 31);
            sViewsWithIds.put(R.id.view5, 32);
            sViewsWithIds.put(R.id.view6, 33);
            sViewsWithIds.put(R.id.view7, 34);
        }
        // views
        @NonNull
        public final android.widget.TextView about;
        @NonNull
        public final android.widget.TextView authorNameTv;
        @NonNull
        public final com.renrirex.youxuan.widget.NetworkImageView authorView;
        @NonNull
        public final android.widget.TextView bossTv;
        @NonNull
        public final android.view.View divider;
        @NonNull
        public final android.view.View divider2;
        @NonNull
        public final android.view.View divider3;
        @NonNull
        public final android.view.View divider7;
        @NonNull
        public final android.view.View dividerBossView;
        @NonNull
        public final android.view.View dividerMyOrderView;
        @NonNull
        public final android.view.View dividerOrderView;
        @NonNull
        public final android.support.constraint.Guideline guideline;
        @NonNull
        public final android.view.View headBgView;
        @NonNull
        public final android.widget.TextView help;
        @NonNull
        public final android.widget.TextView market;
        @NonNull
        public final android.widget.TextView myOrderTv;
        @NonNull
        public final android.widget.LinearLayout orderLay;
        @NonNull
        public final android.widget.ImageView setting;
        @NonNull
        public final android.widget.TextView share;
        @NonNull
        public final android.widget.TextView taobaoCartTv;
        @NonNull
        public final android.widget.TextView taobaoOrderTv;
        @NonNull
        public final android.view.View view1;
        @NonNull
        public final android.view.View view2;
        @NonNull
        public final android.view.View view3;
        @NonNull
        public final android.view.View view4;
        @NonNull
        public final android.view.View view5;
        @NonNull
        public final android.view.View view6;
        @NonNull
        public final android.view.View view7;
        /**
         * Source of the View.OnClickListener fields read in executeBindings; when it is null every
         * listener computed there stays null, so the fifteen clickable views are given null
         * listeners.
         */
        @Nullable
        private HomeProfileFragment.ProfileClickHandlers mClickHandler;
        /**
         * True shows the four order-section views; false hides them with View.GONE, which also
         * removes them from layout.
         */
        @Nullable
        private boolean mIsOrderVersion;
        @Nullable
        private com.ali.auth.third.core.model.Session mAccount;
        @Nullable
        private int mOrderCount1;
        @Nullable
        private com.renrirex.service.bean.User mUser;
        @Nullable
        private int mOrderCount2;
        @Nullable
        private int mOrderCount0;
        // runtime
        private long mDirtyFlags = -1L;
        /**
         * Root ScrollView in slot 0; the mboundView fields are reachable only inside this class,
         * where executeBindings sets their listeners, visibility, counts or state.
         */
        @NonNull
        private final android.widget.ScrollView mboundView0;
        @NonNull
        private final com.renrirex.youxuan.ui.order.view.OrderCountView mboundView10;
        @NonNull
        private final com.renrirex.youxuan.ui.order.view.OrderCountView mboundView11;
        @NonNull
        private final android.widget.TextView mboundView5;
        @NonNull
        private final com.renrirex.youxuan.ui.order.view.OrderCountView mboundView8;
        @NonNull
        private final com.renrirex.youxuan.ui.order.view.OrderCountView mboundView9;
        @NonNull
        private final android.widget.ImageView mboundView15;
        public FragmentProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
            super(bindingComponent, root, 0);
            // Fills a 35-slot array: slots 0 to 21 hold views that take bound values and slots 22
            // to 34 hold the id-only views from sViewsWithIds, so every index below must match
            // that layout.
            final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
            this.about = (android.widget.TextView) bindings[21];
            this.about.setTag(null);
            this.authorNameTv = (android.widget.TextView) bindings[3];
            this.authorNameTv.setTag(null);
            this.authorView = (com.renrirex.youxuan.widget.NetworkImageView) bindings[1];
            this.authorView.setTag(null);
            this.bossTv = (android.widget.TextView) bindings[14];
            this.bossTv.setTag(null);
            this.divider = (android.view.View) bindings[12];
            this.divider.setTag(null);
            // Id-only views such as this one keep their tags; only the views in slots 0 to 21 have
            // their tags cleared.
            this.divider2 = (android.view.View) bindings[26];
            this.divider3 = (android.view.View) bindings[28];
            this.divider7 = (android.view.View) bindings[29];
            this.dividerBossView = (android.view.View) bindings[27];
            this.dividerMyOrderView = (android.view.View) bindings[6];
            this.dividerMyOrderView.setTag(null);
            this.dividerOrderView = (android.view.View) bindings[13];
            this.dividerOrderView.setTag(null);
            this.guideline = (android.support.constraint.Guideline) bindings[22];
            this.headBgView = (android.view.View) bindings[23];
            this.help = (android.widget.TextView) bindings[20];
            this.help.setTag(null);
            this.market = (android.widget.TextView) bindings[19];
            this.market.setTag(null);
            this.mboundView0 = (android.widget.ScrollView) bindings[0];
            this.mboundView0.setTag(null);
            this.mboundView10 = (com.renrirex.youxuan.ui.order.view.OrderCountView) bindings[10];
            this.mboundView10.setTag(null);
            this.mboundView11 = (com.renrirex.youxuan.ui.order.view.OrderCountView) bindings[11];
            this.mboundView11.setTag(null);
            this.mboundView15 = (android.widget.ImageView) bindings[15];
            this.mboundView15.setTag(null);
            this.mboundView5 = (android.widget.TextView) bindings[5];
            this.mboundView5.setTag(null);
            this.mboundView8 = (com.renrirex.youxuan.ui.order.view.OrderCountView) bindings[8];
            this.mboundView8.setTag(null);
            this.mboundView9 = (com.renrirex.youxuan.ui.order.view.OrderCountView) bindings[9];
            this.mboundView9.setTag(null);
            this.myOrderTv = (android.widget.TextView) bindings[4];
            this.myOrderTv.setTag(null);
            this.orderLay = (android.widget.LinearLayout) bindings[7];
            this.orderLay.setTag(null);
            this.setting = (android.widget.ImageView) bindings[2];
            this.setting.setTag(null);
            this.share = (android.widget.TextView) bindings[18];
            this.share.setTag(null);
            this.taobaoCartTv = (android.widget.TextView) bindings[17];
            this.taobaoCartTv.setTag(null);
            this.taobaoOrderTv = (android.widget.TextView) bindings[16];
            this.taobaoOrderTv.setTag(null);
            this.view1 = (android.view.View) bindings[24];
            this.view2 = (android.view.View) bindings[25];
            this.view3 = (android.view.View) bindings[30];
            this.view4 = (android.view.View) bindings[31];
            this.view5 = (android.view.View) bindings[32];
            this.view6 = (android.view.View) bindings[33];
            this.view7 = (android.view.View) bindings[34];
            setRootTag(root);
            // Sets the full-invalidation bit so the first pass runs every block, including the
            // one-time setState calls.
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x80 alone passes every mask tested in executeBindings (0x81, 0x84, 0x88,
                    // 0x90, 0xa0, 0xc0).
                    mDirtyFlags = 0x80L;
            }
            requestRebind();
        }
        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // Any set bit counts as pending, including the initial -1, until executeBindings
                // zeroes the flags.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Matches the id against the seven accepted variable ids and returns false for any
            // other id; a value of the wrong reference type throws ClassCastException from the
            // cast.
            boolean variableSet = true;
                if (13 == variableId) {
                    setClickHandler((HomeProfileFragment.ProfileClickHandlers) variable);
                }
                else if (1 == variableId) {
                    setAccount((com.ali.auth.third.core.model.Session) variable);
                }
                else if (59 == variableId) {
                    // Unboxing cast: a null value throws NullPointerException and a non-Integer
                    // throws ClassCastException, so no count is set.
                    setOrderCount2((int) variable);
                }
                else if (58 == variableId) {
                    setOrderCount1((int) variable);
                }
                else if (39 == variableId) {
                    setIsOrderVersion((boolean) variable);
                }
                else if (84 == variableId) {
                    setUser((com.renrirex.service.bean.User) variable);
                }
                else if (57 == variableId) {
                    setOrderCount0((int) variable);
                }
                else {
                    variableSet = false;
                }
            return variableSet;
        }

        /**
         * Bit 0x1 makes the next pass read all ten listener fields from the new holder again and
         * assign them to the fifteen clickable views.
         */
        public void setClickHandler(@Nullable HomeProfileFragment.ProfileClickHandlers ClickHandler) {
            this.mClickHandler = ClickHandler;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(13);
            super.requestRebind();
        }
        @Nullable
        public HomeProfileFragment.ProfileClickHandlers getClickHandler() {
            return mClickHandler;
        }
        /**
         * Only stores the session: it sets no dirty bit and requests no rebind, so it does not by
         * itself cause a view update.
         */
        public void setAccount(@Nullable Session Account) {
            this.mAccount = Account;
        }
        @Nullable
        public Session getAccount() {
            return mAccount;
        }
        /**
         * Bit 0x4 passes only the 0x84 mask, so the next pass pushes the new count into
         * mboundView10 alone.
         */
        public void setOrderCount2(int OrderCount2) {
            this.mOrderCount2 = OrderCount2;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(59);
            super.requestRebind();
        }
        public int getOrderCount2() {
            return mOrderCount2;
        }
        /**
         * Bit 0x8 passes only the 0x88 mask, so the count reaches mboundView9 alone.
         */
        public void setOrderCount1(int OrderCount1) {
            this.mOrderCount1 = OrderCount1;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(58);
            super.requestRebind();
        }
        public int getOrderCount1() {
            return mOrderCount1;
        }
        /**
         * Bit 0x10 passes the 0x90 mask and runs the order-section visibility block again.
         */
        public void setIsOrderVersion(boolean IsOrderVersion) {
            this.mIsOrderVersion = IsOrderVersion;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(39);
            super.requestRebind();
        }
        public boolean getIsOrderVersion() {
            return mIsOrderVersion;
        }
        /**
         * Bit 0x20 passes the 0xa0 mask and recomputes every user-derived value: name text, boss
         * drawable, avatar URL and the four agent-dependent visibilities.
         */
        public void setUser(@Nullable User User) {
            this.mUser = User;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(84);
            super.requestRebind();
        }
        @Nullable
        public User getUser() {
            return mUser;
        }
        /**
         * Bit 0x40 passes only the 0xc0 mask, so the count reaches mboundView8 alone.
         */
        public void setOrderCount0(int OrderCount0) {
            this.mOrderCount0 = OrderCount0;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(57);
            super.requestRebind();
        }
        public int getOrderCount0() {
            return mOrderCount0;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
            // Copying and zeroing inside the lock means a setter that runs during this pass adds
            // its bit to the cleared field and is handled by the next pass instead of being lost.
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }

                android.view.View.OnClickListener clickHandlerHelpClickHandler = null;
                boolean userAgent = false;
                boolean userJavaLangObjectNull = false;
                android.view.View.OnClickListener clickHandlerSettingClickHandler = null;
                android.view.View.OnClickListener clickHandlerTaobaoOrderClickHandler = null;
                int userAgentViewVISIBLEViewGONE = 0;
                // Each field is read once into a local, and the rest of the pass works from these
                // copies.
                com.renrirex.youxuan.ui.home.profile.HomeProfileFragment.ProfileClickHandlers clickHandler = mClickHandler;
                java.lang.String userNickName = null;
                android.graphics.drawable.Drawable userJavaLangObjectNullUserAgentBooleanFalseAuthorNameTvAndroidDrawableIconBossJavaLangObjectNull = null;
                int orderCount2 = mOrderCount2;
                int orderCount1 = mOrderCount1;
                android.view.View.OnClickListener clickHandlerAboutClickHandler = null;
                android.view.View.OnClickListener clickHandlerAccountClickHandler = null;
                java.lang.String userJavaLangObjectNullJavaLangStringUserNickName = null;
                boolean isOrderVersion = mIsOrderVersion;
                int isOrderVersionViewVISIBLEViewGONE = 0;
                com.renrirex.service.bean.User user = mUser;
                android.view.View.OnClickListener clickHandlerTaobaoCartClickHandler = null;
                int orderCount0 = mOrderCount0;
                android.view.View.OnClickListener clickHandlerBossClickHandler = null;
                android.view.View.OnClickListener clickHandlerShareClickHandler = null;
                android.view.View.OnClickListener clickHandlerOrderClickHanler = null;
                java.lang.String userAvatar = null;
                boolean UserJavaLangObjectNull1 = false;
                android.view.View.OnClickListener clickHandlerMarketClickHandler = null;

                // Runs when the handler changed or on full invalidation. For example, after
                // setClickHandler alone the flags are 0x1, 0x1 & 0x81 is non-zero and this block
                // runs, while 0x1 & 0xa0 is zero and the user block is skipped.
                if ((dirtyFlags & 0x81L) != 0) {



                        if (clickHandler != null) {
                            // read clickHandler.helpClickHandler
                            clickHandlerHelpClickHandler = clickHandler.helpClickHandler;
                            // read clickHandler.settingClickHandler
                            clickHandlerSettingClickHandler = clickHandler.settingClickHandler;
                            // read clickHandler.taobaoOrderClickHandler
                            clickHandlerTaobaoOrderClickHandler = clickHandler.taobaoOrderClickHandler;
                            // read clickHandler.aboutClickHandler
                            clickHandlerAboutClickHandler = clickHandler.aboutClickHandler;
                            // read clickHandler.accountClickHandler
                            clickHandlerAccountClickHandler = clickHandler.accountClickHandler;
                            // read clickHandler.taobaoCartClickHandler
                            clickHandlerTaobaoCartClickHandler = clickHandler.taobaoCartClickHandler;
                            // read clickHandler.bossClickHandler
                            clickHandlerBossClickHandler = clickHandler.bossClickHandler;
                            // read clickHandler.shareClickHandler
                            clickHandlerShareClickHandler = clickHandler.shareClickHandler;
                            // read clickHandler.orderClickHanler
                            clickHandlerOrderClickHanler = clickHandler.orderClickHanler;
                            // read clickHandler.marketClickHandler
                            clickHandlerMarketClickHandler = clickHandler.marketClickHandler;
                        }
                }
                // Runs for an isOrderVersion change or full invalidation.
                if ((dirtyFlags & 0x90L) != 0) {


                        if (isOrderVersion) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    // For example, true gives View.VISIBLE and false gives View.GONE for
                    // dividerMyOrderView, mboundView5, myOrderTv and orderLay.
                    isOrderVersionViewVISIBLEViewGONE = ((isOrderVersion) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // With a null user, userAgent stays false and userAvatar stays null, so the avatar
                // receives a null URL and the agent-dependent views get View.GONE.
                if ((dirtyFlags & 0xa0L) != 0) {


                        if (user != null) {
                            // read user.agent
                            userAgent = user.isAgent();
                            // read user.avatar
                            userAvatar = user.getAvatar();
                        }
                        if((dirtyFlags & 0xa0L) != 0) {
                            if(userAgent) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                        // read user == null
                        userJavaLangObjectNull = (user) == (null);
                        // read user != null
                        UserJavaLangObjectNull1 = (user) != (null);
                        // Records in the local flag copy whether the user is null; bit 0x1000
                        // marks a non-null user and is what opens the nickname read below.
                        if((dirtyFlags & 0xa0L) != 0) {
                            if(userJavaLangObjectNull) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }
                        if((dirtyFlags & 0xa0L) != 0) {
                            if(UserJavaLangObjectNull1) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }
                        // read user.agent? View.VISIBLE : View.GONE
                    userAgentViewVISIBLEViewGONE = ((userAgent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Only a non-null user found earlier in this pass sets 0x1000; otherwise the read
                // is skipped and userNickName stays null.
                if ((dirtyFlags & 0x1000L) != 0) {

                    if (user != null) {
                        // read user.nickName
                        userNickName = user.getNickName();
                    }
                }
                // The boss drawable is used only when the user exists and isAgent() is true; for
                // example, a non-null user with isAgent() false gives null, so no right-hand
                // drawable is shown.
                if ((dirtyFlags & 0xa0L) != 0) {

                        // read (user) ? (user.agent) : (false)
                        boolean userJavaLangObjectNullUserAgentBooleanFalse = false;
                        userJavaLangObjectNullUserAgentBooleanFalse = ((UserJavaLangObjectNull1) ? (userAgent) : (false));

                        if((dirtyFlags & 0xa0L) != 0) {
                            if(userJavaLangObjectNullUserAgentBooleanFalse) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                        // read (user) ? (user.agent) : (false) ? @drawable/icon_boss : null
                        userJavaLangObjectNullUserAgentBooleanFalseAuthorNameTvAndroidDrawableIconBossJavaLangObjectNull = (userJavaLangObjectNullUserAgentBooleanFalse) ? getDrawableFromResource(authorNameTv, R.drawable.icon_boss) : null;
                }
                // When the user is null the name text is a fixed string literal; otherwise it is
                // the nickname, which may itself be null.
                if ((dirtyFlags & 0xa0L) != 0) {

                    // read (user) ? (user.nickName) : ("点击登录")
                    userJavaLangObjectNullJavaLangStringUserNickName = ((userJavaLangObjectNull) ? ("点击登录") : (userNickName));
                }
        // The account listener is set on both authorNameTv and authorView, so tapping the name or
        // the avatar runs the same handler.
        if ((dirtyFlags & 0x81L) != 0) {

            this.about.setOnClickListener(clickHandlerAboutClickHandler);
            this.authorNameTv.setOnClickListener(clickHandlerAccountClickHandler);
            this.authorView.setOnClickListener(clickHandlerAccountClickHandler);
            this.bossTv.setOnClickListener(clickHandlerBossClickHandler);
            this.help.setOnClickListener(clickHandlerHelpClickHandler);
            this.market.setOnClickListener(clickHandlerMarketClickHandler);
            // One order listener serves mboundView5 and all four OrderCountView views.
            this.mboundView10.setOnClickListener(clickHandlerOrderClickHanler);
            this.mboundView11.setOnClickListener(clickHandlerOrderClickHanler);
            this.mboundView5.setOnClickListener(clickHandlerOrderClickHanler);
            this.mboundView8.setOnClickListener(clickHandlerOrderClickHanler);
            this.mboundView9.setOnClickListener(clickHandlerOrderClickHanler);
            this.setting.setOnClickListener(clickHandlerSettingClickHandler);
            this.share.setOnClickListener(clickHandlerShareClickHandler);
            this.taobaoCartTv.setOnClickListener(clickHandlerTaobaoCartClickHandler);
            this.taobaoOrderTv.setOnClickListener(clickHandlerTaobaoOrderClickHandler);
        }
        // authorNameTv gets its text and right-hand drawable through the data binding TextView
        // adapter, and bossTv, divider, dividerOrderView and mboundView15 share the one agent
        // visibility.
        if ((dirtyFlags & 0xa0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorNameTv, userJavaLangObjectNullJavaLangStringUserNickName);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.authorNameTv, userJavaLangObjectNullUserAgentBooleanFalseAuthorNameTvAndroidDrawableIconBossJavaLangObjectNull);
            this.authorView.setImageUrl(userAvatar);
            this.bossTv.setVisibility(userAgentViewVISIBLEViewGONE);
            this.divider.setVisibility(userAgentViewVISIBLEViewGONE);
            this.dividerOrderView.setVisibility(userAgentViewVISIBLEViewGONE);
            this.mboundView15.setVisibility(userAgentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.dividerMyOrderView.setVisibility(isOrderVersionViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(isOrderVersionViewVISIBLEViewGONE);
            this.myOrderTv.setVisibility(isOrderVersionViewVISIBLEViewGONE);
            this.orderLay.setVisibility(isOrderVersionViewVISIBLEViewGONE);
        }
        // Each count goes only to its own view when its bit or 0x80 is set: orderCount2 to
        // mboundView10, orderCount0 to mboundView8 and orderCount1 to mboundView9; mboundView11
        // receives no count.
        if ((dirtyFlags & 0x84L) != 0) {

            this.mboundView10.setOrderCount(orderCount2);
        }
        // Only invalidateAll and the initial -1 set 0x80, so these constant state values are
        // applied on full invalidation and never by a setter call.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView10.setState(30000);
            this.mboundView11.setState(40000);
            this.mboundView8.setState(10000);
            this.mboundView9.setState(20000);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mboundView8.setOrderCount(orderCount0);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.mboundView9.setOrderCount(orderCount1);
        }
    }

        @NonNull
        public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            // With a parent, inflation goes through DataBindingUtil using the layout id, which
            // creates the binding for the inflated root.
            return (FragmentProfileBinding)DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // Without a parent the view is inflated detached and passed to bind, which checks its
            // tag.
            return bind(inflater.inflate(R.layout.fragment_profile, null, false), bindingComponent);
        }
        @NonNull
        public static FragmentProfileBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FragmentProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // A view from another layout, or one with no tag, fails this check because the literal
            // never equals null or a different tag; the result is a RuntimeException.
            if (!"layout/fragment_profile_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new FragmentProfileBinding(bindingComponent, view);
        }
}
