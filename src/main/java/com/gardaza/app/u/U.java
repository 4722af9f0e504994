package com.gardaza.app.u;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.gardaza.app.MainApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 常用工具：提示、偏好设置、摘要、图片与尺寸换算
 */
public class U {

    /** 全应用共用的偏好文件，BaseActivity 与 UserManager 的 uid、token 也存在这里 */
    private static final String PREFS_NAME = "gardaza";

    public static void ShowToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(MainApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    private static SharedPreferences prefs() {
        return MainApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void savePreferences(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void savePreferences(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getPreferences(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static int getPreferences(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static String MD5(String str) {
        return digest("MD5", str.getBytes());
    }

    public static String getSha1(String str) {
        return digest("SHA-1", str.getBytes());
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            return toHex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** 文件内容的 MD5，读取失败返回 null */
    public static String getFileMD5(File file) {
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            return toHex(md.digest());
        } catch (Exception e) {
            Logger.e("getFileMD5", e.toString());
            return null;
        } finally {
            close(in);
        }
    }

    static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean CheckNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 相册返回的 content Uri 转为文件路径；file Uri 直接取路径 */
    public static String getRealPathFromURI(Uri uri, Activity activity) {
        File file = Utils.getRealPathFromURI(activity, uri);
        return file == null ? null : file.getPath();
    }

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 把图片转成灰度后以 JPEG 存到外部存储的 dir 目录下，返回文件路径；失败返回 null
     */
    public static String saveGrayBitmapToSD(Bitmap bitmap, String dir, String name) {
        Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(bitmap, 0, 0, paint);
        File file = new File(Environment.getExternalStorageDirectory() + dir, name);
        return saveJpeg(gray, file, 100) ? file.getPath() : null;
    }

    static boolean saveJpeg(Bitmap bitmap, File file, int quality) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Logger.e("saveJpeg", e.toString());
            return false;
        } finally {
            close(out);
        }
    }
}
