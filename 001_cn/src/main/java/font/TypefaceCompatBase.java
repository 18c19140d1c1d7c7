/*
 * Builds Typeface objects from streams or raw resources and picks the font entry that best fits a
 * requested style. Each creation method gets an empty temp file from
 * TypefaceCompatUtil.createTempFile, fills it through TypefaceCompatUtil, loads it with
 * Typeface.createFromFile and deletes the file afterwards. Style matching goes through a small
 * generic scorer interface, so one ranking routine serves any entry type that reports a weight and
 * an italic flag; findBestEntry applies it to FontsContract.FontInfo results.
 */
package font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import android.provider.FontsContract;
import androidx.core.content.res.FontResourcesParserCompat;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

class TypefaceCompatBase {
    @SuppressLint(value={"BanConcurrentHashMap"})
    private ConcurrentHashMap<Long, FontResourcesParserCompat.FontFamilyFilesResourceEntry> familyCache = new ConcurrentHashMap();

    TypefaceCompatBase() {
    }

    // Picks the entry whose weight and italic flag come closest to the requested style
    private static <T> T selectBestMatch(T[] entries, int style, Scorer<T> scorer) {
        // Bit 1 of style asks for bold and bit 2 for italic; bold maps to a target weight of 700,
        // anything else to 400.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        Object object = null;
        int bestScore = Integer.MAX_VALUE;
        int count = entries.length;
        for (int index = 0; index < count; ++index) {
            T entry = entries[index];
            // Weight distance counts double and an italic mismatch adds only 1, so weight
            // dominates: for a bold upright request an entry at 700 italic scores 1, while one at
            // 600 upright scores 200.
            int score = Math.abs(scorer.getWeight(entry) - targetWeight) * 2 + (scorer.isItalic(entry) == targetItalic ? 0 : 1);
            // On equal scores the earlier entry is kept; an empty array yields null.
            if (object != null && bestScore <= score) continue;
            object = entry;
            bestScore = score;
        }
        return (T)object;
    }

    /**
     * Stages the stream in a temp file because the Typeface is built from a path; the stream is
     * left open, and null comes back when no temp file exists, the copy fails or loading throws a
     * RuntimeException.
     */
    protected Typeface createFromStream(Context context, InputStream inputStream) {
        File file = TypefaceCompatUtil.createTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.copyStreamToFile(file, inputStream)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        }
        catch (RuntimeException e) {
            return null;
        }
        finally {
            // Runs on every path, success included, so temp files do not pile up in the cache
            // directory.
            file.delete();
        }
    }

    /**
     * Same staging as createFromStream, but the bytes come from the raw resource id.
     */
    public Typeface createFromResources(Context context, Resources resources, int id, String path, int style) {
        File file = TypefaceCompatUtil.createTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (TypefaceCompatUtil.writeResourceToFile(file, resources, id)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        }
        catch (RuntimeException e) {
            return null;
        }
        finally {
            file.delete();
        }
    }

    public Typeface createFromFontInfoResources(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFile, Resources resources, int style) {
        throw null;
    }

    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontsContract.FontInfo[] fontInfoArray, int style) {
        throw null;
    }

    /**
     * Ranks provider results with selectBestMatch by their reported weight and italic flag.
     */
    protected FontsContract.FontInfo findBestEntry(FontsContract.FontInfo[] fontInfoArray, int style) {
        return TypefaceCompatBase.selectBestMatch(fontInfoArray, style, new Scorer<FontsContract.FontInfo>(){

            @Override
            public int getWeight(FontsContract.FontInfo fontInfo) {
                return fontInfo.getWeight();
            }

            @Override
            public boolean isItalic(FontsContract.FontInfo fontInfo) {
                return fontInfo.isItalic();
            }
        });
    }

    private static interface Scorer<T> {
        public int getWeight(T entry);

        public boolean isItalic(T entry);
    }

}
