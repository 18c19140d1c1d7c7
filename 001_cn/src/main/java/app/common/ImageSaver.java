/*
 * Holds two unrelated static helpers that share no state. saveBitmap writes a bitmap as a PNG
 * named from the current time into a folder and returns the built path. codeFromResId maps six
 * round head drawables to the strings "1" to "6".
 */
package app.common;

import android.graphics.Bitmap;

import cn.lanrinix.kx.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 图片保存工具类
 */
public class ImageSaver {

    /**
     * 保存Bitmap到本地文件
     */
    public static String saveBitmap(Bitmap bitmap, String folderPath) {
        // 文件名使用日期和时间
        String fileName = new SimpleDateFormat("yyyyMMdd_hhmmss")
                .format(Calendar.getInstance(Locale.CHINA).getTime()) + ".png";
        FileOutputStream fos = null;

        // The folder chain is created when the path is missing or is not a directory; the result
        // of mkdirs is not checked, so a failure only shows up when the stream below cannot be
        // opened.
        File file = new File(folderPath);
        if (!file.exists()) {
            file.mkdirs();
        } else if (!file.isDirectory()) {
            file.mkdirs();
        }
        // Plain concatenation, so folderPath must end with a separator: "pics/" gives
        // "pics/<time>.png", while "pics" would give "pics<time>.png" beside the folder.
        String filePath = folderPath + fileName;
        try {
            fos = new FileOutputStream(filePath);
            // 压缩为PNG格式
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is flushed and closed only if it was opened; a close failure is printed
            // and otherwise ignored.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is returned even when opening the stream failed, so callers cannot rely on the
        // file existing.
        return filePath;
    }

    /**
     * 根据资源ID获取对应编号
     */
    public static String codeFromResId(int resId) {
        // Any resource ID outside the six heads yields an empty string.
        switch (resId) {
            case R.drawable.round_head_1:
                return "1";
            case R.drawable.round_head_2:
                return "2";
            case R.drawable.round_head_3:
                return "3";
            case R.drawable.round_head_4:
                return "4";
            case R.drawable.round_head_5:
                return "5";
            case R.drawable.round_head_6:
                return "6";
            default:
                return "";
        }
    }
}
