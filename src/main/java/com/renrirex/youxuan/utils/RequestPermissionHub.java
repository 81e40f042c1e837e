package com.renrirex.youxuan.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through a headless fragment added to the given FragmentManager, so
 * callers need no onRequestPermissionsResult of their own.
 */
public final class RequestPermissionHub {

    private static final String TAG = "RequestPermissionHub";

    private RequestPermissionHub() {
    }

    public interface OnPermissionsGrantResult {
        /**
         * @param isAllGranted true when every requested permission was granted
         * @param permission   the permissions that were asked for
         */
        void onPermissionsGrantResult(boolean isAllGranted, String... permission);
    }

    /**
     * When every permission is already held, or before Android M, the result is given at once
     * without showing anything.
     */
    public static void requestPermission(Context context, FragmentManager fragmentManager,
                                         OnPermissionsGrantResult result, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (result != null) {
                result.onPermissionsGrantResult(missing.isEmpty(), permissions);
            }
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray(PermissionFragment.ARG_PERMISSIONS, missing.toArray(new String[0]));
        fragment.setArguments(args);
        fragment.result = result;
        fragment.requested = permissions;
        fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Public with a no-argument constructor so the system can recreate it. A recreated instance has
     * lost its callback and only removes itself.
     */
    public static class PermissionFragment extends Fragment {
        private static final String ARG_PERMISSIONS = "permissions";
        private static final int REQUEST_CODE = 0x3E7;

        private OnPermissionsGrantResult result;
        private String[] requested;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                requestPermissions(getArguments().getStringArray(ARG_PERMISSIONS), REQUEST_CODE);
            } else {
                remove();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result means the request was interrupted, which counts as not granted.
            boolean allGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (result != null) {
                result.onPermissionsGrantResult(allGranted, requested);
            }
            remove();
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
