/*
 * Calls getOrderCounts with no user signed in and checks that the error reaching the Rx error
 * callback is an HttpException carrying 401.
 */
package com.renrirex.youxuan;

import com.renrirex.service.http.HttpException;
import com.renrirex.youxuan.base.api.ApiFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A login-needed answer reaches the app's caller through RetrofitUtils as an HttpException with its code. */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {

    @Test
    public void loginNeededAnswerBecomesHttpException() {
        // Built only so its constructor points the app at the test server.
        new AppRunner();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // The success callback is empty; only the error is recorded.
        ApiFactory.instance().getOrderCounts().subscribe(counts -> { }, error::set);
        assertTrue(AppRunner.pumpUntil(() -> error.get() != null));
        assertTrue(error.get() instanceof HttpException);
        assertEquals(401, ((HttpException) error.get()).getCode());
    }
}
