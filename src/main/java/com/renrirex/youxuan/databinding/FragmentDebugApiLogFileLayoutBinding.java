/*
 * Shows a folder's name and path in the fragment_debug_api_log_file_layout, which also holds a
 * parent-directory image and a RecyclerView found by id. setFolder stores a java.io.File, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then writes the folder's name and path into
 * two text views, or null into both when no folder is set. Nothing is observed, so new text
 * appears only after setFolder or invalidateAll.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;

import java.io.File;

public class FragmentDebugApiLogFileLayoutBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes. Slots 3 and 4 are found by id, while slots 0 to 2 are bound views located
        // through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrirex.youxuan.R.id.directory_parent, 3);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.recycler_view, 4);
    }
    // views
    @NonNull
    public final android.widget.ImageView directoryParent;
    @NonNull
    public final android.widget.TextView folderName;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    private java.io.File mFolder;

    public FragmentDebugApiLogFileLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no fields are watched, so this binding never reacts to outside change
        // notifications.
        super(bindingComponent, root, 0);
        // Five slots, indexed as in the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.directoryParent = (android.widget.ImageView) bindings[3];
        this.folderName = (android.widget.TextView) bindings[1];
        this.folderName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any other bits, and mask 0x3 in executeBindings covers it, so both
                // texts are written on the first pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 26 is known. Its value must be a File or null, or the cast throws. Other ids
        // return false.
        if (26 == variableId) {
            setFolder((java.io.File) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFolder(@Nullable File Folder) {
        this.mFolder = Folder;
        synchronized(this) {
            // Bit 0x1 lies inside mask 0x3, so the text step runs again on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public File getFolder() {
        return mFolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setFolder call during binding
            // sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String folderName = null;
        java.io.File folder = mFolder;
        java.lang.String mboundView2Javaioget = null;

        // Example: a File for /sdcard/logs yields the name logs and the path /sdcard/logs. A null
        // folder yields null for both, so each text view shows no text.
        if ((dirtyFlags & 0x3L) != 0) {


                // read folder != null
                boolean folderJavaLangObjectNull = (folder) != (null);


                // read folder != null ? folder.name : null
                folderName = (folderJavaLangObjectNull) ? folder.getName() : null;
                // read folder != null ? folder.path : null
                mboundView2Javaioget = (folderJavaLangObjectNull) ? folder.getPath() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The first argument is the view field, and the second is the local of the same name
            // holding the computed text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.folderName, folderName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2Javaioget);
        }
    }

    @NonNull
    public static FragmentDebugApiLogFileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDebugApiLogFileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent, attaching it only if asked.
        return DataBindingUtil.<FragmentDebugApiLogFileLayoutBinding>inflate(inflater, R.layout.fragment_debug_api_log_file_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDebugApiLogFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDebugApiLogFileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.fragment_debug_api_log_file_layout, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDebugApiLogFileLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDebugApiLogFileLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without exactly this layout's tag, including a view with no tag, throws a
        // RuntimeException instead of being bound.
        if (!"layout/fragment_debug_api_log_file_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDebugApiLogFileLayoutBinding(bindingComponent, view);
    }
    // dirty flags: 0x1 folder, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
