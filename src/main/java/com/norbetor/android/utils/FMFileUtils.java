package com.norbetor.android.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件读写、拷贝、创建文件夹等操作
 */
public class FMFileUtils {

    /**
     * 工具封装不对外提供构造方法
     */
    private FMFileUtils() {
    }

    /**
     * 读取文件，以byte[]形式返回文件数据
     *
     * @param file 文件
     * @return 以byte[]形式返回文件数据
     */
    public static byte[] readFile(File file) throws IOException {
        // Returns null when the file is missing; toByteArray closes the file stream after reading
        // it.
        if (file.exists()) {
            return FMFileUtils.toByteArray(new BufferedInputStream(new FileInputStream(file)));
        }
        return null;
    }

    /**
     * With append true, bytes are added at the end; otherwise the file is replaced.
     */
    public static void writeFile(File dstFile, byte[] srcByteData, boolean append) throws IOException {
        FileOutputStream os = new FileOutputStream(dstFile, append);
        os.write(srcByteData);
        os.flush();
        closeQuietly(os);
    }

    /**
     * 解压zip文件到指定的文件夹
     *
     * @param zipFile zip文件
     * @param dirPath 指定的文件夹
     */
    public static void decompressionZipFile(File zipFile, String dirPath) throws IOException {
        forceMkdir(new File(dirPath));
        ZipFile archive = new ZipFile(zipFile);
        // The archive is closed however extraction ends, which also closes its entry streams.
        try {
            Enumeration<?> entries = archive.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // 拒绝解压到目标文件夹之外的条目
                String entryPath = new File(dirPath + File.separator + entry.getName()).getCanonicalPath();
                if (!entryPath.startsWith(new File(dirPath).getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry is outside of the target directory: " + entry.getName());
                }
                // 如果是文件夹，就创建个文件夹
                if (entry.isDirectory()) {
                    // A directory entry is only created here; no stream is opened for it.
                    forceMkdir(new File(dirPath + File.separator + entry.getName()));
                } else {
                    // 将压缩文件内的字节流保存到一个文件里
                    InputStream is = archive.getInputStream(entry);
                    // Parent folders are made here too, since an archive need not list them.
                    File outFile = new File(dirPath + File.separator + entry.getName());
                    forceMkdirParent(outFile);
                    FileOutputStream os = new FileOutputStream(outFile);
                    FMFileUtils.copy(is, os);
                    // Each entry's streams are closed before the next entry is read.
                    closeQuietly(is, os);
                }
            }
        } finally {
            closeQuietly(archive);
        }
    }

    /**
     * 从assets目录拷贝文件到指定路径，已存在的文件不覆盖
     *
     * @param context 上下文
     * @param assetsFilePath 源文件路径
     * @param targetFileFullPath 目标文件路径
     * @throws IOException 读写失败时抛出
     */
    public static void copyFileFromAssets(Context context, String assetsFilePath,
                                          String targetFileFullPath) throws IOException {
        copyFileFromAssets(context, assetsFilePath, targetFileFullPath, false);
    }

    /**
     * 从assets目录拷贝文件
     *
     * @param context 上下文
     * @param assetsFilePath 源文件路径
     * @param targetFileFullPath 目标文件路径
     * @param isCover 是否覆盖
     * @throws IOException 读写失败时抛出
     */
    public static void copyFileFromAssets(Context context, String assetsFilePath,
                                          String targetFileFullPath, boolean isCover) throws IOException {
        InputStream is = null;
        FileOutputStream os = null;
        try {
            File targetFile = new File(targetFileFullPath);
            // getParent is null for a bare file name, and that null goes straight into new File.
            String fileDir = targetFile.getParent();
            File targetDir = new File(fileDir);
            forceMkdir(targetDir);
            // Without isCover, an existing target is left alone and nothing is opened.
            if (isCover || !targetFile.exists()) {
                is = context.getAssets().open(assetsFilePath);
                os = new FileOutputStream(targetFile);
                copy(is, os);
            }
        } catch (IOException e) {
            throw e;
        } finally {
            // Runs whether or not the copy worked; streams that were never opened are still null,
            // and closeQuietly skips them.
            closeQuietly(is, os);
        }
    }

    /**
     * Copy bytes from an InputStream to an OutputStream.
     *
     * @param is the input
     * @param os the output
     * @throws IOException if an I/O error occurs
     */
    public static void copy(InputStream is, OutputStream os) throws IOException {
        // Copies in 1024-byte chunks until end of stream and closes neither stream.
        byte[] buffer = new byte[1024];
        int n = 0;
        while ((n = is.read(buffer)) != -1) {
            os.write(buffer, 0, n);
        }
    }

    /**
     * Get the contents of an <code>InputStream</code> as a <code>byte[]</code>.
     * <p>
     * This method buffers the input internally, so there is no need to use a
     * <code>BufferedInputStream</code>.
     *
     * @param input the <code>InputStream</code> to read from
     * @return the requested byte array
     * @throws NullPointerException if the input is null
     * @throws IOException          if an I/O error occurs
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(input, output);
        // Only the input is closed here; the byte-array output keeps its contents.
        closeQuietly(input);
        return output.toByteArray();
    }

    /**
     * Unconditionally close a <code>Closeable</code>.
     * <p>
     * Equivalent to {@link Closeable#close()}, except any exceptions will be ignored. This is typically used in finally
     * blocks.
     *
     * @param closeable the objects to close, may be null or already closed
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static void closeQuietly(Closeable... closeables) {
        // Skips a null array; null elements are skipped by the single-argument overload.
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            closeQuietly(closeable);
        }
    }

    /**
     * Makes a directory, including any necessary but nonexistent parent directories. If a file already exists with
     * specified name but it is not a directory then an IOException is thrown. If the directory cannot be created (or
     * does not already exist) then an IOException is thrown.
     *
     * @param directory directory to create, must not be <code>null</code>
     * @throws NullPointerException if the directory is <code>null</code>
     * @throws IOException          if the directory cannot be created or the file already exists but is not a directory
     */
    public static void forceMkdir(File directory) throws IOException {
        if (directory.exists()) {
            if (!directory.isDirectory()) {
                String message = "File " + directory + " exists and is not a directory. Unable to create directory.";
                throw new IOException(message);
            }
        } else {
            //mkdirs返回false时目录也可能已经存在，所以再判断一次是否为目录。
            if (!directory.mkdirs() && !directory.isDirectory()) {
                String message = "Unable to create directory " + directory;
                throw new IOException(message);
            }
        }
    }

    public static void forceMkdirParent(File file) throws IOException {
        // A path with no parent, such as a bare name, creates nothing.
        File parent = file.getParentFile();
        if (parent != null) {
            forceMkdir(parent);
        }
    }

    /**
     * 获取FMAP对应的ID
     *
     * @param fmapPath fmap文件路径
     * @return 去掉目录和扩展名后的文件名
     */
    public static String getFMapId(String fmapPath) {
        // Example: "/sdcard/maps/1001.fmap" becomes "1001". Every ".fmap" in the path is removed,
        // not only the one at the end.
        String fmapId = fmapPath.replace(".fmap", "");
        int indexSeperator = fmapId.lastIndexOf(File.separator);
        if (indexSeperator >= 0) {
            fmapId = fmapId.substring(indexSeperator + 1);
        }
        return fmapId;
    }
}
