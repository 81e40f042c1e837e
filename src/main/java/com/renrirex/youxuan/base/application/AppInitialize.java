/*
 * Runs app start-up: analytics, hot-patching and the Alibaba trade SDK are set up on the calling
 * thread, then push registration runs in an AsyncTask. That task's callbacks move a shared state
 * from Idle through Ongoing to Succ or Failed. The singleton holds this state and a set of
 * listeners. Each real state change is pushed to every listener, and a listener added after a
 * final state is told that state at once. updateDeviceId is separate and static: it sends the push
 * registration id to the server until one upload succeeds, unless forced to send again.
 */
package com.renrirex.youxuan.base.application;

import android.app.Application;
import android.os.AsyncTask;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.renrirex.service.utils.Environment;
import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.statistics.StatWrapper;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.utils.LKUtil;
import com.taobao.sophix.SophixManager;
import com.xiaomi.mipush.sdk.MiPushClient;

public class AppInitialize {
    /**
     * Changed only through setState, from the AsyncTask's onPreExecute and onPostExecute
     * callbacks.
     */
    private InitializeState state;

    /**
     * A set, so a listener added twice is kept and notified once.
     */
    private ArraySet<InitializeStateChangedListener> listeners;

    /**
     * The holder class defers creating the instance until instance() first touches it, and JVM
     * class initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        public static AppInitialize instance = new AppInitialize();
    }

    public static final AppInitialize instance() {
        return SingletonHolder.instance;
    }

    private AppInitialize() {
        this.listeners = new ArraySet<InitializeStateChangedListener>();
        this.state = InitializeState.Idle;
    }

    /**
     * Returns at once if a run succeeded or is in progress, so a second call does nothing; from
     * Idle or Failed it starts over. The three SDK setups below run on the caller's thread before
     * the state becomes Ongoing.
     */
    public void start(final Application app) {
        if (state == InitializeState.Succ || state == InitializeState.Ongoing) {
            return;
        }

        // StatWrapper.init comes before initAlibaba, whose failure callback records an event
        // through StatWrapper.
        StatWrapper.init(app);

        initHotfix(app);

        initAlibaba(app);

        new AsyncTask<Application, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                // Marks the run as in progress before the background work, so a start() call
                // arriving meanwhile returns early.
                setState(InitializeState.Ongoing);
            }

            @Override
            protected Boolean doInBackground(Application[] params) {
                // params[0] is the application passed to execute(app) below; the push SDKs are
                // registered off the main thread.
                Application app = params[0];
                // MiPush
                MiPushClient.registerPush(app, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                // Jpush
                JPushInterface.setDebugMode(false); 	// 关闭调试日志
                JPushInterface.init(app);            	// 初始化 JPush

                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // Maps the task result to a final state; setState then notifies the listeners.
                setState(aBoolean ? InitializeState.Succ : InitializeState.Failed);
            }
        }.execute(app);
    }

    /**
     * Configures the Sophix hot-patch manager, installs a status callback and initialises it; the
     * query for a newer patch is made only after initialize() has applied this configuration.
     */
    private void initHotfix(Application application) {
        SophixManager.getInstance().setContext(application)
                .setAppVersion(Environment.version())
                .setAesKey(null)
                .setEnableDebug(false)
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    if (code == 1) {
                        // 表明补丁加载成功
                        Log.v("hotfix", "补丁加载成功");
                    } else if (code == 12) {
                        // 表明新补丁生效需要重启
                        Log.v("hotfix", "需要重启生效");
                    } else if (code == 13) {
                        // 加载失败, 清空本地补丁, 防止失败补丁重复加载
                        Log.v("hotfix", "补丁加载失败");
                        SophixManager.getInstance().cleanPatches();
                    } else {
                        // 其它错误信息, 查看PatchStatus类说明
                        Log.v("hotfix", "其他错误信息" + info);
                    }
                }).initialize();

        // 在后台查询并加载新补丁
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    /**
     * Starts the Alibaba trade SDK asynchronously. The taoke pid is set and LKUtil's flag raised
     * only in the success callback, so code reading that flag sees true only after the SDK is
     * ready.
     */
    private void initAlibaba(Application application) {
        AlibcTradeSDK.asyncInit(application, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                AlibcTaokeParams taokeParams = new AlibcTaokeParams();
                taokeParams.setPid("YOUR_TAOKE_PID");  // 设置pid
                AlibcTradeSDK.setTaokeParams(taokeParams);
                LKUtil.setAlibcInitSuccess(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the SDK message is shown to the user and a TAOBAO_INIT_FAILED event
                // is recorded; the success flag is left as it was.
                ToastManager.showToast(msg);
                StatWrapper.eventTrackCommon(StatWrapper.TAOBAO_INIT_FAILED);
            }
        });
    }

    /**
     * Uploads the MiPush registration id as the device id. Without force it skips when the stored
     * has_update_client_id flag is true. The flag is written only when the API call succeeds, so
     * an empty id or a failed request leaves it unset and the next call tries again.
     */
    public static void updateDeviceId(Application app, boolean force) {
        if (!force && LiteLocalStorageManager.instance().getBoolean("has_update_client_id", false)) {
            return;
        }

        String clientId = MiPushClient.getRegId(app);
        if (!TextUtils.isEmpty(clientId)) {
            // The local device id is set before the request, whatever the request's outcome.
            Environment.setsDeviceId(clientId);
            ApiFactory.instance().updateDeviceId(clientId)
                .subscribe(result -> {
                            LiteLocalStorageManager.instance().putBoolean("has_update_client_id", true);
                        }, throwable -> {
                            Log.d("AppInitialize", "failed: " + throwable.getMessage());
                        });
        }

    }

    public InitializeState getState() {
        return state;
    }

    /**
     * Ignores a repeat of the current state, so listeners see only transitions.
     */
    private void setState(InitializeState state) {
        if (this.state != state) {
            this.state = state;
            dispatchChanged(state);
        }
    }

    private void dispatchChanged(InitializeState state) {
        for (InitializeStateChangedListener listener : listeners) {
            listener.onInitializeStateChanged(state);
        }
    }

    /**
     * Null is ignored. A listener added after a final state (Succ or Failed) is called at once
     * with it, so it need not check getState first. One added while Idle or Ongoing waits for the
     * next change.
     */
    public void addOnInitializeStateChangedListener(InitializeStateChangedListener listener) {
        if (listener != null) {
            listeners.add(listener);

            if (state == InitializeState.Succ || state == InitializeState.Failed) {
                listener.onInitializeStateChanged(state);
            }
        }
    }

    public void removeOnInitializeStateChangedListener(InitializeStateChangedListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public interface InitializeStateChangedListener {
        void onInitializeStateChanged(InitializeState state);
    }
    public enum InitializeState {
        Idle, Ongoing, Succ, Failed
    }
}
