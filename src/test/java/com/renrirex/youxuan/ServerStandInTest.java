package com.renrirex.youxuan;

import com.renrirex.service.bean.Config;
import com.renrirex.service.http.HttpException;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.ResultList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's requests through ApiFactory reach the server stand-in and come back unwrapped. */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {

    @Test
    public void configAndSearchPagesComeThroughApiFactory() {
        new AppRunner();
        AtomicReference<Config> config = new AtomicReference<>();
        ApiFactory.instance().config().subscribe(config::set);
        assertTrue(AppRunner.pumpUntil(() -> config.get() != null));
        assertNotNull(config.get().getVersion());

        AtomicReference<ResultList<ListContent>> first = new AtomicReference<>();
        ApiFactory.instance().getSearchList("连衣裙", 0, 0, 0).subscribe(first::set);
        assertTrue(AppRunner.pumpUntil(() -> first.get() != null));
        assertTrue(first.get().getList().length > 0);
    }

    @Test
    public void loginNeededAnswerBecomesHttpException() {
        new AppRunner();
        AtomicReference<Throwable> error = new AtomicReference<>();
        ApiFactory.instance().getOrderCounts().subscribe(counts -> { }, error::set);
        assertTrue(AppRunner.pumpUntil(() -> error.get() != null));
        assertTrue(error.get() instanceof HttpException);
        assertEquals(401, ((HttpException) error.get()).getCode());
    }
}
