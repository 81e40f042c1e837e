/*
 * Callback that turns a tab's referer id name, referer id and index into a StatisticRefer.
 */
package com.renrirex.youxuan.services.statistic;

import com.renrirex.youxuan.bean.StatisticRefer;

public interface OnTabStatisticEventListener {
    StatisticRefer onEvent(String referer_id_name, String referer_id, int the_index);
}
