/*
 * Image button that switches between a play icon and a pause icon. All constructors chain to the
 * three-argument form, which loads both icons and starts on play. updateIcon chooses which of the
 * stored icons is displayed.
 */
package cn.lanrinix.common.widget.video.playercontrolview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.yalantis.ucrop.R;

public class PausePlayButton extends AppCompatImageButton {

    private Drawable playDrawable;
    private Drawable pauseDrawable;

    public PausePlayButton(Context context) {
        this(context, null);
    }

    public PausePlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageButtonStyle);
    }

    public PausePlayButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor only the play icon is set, and both drawable fields stay null.
        if (isInEditMode()) {
            setImageResource(R.drawable.ic_play_arrow_black_24px);
            return;
        }
        pauseDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_pause_black_24px);
        playDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_play_arrow_black_24px);
        updateIcon(false);
    }

    public Drawable getPauseDrawable() {
        return pauseDrawable;
    }

    public Drawable getPlayDrawable() {
        return playDrawable;
    }

    /**
     * Setters only store the icon; the visible image changes at the next updateIcon call.
     */
    public void setPauseDrawable(Drawable pauseDrawable) {
        this.pauseDrawable = pauseDrawable;
    }

    public void setPlayDrawable(Drawable playDrawable) {
        this.playDrawable = playDrawable;
    }

    public void updateIcon(boolean showPauseIcon) {
        // true shows the pause icon and false shows the play icon; a null drawable clears the
        // image.
        if (showPauseIcon) {
            setImageDrawable(pauseDrawable);
        } else {
            setImageDrawable(playDrawable);
        }
    }

}
