/*
 * Connects one row of the api_log_file_item_layout to a File and a size string. The file's name
 * goes to the name view, a folder-or-file icon to the icon view, the File itself to the root
 * view's tag, and the size string to the third text view. Each setter records a dirty bit and
 * requests a rebind. executeBindings later takes and clears those bits under the object's lock and
 * updates only the views whose inputs changed. The static inflate and bind methods build an
 * instance from the layout or from an already inflated view.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;

public class ApiLogFileItemLayoutBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TextView fileName;
    @NonNull
    public final android.widget.ImageView iconFileType;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private String mFileSize;
    @Nullable
    private java.io.File mFile;

    // bit 0x1: fileSize, bit 0x2: file, bit 0x4: invalidate all
    private long mDirtyFlags = -1;

    public ApiLogFileItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's four tagged views into an array indexed 0 to 3, which the
        // following casts read. With both lookup tables null, no view is found by id alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fileName = (android.widget.TextView) bindings[2];
        // Each view's binding tag is cleared once the view has been located. setRootTag below
        // links the root view back to this binding.
        this.fileName.setTag(null);
        this.iconFileType = (android.widget.ImageView) bindings[1];
        this.iconFileType.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);

        setRootTag(root);
        // Replaces the all-ones starting value of the dirty flags with the invalidate-all bit and
        // queues the first pass. This fills the views even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops the per-variable bits, which is harmless
                // because bit 0x4 is part of both masks that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining dirty bit means executeBindings still has work to do. The lock pairs
            // with the setters that write the same field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter. A value of the wrong type for a known id fails
        // with ClassCastException, while an unknown id only returns false.
        if (24 == variableId) {
            setFileSize((String) variable);
        }
        else if (23 == variableId) {
            setFile((java.io.File) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFileSize(@Nullable String FileSize) {
        this.mFileSize = FileSize;
        synchronized(this) {
            // Marks only the size bit, so the next pass leaves the name, icon and root tag
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        // requestRebind schedules executeBindings instead of running it, so several setters called
        // in a row lead to one pass.
        super.requestRebind();
    }
    @Nullable
    public String getFileSize() {
        return mFileSize;
    }
    public void setFile(@Nullable java.io.File File) {
        this.mFile = File;
        synchronized(this) {
            // Bit 0x2 drives the name, icon and root-tag updates, which all depend on the File.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Nullable
    public java.io.File getFile() {
        return mFile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. Changes inside the current File are therefore not seen
        // until a setter is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during this pass sets a
            // fresh bit, which triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fileSize = mFileSize;
        java.lang.String fileName = null;
        java.io.File file = mFile;
        Drawable iconFileTypeAndroidDrawableIcTypeFolderIconFileTypeAndroidDrawableIcTypeFile = null;
        boolean fileIsDirectory = false;

        // Mask 0x6 is the File bit or the invalidate-all bit.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null File the name stays null and the directory test stays false, so the
                // row shows the file icon and no name.
                if (file != null) {
                    // read file.name
                    fileName = file.getName();
                    // read file.isDirectory()
                    fileIsDirectory = file.isDirectory();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(fileIsDirectory) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read file.isDirectory() ? @drawable/ic_type_folder : @drawable/ic_type_file
                iconFileTypeAndroidDrawableIcTypeFolderIconFileTypeAndroidDrawableIcTypeFile = fileIsDirectory ? getDrawableFromResource(iconFileType, R.drawable.ic_type_folder) : getDrawableFromResource(iconFileType, R.drawable.ic_type_file);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fileName, fileName);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconFileType, iconFileTypeAndroidDrawableIcTypeFolderIconFileTypeAndroidDrawableIcTypeFile);
            // Stores the bound File as the root view's plain tag, so code holding the row view can
            // read the File back with getTag(). A null File clears it.
            this.mboundView0.setTag(file);
        }
        // Mask 0x5 is the size bit or the invalidate-all bit. For example, calling setFileSize
        // alone leaves flags at 0x1, which passes this test but fails the 0x6 test above.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fileSize);
        }
    }

    @NonNull
    public static ApiLogFileItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ApiLogFileItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ApiLogFileItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.api_log_file_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ApiLogFileItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ApiLogFileItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.api_log_file_item_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ApiLogFileItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ApiLogFileItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. A view from any other layout fails here
        // with a RuntimeException instead of a wrong cast later.
        if (!"layout/api_log_file_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApiLogFileItemLayoutBinding(bindingComponent, view);
    }
}
