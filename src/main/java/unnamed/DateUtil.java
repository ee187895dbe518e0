package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * The app's everyday helpers, under the name the screens call them by: dates and times from the
 * server, money and account numbers for display, masks for phone and id numbers, phone call
 * intents, digests, login and password checks, the car filter's JSON, small fades, prompts that
 * send the user to set a sign password or to get verified, and a few values kept in preferences.
 */
public final class DateUtil {

    private static final String PREFS = "USER_INFO";
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String FULL_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long FADE_DURATION = 300;
    private static final long SHOW_DURATION = 500;
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)\\S{6,20}$");
    private static final String SET_SIGN_PASSWORD = "www.youcku.com.youcheku.activity.mine.setting.SetSignPswActivity";
    private static final String VERIFY = "www.youcku.com.youcheku.activity.mine.verify.QualificationTypeActivity";
    /** Keys of the car filter and the value each has when nothing is chosen. */
    private static final String[] FILTER_KEYS = {"plate_number", "appearance_color_list", "environmental_standards",
            "type_id", "usage", "is_warranty", "car_age", "warehouse_id", "sales_status", "kilometre",
            "register_id", "project_type_id"};

    private DateUtil() {
    }

    private static Context app() {
        return YouCheKuApplication.getAppContext();
    }

    // ---- dates and times ----

    /**
     * A server time as a Date: seconds ("1700000000") or milliseconds ("1700000000000") since
     * 1970, or a written date ("2023-11-14 22:13:20", "2023-11-14", "20231114"); null when it is
     * none of these.
     */
    private static Date toDate(String time) {
        if (time == null || time.trim().isEmpty()) {
            return null;
        }
        String value = time.trim();
        if (value.matches("-?\\d+") && value.length() != 8) {
            long number = Long.parseLong(value);
            return new Date(value.length() <= 10 ? number * 1000 : number);
        }
        for (String pattern : new String[]{FULL_TIME, DATE_TIME, DATE, "yyyy-MM", "yyyyMMdd", "yyyy/MM/dd"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(value);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /** The date in the pattern (yyyy-MM-dd HH:mm:ss when none is given). */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern == null ? FULL_TIME : pattern, Locale.CHINA).format(date);
    }

    /** A server time (seconds, milliseconds or a written date) in the pattern; text that is no time stays as it is. */
    public static String formatDate(String time, String pattern) {
        Date date = toDate(time);
        return date == null ? (time == null ? "" : time) : formatDate(date, pattern);
    }

    /** The day of a date, e.g. 2023-11-14. */
    public static String formatDate(Date date) {
        return formatDate(date, DATE);
    }

    public static String formatDate(String time) {
        return formatDate(time, DATE);
    }

    /** Day and time of a date, e.g. 2023-11-14 22:13. */
    public static String formatDateTime(Date date) {
        return formatDate(date, DATE_TIME);
    }

    public static String formatTime(String time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String formatTimestamp(String time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String timestampToDate(String time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String timeStampToDate(String time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String format(String time, String pattern) {
        return formatDate(time, pattern);
    }

    /** A register date from a scanned licence ("20190305" or "2019-03-05") as 2019-03-05. */
    public static String formatRegisterDate(String date) {
        return formatDate(date, DATE);
    }

    /** Today, e.g. 2023-11-14. */
    public static String getCurrentDate() {
        return formatDate(new Date(), DATE);
    }

    /** Now to the second, e.g. 20231114221320, for file names. */
    public static String getCurrentTimeString() {
        return formatDate(new Date(), "yyyyMMddHHmmss");
    }

    /** Milliseconds now, for unique file names. */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String currentTimestamp() {
        return getTimeStamp();
    }

    public static String generateTimestamp() {
        return getTimeStamp();
    }

    public static String getTimeString() {
        return getTimeStamp();
    }

    /** true when the first date is the same day as the second or later, e.g. a valid inspection. */
    public static boolean isAfter(String date, String other) {
        Date first = toDate(date);
        Date second = toDate(other);
        return first != null && second != null && formatDate(first, DATE).compareTo(formatDate(second, DATE)) >= 0;
    }

    /** true when both are the same date. */
    public static boolean compareDate(String date, String other) {
        Date first = toDate(date);
        Date second = toDate(other);
        if (first != null && second != null) {
            return formatDate(first, DATE).equals(formatDate(second, DATE));
        }
        return date != null && date.equals(other);
    }

    // ---- numbers, money and account numbers ----

    /** An amount with two decimals, "1200" gives "1200.00"; "" for nothing or zero. */
    public static String formatAmount(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return "";
        }
        BigDecimal value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
        return value.signum() == 0 ? "" : value.toPlainString();
    }

    /** Money with two decimals, "12.5" gives "12.50". */
    public static String formatMoney(String amount) {
        return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A count with thousands commas, "12345" gives "12,345". */
    public static String formatNumber(String number) {
        try {
            return new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.CHINA)).format(new BigDecimal(number.trim()));
        } catch (RuntimeException e) {
            return number;
        }
    }

    /** The characters in groups of {@code size} split by a space: "6222021234" with 4 gives "6222 0212 34". */
    public static String splitEvery(String text, int size) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0 && i % size == 0) {
                out.append(' ');
            }
            out.append(text.charAt(i));
        }
        return out.toString();
    }

    public static String groupChars(String text, int size) {
        return splitEvery(text, size);
    }

    /** The whole card number in groups of {@code size}. */
    public static String formatBankAccount(String account, int size) {
        return splitEvery(account, size);
    }

    public static String mask(String account, int size) {
        return splitEvery(account, size);
    }

    public static String maskCardNumber(String account, int size) {
        return splitEvery(account, size);
    }

    /** A card number shown with only its last four digits: "**** **** **** 1234". */
    public static String maskBankAccount(String account) {
        if (account == null || account.length() <= 4) {
            return account == null ? "" : account;
        }
        return "**** **** **** " + account.substring(account.length() - 4);
    }

    public static String maskAccount(String account) {
        return maskBankAccount(account);
    }

    public static String formatBankAccount(String account) {
        return maskBankAccount(account);
    }

    public static String formatAccount(String account) {
        return maskBankAccount(account);
    }

    /** Keeps {@code head} first and {@code tail} last characters and stars the rest. */
    private static String keepEnds(String text, int head, int tail) {
        if (text == null) {
            return "";
        }
        if (text.length() <= head + tail) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            out.append('*');
        }
        return out.append(text.substring(text.length() - tail)).toString();
    }

    /** A phone number with its middle four digits hidden: 138****5678. */
    public static String maskPhone(String phone) {
        return keepEnds(phone, 3, 4);
    }

    public static String maskMobile(String phone) {
        return maskPhone(phone);
    }

    public static String maskTel(String phone) {
        return maskPhone(phone);
    }

    public static String hidePhone(String phone) {
        return maskPhone(phone);
    }

    public static String formatMobile(String phone) {
        return maskPhone(phone);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }

    /** An id card number with only the first and last four shown: 1101**********1234. */
    public static String maskIdCard(String idCard) {
        return keepEnds(idCard, 4, 4);
    }

    public static String hideIdCard(String idCard) {
        return maskIdCard(idCard);
    }

    public static String formatIdCard(String idCard) {
        return maskIdCard(idCard);
    }

    /** The masked id card, or null when there is none. */
    public static String formatCardId(String idCard) {
        return idCard == null || idCard.trim().isEmpty() ? null : maskIdCard(idCard);
    }

    /** Report text as lines: literal "\n" and <br> become line breaks, trailing breaks go. */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\\n", "\n").replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("\\s+$", "");
    }

    // ---- images ----

    /** An image address without the OSS signature that follows "?OSSAccessKeyId". */
    public static String getImageUrl(String url) {
        if (url == null) {
            return "";
        }
        int mark = url.indexOf("?OSSAccessKeyId");
        return mark >= 0 ? url.substring(0, mark) : url;
    }

    public static String formatImageUrl(String url) {
        return getImageUrl(url);
    }

    public static String toImageUrl(String url) {
        return getImageUrl(url);
    }

    public static String toAbsoluteUrl(String url) {
        return getImageUrl(url);
    }

    /** The sample picture of a photo slot, named after its key; a plain placeholder otherwise. */
    public static int getImageResId(String key) {
        Context context = app();
        if (key != null && !key.isEmpty()) {
            String name = key.toLowerCase(Locale.ROOT);
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id == 0) {
                id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
            }
            if (id != 0) {
                return id;
            }
        }
        return R.drawable.img_default;
    }

    /** Shows the first frame of a video (local path or url) in the view, read off the main thread. */
    public static void loadVideoThumbnail(Context context, ImageView view, String videoPath) {
        if (view == null || videoPath == null || videoPath.isEmpty()) {
            return;
        }
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Bitmap frame = null;
            try {
                if (videoPath.startsWith("http")) {
                    retriever.setDataSource(videoPath, new HashMap<>());
                } else {
                    retriever.setDataSource(videoPath);
                }
                frame = retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                // no frame: the view keeps its picture
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // already released
                }
            }
            Bitmap shown = frame;
            if (shown != null) {
                view.post(() -> view.setImageBitmap(shown));
            }
        }).start();
    }

    public static void loadVideoCover(Context context, ImageView view, String videoPath) {
        loadVideoThumbnail(context, view, videoPath);
    }

    public static void loadImage(Context context, ImageView view, String videoPath) {
        loadVideoThumbnail(context, view, videoPath);
    }

    // ---- resources and the app ----

    public static int getColor(int colorId) {
        return ContextCompat.getColor(app(), colorId);
    }

    public static String getString(int stringId) {
        return app().getString(stringId);
    }

    public static String getStringById(int stringId) {
        return getString(stringId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(app(), drawableId);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName() {
        return getVersionName(app());
    }

    // ---- phone calls ----

    /** Calls the number at once (the caller holds CALL_PHONE). */
    public static Intent getCallIntent(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createCallIntent(String number) {
        return getCallIntent(number);
    }

    public static Intent makeCallIntent(String number) {
        return getCallIntent(number);
    }

    public static Intent buildCallIntent(String number) {
        return getCallIntent(number);
    }

    /** Opens the dialer with the number filled in. */
    public static Intent getDialIntent(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent makeDialIntent(String number) {
        return getDialIntent(number);
    }

    public static Intent dialIntent(String number) {
        return getDialIntent(number);
    }

    // ---- digests, login and passwords ----

    /** MD5 of the text as 32 hex digits. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : digest) {
                out.append(String.format("%02x", b & 0xff));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String text) {
        return md5(text);
    }

    public static String digest(String text) {
        return md5(text);
    }

    /** Someone is signed in: the stored uid is not empty. */
    public static boolean isLoggedIn(String uid) {
        return uid != null && !uid.isEmpty();
    }

    public static boolean isLogin(String uid) {
        return isLoggedIn(uid);
    }

    public static boolean isValid(String uid) {
        return isLoggedIn(uid);
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /** 6 to 20 characters with letters and digits both. */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isPassword(String password) {
        return isValidPassword(password);
    }

    // ---- the car filter ----

    /** The filter with nothing chosen: every region, brand and condition "all", ages and mileage "0-all". */
    public static String getDefaultFilterJson() {
        try {
            JSONObject filter = new JSONObject();
            filter.put("province_id", new JSONArray().put("all"));
            filter.put("city_id", new JSONArray().put("all"));
            filter.put("config_id", "all");
            filter.put("brand", "all");
            for (String key : FILTER_KEYS) {
                if ("car_age".equals(key) || "kilometre".equals(key)) {
                    filter.put(key, "0-all");
                } else if ("plate_number".equals(key) || "appearance_color_list".equals(key)
                        || "environmental_standards".equals(key)) {
                    filter.put(key, new JSONArray().put("all"));
                } else {
                    filter.put(key, "all");
                }
            }
            return filter.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getDefaultParams() {
        return getDefaultFilterJson();
    }

    public static String getDefaultScreenJson() {
        return getDefaultFilterJson();
    }

    public static String getDefaultAllSelect() {
        return getDefaultFilterJson();
    }

    /** How many conditions of the filter screen are chosen (region and brand from the page that opened the list do not count). */
    public static int countFilters(String filterJson) {
        if (filterJson == null || filterJson.isEmpty()) {
            return 0;
        }
        try {
            JSONObject filter = new JSONObject(filterJson);
            int count = 0;
            for (String key : FILTER_KEYS) {
                Object value = filter.opt(key);
                if (value != null && !isUnchosen(value)) {
                    count++;
                }
            }
            return count;
        } catch (JSONException e) {
            return 0;
        }
    }

    private static boolean isUnchosen(Object value) {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                if (!isUnchosen(array.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        String text = String.valueOf(value);
        return text.isEmpty() || "all".equals(text) || "0-all".equals(text) || "不限".equals(text);
    }

    public static int getFilterCount(String filterJson) {
        return countFilters(filterJson);
    }

    public static int getScreenCount(String filterJson) {
        return countFilters(filterJson);
    }

    /** The filter's chosen values as JSON; lists become arrays. */
    public static JSONObject mapToJson(Map<String, ?> map) {
        return new JSONObject(map);
    }

    // ---- fades ----

    /** Fades the view from one opacity to another. */
    public static void animateAlpha(View view, float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(FADE_DURATION);
        view.startAnimation(animation);
    }

    public static void fadeView(View view, float from, float to) {
        animateAlpha(view, from, to);
    }

    public static void startAlphaAnimation(View view, float from, float to) {
        animateAlpha(view, from, to);
    }

    public static void animateView(View view, float from, float to) {
        animateAlpha(view, from, to);
    }

    /** Blinks the view (an unread badge) until its animation is cleared. */
    public static void flashView(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
        animation.setDuration(SHOW_DURATION);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    public static void startBadgeAnimation(View view) {
        flashView(view);
    }

    public static Animation getFadeOutAnimation(long duration) {
        return AnimationUtil.createHideAnimation(duration);
    }

    public static Animation getHideAnimation(long duration) {
        return AnimationUtil.createHideAnimation(duration);
    }

    public static Animation hideAnimation(long duration) {
        return AnimationUtil.createHideAnimation(duration);
    }

    public static Animation getFadeInAnimation() {
        return AnimationUtil.createShowAnimation();
    }

    public static Animation getShowAnimation() {
        return AnimationUtil.createShowAnimation();
    }

    public static Animation showAnimation() {
        return AnimationUtil.createShowAnimation();
    }

    // ---- prompts ----

    /** Asks the user to go to {@code target}; "取消" just closes. */
    private static void prompt(Context context, String message, String action, String target) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("提示").setMessage(message);
        if (target != null) {
            builder.setNegativeButton("取消", null).setPositiveButton(action, (dialog, which) -> {
                Intent intent = new Intent().setClassName(context, target);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            });
        } else {
            builder.setPositiveButton(action, null);
        }
        builder.show();
    }

    /** No sign (pay) password yet: offers to set one. */
    public static void showSetSignPasswordDialog(Context context) {
        prompt(context, "您还未设置签署密码，请先设置", "去设置", SET_SIGN_PASSWORD);
    }

    public static void showSetSignPasswordTip(Context context) {
        showSetSignPasswordDialog(context);
    }

    public static void showSetPasswordDialog(Context context) {
        showSetSignPasswordDialog(context);
    }

    public static void showSetPasswordTip(Context context) {
        showSetSignPasswordDialog(context);
    }

    public static void promptSignPassword(Context context) {
        showSetSignPasswordDialog(context);
    }

    public static void promptSignPasswordSetup(Context context) {
        showSetSignPasswordDialog(context);
    }

    public static void promptSetSignPassword(Context context) {
        showSetSignPasswordDialog(context);
    }

    public static void promptPayPassword(Context context) {
        showSetSignPasswordDialog(context);
    }

    public static void openSignPasswordSetting(Context context) {
        showSetSignPasswordDialog(context);
    }

    public static void toSetSignPassword(Context context) {
        showSetSignPasswordDialog(context);
    }

    public static void signContract(Context context) {
        showSetSignPasswordDialog(context);
    }

    public static void gotoLogin(Context context) {
        showSetSignPasswordDialog(context);
    }

    public static void toLogin(Context context) {
        showSetSignPasswordDialog(context);
    }

    public static void navigateToLogin(Context context) {
        showSetSignPasswordDialog(context);
    }

    /** Not verified yet: offers to go to verification. */
    public static void showAuthDialog(Context context, String message) {
        prompt(context, message, "去认证", VERIFY);
    }

    public static void showTipDialog(Context context, String message) {
        showAuthDialog(context, message);
    }

    public static void showAuditTip(Context context) {
        showAuthDialog(context, "请先进行个人认证");
    }

    public static void showAuditTipDialog(Context context) {
        showAuditTip(context);
    }

    public static void showCertifyDialog(Context context) {
        showAuditTip(context);
    }

    public static void openAppointmentPage(Context context) {
        showAuditTip(context);
    }

    public static void showInsufficientBalanceDialog(Context context) {
        prompt(context, "账户余额不足，请先充值", "我知道了", null);
    }

    // ---- values kept between launches ----

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The list read back from {@code key}; empty when none is kept. */
    private static List<String> readList(String key) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs(app()).getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // an unreadable list counts as empty
        }
        return list;
    }

    /** Keeps the names of the uploaded pictures of one kind under {@code key}. */
    public static void saveStringList(List<String> list, String key) {
        prefs(app()).edit().putString(key, new JSONArray(list == null ? new ArrayList<>() : list).toString()).apply();
    }

    /** Adds an uploaded picture's name to the kept list. */
    public static void saveRecord(String name, String key) {
        List<String> list = readList(key);
        if (!list.contains(name)) {
            list.add(name);
            saveStringList(list, key);
        }
    }

    /** Takes a deleted picture's name out of the kept list. */
    public static void removeRecord(String name, String key) {
        List<String> list = readList(key);
        if (list.remove(name)) {
            saveStringList(list, key);
        }
    }

    public static void removeSavedItem(String name, String key) {
        removeRecord(name, key);
    }

    public static void recordUploadResult(String name, String key) {
        removeRecord(name, key);
    }

    private static void putFlag(Context context, String key, boolean value) {
        if (context != null) {
            prefs(context).edit().putBoolean(key, value).apply();
        }
    }

    /** Where the picked picture came from: true for the camera, false for the gallery. */
    public static void saveFlag(Context context, boolean fromCamera) {
        putFlag(context, "IMAGE_FROM_CAMERA", fromCamera);
    }

    /** Whether the video was just recorded (true) or picked from files (false). */
    public static void setVideoFromCamera(Context context, boolean fromCamera) {
        putFlag(context, "VIDEO_FROM_CAMERA", fromCamera);
    }

    /** Whether the picked video had to be compressed first. */
    public static void setVideoProcessing(Context context, boolean processing) {
        putFlag(context, "VIDEO_PROCESSING", processing);
    }

    /** Whether a scanned licence is being read. */
    public static void setLoading(Context context, boolean loading) {
        putFlag(context, "SCAN_LOADING", loading);
    }

    /** Whether the web page's file chooser took several files (true) or one. */
    public static void onFileChooserResult(Context context, boolean multiple) {
        putFlag(context, "FILE_CHOOSER_MULTIPLE", multiple);
    }
}
