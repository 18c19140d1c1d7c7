/*
 * Inflates activity_kaxin_face_people and gathers its LinearLayout root, a FrameLayout, two
 * RecyclerViews and a TextView into one holder. The one-argument inflate calls the three-argument
 * inflate, which calls bind. bind throws NullPointerException with the resource name of the first
 * id it cannot find.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerTextBinding2 {
  private final LinearLayout rootView;

  public final FrameLayout container;

  /**
   * recyclerTop is id rv_face, recyclerBottom is rv_kaxin, titleText is fourth_text and container
   * is headFragment.
   */
  public final RecyclerView recyclerTop;

  public final RecyclerView recyclerBottom;

  public final TextView titleText;

  private RecyclerTextBinding2(LinearLayout rootView, FrameLayout container,
      RecyclerView recyclerTop, RecyclerView recyclerBottom,
      TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerTop = recyclerTop;
    this.recyclerBottom = recyclerBottom;
    this.titleText = titleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerTextBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerTextBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root comes back; addView below attaches it only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_kaxin_face_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerTextBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.headFragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rv_face;
      RecyclerView recyclerTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTop == null) {
        break missingId;
      }

      id = R.id.rv_kaxin;
      RecyclerView recyclerBottom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBottom == null) {
        break missingId;
      }

      // Last in the order, so this TextView is reported missing only if the three earlier views
      // were all found.
      id = R.id.fourth_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RecyclerTextBinding2((LinearLayout) rootView, container, recyclerTop,
          recyclerBottom, titleText);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
