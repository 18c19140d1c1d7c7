/*
 * Binds the activity_my_order_qu_jian_ma layout, which bind expects to have a LinearLayout root,
 * to typed fields for its header container, image view and four text views. inflate creates the
 * layout and passes its root to bind. bind checks each id in turn and throws as soon as one is
 * missing. The private constructor sets all fields once.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class ImageInfoBinding {
    private final LinearLayout rootView;

    public final FrameLayout container;

    public final ImageView imageView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    private ImageInfoBinding(LinearLayout rootView, FrameLayout container,
            ImageView imageView, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText) {
        this.rootView = rootView;
        this.container = container;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ImageInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not passed to inflate, so the call returns the layout root; attaching,
        // when asked, is done with addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_order_qu_jian_ma, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when all six views are found under rootView. A view that exists under
     * the right id but has another class throws ClassCastException at its cast.
     */
    public static ImageInfoBinding bind(View rootView) {
        // Each missing view breaks out with its id kept for the error message.
        int id;
        // Leaving this block by break means a lookup returned null; id then holds that lookup's id
        // for the message below.
        missingId: {
            id = R.id.headFragment;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.headFragment);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_ewm;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_ewm);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.first_text_0a8e;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_text_0a8e);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text_0a90;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_text_0a90);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, R.id.third_text);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.tv_scan_tips;
            TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_scan_tips);
            if (fourthText == null) {
                break missingId;
            }

            // All six views are non-null here; casting the root assumes the layout's top element
            // is a LinearLayout.
            return new ImageInfoBinding((LinearLayout) rootView, container, imageView, firstText,
                    secondText, thirdText, fourthText);
        }
        // Names the first missing view in lookup order; for example, if iv_ewm and tv_scan_tips
        // are both absent, only iv_ewm is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
