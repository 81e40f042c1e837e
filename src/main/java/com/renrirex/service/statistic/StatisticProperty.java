/*
 * Names common analytics property keys under a source-only StringDef.
 */
package com.renrirex.service.statistic;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({StatisticProperty.device_id,
        StatisticProperty.app_name,
        StatisticProperty.distinct_id,
        StatisticProperty.channel,
        StatisticProperty.build_type, StatisticProperty.channel})
@Retention(RetentionPolicy.SOURCE)
public @interface StatisticProperty {
    String device_id = "device_id";
    String distinct_id = "distinct_id";
    String app_name = "app_name";
    // The constant channel maps to the key "channel_source", distinct from the business property
    // key "channel".
    String channel = "channel_source";
    String build_type = "build_type";
}
