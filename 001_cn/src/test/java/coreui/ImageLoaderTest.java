package coreui;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import image.ImageLoader;
import testing.AppTest;

/**
 * The image loader every list and detail screen shows pictures through: a server path is fetched
 * from the picture address through Glide and shown in the view.
 */
public class ImageLoaderTest extends AppTest {

    @Test
    public void aServerPathIsFetchedFromThePictureAddressAndShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        ImageView imageView = new ImageView(activity);
        activity.setContentView(imageView, new ViewGroup.LayoutParams(96, 96));

        ImageLoader.loadImage(activity, "coreui/avatar.png", imageView);

        await(() -> server.last("/files/coreui/avatar.png") != null && imageView.getDrawable() != null);
        assertNotNull(imageView.getDrawable());
    }
}
