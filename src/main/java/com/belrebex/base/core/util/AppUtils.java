/*
 * Static helpers for an Android app's screens and platform chores: throttled clicks, keyword
 * highlighting, status bar styling, font-size themes, unit conversion, Gson JSON, device and
 * network queries, media-store inserts, QR and view bitmaps, and launcher badge counts. Methods
 * that take no Context reach the application through AppContext.getApplication(). A few methods
 * share state: the two avatar pickers reseed the one static Random, saveAccountInfo and
 * loadAccountInfo use the same preference key, and showCompanyNotice parks a notice in SharedPrefs
 * when it cannot show it. applyStatusBarStyle picks between the platform light-status-bar flag and
 * two reflection helpers by API level and brand, and setBadgeCount routes to one badge sender by
 * brand.
 */
package com.belrebex.base.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.jakewharton.rxbinding2.view.RxView;
import com.belrebex.base.R;
import com.belrebex.base.core.ActivityHolder;
import com.belrebex.base.core.model2.ContactInfo;
import com.belrebex.base.core.widget.dialog.NoticeDialog;
import com.belrebex.component.AppContext;
import com.belrebex.component.prefs.PrefsManager;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.router.api.RedirectService;
import com.belrebex.uban.ServerUrls;
import com.sankuai.waimai.router.Router;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Shared generator. Both avatar pickers reseed it with the first character of their text
     * before drawing, so the seed given here does not affect their results. A given first
     * character always yields the same index.
     */
    static Random random = new Random(47);

        /**
         * throttleFirst passes the first click and drops any further click on the same view within
         * the next 500 ms. For example, taps at 0, 200 and 600 ms fire the listener at 0 and 600
         * only.
         */
        public static void bindThrottledClick(View view, View.OnClickListener listener) {
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // A null listener still subscribes, so clicks are consumed and ignored rather
                    // than throwing.
                    if (listener != null) {
                        listener.onClick(view);
                    }
                });
    }

        /**
         * Each view gets its own throttle window, so a tap on v1 and a tap on v2 within 500 ms
         * both reach the listener.
         */
        public static void bindThrottledClickPair(View v1, View v2, View.OnClickListener listener) {
        bindThrottledClick(v1, listener);
        bindThrottledClick(v2, listener);
    }

    /**
     * True when the server platform type set in ServerUrls equals the code of this RegionCode
     * entry; isHunanBuild does the same for its entry.
     */
    public static boolean isCaiyunBuild() {
        return ServerUrls.platformType == RegionCode.CAIYUN.getCode();
    }

    public static boolean isHunanBuild() {
        return ServerUrls.platformType == RegionCode.HUNAN.getCode();
    }

        /**
         * Pattern.quote makes the keyword match literally, so characters such as "." or "(" are
         * not regex syntax. Matching is case-sensitive and every non-overlapping occurrence gets
         * its own colour span.
         */
        public static SpannableString highlightKeyword(String text, String keyword, int color) {
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(spannableString);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

        // Highlights every case-insensitive match; long leading text is cut and prefixed with "..."
        public static void setHighlightedText(TextView tv, String text, String tagText, int colorRes) {
        if (TextUtils.isEmpty(text)) {
            tv.setText("");
            return;
        }

        if (TextUtils.isEmpty(tagText)) {
            tv.setText(text);
            return;
        }

        // Line breaks are removed first, so every index below refers to the single-line text that
        // is finally displayed.
        text = text.replaceAll("\r|\n", "");
        int tagLength = tagText.length();
        List<Integer> indexes = new ArrayList<>();

        // Each search restarts just past the previous match, so matches never overlap. For "aaaa"
        // with tag "aa", the indexes are 0 and 2, not 0, 1 and 2.
        for (int index = 0; index < text.length(); ) {
            int current = text.toLowerCase().indexOf(tagText.toLowerCase(), index);
            if (current < 0) {
                break;
            }
            indexes.add(current);
            index = current + tagLength;
        }

        if (indexes.size() == 0) {
            tv.setText(text);
            return;
        }
        // colorRes is a colour resource id that is resolved here, unlike highlightKeyword, which
        // takes a colour value directly.
        int color = AppContext.getApplication().getResources().getColor(colorRes);
        // mostIndex is where the cut begins, so that 18 - tagLength characters of context stay
        // before the first match. For a first match at 30 with a 4-character tag, mostIndex is 16.
        // The text becomes "..." plus text.substring(16), and the match moves to 30 - 16 + 3 = 17.
        int mostIndex = indexes.get(0) - 18 + tagLength;
        if (indexes.get(0) >= 18) {
            text = "..." + text.substring(mostIndex, text.length());
        }
        SpannableString spannableString = new SpannableString(text);
        int maxLength = text.length();

        for (int startIndex : indexes) {
            int index = startIndex;
            // When the text was cut, every original index is shifted by the removed prefix and by
            // the three added dots. This is the same adjustment shown above, applied to each
            // match.
            if (indexes.get(0) >= 18) {
                index = index - mostIndex + 3;
            }
            int endIndex = index + tagLength;

            // Clamping keeps a span inside the possibly shortened text, because setSpan throws
            // when the end lies past the text length.
            if (maxLength < endIndex) {
                endIndex = maxLength;
            }
            if (endIndex >= index) {
                spannableString.setSpan(new ForegroundColorSpan(color), index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(spannableString);
    }

        /**
         * True when the colour equals the title background or the activity background resource.
         * The callers treat that as the case that needs dark status bar icons.
         */
        private static boolean isTitleBarColor(Activity activity, int color) {
        int titleBgColor = activity.getResources().getColor(R.color.title_background);
        int activityBgColor = activity.getResources().getColor(R.color.activity_bg);
        return titleBgColor == color || activityBgColor == color;
    }

        /**
         * Status bar colour can only be set from API 21. The value is written only when it differs
         * from the current one.
         */
        private static void setStatusBarColorCompat(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (activity.getWindow().getStatusBarColor() != color) {
                activity.getWindow().setStatusBarColor(color);
            }
        }
    }

        /**
         * Brand is checked before the API level, so on a device matching the first brand test
         * nothing is changed at all.
         */
        public static void applyStatusBarStyle(Activity activity, int color) {
        if (ClipboardUtils.isBrand("meizu")) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and 22 the light-status-bar flag does not exist. A title-bar colour is
            // therefore replaced by c_gray4 instead of being used as is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (isTitleBarColor(activity, color)) {
                    setStatusBarColorCompat(activity, activity.getResources().getColor(R.color.c_gray4));
                } else {
                    setStatusBarColorCompat(activity, color);
                }
            } else {
                setStatusBarColorCompat(activity, color);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            if (isTitleBarColor(activity, color)) {
                // setSystemUiVisibility replaces the decor view's whole flag set. Choosing either
                // the light-status-bar flag or 0 therefore also clears any other system UI flags
                // set earlier.
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(0);
            }
        } else if (ClipboardUtils.isBrand("xiaomi")) {
            if (isTitleBarColor(activity, color)) {
                setMiuiStatusBarDarkMode(activity, true);
            } else {
                setMiuiStatusBarDarkMode(activity, false);
            }
        } else if (ClipboardUtils.isBrand("meizu")) {
            if (isTitleBarColor(activity, color)) {
                setMeizuStatusBarDarkMode(activity, true);
            } else {
                setMeizuStatusBarDarkMode(activity, false);
            }
        }
    }

        // MIUI exposes dark status bar icons only through reflection
        public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        Window window = activity.getWindow();
        if (window != null) {
            // The reflected class and field exist only on the matching ROM. Elsewhere
            // Class.forName throws, the exception is printed, and the method returns false.
            Class<?> clazz = window.getClass();
            try {
                int darkModeFlag;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    // setExtraFlags takes (value, mask). Passing the flag as both sets the bit,
                    // and passing 0 with the flag as mask clears only that bit.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

        // Flyme exposes dark status bar icons only through hidden LayoutParams fields
        public static boolean setMeizuStatusBarDarkMode(Activity activity, boolean darkmode) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, so it is read with a null instance, while
                // meizuFlags is read from this window's own LayoutParams.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkmode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The LayoutParams change has no effect until it is written back with
                // setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

        /**
         * setTheme only affects views inflated after it, so this must run before the activity's
         * content view is created. Stored sizes 0 to 4 map to small through biggest, and any other
         * value, or no stored value, uses AppTheme.
         */
        public static void applyFontSizeTheme(AppCompatActivity activity) {
        int size = SharedPrefs.getInstance().getIntOrDefault(
                "custom_font_size", 1);
        switch (size) {
            case 0:
                activity.setTheme(R.style.AppTheme_small);
                break;
            case 1:
                activity.setTheme(R.style.AppTheme);
                break;
            case 2:
                activity.setTheme(R.style.AppTheme_big);
                break;
            case 3:
                activity.setTheme(R.style.AppTheme_bigger);
                break;
            case 4:
                activity.setTheme(R.style.AppTheme_biggest);
                break;
            default:
                activity.setTheme(R.style.AppTheme);
                break;
        }
    }

        /**
         * This uses the same stored size and mapping as applyFontSizeTheme, but selects the
         * PUSH_Animation theme family.
         */
        public static void applyAnimationFontSizeTheme(AppCompatActivity activity) {
        int size = SharedPrefs.getInstance().getIntOrDefault("custom_font_size", 1);
        switch (size) {
            case 0:
                activity.setTheme(R.style.PUSH_Animation_small);
                break;
            case 1:
                activity.setTheme(R.style.PUSH_Animation);
                break;
            case 2:
                activity.setTheme(R.style.PUSH_Animation_big);
                break;
            case 3:
                activity.setTheme(R.style.PUSH_Animation_bigger);
                break;
            case 4:
                activity.setTheme(R.style.PUSH_Animation_biggest);
                break;
            default:
                activity.setTheme(R.style.PUSH_Animation);
                break;
        }
    }

        // Shows the notice now if possible, otherwise stores it for later
        public static boolean showCompanyNotice(final ContactInfo info) {
        if (!isAppInForeground(AppContext.getApplication())) {
            // The notice is stored under "company_notice_bean" so it can be shown later, and the
            // method returns false to report it was not displayed.
            SharedPrefs.getInstance().putObject("company_notice_bean", info);
            return false;
        } else {
            final Activity activity = ActivityHolder.getInstance().getActivity();
            if (activity == null) {
                SharedPrefs.getInstance().putObject("company_notice_bean", info);
                return false;
            }
            // The stored copy is cleared before the dialog is scheduled, so a notice that is shown
            // now is not shown a second time later.
            SharedPrefs.getInstance().putObject("company_notice_bean", (Object) null);

            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    NoticeDialog dialog = new NoticeDialog(activity);
                    dialog.setTexts(info.name, info.description);
                    dialog.setListener(new NoticeDialog.NoticeActionListener() {
                        @Override
                        public void onConfirm() {
                            // Confirm hands info.link to the redirect service registered under
                            // "app", using the activity captured when the notice arrived.
                            Router.getService(RedirectService.class, "app")
                                    .commonRedirect(activity, info.link);
                        }

                        @Override
                        public void onClose() {
                        }
                    });
                    dialog.show();
                }
            });
            return true;
        }
    }

        /**
         * text must be non-empty, because charAt(0) throws on an empty string. Seeding with the
         * first character makes the colour stable, so every name starting with the same character
         * gets the same one of the four colours.
         */
        public static int pickAvatarColor(Context context, String text) {
        int[] avatarColorResList = {R.color.c_p_1, R.color.c_p_2, R.color.c_p_3, R.color.c_p_4};

        Character c = text.charAt(0);
        random.setSeed(c);

        int avatarColorListLength = avatarColorResList.length;
        return ContextCompat.getColor(context, avatarColorResList[random.nextInt(avatarColorListLength)]);
    }

        /**
         * This uses the same seeding as pickAvatarColor but picks from five drawables. The colour
         * and drawable indexes for one character are therefore independent choices.
         */
        public static Drawable pickAvatarDrawable(Context context, String text) {
        int[] bgDrawableResList = {R.drawable.birthday_im_share_birthday_im_share_cap01,
                R.drawable.birthday_im_share_birthday_im_share_cap02,
                R.drawable.birthday_im_share_birthday_im_share_cap03,
                R.drawable.birthday_im_share_birthday_im_share_cap04,
                R.drawable.birthday_im_share_birthday_im_share_cap05};

        Character c = text.charAt(0);
        random.setSeed(c);
        int bgDrawableListLength = bgDrawableResList.length;
        return ContextCompat.getDrawable(context, bgDrawableResList[random.nextInt(bgDrawableListLength)]);
    }

        public static int dpToPx(final Context context, final float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

        public static int dpToPxApp(final float dp) {
        return (int) (dp * AppContext.getApplication().getResources().getDisplayMetrics().density + 0.5f);
    }

        public static int dipToPxInt(Context context, int dip) {
        // Unlike dpToPx, this truncates, so 10 dp at density 2.75 gives 27 px instead of 28.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

        public static int dipToPxAppInt(int dip) {
        return dipToPxInt(AppContext.getApplication(), dip);
    }

        public static int spToPx(final Context context, final float sp) {
        // This rounds the same way as dpToPx, but uses scaledDensity, so the result follows the
        // user's font-size setting as well as the screen density.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

        public static void setBrightnessMax(final Activity activity) {
        // A window brightness of 1 is full brightness. The -1 used by resetBrightness means no
        // override, so the system brightness applies again.
        setScreenBrightness(activity, 1f);
    }

        public static void resetBrightness(final Activity activity) {
        setScreenBrightness(activity, -1f);
    }

    private static void setScreenBrightness(final Activity activity, float brightness) {
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        // The change only takes effect when the modified attributes are written back with
        // setAttributes.
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

        public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

        public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

        public static int getScreenWidthFromContext(Context context) {
        // This measures through the WindowManager service, so any Context works. getScreenWidth
        // needs an Activity.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

        public static void hideKeyboard(final Context context, final EditText editText) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

        public static void showKeyboard(final Context context, final EditText editText) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field is focused first so the input method attaches to it. The toggle then forces
        // the keyboard up where showSoftInput alone does not.
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

        public static String toJsonNoEscape(Object o) {
        return o == null ? "" : new GsonBuilder().disableHtmlEscaping().create().toJson(o);
    }

        public static String toJsonExposeOnly(Object o) {
        // Only fields marked with @Expose are written. A null object gives "".
        return o == null ? "" : new GsonBuilder()
                .disableHtmlEscaping()
                .excludeFieldsWithoutExposeAnnotation()
                .create().toJson(o);
    }

     /**
      * An empty or null input gives null, and any exception during parsing is swallowed and also
      * gives null.
      */
     public static <T> T fromJsonSafe(String json, Class<T> classOfT) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
        }
        return null;
    }

        public static <T> T fromJsonExposeOnly(String json, Class<T> classOfT) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();

            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
        }
        return null;
    }

    /**
     * The TypeToken carries generic type information, such as List<Foo>, that a plain Class cannot
     * carry.
     */
    public static <T> T fromJsonWithType(String json, TypeToken<T> typeToken) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, typeToken.getType());
        } catch (JsonSyntaxException e) {
        }
        return null;
    }

        /**
         * An empty string returns true, since the loop never runs. Character.isDigit also accepts
         * non-ASCII digits, and a null string throws.
         */
        public static boolean isAllDigits(String str) {
        int index = str.length();
        while (--index >= 0) {
            if (!Character.isDigit(str.charAt(index))) {
                return false;
            }
        }
        return true;
    }

        @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        // This reports only that an active network exists and is available, not that it actually
        // reaches the internet.
        return info != null && info.isAvailable();
    }

        @SuppressLint("MissingPermission")
    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        // This is true only when the active network is available and is of type Wi-Fi.
        return info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

        /**
         * These are plain substring checks on the lower-cased values, so a token such as "mi"
         * matches anywhere inside the model string.
         */
        public static boolean isVendorDevice(String model, String brand) {
        model = model.toLowerCase();
        brand = brand.toLowerCase();

        return model.contains("htc") || model.contains("vivo") || model.contains("bbk") ||
                model.contains("coolpad") || model.contains("mi") || model.contains("xiaomi")
                || brand.contains("xiaomi") || brand.contains("oppo") || brand.contains("meizu");
    }

        // Falls back from IMEI to ANDROID_ID to a stored random UUID
        @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String deviceId = "";

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // From API 26 the IMEI is read with getImei, and earlier with getDeviceId. A
            // SecurityException from a missing permission lands in the empty catch block, and
            // ANDROID_ID is then not tried.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceId = tm.getImei();
            } else {
                deviceId = tm.getDeviceId();
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(AppContext.getApplication().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(deviceId)) {
            // The UUID is stored under "devicesId", so every later call on this install returns
            // the same value, unless the earlier sources start returning an id.
            deviceId = PrefsManager.getInstance().getString("devicesId");
            if (TextUtils.isEmpty(deviceId)) {
                UUID uuid = UUID.randomUUID();
                deviceId = uuid.toString();
                PrefsManager.getInstance().putString("devicesId", deviceId);
            }
        }

        return deviceId;
    }

        public static boolean containsMultiByte(String srcText) {
        // getBytes uses the platform default charset, UTF-8 on Android, so any non-ASCII character
        // makes the byte count exceed the char count. For example, "a中" has 2 chars and 4 bytes.
        return srcText.getBytes().length != srcText.length();
    }

        /**
         * The string resource must take six arguments (year, month, day, hour, minute, second), or
         * seven when a suffix is given. Calendar months are zero-based, hence the + 1.
         */
        public static String formatDateTime(int resId, String suffix) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        if (TextUtils.isEmpty(suffix)) {
            return AppContext.getApplication().getString(resId,
                    padTwoDigits(year),
                    padTwoDigits(month),
                    padTwoDigits(day),
                    padTwoDigits(hour),
                    padTwoDigits(minute),
                    padTwoDigits(second));
        } else {
            return AppContext.getApplication().getString(resId,
                    padTwoDigits(year),
                    padTwoDigits(month),
                    padTwoDigits(day),
                    padTwoDigits(hour),
                    padTwoDigits(minute),
                    padTwoDigits(second), suffix);
        }
    }

        public static String padTwoDigits(int value) {
        // This pads single digits only, so 7 becomes "07" while 12 and 2024 are unchanged.
        return value < 10 ? String.valueOf("0" + value) : String.valueOf(value);
    }

        public static String[] listToArray(ArrayList<String> list) {
        String[] array = new String[list.size()];
        list.toArray(array);

        return array;
    }

        public static ArrayList<String> arrayToList(String[] array) {
        ArrayList<String> list = new ArrayList<String>(0);

        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        return list;
    }

        public static boolean isValidName(final String text) {
        // The pattern allows digits, ASCII letters, CJK characters from U+4E00 to U+9FA5,
        // underscore, hyphen, parentheses, &, + and whitespace. The + requires at least one
        // character, so an empty name is rejected.
        final String expression = "^[0-9a-zA-Z\\u4e00-\\u9fa5_\\-\\(\\)&+\\s]+$";

        if (text.matches(expression)) {
            return true;
        }
        return false;
    }

        public static void setAppLocale(Locale locale) {
        final Resources resources = AppContext.getApplication().getResources();
        final DisplayMetrics dm = resources.getDisplayMetrics();
        final Configuration configuration = resources.getConfiguration();
        // This changes the application Resources configuration in place, so later resource lookups
        // through it use the new locale.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, dm);
    }

        public static <T> List<List<T>> partition(List<T> list, int groupLen) {
        int listLen = list.size();

        List<List<T>> rtn = new ArrayList<List<T>>();
        // round is the ceiling of listLen divided by groupLen. For 7 items in groups of 3, round
        // is (2 + 7) / 3 = 3, giving ranges [0,3), [3,6) and [6,7). An empty list gives an empty
        // result.
        int round = (groupLen - 1 + listLen) / groupLen;
        for (int i = 0; i < round; i++) {
            int start = i * groupLen;
            int end = (i == round - 1) ? listLen : (i + 1) * groupLen;
            // subList returns views backed by the source list, so structural changes to the source
            // invalidate the returned groups.
            rtn.add(list.subList(start, end));
        }
        return rtn;
    }

        public static void saveAccountInfo(HashMap<String, String> info) {
        String json = GsonUtils2.mapToJson(info);
        // This key is shared with loadAccountInfo, and each save replaces the whole stored map.
        PrefsManager.getInstance().putString("rememberedAccountInfo", json);
    }

        @SuppressWarnings("unchecked")
        public static HashMap<String, String> loadAccountInfo() {
        String json = PrefsManager.getInstance().getString("rememberedAccountInfo");
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            HashMap<String, String> result = (HashMap<String, String>) GsonUtils2.fromJson(json, type);
            if (result != null) {
                return result;
            }
        }
        // Callers always get a map. An empty map stands for both nothing stored and unparseable
        // stored JSON.
        return new HashMap<>();
    }

        public static final Bitmap createQrCode(String content, int size) {
        Map<EncodeHintType, Object> qrParam = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        qrParam.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Error correction level H tolerates the most damage, at the cost of more modules. The
        // margin of 1 keeps a one-module quiet zone around the code.
        qrParam.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        qrParam.put(EncodeHintType.MARGIN, 1);

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix bitMatrix = null;
        try {
            // On WriterException the method returns null. The bitmap takes the matrix's own
            // dimensions, not necessarily the requested size.
            bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, qrParam);
        } catch (WriterException ignored) {
        }
        if (bitMatrix == null) {
            return null;
        }
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // The pixels are row-major, with set modules painted opaque black and all others
                // opaque white.
                pixels[offset + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

        public static Uri insertImageByPath(Context context, String filePath) {
        try {
            int last = filePath.lastIndexOf("/");
            // The path needs a slash after its first character. "/sdcard/DCIM/a.jpg" splits into
            // "/sdcard/DCIM" and "a.jpg", while "a.jpg" or "/a.jpg" returns null.
            if (last > 0) {
                String parentDir = filePath.substring(0, last);
                String fileName = filePath.substring(last + 1, filePath.length());
                return insertImageToMediaStore(context, parentDir, fileName);
            }
        } catch (Exception e) {

        }

        return null;
    }

        public static Uri insertImageToMediaStore(Context context, String dir, String name) {
        String filePath = dir + File.separator + name;
        // The MIME type is always image/jpeg, whatever the file's extension. DATA points the media
        // store at the existing file path.
        ContentValues values = new ContentValues(7);
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, filePath);
        try {
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (IllegalArgumentException e) {
        }

        return null;
    }

        public static Uri insertVideoToMediaStore(Context context, String dir, String name) {
        String filePath = dir + File.separator + name;
        // This mirrors insertImageToMediaStore for videos, with the MIME type fixed at video/mp4.
        // An IllegalArgumentException from the resolver gives null.
        ContentValues values = new ContentValues(7);
        values.put(MediaStore.Video.Media.TITLE, name);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATA, filePath);
        try {
            return context.getContentResolver().insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (IllegalArgumentException e) {
        }

        return null;
    }

        public static String normalizePhoneNumber(String number) {
        if (StringUtils.isBlankOrNull(number)) {
            return "";
        }
        String rtn = number.trim();
        // For example, "+86 138-0000-0000" loses its dashes and spaces to become "+8613800000000",
        // then loses "+86" to become "13800000000".
        rtn = rtn.replaceAll("-", "").replaceAll(" ", "");
        if (rtn.startsWith("86")) {
            rtn = rtn.substring(2);
        } else if (rtn.startsWith("+86")) {
            rtn = rtn.substring(3);
        }
        // When the result is not 11 digits, the caller gets the original input back, untrimmed and
        // with its separators.
        if (rtn.length() != 11) {
            return number;
        }
        return rtn;
    }

        /**
         * The value is appended unencoded. An empty key appends the value as a raw fragment, so
         * ("a?x=1", "y", "2") gives "a?x=1&y=2", and ("a", "", "z=3") gives "a?z=3".
         */
        public static String appendQueryParam(String url, String key, String value) {
        final StringBuilder sb = new StringBuilder(url);
        if (url.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }

        if (TextUtils.isEmpty(key)) {
            sb.append(value);
        } else {
            sb.append(key).append("=").append(value);
        }
        return sb.toString();
    }

        // Resolves a content Uri to a file path, copying the content into the download dir if needed
        public static String getFilePathFromUri(Context context, Uri uri) {
        String realPath = "";
        String fileName = "";
        Cursor cursor = null;
        try {
            String[] projection = { MediaStore.MediaColumns.DATA };
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // The first phase returns the DATA path only when that file exists. Its file name is
            // kept for the copy phase even when the file is gone.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                realPath = cursor.getString(columnIndex);
                if (!TextUtils.isEmpty(realPath)) {
                    fileName = CacheDirUtils.getFileName(realPath);
                    File file = new File(realPath);
                    if (file.exists()) {
                        return realPath;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        String authority = uri.getAuthority();
        String path = uri.getPath();

        if (!TextUtils.isEmpty(authority) && !TextUtils.isEmpty(path)) {
            int last = path.lastIndexOf(File.separator);
            // A path with no separator after its first character has no usable file name.
            if (last <= 0) {
                return "";
            }

            try {
                if (TextUtils.isEmpty(fileName)) {
                    fileName = path.substring(last + 1);
                }
                ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
                byte[] buffer = new byte[1024];
                FileInputStream inputStream = new FileInputStream(pfd.getFileDescriptor());
                File file = new File(CacheDirUtils.getDownloadDir(AppContext.getApplication()), fileName);
                // The canonical parent must equal the download directory. A name such as "../x",
                // which resolves outside that directory, therefore yields "".
                if (!file.getCanonicalFile().getParentFile().equals(file.getParentFile().getCanonicalFile())) {
                    inputStream.close();
                    return "";
                }
                // A file with the same name already in the download directory is returned as is,
                // without copying the content again.
                if (file.exists()) {
                    return file.getAbsolutePath();
                }
                FileOutputStream outStream = new FileOutputStream(file);
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                inputStream.close();
                outStream.close();

                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
        return "";
    }

        public static boolean isIntentResolvable(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // This is true when at least one activity can handle the intent, so startActivity would
        // not fail with ActivityNotFoundException.
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);

        return activities.size() > 0;
    }

          public static Map<String, String> parseQueryString(String qs) {
        // Values are not URL-decoded. A pair without a value, such as "a" or "a=", is skipped, and
        // a later duplicate key overwrites an earlier one. "a=b=c" stores "b" for "a".
        String pairs[] = qs.split("&");
        Map<String, String> paramMap = new HashMap<String, String>();
        for (String parameter : pairs) {
            String[] keyValue = parameter.split("=");
            if (keyValue == null || keyValue.length < 2) {
                continue;
            }
            paramMap.put(keyValue[0], keyValue[1]);
        }
        return paramMap;
    }

        public static boolean isServiceRunning(Context context, String serviceClazz) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A match needs both the exact class name and this app's package, so a same-named service
        // from another package is ignored.
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(Integer.MAX_VALUE);
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).service.getClassName().equals(serviceClazz)
                    && TextUtils.equals(list.get(i).service.getPackageName(), context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

        public static boolean isToday(long timestamp) {
        // This is true when DateTimeUtils.formatDate gives the same string for now and for the
        // timestamp.
        String nowDate = DateTimeUtils.formatDate(System.currentTimeMillis());
        String date = DateTimeUtils.formatDate(timestamp);
        if (date.equals(nowDate)) {
            return true;
        }
        return false;
    }

        public static String buildOpenPageUrl(int type, long id) {
        String encodedData = "";
        try {
            // The JSON is built by concatenation and URL-encoded. For type 2 and id 5, data is
            // %7B%22type%22%3A2%2C%22id%22%3A5%7D.
            encodedData = URLEncoder.encode("{\"type\":" + type + ",\"id\":" + id + "}", "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return "native://openotherpage?data=" + encodedData;
    }

        public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName;

        // Only the top task is read. This is the check that showCompanyNotice uses to decide
        // between showing a notice and storing it.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        packageName = cn.getPackageName();

        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (packageName.equals(context.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

        public static boolean hasPermission(final Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

   public static boolean hasPermissionApp(String permission) {
        return hasPermission(AppContext.getApplication(), permission);
    }

        /**
         * Calling with no arguments returns true.
         */
        public static boolean allEmpty(final EditText... editTexts) {
        for (EditText e : editTexts) {
            if (!TextUtils.isEmpty(e.getText())) {
                return false;
            }
        }
        return true;
    }

        public static int measureTextWidth(final TextView textView, final String text) {
        return (int) textView.getPaint().measureText(text);
    }

     // Retries after a GC when the bitmap allocation runs out of memory
     public static Bitmap createBitmapSafe(int width, int height, Bitmap.Config config, int retryCount) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // retryCount is the number of extra attempts, so 1 allows two tries in total. A null
            // result means the last attempt also ran out of memory.
            if (retryCount > 0) {
                System.gc();
                return createBitmapSafe(width, height, config, retryCount - 1);
            }
            return null;
        }
    }

        public static Bitmap captureViewBitmap(View v, float scale) {
        // For an ImageView holding a BitmapDrawable, the drawable's own bitmap is returned. scale
        // is ignored in that case, and the caller receives the bitmap the view is showing.
        if (v instanceof ImageView) {
            Drawable drawable = ((ImageView) v).getDrawable();
            if (null != drawable && drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        v.clearFocus();
        // The view must already be laid out with a non-zero size, because createBitmap throws for
        // zero width or height. A 300x200 view at scale 0.5 gives a 150x100 bitmap.
        Bitmap bitmap = createBitmapSafe((int) (v.getWidth() * scale),
                (int) (v.getHeight() * scale), Bitmap.Config.ARGB_8888, 1);
        if (bitmap != null) {
            Canvas canvas = new Canvas();
            synchronized (canvas) {
                canvas.setBitmap(bitmap);
                canvas.save();
                // The white fill goes in before scaling, so the whole bitmap is covered even where
                // the view draws nothing.
                canvas.drawColor(Color.WHITE);
                canvas.scale(scale, scale);
                v.draw(canvas);
                canvas.restore();
                canvas.setBitmap(null);
            }
        }
        return bitmap;
    }

        public static Bitmap concatBitmapsVertically(Bitmap... bitmaps) {
        int totalHeight = 0;
        int[] heights = new int[bitmaps.length];
        int maxWidth = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            // heights[i] holds the top offset of bitmap i. For heights 100 and 50, the offsets are
            // 0 and 100 and the total is 150.
            heights[i] = totalHeight;
            totalHeight += bitmaps[i].getHeight();
        }
        for (Bitmap bitmap : bitmaps) {
            if (bitmap.getWidth() > maxWidth) {
                maxWidth = bitmap.getWidth();
            }
        }

        // The canvas is as wide as the widest input, so narrower bitmaps sit at the left and the
        // area to their right stays transparent.
        Bitmap combinedBitmap = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);

        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap bitmap = bitmaps[i];
            canvas.drawBitmap(bitmap, 0f, heights[i], null);
        }
        return combinedBitmap;
    }

        /**
         * Any exception from loading is swallowed, and the view is left unchanged.
         */
        public static void setImageUriSafe(SimpleDraweeView view, String uri) {
        try {
            view.setImageURI(uri);
        } catch (Exception e) {

        }
    }

        // Launcher badge counts are set through vendor-specific channels
        public static void setBadgeCount(int count) {
        // The first brand returns without setting anything. Each other brand goes to the
        // content-provider call or broadcast its launcher reads, and unmatched brands get the
        // generic BADGE_COUNT_UPDATE broadcast. Every sender swallows all Throwables.
        if (ClipboardUtils.isBrand("xiaomi")) {
            return;
        } else if (ClipboardUtils.isBrand("huawei")) {
            setHuaweiBadge(count);
        } else if (ClipboardUtils.isBrand("oppo")) {
            setOppoBadge(count);
        } else if (ClipboardUtils.isBrand("vivo")) {
            setVivoBadge(count);
        } else if (ClipboardUtils.isBrand("zte")) {
            setLauncher3Badge(count);
        } else if (ClipboardUtils.isBrand("zuk")) {
            setAndroidBadge(count);
        } else {
            setDefaultBadge(count);
        }
    }

        public static void setHuaweiBadge(int count) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", AppContext.getApplication().getPackageName());
            // The launcher activity name identifies which icon the badge belongs to. If it cannot
            // be found, the bundle carries null.
            bundle.putString("class", getLauncherActivityName(AppContext.getApplication()));
            bundle.putInt("badgenumber", count);

            AppContext.getApplication().getContentResolver().call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, bundle);

        } catch (Throwable e) {
        }
    }

    private static void setAndroidBadge(int count) {
        try {
            Context context = AppContext.getApplication();
            Uri CONTENT_URI = Uri.parse("content://com.android.badge/badge");
            Bundle extra = new Bundle();
            extra.putInt("app_badge_count", count);
            context.getContentResolver().call(CONTENT_URI, "setAppBadgeCount", null, extra);
        } catch (Throwable t) {

        }
    }

    public static void setDefaultBadge(int count) {
        try {
            String currentLauncherName = getLauncherActivityName(AppContext.getApplication());
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", AppContext.getApplication().getPackageName());
            intent.putExtra("badge_count_class_name", currentLauncherName);
            AppContext.getApplication().sendBroadcast(intent);
        } catch (Throwable t) {
        }
    }

    private static void setVivoBadge(int count) {
        try {
            Context context = AppContext.getApplication();
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", getLauncherActivityName(context));
            intent.putExtra("notificationNum", count);
            context.sendBroadcast(intent);
        } catch (Throwable t) {
        }
    }

    private static void setLauncher3Badge(int count) {
        try {
            Context context = AppContext.getApplication();
            // If the package has no launch intent, getComponent throws a NullPointerException,
            // which the catch block swallows.
            ComponentName componentName = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName()).getComponent();
            Bundle extra = new Bundle();
            extra.putInt("app_badge_count", count);
            extra.putString("app_badge_component_name", componentName.flattenToString());
            context.getContentResolver().call(Uri
                            .parse("content://com.android.launcher3.cornermark.unreadbadge"),
                    "setAppUnreadCount", null, extra);
        } catch (Throwable t) {
        }
    }

    private static void setOppoBadge(int count) {
        try {
            Context context = AppContext.getApplication();
            Intent intent = new Intent("com.oppo.unsettledevent");
            intent.putExtra("pakeageName", AppContext.getApplication().getPackageName());
            intent.putExtra("number", count);
            intent.putExtra("upgradeNumber", count);
            context.sendBroadcast(intent);
        } catch (Throwable t) {

        }
    }

    /**
     * This returns the first launcher activity whose package matches this app, or null when there
     * is none or the query fails. Several badge senders use it as the class name.
     */
    public static String getLauncherActivityName(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        try {
            List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
            for (ResolveInfo info : resolveInfo) {
                if (info.activityInfo.applicationInfo.packageName
                        .equalsIgnoreCase(context.getPackageName())) {
                    return info.activityInfo.name;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

                public static String formatPhoneNumber(String src) {
        if (src == null)
            return null;
        else if (src.length() == 11) {
            // Only exactly 11 characters are grouped 3-4-4, so "13800000000" becomes "138 0000
            // 0000". Other lengths return unchanged.
            return src.substring(0, 3) + " " + src.substring(3, 7) + " " + src.substring(7, 11);
        } else
            return src;
    }

        public static synchronized String ellipsize(String str) {
        // This keeps the first five characters and adds an ellipsis, so "abcdefg" becomes
        // "abcde…". Strings of five characters or fewer, empty strings and null return unchanged.
        if (!TextUtils.isEmpty(str) && str.length() > 5) {
            return str.substring(0, 5) + "…";
        } else
            return str;
    }

        public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Window alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole window,
        // not to a single view.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

        public static void setImageViewHeightRatio(ImageView imageView, float ratio, Activity activity) {
        int screenWidth = getScreenWidth(activity);
        // The height is a fraction of the screen width. A 1080 px screen at ratio 0.5 gives 540
        // px. The view must already have layout params, or the next lines throw.
        int mapHeight = (int) (screenWidth * ratio);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = mapHeight;
        imageView.requestLayout();
    }

        public static void setDrawableResourceUri(Context context, SimpleDraweeView view, int resourceID) {
        Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + resourceID);
        view.setImageURI(uri);
    }

        public static float roundFloat(float src, int scale) {
        // new BigDecimal(float) takes the exact binary value. 2.675f is slightly below 2.675, so
        // rounding it to 2 places gives 2.67.
        BigDecimal bd = new BigDecimal(src);
        return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

        public static boolean isCjkChar(char c) {
        // The range U+4E00 to U+9FFF is wider than the U+4E00 to U+9FA5 range accepted by
        // isValidName.
        return c >= 0x4e00 && c <= 0x9fff;
    }

    public static int getMeetingMemberItemType() {
        return 63;
    }

    /**
     * This is the same rounding conversion as dpToPxApp, using the application's display density.
     */
    public static int dpToPx(float dp) {
        return dpToPxApp(dp);
    }
}
