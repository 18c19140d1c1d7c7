/*
 * Turns the shop_xzbq_edit_recycler layout into an object holding an XzbqAndHzzsEditText, a text
 * view and a list. inflate builds the tree and passes it to bind. bind looks up the three ids in
 * order and throws with the resource name of the first one missing. It returns an instance whose
 * final fields point into that tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

/**
 * A text input (or its read-only text) above a list.
 * Layout res/layout/shop_xzbq_edit_recycler.xml; every view is required.
 */
public final class XzbqEditRecyclerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XzbqAndHzzsEditText input;

  @NonNull
  public final TextView text;

  @NonNull
  public final RecyclerView recycler;

  private XzbqEditRecyclerBinding(@NonNull LinearLayout rootView, @NonNull XzbqAndHzzsEditText input, @NonNull TextView text, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.input = input;
    this.text = text;
    this.recycler = recycler;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XzbqEditRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XzbqEditRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.shop_xzbq_edit_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XzbqEditRecyclerBinding bind(@NonNull View rootView) {
    // The generic lookup casts to the field's type, so a view with this id of another class throws
    // ClassCastException here rather than returning null.
    XzbqAndHzzsEditText input = rootView.findViewById(R.id.input);
    if (input == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.input));
    }
    TextView text = rootView.findViewById(R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text));
    }
    RecyclerView recycler = rootView.findViewById(R.id.recycler);
    if (recycler == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler));
    }
    // Fails with ClassCastException when the root is not a LinearLayout.
    return new XzbqEditRecyclerBinding((LinearLayout) rootView, input, text, recycler);
  }
}
