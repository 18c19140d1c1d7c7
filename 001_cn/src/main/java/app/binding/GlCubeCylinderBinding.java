package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.kx.opengl.view.MyGLSurfaceViewCube;
import cn.lanrinix.kx.opengl.view.MyGLSurfaceViewCylinder;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the layout with the cube and cylinder surface views. Each field is non-null
 * after bind returns.
 */
public final class GlCubeCylinderBinding {
    private final LinearLayout rootView;

    public final FrameLayout container;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final MyGLSurfaceViewCube cubeView;

    public final MyGLSurfaceViewCylinder cylinderView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    private GlCubeCylinderBinding(LinearLayout rootView, FrameLayout container,
            LinearLayout firstLayout, LinearLayout secondLayout,
            MyGLSurfaceViewCube cubeView, MyGLSurfaceViewCylinder cylinderView,
            TextView firstText, TextView secondText, TextView thirdText) {
        this.rootView = rootView;
        this.container = container;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.cubeView = cubeView;
        this.cylinderView = cylinderView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root unattached.
     */
    public static GlCubeCylinderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the view to parent only when attachToParent is true. Parent must
     * be non-null in that case.
     */
    public static GlCubeCylinderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493128, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fetches the eight children in a fixed order and breaks on the first missing one. A view of
     * another class fails its cast with ClassCastException, not the missing-view error.
     */
    public static GlCubeCylinderBinding bind(View rootView) {
        // Each missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = 2131296848;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131296848);
            if (container == null) {
                break missingId;
            }

            id = 2131297613;
            LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297613);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131297695;
            LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297695);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131298367;
            MyGLSurfaceViewCube cubeView = (MyGLSurfaceViewCube) ViewBindings.findChildViewById(rootView, 2131298367);
            if (cubeView == null) {
                break missingId;
            }

            id = 2131298368;
            MyGLSurfaceViewCylinder cylinderView = (MyGLSurfaceViewCylinder) ViewBindings.findChildViewById(rootView,
                    2131298368);
            if (cylinderView == null) {
                break missingId;
            }

            id = 2131298586;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131298586);
            if (firstText == null) {
                break missingId;
            }

            id = 2131298933;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131298933);
            if (secondText == null) {
                break missingId;
            }

            id = 2131299054;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, 2131299054);
            if (thirdText == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws.
            return new GlCubeCylinderBinding((LinearLayout) rootView, container, firstLayout,
                    secondLayout, cubeView, cylinderView, firstText, secondText, thirdText);
        }
        // id still holds the lookup that failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
