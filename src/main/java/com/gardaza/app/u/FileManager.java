package com.gardaza.app.u;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.gardaza.app.model.ImgFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取系统媒体库中的图片，按所在文件夹分组
 */
public class FileManager {

    private static FileManager mInstance;
    private final Context mContext;

    private FileManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized FileManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FileManager(context);
        }
        return mInstance;
    }

    /** 含有图片的文件夹，按最新图片的时间排序 */
    public List<ImgFolder> getImageFolders() {
        Map<String, ImgFolder> folders = new LinkedHashMap<>();
        for (String path : queryImages()) {
            File dir = new File(path).getParentFile();
            if (dir != null && !folders.containsKey(dir.getPath())) {
                ImgFolder folder = new ImgFolder();
                folder.setDir(dir.getPath());
                folder.setName(dir.getName());
                folders.put(dir.getPath(), folder);
            }
        }
        return new ArrayList<>(folders.values());
    }

    /** 文件夹 dir 下的图片路径，新的在前 */
    public List<String> getImgListByDir(String dir) {
        List<String> list = new ArrayList<>();
        for (String path : queryImages()) {
            File parent = new File(path).getParentFile();
            if (parent != null && parent.getPath().equals(dir)) {
                list.add(path);
            }
        }
        return list;
    }

    private List<String> queryImages() {
        List<String> paths = new ArrayList<>();
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return paths;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    paths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
        return paths;
    }
}
