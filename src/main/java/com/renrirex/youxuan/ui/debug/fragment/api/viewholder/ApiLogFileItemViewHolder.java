/*
 * List row that shows one API log file. setFile binds the file and computes its size on a
 * background task, and the result is shown only if the row still holds that same file. create
 * inflates the layout and stores the binding, which getBinding casts back to its concrete type for
 * the other methods.
 */
package com.renrirex.youxuan.ui.debug.fragment.api.viewholder;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.databinding.ApiLogFileItemLayoutBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.FileUtils;

import java.io.File;

public class ApiLogFileItemViewHolder extends BaseViewHolder {

    public ApiLogFileItemViewHolder(View itemView) {
        super(itemView);
    }

    public static ApiLogFileItemViewHolder create(Context context, ViewGroup parent) {
        // Inflated without attaching to parent, so the caller decides where the row goes.
        ApiLogFileItemLayoutBinding binding = ApiLogFileItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
        ApiLogFileItemViewHolder viewHolder = new ApiLogFileItemViewHolder(binding.getRoot());
        // Stored on the holder so getBinding can return it to setFile and setOnItemClickListener.
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    public void setFile(final File file) {
        getBinding().setFile(file);
        // The size is computed on a background thread and applied to the binding on the main
        // thread in onPostExecute.
        new AsyncTask<File, Void, Long>() {
            @Override
            protected Long doInBackground(File... params) {
                return FileUtils.getFolderSize(params[0]);
            }

            @Override
            protected void onPostExecute(Long size) {
                // If the holder was rebound to another file before the task finished, this stale
                // size is dropped; the check is by reference, so only the same File object passes.
                if (getBinding().getFile() != file) {
                    return;
                }
                getBinding().setFileSize(Formatter.formatFileSize(getContext(), size));
            }
        }.execute(file);
        // Applies the new file to the views right away instead of on the next frame; the size
        // arrives later from the task.
        getBinding().executePendingBindings();
    }

    @Override
    public ApiLogFileItemLayoutBinding getBinding() {
        return (ApiLogFileItemLayoutBinding) super.getBinding();
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        getBinding().getRoot().setOnClickListener(onItemClickListener);
    }

}
