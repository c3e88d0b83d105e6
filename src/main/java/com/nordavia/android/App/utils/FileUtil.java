/*
 * buildFile creates either a directory path, or an empty file together with its parent
 * directories, and returns the File; a creation that fails throws an IOException naming the path.
 */
package com.nordavia.android.App.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具：图片保存目录、建目录/建文件
 */
public class FileUtil {

    public static String SAVE_PIC_PATH = Environment.getExternalStorageDirectory() + "/jkx_app/image/";

    public static File buildFile(String path, boolean isDirectory) throws IOException {
        File file = new File(path);
        if (isDirectory) {
            if (!file.exists() && !file.mkdirs()) {
                throw new IOException("cannot create " + path);
            }
            return file;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // createNewFile returns false for a file that already exists, so checking exists first
        // keeps an existing file from counting as a failure.
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + path);
        }
        return file;
    }
}
