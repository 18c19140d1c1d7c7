/*
 * Binds the video_form layout, whose root is a NestedScrollView, into an object holding two
 * XzbqAndHzzsEditText fields, an AlphaImageview and a VideoView. The inflate overloads create the
 * tree and hand it to bind. bind resolves the four children in order and throws on the first one
 * absent, so no field of a built instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;

import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.kx.qmk.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import androidx.viewbinding.ViewBindings;

public final class VideoFormBinding {
    /**
     * Typed as NestedScrollView, unlike the other bindings here. bind casts to it, so the layout's
     * root must be that class or a subclass.
     */
    private final NestedScrollView rootView;

    public final XzbqAndHzzsEditText editTextFirst;

    public final XzbqAndHzzsEditText editTextSecond;

    /**
     * Bound from the id imageView_video, not imageView, so it does not share a lookup id with
     * TextEntryFormBinding.imageView.
     */
    public final AlphaImageview imageView;

    public final VideoView videoView;

    private VideoFormBinding(NestedScrollView rootView, XzbqAndHzzsEditText editTextFirst,
            XzbqAndHzzsEditText editTextSecond, AlphaImageview imageView,
            VideoView videoView) {
        this.rootView = rootView;
        this.editTextFirst = editTextFirst;
        this.editTextSecond = editTextSecond;
        this.imageView = imageView;
        this.videoView = videoView;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    public static VideoFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoFormBinding bind(View rootView) {
        int id;
        // Each required child is looked up in turn; the first one missing is reported below.
        missingId: {
            id = R.id.editText_first;
            XzbqAndHzzsEditText editTextFirst = ViewBindings.findChildViewById(rootView, id);
            if (editTextFirst != null) {
                id = R.id.editText_second;
                XzbqAndHzzsEditText editTextSecond = ViewBindings.findChildViewById(rootView, id);
                if (editTextSecond != null) {
                    id = R.id.imageView_video;
                    AlphaImageview imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.videoView;
                        VideoView videoView = ViewBindings.findChildViewById(rootView, id);
                        if (videoView != null) {
                            // A ClassCastException here means the inflated root is not a
                            // NestedScrollView.
                            return new VideoFormBinding((NestedScrollView) rootView, editTextFirst, editTextSecond, imageView, videoView);
                        }
                    }
                }
            }
            break missingId;
        }
        // If only videoView is missing, the three earlier lookups succeed and the message names
        // videoView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
