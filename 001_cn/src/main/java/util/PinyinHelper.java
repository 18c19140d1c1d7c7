package util;

import android.content.Context;
import android.icu.text.Transliterator;
import android.widget.ImageView;

import image.ImageLoader;

/**
 * 汉字转拼音 for the lettered lists: the platform's ICU transliterator (Han to Latin, tone marks
 * dropped), so "张三" gives "zhang san"; letters and digits pass through unchanged. Also the two
 * image helpers of the contact forms.
 */
public class PinyinHelper {

    private static PinyinHelper instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /** An empty or null text gives "". */
    public String toPinyin(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return transliterator.transliterate(text);
    }

    /** A path on the server (http or https) rather than a local file. */
    public static boolean isUrl(String path) {
        return path != null && path.startsWith("http");
    }

    public static void loadImage(ImageView imageView, String url, Context context) {
        ImageLoader.loadImage(context, url, imageView);
    }
}
