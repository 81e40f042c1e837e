/*
 * Groups analytics endpoints into production and test sets, each a source-only string annotation
 * holding a server URL and a configure URL.
 */
package com.renrirex.service.statistic;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class StatisticConfig {
    @StringDef({
            Online.SA_SERVER_URL,
            Online.SA_CONFIGURE_URL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Online {
        String SA_SERVER_URL = "http://203.0.113.7:8006/sa?project=production";

        String SA_CONFIGURE_URL = "http://203.0.113.7:8006/config/?project=production";
    }

    @StringDef({
            Test.SA_SERVER_URL,
            Test.SA_CONFIGURE_URL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Test {
        // Same host and paths as Online; only the project query value differs.
        String SA_SERVER_URL = "http://203.0.113.7:8006/sa?project=default";

        String SA_CONFIGURE_URL = "http://203.0.113.7:8006/config/?project=default";
    }
}
