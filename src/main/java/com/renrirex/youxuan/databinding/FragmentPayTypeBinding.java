/*
 * Binds the fragment_pay_type layout, whose root LinearLayout is exposed as payTypeContainer, and
 * holds one nullable PayType variable. The static inflate and bind factories all end in the
 * constructor, which maps the view, tags the root and marks everything dirty. Dirty state lives in
 * mDirtyFlags and is read and written under the instance lock. executeBindings takes a snapshot of
 * the flags and clears them but writes no view, so setting the PayType changes nothing on screen.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.pay.PayType;
import com.renrirex.youxuan.R;

public class FragmentPayTypeBinding extends android.databinding.ViewDataBinding  {

        /**
         * No included layouts and no id-only views, so mapBindings receives null for both tables.
         */
        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = null;
        }
        // views
        @NonNull
        public final android.widget.LinearLayout payTypeContainer;
        // variables
        @Nullable
        private PayType mCheckedPayType;
        // runtime
        private long mDirtyFlags = -1L;
        public FragmentPayTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
            super(bindingComponent, root, 0);
            // Fills a one-slot array, and slot 0 is the root LinearLayout.
            final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
            this.payTypeContainer = (android.widget.LinearLayout) bindings[0];
            this.payTypeContainer.setTag(null);
            // Attaches this binding to the root view so the library can find it from the view
            // later.
            setRootTag(root);
            // The initial -1 flags are replaced by the full-invalidation bit, and a rebind is
            // scheduled.
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Any non-zero value is enough for hasPendingBindings to report true until
                    // executeBindings clears it.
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
            // Returns true only for variable id 12; any other id returns false so the caller knows
            // the variable was not taken.
            boolean variableSet = true;
                // checkedPayType
                if (12 == variableId) {
                    // A value that is not a PayType throws ClassCastException here.
                    setCheckedPayType((PayType) variable);
                }
                else {
                    variableSet = false;
                }
            return variableSet;
        }

        /**
         * Only stores the value: it sets no dirty bit, notifies no property and requests no
         * rebind.
         */
        public void setCheckedPayType(@Nullable PayType CheckedPayType) {
            this.mCheckedPayType = CheckedPayType;
        }
        @Nullable
        public PayType getCheckedPayType() {
            return mCheckedPayType;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
            // Copies and zeroes the flags inside the lock, so hasPendingBindings returns false
            // afterwards.
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
        }

        @NonNull
        public static FragmentPayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FragmentPayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            // With a parent, inflation goes through DataBindingUtil using the layout id, which
            // creates the binding for the inflated root.
            return (FragmentPayTypeBinding)DataBindingUtil.<FragmentPayTypeBinding>inflate(inflater, R.layout.fragment_pay_type, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static FragmentPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FragmentPayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // Without a parent the view is inflated detached and passed to bind, which checks its
            // tag.
            return bind(inflater.inflate(R.layout.fragment_pay_type, null, false), bindingComponent);
        }
        @NonNull
        public static FragmentPayTypeBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static FragmentPayTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // A view from another layout, or one with no tag, fails this check because the literal
            // never equals null or a different tag; the result is a RuntimeException.
            if (!"layout/fragment_pay_type_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new FragmentPayTypeBinding(bindingComponent, view);
        }
}
