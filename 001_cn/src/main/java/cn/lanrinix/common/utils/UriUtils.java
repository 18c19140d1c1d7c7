package cn.lanrinix.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.kx.R;

/**
 * Uri 与文件工具类
 */
public class UriUtils {

    /**
     * The file path a picked Uri stands for. A file Uri gives its path; a content Uri is copied
     * into the cache folder under its display name and that copy's path is returned. Null when
     * there is no Uri or it can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) name = cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name != null) name = new File(name).getName();
        if (name == null) name = String.valueOf(System.currentTimeMillis());
        File target = new File(MediaStorageHelper.INSTANCE.getCachePath(context), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) return null;
            copyStream(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return target.getAbsolutePath();
    }

    public static long getFileSize(File file) {
        return MediaStorageHelper.INSTANCE.getFileSize(file);
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    /**
     * Writes the text to the file as UTF-8, replacing what was there.
     */
    public static void copyToFile(String content, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Keeps what the login's offline scene gives (its template, from yhpdxx/queryPdxxCjdyFkbjnr) in the file, as
     * NoTipsPrefs.saveOfflineScene hands it in: the text itself, written as copyToFile does.
     */
    public static void downloadFile(String template, File file) throws IOException {
        copyToFile(template, file);
    }

    /**
     * Fetches the icon's URL into the icon file (on the calling thread) and asks the launcher to
     * pin a shortcut that opens the app, labelled with the app's name.
     */
    public static void createShortcut(File iconFile, String iconUrl, String id) {
        Context context = CustomApplication.getInstance();
        FileDownloader.INSTANCE.downloadFile(iconFile, iconUrl, true, null);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) intent = new Intent(Intent.ACTION_MAIN);
        intent.setAction(Intent.ACTION_MAIN);
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, String.valueOf(id))
                .setShortLabel(context.getString(R.string.app_name))
                .setIntent(intent);
        if (iconFile.exists()) {
            builder.setIcon(IconCompat.createWithBitmap(BitmapFactory.decodeFile(iconFile.getAbsolutePath())));
        }
        ShortcutManagerCompat.requestPinShortcut(context, builder.build(), null);
    }
}
