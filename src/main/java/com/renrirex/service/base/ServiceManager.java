/*
 * Keeps one process-wide registry from ServiceName keys to Service implementations. Code registers
 * an implementation under a key and later fetches it with getService using the same key.
 */
package com.renrirex.service.base;

import android.support.annotation.StringDef;
import android.support.v4.util.ArrayMap;

import com.renrirex.service.account.AccountService;
import com.renrirex.service.behavior.BehaviorService;
import com.renrirex.service.config.ConfigService;
import com.renrirex.service.debug.DebugService;
import com.renrirex.service.statistic.StatisticService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ServiceManager {
    /**
     * Not synchronized; registering a name twice replaces the earlier service, and an unregistered
     * name returns null.
     */
    private ArrayMap<String, Service> servicesMap = new ArrayMap<>();

    private ServiceManager() {
    }

    /**
     * The class loader runs this holder's initializer once, on first access from instance(), so
     * the singleton is built lazily and only once.
     */
    private static class SingletonHolder {
        public static ServiceManager instance = new ServiceManager();
    }

    public static ServiceManager instance() {
        return SingletonHolder.instance;
    }

    public void register(@ServiceName String serviceName, Service service) {
        servicesMap.put(serviceName, service);
    }

    public Service getService(@ServiceName String serviceName) {
        return servicesMap.get(serviceName);
    }

    /**
     * Source-only lint check that limits name arguments to these five keys; it has no runtime
     * effect.
     */
    @StringDef({ServiceName.BEHAVIOR_SERVICE, ServiceName.ACCOUNT_SERVICE, ServiceName.CONFIG_SERVICE,
            ServiceName.DEBUG_SERVICE, ServiceName.STATISTIC_SERVICE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServiceName {
        String BEHAVIOR_SERVICE = "behavior";
        String ACCOUNT_SERVICE = "account";
        String CONFIG_SERVICE = "config";
        String DEBUG_SERVICE = "debug";
        String STATISTIC_SERVICE = "statistic";
    }

    public interface ServiceInterface {
        BehaviorService behaviorService();

        AccountService accountService();

        ConfigService configService();

        DebugService debugService();

        StatisticService statisticService();
    }
}
