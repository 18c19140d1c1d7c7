/*
 * Moves font bytes between raw resources, streams, temporary files, content URIs and memory-mapped
 * buffers. createTempFile makes a uniquely named empty file in the app cache directory,
 * writeResourceToFile and copyStreamToFile fill it, and mapFile or mapUriToBuffer map contents
 * read-only into a ByteBuffer. createBufferFromResources chains these steps and deletes its temp
 * file once mapping has been tried. buildUriBufferMap maps every usable URI of a provider result
 * set once.
 */
package font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import android.provider.FontsContract;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TypefaceCompatUtil {

    /**
     * Null means no temp file could be made, the copy failed or the mapping failed.
     */
    public static ByteBuffer createBufferFromResources(Context context, Resources resources, int id) {
        File file = TypefaceCompatUtil.createTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.writeResourceToFile(file, resources, id)) {
                return TypefaceCompatUtil.mapFile(file);
            }
            return null;
        }
        finally {
            file.delete();
        }
    }

    public static boolean writeResourceToFile(File file, Resources resources, int id) {
        InputStream inputStream = null;
        try {
            // An unknown id throws Resources.NotFoundException, which reaches the caller after the
            // finally block runs.
            inputStream = resources.openRawResource(id);
            return TypefaceCompatUtil.copyStreamToFile(file, inputStream);
        }
        finally {
            TypefaceCompatUtil.closeQuietly(inputStream);
        }
    }

    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are permitted for the length of the copy so StrictMode does not flag it on a
        // thread that forbids them; the earlier policy is restored in finally.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        try {
            // Opened in overwrite mode, so the file ends up holding only this stream's bytes.
            outputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int read;
            // Copies in 1024-byte chunks until end of stream; the input stream stays open for the
            // caller to close.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return true;
        }
        catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            // Only IOException turns into false; other exceptions propagate.
            return false;
        }
        finally {
            TypefaceCompatUtil.closeQuietly(outputStream);
            StrictMode.setThreadPolicy(policy);
        }
    }

    public static File createTempFile(Context context) {
        int index;
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Process and thread ids in the prefix keep concurrent callers apart, giving names such as
        // ".font1234-56-0", then ".font1234-56-1".
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (index = 0; index < 100; ++index) {
            File tempFile = new File(cacheDir, prefix + index);
            try {
                // createNewFile returns false when the name already exists, so the loop tries the
                // next suffix; after 100 failed tries the method returns null.
                boolean created = tempFile.createNewFile();
                if (!created) continue;
                return tempFile;
            }
            catch (IOException e) {
                continue;
            }
        }
        return null;
    }

    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // The descriptor is opened read-only and the open can be cancelled through the signal;
        // descriptor and stream are both closed after mapping, which does not invalidate the
        // mapped buffer.
        try (ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r", cancellationSignal);){
            if (parcelFileDescriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());){
                FileChannel fileChannel = fileInputStream.getChannel();
                long size = fileChannel.size();
                // Maps the whole file, from offset 0 to its current size.
                return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        }
        catch (IOException e) {
        }
        // Reached when the resolver gives no descriptor or any IOException occurs.
        return null;
    }

    private static ByteBuffer mapFile(File file) {
        try (FileInputStream fileInputStream = new FileInputStream(file);){
            FileChannel fileChannel = fileInputStream.getChannel();
            long size = fileChannel.size();
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, size);
        }
        catch (IOException e) {
        }
        return null;
    }

    public static Map<Uri, ByteBuffer> buildUriBufferMap(Context context, FontsContract.FontInfo[] fontInfoArray, CancellationSignal cancellationSignal) {
        HashMap<Uri, ByteBuffer> buffers = new HashMap<Uri, ByteBuffer>();
        int count = fontInfoArray.length;
        for (int index = 0; index < count; ++index) {
            FontsContract.FontInfo fontInfo = fontInfoArray[index];
            // Entries whose provider result is not OK are skipped.
            if (fontInfo.getResultCode() != FontsContract.Columns.RESULT_CODE_OK) continue;
            Uri uri = fontInfo.getUri();
            // Each URI is mapped once, from its first entry; a failed mapping is still stored as a
            // null value, so that URI is not retried.
            if (buffers.containsKey(uri)) continue;
            buffers.put(uri, TypefaceCompatUtil.mapUriToBuffer(context, cancellationSignal, uri));
        }
        // The caller gets a read-only view of the map.
        return Collections.unmodifiableMap(buffers);
    }

    /**
     * Null is ignored and close errors are swallowed, which suits finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (IOException e) {
            }
        }
    }
}
