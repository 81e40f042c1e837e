/*
 * Sends app statistics to a Sensors Analytics server through SensorsDataAPI. The constructor
 * creates the shared SDK instance, turns on automatic app start and end events, sets the distinct
 * id and registers properties sent with every event. An account listener resets the distinct id on
 * each account change. When a user is logged in, it also tracks sign_up or login with the user's
 * login-type channel. The track methods pass caller pairs to the SDK as one JSON object, or send
 * the bare event when there are none.
 */
package com.renrirex.youxuan.services.statistic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.renrirex.service.account.AccountService;
import com.renrirex.service.account.SimpleAccountListener;
import com.renrirex.service.bean.User;
import com.renrirex.service.statistic.StatisticService;
import com.renrirex.service.utils.ChannelManager;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.utils.ArrayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class SensorsStatisticService implements StatisticService {
    private static final String SA_SERVER_URL = "http://203.0.113.7:8006/sa?project=production";
    private static final String SA_CONFIGURE_URL = "http://203.0.113.7:8006/config/?project=production";

    private static final SensorsDataAPI.DebugMode SA_DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_OFF; // Debug模式选项

    private final SensorsDataAPI sensorsDataAPI;

    public SensorsStatisticService(Context context) {
        // The field must be assigned before the helper calls below, since each of them uses
        // sensorsDataAPI.
        sensorsDataAPI = SensorsDataAPI.sharedInstance(context, SA_SERVER_URL, SA_CONFIGURE_URL, SA_DEBUG_MODE);
        enableAutoTrack();
        registerDistinctIdProperty();
        registerSuperProperties();

        // Uses the account service from MainApplication, so that service must already exist when
        // this constructor runs.
        MainApplication.instance().accountService().addListener(new SimpleAccountListener() {
            @Override
            public void onAccountChanged(AccountService sender, User oldUser) {
                // Runs on every change, including logout, so a logged-out user falls back to the
                // d: form.
                registerDistinctIdProperty();
                if (sender.isLogin()) {
                    User user = sender.user();
                    if (user != null) {
                        // isNew only picks the event name; both events carry the same channel
                        // pair.
                        if (user.isNew()) {
                            trackBusinessEvent("sign_up", Pair.create("channel", user.getStatisLoginType()));
                        } else {
                            trackBusinessEvent("login", Pair.create("channel", user.getStatisLoginType()));
                        }
                    }
                }
            }
        });
    }

    private void enableAutoTrack() {
        List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        sensorsDataAPI.enableAutoTrack(eventTypeList);
    }

    private void registerSuperProperties() {
        // device_id uses the same d: prefix as the anonymous distinct id: device id abc gives
        // d:abc.
        sensorsDataAPI.registerSuperProperties(convertPairList2JSONObject(
                Pair.create("app_name", MainApplication.instance().getString(R.string.app_name)),
                Pair.create("build_type", "prod"),
                Pair.create("device_id", String.format("d:%s", deviceId())),
                Pair.create("channel_source", ChannelManager.instance().getChannel())
        ));
    }

    private void registerDistinctIdProperty() {
        // Logged-in users get u: plus the account id, so id 42 gives u:42; everyone else gets d:
        // plus the config service device id.
        String identifier = MainApplication.instance().accountService().isLogin() ?
                String.format("u:%s", String.valueOf(MainApplication.instance().accountService().id())) : String.format("d:%s", deviceId());
        // The SDK login call is used for both forms, so anonymous users are also identified by
        // their d: id.
        sensorsDataAPI.login(identifier);
    }

    @Override
    public void trackTimerBegin(String eventName) {
        // Timer durations are measured in seconds.
        sensorsDataAPI.trackTimerBegin(eventName, TimeUnit.SECONDS);
    }

    @Override
    public <T> void trackTimerEnd(String eventName, @Nullable Pair<String, T>... props) {
        // When ArrayUtils.isEmpty reports no props, the event ends without properties.
        if (ArrayUtils.isEmpty(props)) {
            sensorsDataAPI.trackTimerEnd(eventName);
        } else {
            sensorsDataAPI.trackTimerEnd(eventName, convertPairList2JSONObject(props));
        }
    }

    @Override
    public <T> void trackBusinessEvent(String eventName, @Nullable Pair<String, T>... props) {
        if (ArrayUtils.isEmpty(props)) {
            sensorsDataAPI.track(eventName);
        } else {
            sensorsDataAPI.track(eventName, convertPairList2JSONObject(props));
        }
    }

    @Override
    public <T> void trackEvent(String eventName, @Nullable Pair<String, T>... props) {
        // Same path as trackBusinessEvent; the two differ only in name.
        if (ArrayUtils.isEmpty(props)) {
            sensorsDataAPI.track(eventName);
        } else {
            sensorsDataAPI.track(eventName, convertPairList2JSONObject(props));
        }
    }

    @SafeVarargs
    private final <T> JSONObject convertPairList2JSONObject(@NonNull Pair<String, T>... props) {
        JSONObject properties = new JSONObject();
        try {
            for (Pair<String, T> pair : props) {
                // A later pair with a repeated key replaces the earlier value, since
                // JSONObject.put overwrites.
                properties.put(pair.first, pair.second);
            }
        } catch (Exception e) {
        }
        return properties;
    }

    private String deviceId() {
        // Device-based distinct ids and the device_id property both come from this one source.
        return MainApplication.instance().configService().deviceId();
    }
}
