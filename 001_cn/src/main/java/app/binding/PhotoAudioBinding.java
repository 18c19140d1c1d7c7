/*
 * Binds the activity_channel_kaxin_audio_detail layout, whose root is cast to RelativeLayout, to
 * fields for a header container, a PhotoView, a control layout and an AudioPlayControlView.
 * inflate creates the layout and defers to bind. bind looks up the four views in order and throws
 * on the first missing one. No playback or image state is kept here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.lanrinix.common.widget.voice.AudioPlayControlView;
import cn.lanrinix.kx.R;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoAudioBinding {
    /**
     * RelativeLayout rather than LinearLayout, matching the cast in bind; getRoot returns this
     * type.
     */
    private final RelativeLayout rootView;

    public final FrameLayout container;

    public final PhotoView photoView;

    public final LinearLayout controlLayout;

    public final AudioPlayControlView audioControl;

    private PhotoAudioBinding(RelativeLayout rootView, FrameLayout container,
            PhotoView photoView, LinearLayout controlLayout,
            AudioPlayControlView audioControl) {
        this.rootView = rootView;
        this.container = container;
        this.photoView = photoView;
        this.controlLayout = controlLayout;
        this.audioControl = audioControl;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PhotoAudioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PhotoAudioBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false the inflater still uses parent for layout params but returns
        // the root; the root is added afterwards only if asked.
        View root = inflater.inflate(R.layout.activity_channel_kaxin_audio_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails on the first absent id with a NullPointerException naming it; a view of the wrong
     * class fails its cast instead.
     */
    public static PhotoAudioBinding bind(View rootView) {
        // Each missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.headFragment;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.headFragment);
            if (container == null) {
                break missingId;
            }

            id = R.id.photo_view;
            PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, R.id.photo_view);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.control_layout;
            LinearLayout controlLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.control_layout);
            if (controlLayout == null) {
                break missingId;
            }

            id = R.id.view_audio_play;
            AudioPlayControlView audioControl = (AudioPlayControlView) ViewBindings.findChildViewById(rootView,
                    R.id.view_audio_play);
            if (audioControl == null) {
                break missingId;
            }

            // Casting rootView here throws ClassCastException if the layout root is not a
            // RelativeLayout.
            return new PhotoAudioBinding((RelativeLayout) rootView, container, photoView,
                    controlLayout, audioControl);
        }
        // The id left by the last lookup is the one that returned null, so the message names
        // exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
