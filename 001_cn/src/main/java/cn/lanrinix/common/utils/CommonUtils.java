/*
 * Standalone Android helpers that keep no state. They cover bitmap rotation, recolouring and
 * colour-matrix filtering, QR code rendering with ZXing, CJK character counting and width
 * truncation, turning JSON and network errors into HttpModel, dp-to-pixel conversion, and storage
 * paths. The path methods all delegate to MediaStorageHelper. The variants without a Context take
 * the application context from CustomApplication, so that instance must already exist.
 */
package cn.lanrinix.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.HttpModel;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.network.NetworkError;

public class CommonUtils {

    public static Bitmap rotateBitmap(Bitmap origin, int degrees) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // Rotates about the bitmap's centre with filtering on, which smooths angles that are not
        // right angles. An out-of-memory error returns null, so callers must check the result.
        matrix.setRotate(degrees, width / 2.0f, height / 2.0f);
        try {
            return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        } catch (OutOfMemoryError e) {
            Log.e("jdoe", "内存不足处理图像.");
            return null;
        }
    }

    public static Bitmap colorizeBitmap(Bitmap bmp, int color) {
        // Pixels that are fully transparent or have alpha of 128 or less become transparent, and
        // every other pixel becomes the given colour, so the silhouette is kept and the shading
        // lost. Indexing is row-major, x + y * width, and createBitmap fills and reads only the
        // first width * height entries.
        int[] colorSpec = new int[bmp.getByteCount()];
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                int originalColor = bmp.getPixel(x, y);
                if (originalColor == 0 || Color.alpha(originalColor) <= 128)
                    colorSpec[x + y * bmp.getWidth()] = 0;
                else
                    colorSpec[x + y * bmp.getWidth()] = color;
            }
        }
        Bitmap tmpFrame = Bitmap.createBitmap(colorSpec, bmp.getWidth(), bmp.getHeight(), bmp.getConfig());

        return tmpFrame;
    }
    /**
     * 生成QR图像
     * @param url 字符串
     * @param w 宽度
     * @param h 高度
     * @return 生成的位图
     */
    public static Bitmap createQrCode(String url, int w, int h) {
        try {
            // Null or empty text returns null before ZXing is called.
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, w, h, hst);

            // 二维矩阵转为一维像素数组
            int[] pixels = new int[w * h];
            // Each matrix module becomes opaque black or opaque white in row-major order; at w =
            // 100, pixel (3, 2) goes to index 203.
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            //通过像素数组生成bitmap
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int countChineseChars(String str) {
        // 编译正则表达式
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
        // The pattern has no capture groups, so groupCount() is 0 and the inner loop adds exactly
        // one per match. The result is the number of characters in U+4E00..U+9FA5; "ab中文c" gives
        // 2.
        Matcher matcher = pattern.matcher(str);
        // 创建计数器
        int count = 0;
        // 进行匹配操作
        while (matcher.find()) {
            // 如果找到就增加计数器的值
            for (int i = 0; i <= matcher.groupCount(); i++) {
                count++;
            }
        }
        // 返回计数结果
        return count;
    }

    /**
     * flag and result are required, and msg defaults to "". Any exception stops the filling, so a
     * missing flag leaves the model empty while a missing result leaves flag and msg set. The
     * partly filled model is still returned.
     */
    public static HttpModel parseHttpModel(JSONObject json) {
        HttpModel mHttpModel = new HttpModel();
        try {

            mHttpModel.setFlag(json.getString("flag"));
            if (json.has("msg")) {
                mHttpModel.setMsg(json.getString("msg"));
            } else {
                mHttpModel.setMsg("");
            }

            mHttpModel.setResult(json.getString("result"));
        } catch (Exception e) {
            Log.d("asmith", "Gson 失败");
        }

        return mHttpModel;
    }

    /**
     * Flag and message are fixed and result carries the HTTP status. If the error has no network
     * response, the exception is printed and result stays unset.
     */
    public static HttpModel buildNetworkErrorModel(NetworkError error,String message) {
        HttpModel httpModel = new HttpModel();
        httpModel.setFlag("AY900000");
        httpModel.setMsg("服务器连接失败，请稍后重试！");
        try {
            httpModel.setResult("response code " + error.networkResponse.statusCode + " for " + message);
        }catch (Exception e){
            e.printStackTrace();
        }
        return httpModel;
    }

    public static Bitmap adjustHueSaturation(Bitmap bitmap, float hueDegree, float saturation, float lightness) {
        ColorMatrix hue = new ColorMatrix();
        hue.setRotate(0, hueDegree);
        hue.setRotate(1, hueDegree);
        hue.setRotate(2, hueDegree);

        ColorMatrix saturationToMatrix = new ColorMatrix();
        saturationToMatrix.setSaturation(saturation);

        ColorMatrix alphaToMatrix = new ColorMatrix();
        alphaToMatrix.setScale(lightness, lightness, lightness, 1);

        // postConcat applies the matrices in order: hue rotation, then saturation, then scaling of
        // red, green and blue by lightness, with alpha kept at 1.
        ColorMatrix matrix = new ColorMatrix();
        matrix.postConcat(hue);
        matrix.postConcat(saturationToMatrix);
        matrix.postConcat(alphaToMatrix);

        Paint paint = new Paint();
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        paint.setColorFilter(filter);

        // The output is always a new ARGB_8888 bitmap of the source's size, drawn through the
        // filter, and the source is left unchanged.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);
        c.drawBitmap(bitmap, 0, 0, paint);

        return result;
    }

    public static int dpToPx(Context context,float dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * density + 0.5f);
    }
    public static String getDiskPath(Context context){
        return MediaStorageHelper.INSTANCE.getDiskPath(context);
    }
    public static String getDefaultDiskPath() {
        return MediaStorageHelper.INSTANCE.getDefaultDiskPath(CustomApplication.getInstance().getApplicationContext());
    }

    public static String getDataPath(Context context) {
        return MediaStorageHelper.INSTANCE.getDataPath(context);
    }

    public static String getCurrentPath() {
        // Returns the same path as getCacheDirPath.
        return getCacheDirPath();
    }

    public static String getCachePath(Context context){
        return MediaStorageHelper.INSTANCE.getCachePath(context);
    }

    public static String getImagePath(String name) {
        // The name and ".jpg" are appended directly to the directory string; no separator is added
        // here.
        return getImageDir() + name + ".jpg";
    }

    public static String getImageDir() {
        return MediaStorageHelper.INSTANCE.getImagesDir(CustomApplication.getInstance().getApplicationContext());
    }

    /**
     * Returns how many leading characters fit within width, counting CJK as 2 units and everything
     * else as 1. For "ab中文" with width 4: a reaches 1, b reaches 2, 中 reaches 4, and 文 would reach
     * 6, so the result is 3.
     */
    public static int truncateByWidth(String text, int width) {
        int count = 0;
        int w = 0;
        for (char c : text.toCharArray()) {
            if (c >= '\u4e00' && c <= '\u9fa5') { //中文宽度是英文的2倍。
                w += 2;
            } else
                w += 1;
            if (w > width) {
                break;
            }
            count++;
        }
        return count;
    }

    public static String getCacheDirPath() {
        return MediaStorageHelper.INSTANCE.getCachePath(CustomApplication.getInstance().getApplicationContext());
    }

    public static String getFilesPath(Context context) {
        return MediaStorageHelper.INSTANCE.getFilesPath(context);
    }

    public static String getFilesDirPath() {
        return MediaStorageHelper.INSTANCE.getFilesPath(CustomApplication.getInstance().getApplicationContext());
    }
}
