/*
 * Holds detached item views for reuse, keyed by adapter position in one SparseArray per view type.
 * setViewTypeCount has to run first, since it creates the arrays; with a single type, mainScraps
 * (the same object as typeScraps[0]) is used directly. addScrapView files a view marked in use,
 * and getScrapView takes one back out, preferring an exact position match.
 */
package cn.lanrinix.kx.book.flipview;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewCache {
  private SparseArray<ScrapView>[] typeScraps;
  private SparseArray<ScrapView> mainScraps;
  private int viewTypeCount;

  static class ScrapView {
    boolean inUse;
    View view;

    public ScrapView(View view, boolean inUse) {
      this.view = view;
      this.inUse = inUse;
    }
  }

  /**
   * An exact position match is removed and returned with its inUse flag as stored; otherwise the
   * entry with the highest key is taken and marked unused. An empty array gives null.
   */
  static ScrapView takeScrapView(SparseArray<ScrapView> scraps, int position) {
    ScrapView ret;
    int size = scraps.size();
    if (size > 0) {
      // See if we still have a view for this position.
      ret = scraps.get(position, null);

      if (ret != null) {
        scraps.remove(position);
      } else {
        ret = scraps.valueAt(size - 1);
        scraps.removeAt(size - 1);
        ret.inUse = false;
      }

      return ret;
    }
    return null;
  }

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  void addScrapView(View scrap, int position, int viewType) {
    ScrapView scrapView = new ScrapView(scrap, true);
    if (viewTypeCount == 1) {
      mainScraps.put(position, scrapView);
    } else {
      typeScraps[viewType].put(position, scrapView);
    }

    scrap.setAccessibilityDelegate(null);
  }

  ScrapView getScrapView(int position, int viewType) {
    if (viewTypeCount == 1) {
      return takeScrapView(mainScraps, position);
    } else {
      int whichScrap = viewType;

      // A type outside 0..count-1 yields null instead of an index error.
      if (whichScrap >=0 && whichScrap < typeScraps.length) {
        return takeScrapView(typeScraps[whichScrap], position);
      }
    }
    return null;
  }


  /**
   * Mark all views in the cache as unused.
   */
  void markAllUnused() {
    for (SparseArray<ScrapView> array : typeScraps) {
      for (int i = 0; i < array.size(); i++) {
        array.valueAt(i).inUse = false;
      }
    }
  }

  /**
   * Sets the type count
   */
  @SuppressWarnings("unchecked")
  void setViewTypeCount(int viewTypeCount) {
    if (viewTypeCount < 1) {
      throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
    }


    // The same count on an initialized cache keeps its scraps; any other count replaces every
    // array, dropping what was cached.
    if (mainScraps != null && viewTypeCount == typeScraps.length) return;

    SparseArray<ScrapView>[] scraps = new SparseArray[viewTypeCount];
    for (int i = 0; i < viewTypeCount; i++) {
      scraps[i] = new SparseArray<ScrapView>();
    }
    this.viewTypeCount = viewTypeCount;
    this.mainScraps = scraps[0];
    this.typeScraps = scraps;
  }
}
