package com.renrirex.youxuan.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;

import com.renrirex.service.LibApplication;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Sku;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.ui.web.WebActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LKUtil {
    private static final String EXTRA_STATISTIC_REFER = "statistic_refer";
    private static final String PRICE_SYMBOL = "¥";
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    private static volatile boolean alibcInitSuccess;

    /* ---------- units ---------- */

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /* ---------- process, activity, clipboard ---------- */

    /**
     * Name of the process with this pid. For the app's own process it falls back to the
     * application's process name (or package name) when the running-process list has no entry.
     */
    public static String getProcessNameByPID(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        }
        if (pid == android.os.Process.myPid()) {
            String processName = context.getApplicationInfo().processName;
            return TextUtils.isEmpty(processName) ? context.getPackageName() : processName;
        }
        return null;
    }

    /**
     * The activity behind the context, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity getActivityFromContext(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * Starts the app's launcher screen in a fresh task and ends this process, so settings that are
     * read once per process (such as the API server) take effect.
     */
    public static void restartApp(Context context) {
        if (context == null) {
            context = LibApplication.instance();
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /* ---------- trade SDK ---------- */

    public static boolean isAlibcInitSuccess() {
        return alibcInitSuccess;
    }

    /**
     * Called with the result of the trade SDK initialisation.
     */
    public static void setAlibcInitSuccess(boolean success) {
        alibcInitSuccess = success;
    }

    /* ---------- links ---------- */

    /**
     * The app link for a url: http(s) pages become the app's web page link
     * (baihuo://web?url=...); app links (baihuo://, youxuan://) and anything else are parsed as
     * they are. An empty url gives Uri.EMPTY.
     */
    public static Uri parseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return Uri.EMPTY;
        }
        if (isWebUrl(url)) {
            return new Uri.Builder()
                    .scheme("baihuo")
                    .authority(WebActivity.Host)
                    .appendQueryParameter(WebActivity.QueryParameterKey, url)
                    .build();
        }
        return Uri.parse(url);
    }

    /**
     * Opens the url inside the app: http(s) pages in WebActivity, app links through the screens
     * whose manifest filters take them. False when the url is empty or no screen of the app takes
     * it.
     */
    public static boolean startUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent;
        if (isWebUrl(url)) {
            intent = new Intent(context, WebActivity.class);
            intent.putExtra(WebActivity.QueryParameterKey, url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, parseUrl(url));
            intent.setPackage(context.getPackageName());
            if (!hasAppsStartIntent(context, intent)) {
                return false;
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Whether some installed screen takes the intent.
     */
    public static boolean hasAppsStartIntent(Context context, Intent intent) {
        try {
            List<?> activities = context.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return activities != null && !activities.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The first url this version of the app can open, as (true, url); (false, null) when none.
     */
    public static Pair<Boolean, String> hitUrls(Context context, String[] urls) {
        if (urls != null) {
            for (String url : urls) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, parseUrl(url));
                intent.setPackage(context.getPackageName());
                if (hasAppsStartIntent(context, intent)) {
                    return Pair.create(true, url);
                }
            }
        }
        return Pair.create(false, null);
    }

    private static boolean isWebUrl(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /* ---------- intent extras ---------- */

    /**
     * The extra under key, or else the query parameter of that name in the intent's link; null
     * when neither is there.
     */
    public static String getIntentExtraString(Intent intent, String key) {
        Object value = extra(intent, key);
        if (value != null) {
            return value.toString();
        }
        return queryParameter(intent, key);
    }

    /**
     * As getIntentExtraString, read as a number; 0 when missing or not a number.
     */
    public static int getIntentExtraInt(Intent intent, String key) {
        return (int) getIntentExtraLong(intent, key);
    }

    public static long getIntentExtraLong(Intent intent, String key) {
        Object value = extra(intent, key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String text = value != null ? value.toString() : queryParameter(intent, key);
        try {
            return TextUtils.isEmpty(text) ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Object extra(Intent intent, String key) {
        if (intent == null || !intent.hasExtra(key)) {
            return null;
        }
        try {
            Bundle extras = intent.getExtras();
            return extras == null ? null : extras.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    private static String queryParameter(Intent intent, String key) {
        if (intent == null || intent.getData() == null || !intent.getData().isHierarchical()) {
            return null;
        }
        return intent.getData().getQueryParameter(key);
    }

    /* ---------- statistics refer ---------- */

    public static StatisticRefer getRefer(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getParcelableExtra(EXTRA_STATISTIC_REFER);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setRefer(Intent intent, StatisticRefer refer) {
        intent.putExtra(EXTRA_STATISTIC_REFER, refer);
    }

    /**
     * The refer id without its last id part, ending in "_", ready for a new "kind_id" suffix:
     * "home_tab_3" gives "home_tab_", "home_tab_" stays, "discovery" gives "discovery_". Null
     * or empty gives "".
     */
    public static String getReferExceptId(String referId) {
        if (TextUtils.isEmpty(referId)) {
            return "";
        }
        int last = referId.lastIndexOf('_');
        if (last < 0) {
            return referId + "_";
        }
        return referId.substring(0, last + 1);
    }

    /* ---------- prices and labels ---------- */

    public static SpannableString getSpanPrice(double price) {
        return getSpanPrice(price, 0.6f, 0.8f);
    }

    /**
     * "¥" and the price; the symbol is drawn at symbolScale and the decimals at decimalScale of
     * the text size.
     */
    public static SpannableString getSpanPrice(double price, float symbolScale, float decimalScale) {
        String number = formatPrice(price);
        SpannableString span = new SpannableString(PRICE_SYMBOL + number);
        span.setSpan(new RelativeSizeSpan(symbolScale), 0, PRICE_SYMBOL.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dot = span.toString().indexOf('.');
        if (dot >= 0) {
            span.setSpan(new RelativeSizeSpan(decimalScale), dot, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static SpannableString getSmallSpanPrice(double price) {
        return getSpanPrice(price, 0.8f, 1f);
    }

    /**
     * "¥min-max", or a single price when both are equal.
     */
    public static SpannableString getMinMaxSpanPrice(double minPrice, double maxPrice) {
        if (Double.compare(minPrice, maxPrice) == 0) {
            return getSpanPrice(minPrice);
        }
        SpannableString span = new SpannableString(PRICE_SYMBOL + formatPrice(minPrice) + "-" + formatPrice(maxPrice));
        span.setSpan(new RelativeSizeSpan(0.6f), 0, PRICE_SYMBOL.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * The decimal part of the price with its point, e.g. ".9" for 19.9; "" for a whole price.
     */
    public static String getDecimal(double price) {
        String number = formatPrice(price);
        int dot = number.indexOf('.');
        return dot < 0 ? "" : number.substring(dot);
    }

    /**
     * The amount in a coupon text such as "10元券", cut to a whole number; 0 when there is none.
     */
    public static int getCouponPrice(String couponValue) {
        if (TextUtils.isEmpty(couponValue)) {
            return 0;
        }
        Matcher matcher = NUMBER.matcher(couponValue);
        if (!matcher.find()) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(matcher.group());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Label for a coupon value: the value as given when it already names a coupon (券), else with
     * "券" added; "" when there is no coupon.
     */
    public static String getCouponStr(String couponValue) {
        if (TextUtils.isEmpty(couponValue)) {
            return "";
        }
        return couponValue.contains("券") ? couponValue : couponValue + "券";
    }

    /**
     * Sale count for display: below 10000 as is, above in 万 with one decimal, e.g. "1.2万".
     */
    public static String getSaleNum(int saleNum) {
        if (saleNum < 10000) {
            return String.valueOf(saleNum);
        }
        return String.format(Locale.CHINA, "%.1f万", saleNum / 10000.0);
    }

    /**
     * Stock line of the selected SKU; "" when none is selected.
     */
    public static String getStock(Sku sku) {
        if (sku == null) {
            return "";
        }
        return "库存" + sku.getStock() + "件";
    }

    /**
     * The title behind its icons: for Taobao items (item type 0) the Tmall icon for platform 2 or
     * the Taobao icon otherwise, then the free-postage icon when postage is free.
     */
    public static SpannableStringBuilder getSpanTitle(int platform, boolean freePostage, String title, int itemType) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (itemType == 0) {
            appendIcon(builder, platform == 2 ? R.drawable.icon_tmall_tiny : R.drawable.icon_taobao_tiny);
        }
        if (freePostage) {
            appendIcon(builder, R.drawable.icon_freeship_small);
        }
        if (title != null) {
            builder.append(title);
        }
        return builder;
    }

    private static void appendIcon(SpannableStringBuilder builder, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(LibApplication.instance(), drawableId);
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        int start = builder.length();
        builder.append("[icon]");
        builder.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
    }

    /**
     * Badge for the first three places of a ranking (position 0 to 2); null for the rest.
     */
    public static Drawable getRankImage(int position) {
        switch (position) {
            case 0:
                return drawable(R.drawable.ic_1);
            case 1:
                return drawable(R.drawable.ic_2);
            case 2:
                return drawable(R.drawable.ic_3);
            default:
                return null;
        }
    }

    /**
     * Small ranking badge: ic_1 to ic_4 for positions 0 to 3, ic_5 for the rest.
     */
    public static Drawable getSmallRankImage(int position) {
        switch (position) {
            case 0:
                return drawable(R.drawable.ic_1);
            case 1:
                return drawable(R.drawable.ic_2);
            case 2:
                return drawable(R.drawable.ic_3);
            case 3:
                return drawable(R.drawable.ic_4);
            default:
                return drawable(R.drawable.ic_5);
        }
    }

    private static Drawable drawable(int drawableId) {
        return ContextCompat.getDrawable(LibApplication.instance(), drawableId);
    }

    /**
     * Up to two decimals without trailing zeros, always with a point: 19.9 gives "19.9", 59.0
     * gives "59".
     */
    private static String formatPrice(double price) {
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(price);
    }
}
