/*
 * Limits event names for trackEvent and the timer methods to the single value app_channel.
 */
package com.renrirex.service.statistic;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({StatisticEventName.app_channel})
public @interface StatisticEventName {
    String app_channel = "app_channel";
}
