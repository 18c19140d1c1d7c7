/*
 * Attaches ZltyGrzlMainActivity's @BindView fields and @OnClick handler to views found under the
 * given source view, and detaches them again. The constructor looks up nine views by id and stores
 * them in the activity's fields. For the other-contacts item, the address item and the edit text,
 * it sets debounced listeners that all forward to onViewClicked. unbind nulls those fields and
 * listeners, and the target reference serves as the bound/unbound flag.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;

public class ZltyGrzlMainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it, and a second unbind throws.
   */
  private ZltyGrzlMainActivity target;

  /**
   * Kept so that unbind can remove the listener; the edit view has no field in the activity.
   */
  private View viewEdit;

  private View viewOtherContacts;

  private View viewAddress;

  public ZltyGrzlMainActivity_ViewBinding(final ZltyGrzlMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // name appears in that error message.
    target.ivZltyGrzlHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_zlty_grzl_head_img, "field 'ivZltyGrzlHeadImg'", XCRoundRectImageView.class);
    target.tvZltyGrzlXm = Utils.findRequiredViewAsType(source, R.id.tv_zlty_grzl_xm, "field 'tvZltyGrzlXm'", TextView.class);
    target.tvZltyGrzlSjh = Utils.findRequiredViewAsType(source, R.id.tv_zlty_grzl_sjh, "field 'tvZltyGrzlSjh'", TextView.class);
    target.tvZltyGrzlSf = Utils.findRequiredViewAsType(source, R.id.tv_zlty_grzl_sf, "field 'tvZltyGrzlSf'", TextView.class);
    target.itemSocialData = Utils.findRequiredViewAsType(source, R.id.item_social_data, "field 'itemSocialData'", ComListItemView.class);
    target.itemEwm = Utils.findRequiredViewAsType(source, R.id.item_ewm, "field 'itemEwm'", ComListItemView.class);
    // This view both fills a field and gets a click handler, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.item_other_contacts, "field 'itemOtherContacts' and method 'onViewClicked'");
    target.itemOtherContacts = Utils.castView(view, R.id.item_other_contacts, "field 'itemOtherContacts'", ComListItemView.class);
    viewOtherContacts = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // being handled, so a double tap starts the child screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The privacy item is only bound here; the activity sets its listener in onInitListeners.
    target.itemPrivacy = Utils.findRequiredViewAsType(source, R.id.item_privacy, "field 'itemPrivacy'", ComListItemView.class);
    view = Utils.findRequiredView(source, R.id.item_address, "field 'itemAddress' and method 'onViewClicked'");
    target.itemAddress = Utils.castView(view, R.id.item_address, "field 'itemAddress'", ComListItemView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zlty_grzl_edit, "method 'onViewClicked'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ZltyGrzlMainActivity target = this.target;
    // The local copy and null check make a repeated unbind fail at once instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZltyGrzlHeadImg = null;
    target.tvZltyGrzlXm = null;
    target.tvZltyGrzlSjh = null;
    target.tvZltyGrzlSf = null;
    target.itemSocialData = null;
    target.itemEwm = null;
    target.itemOtherContacts = null;
    target.itemPrivacy = null;
    target.itemAddress = null;

    // Removing the listeners drops their reference to target, so the destroyed activity is no
    // longer held through these views.
    viewOtherContacts.setOnClickListener(null);
    viewOtherContacts = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
