/*
 * Tracking contract: general and business events take optional key/value pairs, and a timer is
 * started and stopped by event name, with pairs attached when it stops.
 */
package com.renrirex.service.statistic;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.renrirex.service.base.Service;

public interface StatisticService extends Service {
    <T> void trackEvent(@StatisticEventName String eventName, @Nullable Pair<String, T>... propertyValues);
    <T> void trackBusinessEvent(@StatisticEventBusinessName String businessEventName, @Nullable Pair<String, T>... propertyValues);
    void trackTimerBegin(@StatisticEventName String eventName);
    <T> void trackTimerEnd(@StatisticEventName String eventName, @Nullable Pair<String, T>... propertyValues);
}
