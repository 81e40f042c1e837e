/*
 * Application entry point that registers a foreground tracker in every process. Only in the main
 * process does it start AppInitialize and register the default services under string keys. The
 * typed service getters look those keys up in ServiceManager and cast the result, so each key
 * there must match the one used in registerDefaultService. Memory callbacks clear the
 * NetworkImageView memory cache, in the main process only.
 */
package com.renrirex.youxuan.base.application;

import android.content.Context;
import android.util.Log;

import com.renrirex.service.LibApplication;
import com.renrirex.service.account.AccountService;
import com.renrirex.service.base.ServiceManager;
import com.renrirex.service.behavior.BehaviorService;
import com.renrirex.service.config.ConfigService;
import com.renrirex.service.debug.DebugService;
import com.renrirex.service.statistic.StatisticService;
import com.renrirex.service.utils.Environment;
import com.renrirex.youxuan.services.account.DefaultAccountService;
import com.renrirex.youxuan.services.account.DefaultBehaviorService;
import com.renrirex.youxuan.services.config.DefaultConfigService;
import com.renrirex.youxuan.services.debug.DefaultDebugService;
import com.renrirex.youxuan.services.statistic.SensorsStatisticService;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.NetworkImageView;

public class MainApplication extends LibApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before the main-process check, so every process of the app gets these
        // lifecycle callbacks.
        registerActivityLifecycleCallbacks(Foreground.getInstance());
        // Other processes, whose name differs from the package name, skip SDK start-up and service
        // registration.
        if (isMainProcess()) {
            initApp();
        }
    }

    /**
     * Order matters for the last step: debugService() reads the "debug" entry that
     * registerDefaultService has just added.
     */
    private void initApp() {
        AppInitialize.instance().start(this);
        registerDefaultService(this);
        Environment.setDebugable(debugService().isActivated());
    }

    private void registerDefaultService(Context app) {
        ServiceManager.instance().register("account", new DefaultAccountService(app));
        ServiceManager.instance().register("config", new DefaultConfigService(app));
        ServiceManager.instance().register("statistic", new SensorsStatisticService(app));
        ServiceManager.instance().register("debug", new DefaultDebugService(app));
        ServiceManager.instance().register("behavior", new DefaultBehaviorService());
    }

    @Override
    public ConfigService configService() {
        return (ConfigService) ServiceManager.instance().getService("config");
    }

    @Override
    public StatisticService statisticService() {
        return (StatisticService) ServiceManager.instance().getService("statistic");
    }

    @Override
    public AccountService accountService() {
        return (AccountService) ServiceManager.instance().getService("account");
    }

    @Override
    public DebugService debugService() {
        return (DebugService) ServiceManager.instance().getService("debug");
    }

    @Override
    public BehaviorService behaviorService() {
        return (BehaviorService) ServiceManager.instance().getService("behavior");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (isMainProcess()) {
            NetworkImageView.clearMemoryCache();
        }
        Log.v("lowmemory", "low memory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the RUNNING_CRITICAL trim level clears the cache; other levels are just logged.
        if (isMainProcess() && level == TRIM_MEMORY_RUNNING_CRITICAL) {
            NetworkImageView.clearMemoryCache();
        }
        Log.v("trimmemory", "trim memory " + level);
    }

    /**
     * The main process is the one whose name equals the package name; the name is looked up by
     * this process's pid.
     */
    private boolean isMainProcess() {
        String processName = LKUtil.getProcessNameByPID(this, android.os.Process.myPid());
        return getPackageName().equals(processName);
    }
}
