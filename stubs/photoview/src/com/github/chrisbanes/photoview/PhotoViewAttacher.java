package com.github.chrisbanes.photoview;

/**
 * Small replacement for PhotoView's attacher (not served): holds the zoom of one PhotoView.
 */
public class PhotoViewAttacher {

    private static final float MAX_SCALE = 3f;

    private final PhotoView view;
    private boolean zoomable = true;
    private float scale = 1f;

    PhotoViewAttacher(PhotoView view) {
        this.view = view;
    }

    boolean isZoomable() {
        return zoomable;
    }

    void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            update();
        }
    }

    void scaleBy(float factor) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /** Back to the fitted size, e.g. after the picture changed. */
    public void update() {
        scale = 1f;
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
