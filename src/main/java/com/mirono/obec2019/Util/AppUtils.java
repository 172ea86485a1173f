package com.mirono.obec2019.Util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.mirono.obec2019.Activity.EditProfileActivity;
import com.mirono.obec2019.Activity.ImagePreviewActivity;
import com.mirono.obec2019.Activity.LoginActivity;
import com.mirono.obec2019.Activity.PdfFlipActivity;
import com.mirono.obec2019.Activity.VideoPreviewActivity;
import com.mirono.obec2019.Activity.WebViewActivity;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Database.DatabaseRealm;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Content.Content;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.Model.Response.ResponseBase;
import com.mirono.obec2019.Model.db.Book;
import com.mirono.obec2019.Model.db.RelatedContent;
import com.mirono.obec2019.MyApplication;
import com.mirono.obec2019.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

/**
 * Shared helpers: the signed-in profile, session end, API errors, language, dates, images, the
 * per-user download folders and opening a content by type.
 */
public class AppUtils {

    private static final String TAG = "AppUtils";
    /** Book.downloadDate is kept in this form, so sorting it as text sorts it by time. */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** How many recently viewed contents are kept per user. */
    private static final int MAX_RELATED = 10;
    private static final String[] MONTHS_TH = {"มกราคม", "กุมภาพันธ์", "มีนาคม", "เมษายน", "พฤษภาคม",
            "มิถุนายน", "กรกฎาคม", "สิงหาคม", "กันยายน", "ตุลาคม", "พฤศจิกายน", "ธันวาคม"};

    // account

    /**
     * The stored profile, or null when nobody is signed in (a guest has a profile too).
     */
    public static Profile getUserProfile(Context context) {
        String json = new MyPreferenceManager(context).getUserProfile();
        if (json.equals("0") || json.equals("")) {
            return null;
        }
        return new Gson().fromJson(json, Profile.class);
    }

    /**
     * Stores the profile as JSON; null signs the user out.
     */
    public static void setUserProfile(Profile profile, MyPreferenceManager myPreferenceManager) {
        myPreferenceManager.setUserProfile(profile == null ? "0" : new Gson().toJson(profile));
    }

    /**
     * The stored user's token, sent as the "token" header; "" when nobody is signed in.
     */
    public static String getToken(Context context) {
        Profile profile = getUserProfile(context);
        return profile == null ? "" : profile.getToken();
    }

    /**
     * Clears the stored user data (every preference but the guide flag, the LCS server and the
     * first-language flag).
     */
    public static void clearUserData(Context context) {
        new MyPreferenceManager(context).clearMyPreference(context);
    }

    /**
     * The server ended the session (code "516"): says so, signs out and opens the login screen as
     * the only screen.
     */
    public static void sessionExpired(Activity activity) {
        // A second "516" from the same screen finds it already closing.
        if (activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, R.string.alert_token_expire, Toast.LENGTH_LONG).show();
        openLogin(activity, new MyPreferenceManager(activity));
    }

    private static void openLogin(Activity activity, MyPreferenceManager myPreferenceManager) {
        setUserProfile(null, myPreferenceManager);
        clearUserData(activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("shouldReconnectServer", false);
        activity.startActivity(intent);
        activity.finishAffinity();
    }

    /**
     * True for the guest user, who is then asked to log in; callers stop when it is true.
     */
    public static boolean isGuest(final Activity activity, final MyPreferenceManager myPreferenceManager) {
        Profile profile = getUserProfile(activity);
        if (profile == null || !ApplicationConfig.GUEST.equals(profile.getUsername())) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.alert)
                .setMessage(R.string.alert_guest)
                .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openLogin(activity, myPreferenceManager);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
        return true;
    }

