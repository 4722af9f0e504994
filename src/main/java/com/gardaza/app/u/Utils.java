package com.gardaza.app.u;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 文件路径、格式校验、键盘与列表定位等工具
 */
public class Utils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** 应用在外部存储上的根目录，末尾带分隔符 */
    public static String path() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "gardaza" + File.separator;
    }

    /** 在根目录下建好名为 name 的文件夹，返回其路径 */
    public static String createDir(String name) {
        File dir = new File(path() + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /** 头像临时文件的路径，time 为文件名 */
    public static String getHeadPath(String time) {
        return path() + "headTemp" + File.separator + time + ".jpg";
    }

    /** 把头像存到 getHeadPath(time)，成功返回 true */
    public static boolean saveBitmap(Bitmap bitmap, String time) {
        return bitmap != null && U.saveJpeg(bitmap, new File(getHeadPath(time)), 90);
    }

    /** 相册返回的 content Uri 对应的文件；file Uri 直接取路径；查不到时为 null */
    public static File getRealPathFromURI(Context context, Uri uri) {
        String path = uri.getPath();
        if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                try {
                    path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(proj[0])) : null;
                } finally {
                    cursor.close();
                }
            }
        }
        return path == null ? null : new File(path);
    }

    public static Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resourceId);
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isNumeric(String str) {
        return str != null && str.length() > 0 && str.matches("\\d+");
    }

    /** 是否以英文字母开头 */
    public static boolean isLetter(String str) {
        return str != null && str.length() > 0 && str.substring(0, 1).matches("[A-Za-z]");
    }

    /** 秒级时间戳转为 yyyy-MM-dd HH:mm */
    public static String longTime2Str(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /** 收起当前焦点所在的软键盘 */
    public static void keyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 把第 n 项滚动到列表顶端 */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
    }
}
