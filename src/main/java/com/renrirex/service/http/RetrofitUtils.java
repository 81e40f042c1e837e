/*
 * Sets up the app's HTTP stack: getRetrofit hands out a Retrofit bound to the current API base URL
 * and one shared OkHttpClient, and lifts turns the observables its services return into plain data
 * or an HttpException. Each request passes HeaderInterceptor, then DebugInterceptor, then
 * ApiEncryptInterceptor. The static fields are only read and written on the path through
 * getRetrofit, which holds the class lock.
 */
package com.renrirex.service.http;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrirex.service.LibApplication;
import com.renrirex.service.account.AccountService;
import com.renrirex.service.debug.DebugService;
import com.renrirex.service.utils.Environment;
import com.renrirex.service.utils.GsonManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the shared Retrofit for the app's API. The base URL comes from the debug service, so the
 * instance is rebuilt whenever that URL has changed since the last build.
 */
public class RetrofitUtils {
    private static final String CACHE_DIR = "http_cache";
    /**
     * 10 * 1024 * 1024 = 10485760 bytes, the most the response cache keeps.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * At most 1 MiB of a response body is copied into the debug log.
     */
    private static final long MAX_LOGGED_BODY = 1024 * 1024;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;
    private static OkHttpClient client;

    public static synchronized Retrofit getRetrofit() {
        String baseUrl = LibApplication.instance().debugService().apiBaseUrl();
        // A changed URL builds a new instance on the next call, e.g. after a switch from a test
        // host to the live host. Services already made from the old instance keep the old URL. The
        // client, with its cache, is reused.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create(GsonManager.instance()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    /**
     * Unwraps the HttpResult envelope: a success code passes data on, any other code becomes an
     * HttpException with the envelope's code and msg. A failed HTTP status also becomes an
     * HttpException, carrying that status. Work runs on the io scheduler and results arrive on the
     * main thread.
     */
    public static <T> Observable.Transformer<HttpResult<T>, T> lifts() {
        // onErrorResumeNext sits before flatMap, so it maps only errors of the call itself, not
        // the HttpExceptions made in flatMap. observeOn comes last so data and errors both reach
        // the subscriber on the main thread.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof retrofit2.HttpException) {
                        retrofit2.HttpException e = (retrofit2.HttpException) throwable;
                        return Observable.error(new HttpException(e.code(), e.message()));
                    }
                    return Observable.error(throwable);
                })
                .flatMap(result -> {
                    // A missing body gets the generic HttpConstant.ERROR code rather than passing
                    // null on.
                    if (result == null) {
                        return Observable.error(new HttpException(HttpConstant.ERROR, "empty response"));
                    }
                    if (result.isSuccess()) {
                        return Observable.just(result.data);
                    }
                    return Observable.error(new HttpException(result.code, result.msg));
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static OkHttpClient client() {
        if (client == null) {
            File cacheDir = new File(LibApplication.instance().getCacheDir(), CACHE_DIR);
            // Interceptors run in the order added, so DebugInterceptor logs the request with the
            // headers already set, and logs the response as ApiEncryptInterceptor returned it.
            client = new OkHttpClient.Builder()
                    .cache(new Cache(cacheDir, CACHE_SIZE))
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new DebugInterceptor())
                    .addInterceptor(new ApiEncryptInterceptor())
                    .build();
        }
        return client;
    }

    /**
     * Adds the client headers: the account token when logged in, the platform and the device id.
     */
    private static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder()
                    .header("device", "android")
                    .header("device_id", Environment.deviceID());
            AccountService accountService = LibApplication.instance().accountService();
            // The token goes out only when an account service exists, reports a login and holds a
            // non-empty token.
            if (accountService != null && accountService.isLogin() && !TextUtils.isEmpty(accountService.token())) {
                builder.header("token", accountService.token());
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * Only while debug mode is activated: waits the configured delay, fails every second request
     * when asked to, and hands each exchange to the debug service's API log as JSON.
     */
    private static class DebugInterceptor implements Interceptor {
        private final AtomicInteger requestCount = new AtomicInteger();

        @Override
        public Response intercept(Chain chain) throws IOException {
            DebugService debugService = LibApplication.instance().debugService();
            Request request = chain.request();
            if (debugService == null || !debugService.isActivated()) {
                return chain.proceed(request);
            }

            long delay = debugService.delay();
            if (delay > 0) {
                try {
                    // Blocks the thread running this call. The delay comes before the fail check,
                    // so failed-on-purpose requests wait too.
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag and turns the interrupt into an IOException, the
                    // checked exception intercept may throw, so the call fails like a network
                    // error.
                    Thread.currentThread().interrupt();
                    throw new IOException("interrupted", e);
                }
            }
            // && skips the increment while failHalf is off, so only requests made with it on are
            // counted: the first passes, the second fails, the third passes. The failure comes
            // before logging, so these requests leave no log entry.
            if (debugService.failHalf() && requestCount.incrementAndGet() % 2 == 0) {
                throw new IOException("debug: request failed on purpose");
            }

            JsonObject log = new JsonObject();
            log.addProperty("url", request.url().toString());
            log.addProperty("method", request.method());
            log.add("requestHeaders", headersOf(request.headers()));
            String requestBody = bodyOf(request.body());
            if (requestBody != null) {
                log.addProperty("requestBody", requestBody);
            }

            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                // A network failure is logged with its error text, then rethrown so the caller
                // still sees it.
                log.addProperty("error", String.valueOf(e));
                debugService.saveApiLog(request.url().toString(), log.toString());
                throw e;
            }

            log.addProperty("code", response.code());
            // peekBody copies up to MAX_LOGGED_BODY bytes without consuming the body, so the
            // returned response stays readable.
            ResponseBody peeked = response.peekBody(MAX_LOGGED_BODY);
            String responseText = peeked.string();
            try {
                // JSON is stored as a nested element; text that doesn't parse is kept as a plain
                // string.
                log.add("response", new JsonParser().parse(responseText));
            } catch (Exception e) {
                log.addProperty("response", responseText);
            }
            debugService.saveApiLog(request.url().toString(), log.toString());
            return response;
        }

        private static JsonObject headersOf(okhttp3.Headers headers) {
            JsonObject json = new JsonObject();
            // addProperty overwrites an existing name, so a repeated header keeps only its last
            // value.
            for (int i = 0; i < headers.size(); i++) {
                json.addProperty(headers.name(i), headers.value(i));
            }
            return json;
        }

        private static String bodyOf(RequestBody body) throws IOException {
            if (body == null) {
                return null;
            }
            // Multipart bodies are summarized by length instead of copied; contentLength is -1
            // when unknown.
            if (body.contentType() != null && "multipart".equals(body.contentType().type())) {
                return "(multipart, " + body.contentLength() + " bytes)";
            }
            Buffer buffer = new Buffer();
            // Decodes as UTF-8 whatever charset the content type names.
            body.writeTo(buffer);
            return buffer.readString(UTF_8);
        }
    }
}
