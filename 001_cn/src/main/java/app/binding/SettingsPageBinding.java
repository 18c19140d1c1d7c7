/*
 * Binds the activity_sale_hb_track_batch layout to fields for a header container, a content layout
 * and ten text views. Eight of those text views are AlphaTextView and two are plain TextView.
 * inflate creates the layout and passes the root to bind. bind finds each view in order and
 * throws, naming the first missing id, before any binding exists. All fields are final and set
 * once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsPageBinding {
    /**
     * Private; getRoot returns it, and bind casts the root to LinearLayout before it gets here.
     */
    private final LinearLayout rootView;

    public final FrameLayout container;

    public final LinearLayout contentLayout;

    public final AlphaTextView firstText;

    public final AlphaTextView secondText;

    public final AlphaTextView thirdText;

    public final AlphaTextView fourthText;

    /**
     * Declared as plain TextView, unlike most siblings, so bind's cast accepts any TextView under
     * tv_result_url; the same holds for tenthText and tv_yuyue_url.
     */
    public final TextView fifthText;

    public final AlphaTextView sixthText;

    public final AlphaTextView seventhText;

    public final AlphaTextView eighthText;

    public final AlphaTextView ninthText;

    public final TextView tenthText;

    private SettingsPageBinding(LinearLayout rootView, FrameLayout container,
            LinearLayout contentLayout, AlphaTextView firstText,
            AlphaTextView secondText, AlphaTextView thirdText,
            AlphaTextView fourthText, TextView fifthText,
            AlphaTextView sixthText, AlphaTextView seventhText,
            AlphaTextView eighthText, AlphaTextView ninthText,
            TextView tenthText) {
        this.rootView = rootView;
        this.container = container;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so the returned view is the layout root, then adds it to
     * parent only when asked; a null parent with attaching requested throws at addView.
     */
    public static SettingsPageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sale_hb_track_batch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when all twelve views exist under rootView. A view whose class does
     * not match its cast throws ClassCastException instead of the missing-view message.
     */
    public static SettingsPageBinding bind(View rootView) {
        // Each missing view breaks out with its id kept for the error message.
        int id;
        // Each lookup sets id first, so a break leaves id naming the view that returned null.
        missingId: {
            id = R.id.headFragment;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.headFragment);
            if (container == null) {
                break missingId;
            }

            id = R.id.content_layout_050d;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout_050d);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.first_text;
            // The cast to AlphaTextView means a plain TextView placed under first_text would fail
            // here even though the view was found.
            AlphaTextView firstText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.first_text);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text_0983;
            AlphaTextView secondText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.second_text_0983);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.tv_result_browse;
            AlphaTextView thirdText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_result_browse);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.tv_result_import;
            AlphaTextView fourthText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_result_import);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.tv_result_url;
            // The cast to plain TextView accepts an AlphaTextView here too, if AlphaTextView
            // extends TextView as its assignment to TextView-typed fields requires.
            TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_result_url);
            if (fifthText == null) {
                break missingId;
            }

            id = R.id.tv_share;
            AlphaTextView sixthText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_share);
            if (sixthText == null) {
                break missingId;
            }

            id = R.id.tv_share_tijian;
            AlphaTextView seventhText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_share_tijian);
            if (seventhText == null) {
                break missingId;
            }

            id = R.id.tv_yuyue_browse;
            AlphaTextView eighthText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_yuyue_browse);
            if (eighthText == null) {
                break missingId;
            }

            id = R.id.tv_yuyue_import;
            AlphaTextView ninthText = (AlphaTextView) ViewBindings.findChildViewById(rootView, R.id.tv_yuyue_import);
            if (ninthText == null) {
                break missingId;
            }

            id = R.id.tv_yuyue_url;
            TextView tenthText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_yuyue_url);
            if (tenthText == null) {
                break missingId;
            }

            // Reached only after all lookups succeed; the argument order must match the
            // constructor's parameter list.
            return new SettingsPageBinding((LinearLayout) rootView, container, contentLayout,
                    firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText,
                    eighthText, ninthText, tenthText);
        }
        // Only the first missing id in lookup order is reported; for example, if both tv_share and
        // tv_yuyue_url are absent, the message names tv_share.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
