/*
 * Fills a ListView adapter with the user's channels, each row a swipe-menu item with icon, avatar
 * badge, marker, name, date text, recommend tag, status label, expiry note and a pin or unpin
 * button. Row views are reused through a SwipeViewHolder kept in the view tag. Mode 3 hides the
 * pin button, enables the stored-value check for the badge and turns on the expiry note. Taps,
 * long presses and pin toggles are forwarded to listeners that the caller must set before rows are
 * touched.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.ArrayDataAdapter;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.qmk.view.CircleImageView;
import cn.lanrinix.kx.user.bean.UserReq;
import image.ImageLoader;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class PlanSwipeAdapter extends ArrayDataAdapter<YhpdxxRes> {
    private OnSwipeItemClickListener  itemClickListener;
    private OnSwipeItemLongClickListener longClickListener;
    private OnTopToggleListener       buttonListener = null;
    /**
     * Holds the constructor's kxzt. Only the value 3 is tested, and it changes the pin button, the
     * badge check and the expiry note.
     */
    private int                       mode;
    /**
     * Read once at construction; its ocYhbm keys the values kept in NoTipsPrefs.
     */
    private UserReq                   user;
    public PlanSwipeAdapter(List<YhpdxxRes> data, Context context, int kxzt) {
        super(data, context);
        this.mode = kxzt;
        this.user = new UserInfoHelper(context).getUser();
    }

    @Override
    public void setData(List<YhpdxxRes> data) {
        this.dataList = data;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;
        SwipeViewHolder holder;
        final YhpdxxRes item;
        // A new row is inflated, and its views are cached in a holder stored as the view tag. A
        // recycled row gets its holder back from the tag, so every field below must be set on
        // every bind to clear old state.
        if (convertView == null) {
            holder = new SwipeViewHolder();
            v = View.inflate(context, R.layout.item_channel_list, null);
            holder.iconImage = v.findViewById(R.id.plan_icon_image);
            holder.topImage = v.findViewById(R.id.top_icon_image);
            holder.avatarImage = v.findViewById(R.id.my_plan_avatar);
            holder.nameText = v.findViewById(R.id.plan_name_text);
            holder.dateText = v.findViewById(R.id.create_date_text);
            holder.recommendText = v.findViewById(R.id.plan_recommend_text);
            holder.statusText = v.findViewById(R.id.my_plan_status_text);
            holder.descText = v.findViewById(R.id.plan_desc_text);
            holder.toggleButton = v.findViewById(R.id.btn_item_top);
            holder.contentLayout = v.findViewById(R.id.content_view);
            holder.expiryText = v.findViewById(R.id.my_plan_status_expire_text);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (SwipeViewHolder) v.getTag();
        }

        item = dataList.get(position);
        // The pin button is hidden for the channel code "HB" and for every row in mode 3.
        if (item.getOcYhpdbm().equals("HB") || mode == 3) {
            holder.toggleButton.setVisibility(View.GONE);
        } else {
            holder.toggleButton.setVisibility(View.VISIBLE);
        }

        // "1" and "hb_pdtb" select bundled drawables, and any other value is loaded as an image
        // path.
        switch (item.getVcPdtbwjlj()) {
            case "1": {
                holder.iconImage.setImageResource(R.drawable.my_planbg3);
            }
            break;
            case "hb_pdtb": {
                holder.iconImage.setImageResource(R.drawable.my_pd_hongbao_bg);
            }
            break;
            default: {
                ImageLoader.loadImage(context, item.getVcPdtbwjlj(), holder.iconImage);
            }
            break;
        }

        // The badge starts from ocYdbz and shows only for "0". The block below can override it for
        // rows that pass isRedeemable.
        if ("0".equals(item.getOcYdbz())) {
            holder.avatarImage.setVisibility(View.VISIBLE);
        } else {
            holder.avatarImage.setVisibility(View.GONE);
        }
        if (isRedeemable(item)) {
            if (!TextUtils.isEmpty(item.getDtZhxxsj())) {
                // The stored value is compared with dtZhxxsj divided by 1000 as a decimal string:
                // a parsed 5000 gives "5". The badge is hidden when nothing is stored yet or the
                // stored value matches, and shown when it differs. When nothing is stored,
                // saveDuration records the raw dtZhxxsj.
                String sign = NoTipsPrefs.queryDbString(user.getOcYhbm(), item.getOcYhpdbm());
                long time = NumberUtils.parseLong(item.getDtZhxxsj()) / 1000;
                if (TextUtils.isEmpty(sign) || String.valueOf(time).equals(sign)) {
                    holder.avatarImage.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(sign)) {
                        NoTipsPrefs.saveDuration(user.getOcYhbm(), item.getOcYhpdbm(), item.getDtZhxxsj());
                    }
                } else {
                    holder.avatarImage.setVisibility(View.VISIBLE);
                }
            }
        }
        // Only "1" shows the marker. INVISIBLE keeps its space, so the row layout does not shift.
        if (item.getOcCjrbz() != null && "1".equals(item.getOcCjrbz())) {
            holder.topImage.setVisibility(View.VISIBLE);
        } else {
            holder.topImage.setVisibility(View.INVISIBLE);
        }
        holder.nameText.setText(item.getVcPdmc());
        holder.dateText.setText(item.getVcZhxxsj());
        if ("1".equals(item.getOcTgbz())) {
            holder.recommendText.setVisibility(View.VISIBLE);
        } else {
            holder.recommendText.setVisibility(View.GONE);
        }
        // An ocLlfs of "4" labels the row 活动. Otherwise ocZt picks the label, and with no ocZt the
        // pin flag ocZdbz decides.
        if ("4".equals(item.getOcLlfs())) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("活动");
        } else if (item.getOcZt() != null) {
            // The outer switch groups the five known status codes, and the inner switch maps each
            // to its label. Any other code hides the label.
            switch (item.getOcZt()) {
                case "01":
                case "02":
                case "03":
                case "04":
                case "06": {
                    switch (item.getOcZt()) {
                        case "01": {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText("审核中");
                        }
                        break;
                        case "02": {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText("待付款");
                        }
                        break;
                        case "03": {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText("待充值");
                        }
                        break;
                        case "04": {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText("未通过");
                        }
                        break;
                        case "06": {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText("已过期");
                        }
                        break;
                        default: {
                            if ("4".equals(item.getOcLlfs())) {
                                holder.statusText.setVisibility(View.VISIBLE);
                                holder.statusText.setText("活动");
                            } else {
                                holder.statusText.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                }
                break;

                default: {
                    holder.statusText.setVisibility(View.GONE);
                }
                break;
            }
        } else if ("1".equals(item.getOcZdbz())) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("置  顶");
            holder.toggleButton.setText("取消置顶");
        } else {
            holder.statusText.setVisibility(View.GONE);
            holder.toggleButton.setText("置顶");
        }
        // The pin label is set again from ocZdbz alone, overriding what the branches above set:
        // "1" gives 取消置顶, anything else 置顶.
        holder.toggleButton.setText("1".equals(item.getOcZdbz()) ? "取消置顶" : "置顶");
        // After this step the label shows, reading 活动, only when ocLlfs is "4"; every other row
        // ends with it hidden.
        if ("4".equals(item.getOcLlfs())) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("活动");
        } else {
            holder.statusText.setVisibility(View.GONE);
        }
        bindExpiry(holder, item);
        holder.descText.setText(item.getVcPdmsxx());

        holder.toggleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // item is captured at bind time, and the toggle sends the opposite of its pin
                // flag: a pinned channel sends false, an unpinned one true.
                if ("1".equals(item.getOcZdbz())) {
                    buttonListener.onTopToggle(item.getOcYhpdbm(), false);
                } else {
                    buttonListener.onTopToggle(item.getOcYhpdbm(), true);
                }
            }
        });
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
        holder.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the framework can still
                // deliver the ordinary click on release.
                longClickListener.onItemLongClick(position);
                return false;
            }
        });
        // The cast requires the root of item_channel_list to be a SwipeMenuLayout. quickClose
        // shuts any menu left open when the view was recycled.
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) v;
        swipeMenuLayout.quickClose();
        return v;
    }

    /**
     * True only in mode 3 for channels whose code starts with neither "HB" nor "SY" and whose
     * ocLlfs is neither "2" nor "3".
     */
    private boolean isRedeemable(YhpdxxRes item) {
        return mode == 3
                && !item.getOcYhpdbm().startsWith("HB")
                && !item.getOcYhpdbm().startsWith("SY")
                && !"2".equals(item.getOcLlfs())
                && !"3".equals(item.getOcLlfs());
    }

    /**
     * The expiry note appears only in mode 3. When ocQzbz is "1", an nYxq of 1 reads tomorrow, -1
     * reads yesterday, and 2 or more gives a count of days ahead. An nYxq of 0, or -2 and below,
     * shows the absolute value of nSyts as days past, so an nSyts of -4 gives 4. Otherwise only a
     * negative nYxq shows 已过期.
     */
    private void bindExpiry(SwipeViewHolder holder, YhpdxxRes item) {
        if(mode == 3) {
            if("1".equals(item.getOcQzbz())) {
                holder.expiryText.setVisibility(View.VISIBLE);
                if (item.getnYxq() == 1) {
                    holder.expiryText.setText(context.getString(R.string.channel_expired_tomorrow));
                } else if (item.getnYxq() == -1) {
                    holder.expiryText.setText(context.getString(R.string.channel_expired_yesterday));
                } else if(item.getnYxq() > 1) {
                    holder.expiryText.setText(context.getString(R.string.channel_expired_after_days, item.getnYxq()));
                } else {
                    holder.expiryText.setText(context.getString(R.string.channel_expired_before_days, Math.abs(item.getnSyts())));
                }
            } else {
                if(item.getnYxq() < 0) {
                    holder.expiryText.setVisibility(View.VISIBLE);
                    holder.expiryText.setText("已过期");
                } else {
                    holder.expiryText.setVisibility(View.GONE);
                }
            }
        } else {
            holder.expiryText.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnSwipeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnSwipeItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setOnButtonClickListener(OnTopToggleListener listener) {
        this.buttonListener = listener;
    }

    // 置顶 / 取消置顶
    public interface OnTopToggleListener {
        void onTopToggle(String ocYhpdbm, boolean isTop);
    }

    public interface OnSwipeItemClickListener {

        void onItemClick(int position);

    }

    public interface OnSwipeItemLongClickListener {

        void onItemLongClick(int position);

    }

    /**
     * Holds a row's views between binds; it is created once per inflated item_channel_list view
     * and kept in that view's tag.
     */
    class SwipeViewHolder {
        ImageView       iconImage;
        ImageView       topImage;
        CircleImageView avatarImage;
        TextView        nameText;
        TextView        dateText;
        TextView        recommendText;
        TextView        statusText;
        TextView        descText;
        Button          toggleButton;
        LinearLayout    contentLayout;
        private TextView expiryText;
    }
}
