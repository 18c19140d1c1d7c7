package image;

/**
 * Told the size of an image once it is shown.
 */
public interface ImageCallback {
    void onImageLoaded(int width, int height);
}
