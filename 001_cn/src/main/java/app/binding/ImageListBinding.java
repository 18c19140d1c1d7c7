package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds a frame, an image, a list and three texts. The image ID comes from an imported library R
 * class, not from a numeric literal.
 */
public final class ImageListBinding
{
  public final FrameLayout frameLayout;
  public final ImageView imageView;
  public final RecyclerView recyclerView;
  private final LinearLayout rootView;
  public final TextView textOne;
  public final TextView textThree;
  public final TextView textTwo;

  private ImageListBinding(LinearLayout rootView, FrameLayout frameLayout, ImageView imageView, RecyclerView recyclerView, TextView textOne, TextView textTwo, TextView textThree)
  {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  /**
   * The layout must use that library image ID for its image. A different ID makes binding throw
   * for that child.
   */
  public static ImageListBinding bind(View view)
  {
    int i = 2131296848;
    FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, 2131296848);
    if (frameLayout != null)
    {
      i = R.id.image;
      ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.image);
      if (imageView != null)
      {
        i = 2131298081;
        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131298081);
        if (recyclerView != null)
        {
          i = 2131298636;
          TextView textOne = (TextView)ViewBindings.findChildViewById(view, 2131298636);
          if (textOne != null)
          {
            i = 2131299245;
            TextView textTwo = (TextView)ViewBindings.findChildViewById(view, 2131299245);
            if (textTwo != null)
            {
              i = 2131299246;
              TextView textThree = (TextView)ViewBindings.findChildViewById(view, 2131299246);
              if (textThree != null)
                return new ImageListBinding((LinearLayout)view, frameLayout, imageView, recyclerView, textOne, textTwo, textThree);
            }
          }
        }
      }
    }
    // The failing ID is turned into a resource name for the message. This works for the library ID
    // as well.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ImageListBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * Addition to the parent happens only through addView, after inflation.
   */
  public static ImageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(2131492972, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
