package com.renrirex.youxuan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrirex.service.bean.User;
import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part under Robolectric: starts the server stand-in on 127.0.0.1, points the app
 * at it through its own debug setting, launches activities, follows the ones they start, pumps the
 * main looper until Rx answers arrive, and reads or saves what a screen shows.
 */
public final class AppRunner {
    private static ApiStubServer server;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public static ApiStubServer server() {
        if (server == null) {
            try {
                server = ApiStubServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /** Points the app at the server stand-in through DebugService, as the debug panel does. */
    public AppRunner() {
        MainApplication.instance().debugService().setApiBaseUrl(server().baseUrl());
    }

    /** The app's start with the guides already seen: the launcher, then the home screen it opens. */
    public HomeActivity startHome() {
        LiteLocalStorageManager.instance().putBoolean("NEED_SHOW_SPLASH_GUIDE_KEY", false);
        LiteLocalStorageManager.instance().putBoolean("HomeProfileGuideDialog", false);
        launch(SplashActivity.class, null);
        pumpUntil(() -> shadowOf(MainApplication.instance()).peekNextStartedActivity() != null);
        return (HomeActivity) follow();
    }

    /**
     * Signs a phone number in as the login screen would (SMS code from the server stand-in, then
     * POST login), and keeps the user in the account service. For tests whose job isn't login.
     */
    public static User login(String phone) {
        try {
            String base = server().baseUrl();
            new URL(base + "sms/verification_code?phone=" + phone).openStream().close();
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "login").openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(("phone=" + phone + "&code=" + server().lastSmsCode(phone))
                    .getBytes(StandardCharsets.UTF_8));
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject envelope = new JsonParser().parse(reader).getAsJsonObject();
                User user = new Gson().fromJson(envelope.get("data"), User.class);
                MainApplication.instance().accountService().saveUser(user);
                return user;
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        pump();
        return controller.get();
    }

    /** Sends a launched activity to the background and brings it back (pause to resume). */
    public void background(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().start().resume();
            }
        }
        pump();
    }

    /** Launches the activity the app started last, if any; null otherwise. */
    public Activity follow() {
        Intent next = shadowOf(MainApplication.instance()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls;
            if (next.getComponent() != null) {
                cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } else {
                String name = MainApplication.instance().getPackageManager()
                        .resolveActivity(next, 0).activityInfo.name;
                cls = Class.forName(name).asSubclass(Activity.class);
            }
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds or about ten seconds pass. */
    public static boolean pumpUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets pending work (network answers included) settle: runs the looper for a short while. */
    public static void pump() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item count that an adapter's notifications add up to, as its RecyclerView follows it. */
    public static AtomicInteger notifiedCount(RecyclerView.Adapter<?> adapter) {
        AtomicInteger count = new AtomicInteger(adapter.getItemCount());
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                count.set(adapter.getItemCount());
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                count.addAndGet(itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                count.addAndGet(-itemCount);
            }
        });
        return count;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screens/NAME.png (real pixels need native graphics). */
    public static File screenshot(Activity activity, String name) {
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    /** Draws a view (a dialog's window, say) into target/screens/NAME.png. */
    public static File screenshot(View root, String name) {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