    /**
     * Asks a user whose profile lacks a role or a province to complete it.
     */
    public static void checkRequireUserInfo(final Activity activity) {
        Profile profile = getUserProfile(activity);
        if (profile == null || (profile.getuRoleId() != null && !profile.getuRoleId().equals("")
                && profile.getProvinceId() != 0)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.alert)
                .setMessage(R.string.alert_fill_info)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, EditProfileActivity.class));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    // API messages

    /**
     * Shows the message of an error answer's body ({"code": .., "message": ..}), or alert_error.
     */
    public static void handleErrorApi(Context context, ResponseBody errorBody) {
        String message = null;
        try {
            message = new Gson().fromJson(errorBody.string(), ResponseBase.class).getMessage();
        } catch (Exception e) {
            Log.e(TAG, "unreadable error body", e);
        }
        if (message == null || message.equals("")) {
            message = context.getString(R.string.alert_error);
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void printApiMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // language

    /**
     * True when the stored language, or without one the current locale, is English.
     */
    public static boolean isEn(Context context) {
        String language = new MyPreferenceManager(context).getLanguage();
        if (language.equals("")) {
            language = context.getResources().getConfiguration().locale.getLanguage();
        }
        return language.equals("en");
    }

    /**
     * Makes language ("th" or "en") the locale of the app's resources.
     */
    public static void updateBaseContextLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        setLocale(context.getResources(), locale);
        setLocale(context.getApplicationContext().getResources(), locale);
    }

    private static void setLocale(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // dates

    /**
     * Thai name of a month given as "3" or "03".
     */
    public static String getMonthThai(String month) {
        return MONTHS_TH[Integer.parseInt(month.trim()) - 1];
    }

    /**
     * Two-digit month: 3 gives "03".
     */
    public static String getMonthMM(int month) {
        return String.format(Locale.US, "%02d", month);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    /**
     * A getCurrentDate value for display: "5 มีนาคม 2563" (Buddhist year) for "th", "5 March 2020"
     * otherwise.
     */
    public static String convertCurrentDate(String date, String language) {
        try {
            Date parsed = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
            if (!language.equals("th")) {
                return new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH).format(parsed);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            return calendar.get(Calendar.DAY_OF_MONTH) + " " + MONTHS_TH[calendar.get(Calendar.MONTH)] + " "
                    + (calendar.get(Calendar.YEAR) + 543);
        } catch (ParseException e) {
            return date;
        }
    }

    // checks

    /**
     * A 13-digit personal id whose last digit is its check digit: (11 - sum(d[i] * (13 - i)) % 11) % 10.
     */
    public static boolean checkValidPersonalId(String id) {
        if (id == null || !id.matches("\\d{13}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += (id.charAt(i) - '0') * (13 - i);
        }
        return (11 - sum % 11) % 10 == id.charAt(12) - '0';
    }

    /**
     * The host of the stored LCS server URL, e.g. "192.168.1.10" for "http://192.168.1.10:8080/".
     */
    public static String getLCSServerIP(String lcs) {
        String host = Uri.parse(lcs).getHost();
        return host != null ? host : lcs;
    }

    // screen and images

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The window as it is drawn now.
     */
    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A blurred copy: each pixel becomes the mean of the pixels within radius, across then down.
     */
    public static Bitmap fastblur(Bitmap sentBitmap, int radius) {
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            blurLine(pixels, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            blurLine(pixels, x, w, h, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages count pixels that start at start and lie step apart, channel by channel.
     */
    private static void blurLine(int[] pixels, int start, int step, int count, int radius) {
        long[][] sums = new long[4][count + 1];
        for (int i = 0; i < count; i++) {
            int pixel = pixels[start + i * step];
            for (int c = 0; c < 4; c++) {
                sums[c][i + 1] = sums[c][i] + ((pixel >>> (24 - 8 * c)) & 0xff);
            }
        }
        for (int i = 0; i < count; i++) {
            int low = Math.max(0, i - radius);
            int high = Math.min(count - 1, i + radius);
            int pixel = 0;
            for (int c = 0; c < 4; c++) {
                pixel |= (int) ((sums[c][high + 1] - sums[c][low]) / (high - low + 1)) << (24 - 8 * c);
            }
            pixels[start + i * step] = pixel;
        }
    }

    /**
     * Scales the bitmap to fit width x height, keeping its shape.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    /**
     * The rotation in degrees that the photo's EXIF orientation asks for.
     */
    public static float getImageOrientation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException e) {
            Log.e(TAG, "no EXIF in " + path, e);
        }
        return 0;
    }

    // downloads: files/<uId>/<code><suffix>, cover files/<uId>/<code>.jpg

    private static File userFolder(String uId) {
        File folder = new File(MyApplication.getContext().getFilesDir(), uId);
        folder.mkdirs();
        return folder;
    }

    public static String createFilePathByUserId(String uId, String code, String suffix) {
        return new File(userFolder(uId), code + suffix).getAbsolutePath();
    }

    public static String getCoverPath(String code, String uId) {
        return new File(userFolder(uId), code + ".jpg").getAbsolutePath();
    }

    public static void saveCoverFile(Bitmap bitmap, String fileName, String uId) {
        try {
            FileOutputStream out = new FileOutputStream(new File(userFolder(uId), fileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            Log.e(TAG, "cover not saved: " + fileName, e);
        }
    }

    public static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /**
     * Records the content as recently viewed by the current user: an entry already there moves to
     * the end; past MAX_RELATED entries the oldest (first) one goes.
     */
    public static void saveRelatedContent(Content content, Context context) {
        Profile profile = getUserProfile(context);
        if (profile == null) {
            return;
        }
        RelatedContent relatedContent = new RelatedContent();
        relatedContent.setBookId(String.valueOf(content.getcId()));
        relatedContent.setUserId(profile.getuId());
        relatedContent.setName(content.getName());
        relatedContent.setCoverPath(content.getImgUrl());
        relatedContent.setcTypeId(content.getCtypeId());

        DatabaseRealm databaseRealm = new DatabaseRealm(context);
        if (databaseRealm.isRelatedExist(profile.getuId(), relatedContent.getBookId())) {
            databaseRealm.updateRelatedContent(relatedContent, profile.getuId());
        } else if (databaseRealm.getRelatedBook(profile.getuId()).size() >= MAX_RELATED) {
            databaseRealm.addMaxRelatedContent(relatedContent, profile.getuId());
        } else {
            databaseRealm.addRelatedContent(relatedContent);
        }
    }

    // opening contents (type ids: 1 book, 2 app, 3 video, 4 pictures, 5 sound, 8 exam, 11 template)

    /**
     * Opens a downloaded content: a PDF in the reader, video and sound in the player, pictures
     * (a zip, unpacked next to it into path + "s") in the image viewer, an app by launching or
     * installing it, any other file in the app the system offers for it.
     */
    public static void openContentOffline(Activity activity, Book book) {
        String type = book.getcTypeId();
        File file = new File(book.getPath());
        Intent intent;
        if ((type.equals("1") || type.equals("11")) && "pdf".equalsIgnoreCase(book.getFileType())) {
            intent = new Intent(activity, PdfFlipActivity.class);
            intent.putExtra("URL", book.getPath());
            intent.putExtra("fileName", file.getName());
            intent.putExtra("cName", book.getName());
        } else if (type.equals("3") || type.equals("5")) {
            intent = new Intent(activity, VideoPreviewActivity.class);
            intent.putExtra("filePath", book.getPath());
            intent.putExtra("mode", "offline");
        } else if (type.equals("4")) {
            intent = new Intent(activity, ImagePreviewActivity.class);
            intent.putExtra("filePath", firstPicture(book.getPath()).getAbsolutePath());
            intent.putExtra("mode", "offline");
        } else if (type.equals("2") && book.getPackageApplication() != null
                && activity.getPackageManager().getLaunchIntentForPackage(book.getPackageApplication()) != null) {
            intent = activity.getPackageManager().getLaunchIntentForPackage(book.getPackageApplication());
        } else {
            String mime = type.equals("2") ? "application/vnd.android.package-archive"
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(String.valueOf(book.getFileType()).toLowerCase(Locale.US));
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file), mime);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.alert_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The first picture of a pictures download, unpacking the zip on first use; the file itself
     * when it holds no zip entries.
     */
    private static File firstPicture(String path) {
        File folder = new File(path + "s");
        if (!folder.exists()) {
            folder.mkdirs();
            try {
                ZipInputStream zip = new ZipInputStream(new FileInputStream(path));
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    if (!entry.isDirectory()) {
                        copy(zip, new File(folder, new File(entry.getName()).getName()));
                    }
                }
                zip.close();
            } catch (IOException e) {
                Log.e(TAG, "cannot unpack " + path, e);
            }
        }
        File[] pictures = folder.listFiles();
        if (pictures == null || pictures.length == 0) {
            return new File(path);
        }
        Arrays.sort(pictures);
        return pictures[0];
    }

    private static void copy(InputStream in, File target) throws IOException {
        OutputStream out = new FileOutputStream(target);
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.close();
    }

    /**
     * Opens a content from its URL: video and sound stream in the player, pictures in the image
     * viewer, an exam in the web view, anything else in the browser.
     */
    public static void openContentOnline(Activity activity, String ctypeId, String url) {
        Intent intent;
        if (ctypeId.equals("3") || ctypeId.equals("5")) {
            intent = new Intent(activity, VideoPreviewActivity.class);
            intent.putExtra("filePath", url);
            intent.putExtra("mode", "online");
        } else if (ctypeId.equals("4")) {
            intent = new Intent(activity, ImagePreviewActivity.class);
            intent.putExtra("filePath", url);
            intent.putExtra("mode", "online");
        } else if (ctypeId.equals("8")) {
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("examUrl", url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        activity.startActivity(intent);
    }
}
