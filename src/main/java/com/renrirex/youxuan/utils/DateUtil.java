package com.renrirex.youxuan.utils;

import java.util.Calendar;

public class DateUtil {

    /**
     * Today's local date as a yyyyMMdd number, e.g. 20180324, so different days never compare
     * equal.
     */
    public static int getDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) * 10000
                + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
