/*
 * Binds the activity_surface_view layout to typed fields, including the two custom surface views
 * for the cube and the cylinder plus three text views. inflate builds the layout and passes the
 * root to bind. bind looks up each view in order and throws, naming the first missing id, before
 * any binding exists. Instances are immutable and hold whatever views the layout produced.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.opengl.view.MyGLSurfaceViewCube;
import cn.lanrinix.kx.opengl.view.MyGLSurfaceViewCylinder;

import androidx.viewbinding.ViewBindings;

public final class GlCubeCylinderBinding {
    /**
     * Typed LinearLayout because bind casts the root to that class; a layout with a different top
     * element fails there.
     */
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

    public static GlCubeCylinderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GlCubeCylinderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when attachToParent is true, so the returned view is the
        // layout root that bind expects; the root is then added by hand, and a null parent at that
        // point throws.
        View root = inflater.inflate(R.layout.activity_surface_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the eight required views under rootView; a found view of an unexpected class fails its
     * cast with ClassCastException rather than with the missing-view message.
     */
    public static GlCubeCylinderBinding bind(View rootView) {
        // Each missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.headFragment;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.headFragment);
            if (container == null) {
                break missingId;
            }

            id = R.id.ll_page;
            LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_page);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.second_layout_059f;
            LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.second_layout_059f);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.surface_view_cube;
            // The cube and cylinder views are only found and cast here; this binding calls nothing
            // on them.
            MyGLSurfaceViewCube cubeView = (MyGLSurfaceViewCube) ViewBindings.findChildViewById(rootView, R.id.surface_view_cube);
            if (cubeView == null) {
                break missingId;
            }

            id = R.id.surface_view_cylinder;
            MyGLSurfaceViewCylinder cylinderView = (MyGLSurfaceViewCylinder) ViewBindings.findChildViewById(rootView,
                    R.id.surface_view_cylinder);
            if (cylinderView == null) {
                break missingId;
            }

            id = R.id.tv_complete;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_complete);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_next);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.tv_pre;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pre);
            if (thirdText == null) {
                break missingId;
            }

            // Reached only if all lookups returned views; the argument order must match the
            // private constructor.
            return new GlCubeCylinderBinding((LinearLayout) rootView, container, firstLayout,
                    secondLayout, cubeView, cylinderView, firstText, secondText, thirdText);
        }
        // Resolves the stored id to its resource name so the exception text names the absent view
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
