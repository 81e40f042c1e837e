/*
 * Runs the settings screen. It binds the current user, the Taobao session, the image cache size
 * and the version name into a data-binding layout, and hands the layout one click handler per row.
 * The binding is created in onBindActivityView and every later method reads it, so it must exist
 * before onActivityCreate runs. The screen registers as an account listener on create and
 * unregisters on destroy, so login and profile changes refresh the bound user. Choosing an avatar
 * starts the image picker for IMAGE_PICKER; onActivityResult then uploads the first picked file
 * and stores the returned user.
 */
package com.renrirex.youxuan.ui.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.renrirex.service.account.AccountListener;
import com.renrirex.service.account.AccountService;
import com.renrirex.service.bean.Config;
import com.renrirex.service.bean.User;
import com.renrirex.service.utils.Environment;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.AppInitialize;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.ToolbarActivity;
import com.renrirex.youxuan.databinding.ActivitySettingBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.manager.UpdateManager;
import com.renrirex.youxuan.ui.debug.DebugPanel;
import com.renrirex.youxuan.ui.home.profile.AccountManagerActivity;
import com.renrirex.youxuan.ui.home.profile.EditNameActivity;
import com.renrirex.youxuan.ui.photo.GlideImageLoader;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.NetworkImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingActivity extends ToolbarActivity implements AccountListener {
    /**
     * Assigned in onBindActivityView and read by every handler and callback below.
     */
    private ActivitySettingBinding binding;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onBindActivityView(View activityView) {
        super.onBindActivityView(activityView);
        // Binds to the view the base class has already inflated from getLayoutResource, rather
        // than inflating a new one.
        binding = DataBindingUtil.bind(activityView);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        DebugPanel.install(this, getToolbar());
        binding.setUser(MainApplication.instance().accountService().user());
        // The Taobao session is bound only when the login singleton exists and reports a login.
        // Otherwise the account stays unset, and the Taobao handler then treats the account as
        // unbound.
        if (AlibcLogin.getInstance() != null && AlibcLogin.getInstance().isLogin()) {
            binding.setAccount(AlibcLogin.getInstance().getSession());
        }

        // Read once here and replaced only by the result of a cache clear.
        binding.setCacheSize(NetworkImageView.getDiskCacheSize(this));
        binding.setClickHandlers(new SettingClickHandler());
        binding.setVersionName(Environment.version());
        // Paired with removeListener in onDestroy so a destroyed screen stops receiving account
        // callbacks.
        MainApplication.instance().accountService().addListener(this);
        MainApplication.instance().statisticService().trackBusinessEvent("page_view", Pair.create("page", "setting"));
    }

    @Override
    public void onAccountChanged(AccountService sender, User oldUser) {
        if(sender.isLogin()){
            binding.setUser(sender.user());
        }else {
            binding.setUser(null);
        }
    }

    @Override
    public void onProfileChanged(AccountService sender) {
        if(sender.isLogin()){
            binding.setUser(sender.user());
        }else {
            binding.setUser(null);
        }
    }

    @Override
    protected void onDestroy() {
        MainApplication.instance().accountService().removeListener(this);
        super.onDestroy();
    }

    /**
     * Public fields, so the layout can reach each listener through the clickHandlers variable;
     * being an inner class lets them use binding and the activity's dialogs.
     */
    public class SettingClickHandler{

        public View.OnClickListener taobaoClickHandler = v -> {
            // Checked first so no AlibcLogin call is made when SDK initialisation failed.
            if(!LKUtil.isAlibcInitSuccess()){
                showToast("淘宝初始化失败");
                return;
            }

            // Unbinding is offered only when the SDK reports a login and a session is also bound.
            // If the SDK is logged in but no session was bound at create, the login flow is shown
            // again instead.
            if (isAliLogin() && binding.getAccount() != null) {
                new AlertDialog.Builder(SettingActivity.this)
                        .setMessage("是否解除淘宝账号绑定")
                        .setPositiveButton("是", (dialog, which) -> logoutTaobao())
                        .setNegativeButton("否", null)
                        .show();
            } else {
                AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i) {
                        // On success the session is re-read from the SDK instead of taken from the
                        // callback arguments.
                        binding.setAccount(AlibcLogin.getInstance().getSession());
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        ToastManager.showToast("绑定淘宝账号失败： " + s);
                    }
                });
            }
        };

        public View.OnClickListener accountClickHandler = v -> {
            // After confirming, it logs out, updates the device id with the flag true, then
            // re-reads the user from the service rather than assuming null.
            if(MainApplication.instance().accountService().isLogin()){
                new AlertDialog.Builder(SettingActivity.this)
                        .setMessage("是否退出登录")
                        .setPositiveButton("是", (dialog, which) -> {
                            MainApplication.instance().accountService().logout();
                            AppInitialize.updateDeviceId(MainApplication.instance(), true);
                            binding.setUser(MainApplication.instance().accountService().user());
                        })
                        .setNegativeButton("否", null)
                        .show();
            }else{
                MainApplication.instance().accountService().login(SettingActivity.this);
            }
        };

        public View.OnClickListener cacheClickHandler = v -> {
            showProgressDialog(getString(R.string.clearing_cache));
            // The dialog is dismissed in the callback, so it stays up until clearing finishes; the
            // callback's size replaces the bound value.
            NetworkImageView.clearCache(SettingActivity.this, cacheSize -> {
                dismissProgressDialog();
                binding.setCacheSize(cacheSize);
            });
        };

        public View.OnClickListener versinoUpdateHandler = v -> {
            Config config = MainApplication.instance().configService().config();
            // An update is offered only for a strictly newer version code. For example, a remote
            // 12 against an installed 12 shows the up-to-date toast.
            if(config != null && config.getVersion() != null
                    && config.getVersion().getVersion() > Environment.versionCode()) {
                UpdateManager.downloadApk(SettingActivity.this, config.getVersion().getUrl());
            }else {
                ToastManager.showToast("已经是最新版本啦~");
            }
        };

        public View.OnClickListener portraitClickHandler = view -> {
            // ImagePicker is a shared singleton, so every option is reset on each click: single
            // selection, circular crop, and a 200x200 pixel output.
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
            imagePicker.setShowCamera(true);  //显示拍照按钮
            imagePicker.setCrop(true);        //允许裁剪（单选才有效）
            imagePicker.setSaveRectangle(true);
            imagePicker.setSelectLimit(1);    //选中数量限制
            imagePicker.setMultiMode(false);  // 关闭多选
            imagePicker.setOutPutX(200);//保存文件的宽度。单位像素
            imagePicker.setOutPutY(200);//保存文件的高度。单位像素
            // The crop box is half the screen width in both dimensions, for example 540x540 on a
            // 1080-pixel-wide screen.
            imagePicker.setFocusWidth(MainApplication.instance().getDisplayMetrics().widthPixels / 2);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
            imagePicker.setFocusHeight(MainApplication.instance().getDisplayMetrics().widthPixels / 2);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
            imagePicker.setStyle(CropImageView.Style.CIRCLE);

            Intent intent = new Intent(SettingActivity.this, ImageGridActivity.class);
            // The request code is matched in onActivityResult to start the upload.
            startActivityForResult(intent, IMAGE_PICKER);
        };

        public View.OnClickListener nameClickHandler = view -> {
            EditNameActivity.start(SettingActivity.this);
        };

        public View.OnClickListener accountManagerClickHandler = view -> {
            AccountManagerActivity.start(SettingActivity.this);
        };
    }

    /**
     * On success the bound session is cleared; on failure it is left unchanged.
     */
    private void logoutTaobao() {
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                binding.setAccount(null);
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * Any exception from the SDK is printed and counted as not logged in.
     */
    private boolean isAliLogin() {
        boolean isLogined = false;
        try {
            isLogined = AlibcLogin.getInstance().isLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isLogined;
    }

    /**
     * Request code that ties the picker launch to its result.
     */
    private static final int IMAGE_PICKER = 1001;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: image picker returned selected items
        if (resultCode == 1004) {
            // A missing intent or another request code with result 1004 only shows the no-data
            // toast.
            if (data != null && requestCode == IMAGE_PICKER) {
                // Only the first item is used, matching the picker's select limit of 1.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                uploadPortrait(Uri.parse(images.get(0).path));
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void uploadPortrait(Uri portraitUri){
        showProgressDialog("正在上传头像...");
        // The file is taken from the URI's path and sent as form field "file" with type image/jpg.
        File file = new File(portraitUri.getPath());
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The subscription is handed to the base class through addSubscription. Both the success
        // and error paths dismiss the progress dialog.
        addSubscription(ApiFactory.instance().uploadPortrait(body)
                .subscribe(user -> {
                    dismissProgressDialog();
                    // The returned user replaces the account service's user, and the avatar view
                    // is also set directly from its URL.
                    MainApplication.instance().accountService().update(user);
                    binding.portraitImg.setImageUrl(user.getAvatar());
                    ToastManager.showToast("头像上传成功~");
                    MainApplication.instance().statisticService().trackBusinessEvent("click",
                            Pair.create("page", "profile_photo"), Pair.create("button", "save"));
                }, throwable -> {
                    dismissProgressDialog();
                    // On error, the throwable's message is shown as a toast.
                    ToastManager.showToast(throwable.getMessage());
                }));
    }

}
