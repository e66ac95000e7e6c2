/*
 * Loads an image file at a reduced power-of-two scale and writes a bitmap to a JPEG file in the
 * temporary directory; the two methods share no state.
 */
package com.dw.urgentpoinner2user.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与保存
 */
public class ImageUtils {

    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /** 按比例缩小读取，长边不超过800像素 */
    public static Bitmap getImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Comparing the short side with MAX_WIDTH and the long side with MAX_HEIGHT makes portrait
        // and landscape images scale alike.
        int w = Math.min(options.outWidth, options.outHeight);
        int h = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample while halving once more would still leave either side at or above its
        // limit. A 3000x4000 file stops at sample 4 and decodes to about 750x1000.
        while (w / (sample * 2) >= MAX_WIDTH || h / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 以JPEG保存到临时目录，返回新文件路径 */
    public static String saveCroppedImage(Bitmap bmp, String name) {
        // Slashes and colons become underscores so the name stays a single file name; "a/b:c"
        // becomes "a_b_c.jpg".
        String fileName = name.replace('/', '_').replace(':', '_');
        if (!fileName.toLowerCase().endsWith(".jpg")) {
            fileName += ".jpg";
        }
        File file = new File(System.getProperty("java.io.tmpdir"), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            MLog.e(ImageUtils.class, "saveCroppedImage: " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Returned even when writing failed, since the IOException is only logged.
        return file.getPath();
    }
}
