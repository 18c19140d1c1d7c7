/*
 * Shows a list of image paths as zoomable PhotoView pages in a ViewPager that is built in code.
 * The fragment keeps its own copy of the paths. setPhotos replaces that copy and, once the view
 * exists, rebuilds the pages and jumps to the requested page. Before onCreateView runs, the page
 * index is only stored and is applied when the pager is created. getPaths returns the live list
 * itself, and exit fades the view out before running the caller's end action.
 */
package cn.lanrinix.kx.photopicker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * 图片预览: the chosen photos one page each, zoomable. The paths list is the one the screen edits
 * (delete, rotate); it tells the pager when it changed.
 */
public class ImagePagerFragment extends Fragment {

    /**
     * The fragment owns this list. setPhotos clears and refills it, so the list passed in is not
     * kept.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Holds the page requested before the view exists. getCurrentItem reads it back only while
     * viewPager is null.
     */
    private int currentItem = 0;

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            ImageLoader.loadImage(container.getContext(), paths.get(position), photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt after a delete or a rotation.
            return POSITION_NONE;
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ViewPager(inflater.getContext());
        viewPager.setAdapter(pagerAdapter);
        // Applies an index stored by a setPhotos call made before the view existed.
        viewPager.setCurrentItem(currentItem);
        return viewPager;
    }

    public void setPhotos(List<String> photos, int currentItem) {
        paths.clear();
        if (photos != null) {
            paths.addAll(photos);
        }
        this.currentItem = currentItem;
        // Without a view, the new index waits for onCreateView. With a view, POSITION_NONE from
        // the adapter makes every page rebuild before the jump.
        if (viewPager != null) {
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(currentItem);
        }
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getCurrentItem() {
        // Once the pager exists, its own index wins, because swipes change it without updating
        // currentItem.
        return viewPager == null ? currentItem : viewPager.getCurrentItem();
    }

    /** Fades the preview out, then runs endAction (which takes it off the screen). */
    public void exit(Runnable endAction) {
        // With no view there is nothing to fade, so endAction runs at once.
        if (getView() == null) {
            endAction.run();
            return;
        }
        // Fades to fully transparent over 200 ms and hands endAction to the animator's end
        // callback.
        getView().animate().alpha(0f).setDuration(200).withEndAction(endAction).start();
    }
}
