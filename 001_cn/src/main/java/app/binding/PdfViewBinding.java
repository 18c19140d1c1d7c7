/*
 * Binds the pdf_view layout, holding a FrameLayout and a PDFView under a LinearLayout root.
 * inflate creates the tree, and bind checks both children, throwing with the first missing
 * resource name.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout container;

  public final PDFView pdfView;

  private PdfViewBinding(LinearLayout rootView, FrameLayout container, PDFView pdfView) {
    this.rootView = rootView;
    this.container = container;
    this.pdfView = pdfView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attachment: the root gets no parent layout params, and the caller must add
   * it to a hierarchy.
   */
  public static PdfViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PdfViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PdfViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Checked after container, so the message names container when both views are absent.
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      return new PdfViewBinding((LinearLayout) rootView, container, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
