/*
 * Shows a list of orders in a RecyclerView, picking one of three row layouts and one of eleven
 * fill-in routines from each order's type code. getItemViewType maps the code from getOcDdlx to a
 * view type from 0 to 9. onCreateViewHolder inflates a book row for type 1, a download row for
 * type 5, and a shared item row for every other type. onBindViewHolder works out the type again
 * and hands the holder to the matching bind method. Each bind method reads the order and the
 * detail entry at the same position, so the two lists must line up index by index.
 */
package cn.lanrinix.kx.zlty.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.kx.zlty.R;
import cn.lanrinix.kx.zlty.model.Order;
import cn.lanrinix.kx.zlty.model.OrderDdxxRes;

import java.util.List;
import java.util.Locale;

import image.ImageLoader;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Orders shown, one row each. Its size is the item count.
     */
    private List<Order> orders;
    /**
     * Detail records, read at the same position as orders. The list must hold at least as many
     * entries as orders, or binding a row past its end throws IndexOutOfBoundsException.
     */
    private List<OrderDdxxRes> detailList;
    /**
     * Only the value 2 is tested. It makes the amount start from getnSfje instead of getnZje.
     */
    private int mode;

    /**
     * Keeps the caller's lists as given, so later changes to them show only after the adapter is
     * notified.
     */
    public OrderAdapter(Context context, List<Order> orders, List<OrderDdxxRes> detailList, int mode) {
        this.context = context;
        this.orders = orders;
        this.mode = mode;
        this.detailList = detailList;
    }

    @Override
    public int getItemViewType(int position) {
        // A switch on a String calls equals on the code, so a null order type throws
        // NullPointerException here. Example: code "16" falls into the 15/16/17 group and returns
        // 5, so the row gets the download layout.
        switch (orders.get(position).getOcDdlx()) {
            case "03":
                return 2;
            case "05":
            case "09":
            case "12":
            case "18":
                return 0;
            case "10":
            case "11":
                return 3;
            case "13":
                return 4;
            case "15":
            case "16":
            case "17":
                return 5;
            case "19":
            case "20":
                return 6;
            case "21":
                return 7;
            case "22":
                return 8;
            case "24":
                return 9;
            // Any code not listed here, such as "23", gets type 1 and the book layout. bindBook
            // treats "23" as a special case.
            default:
                return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The order is needed only in the type 5 branch. That branch separates count rows ("16")
        // from plain download rows ("15", "17"), which share a view type.
        Order order = orders.get(position);
        // The casts below depend on onCreateViewHolder having built the matching holder class for
        // this same view type. A new type must be added to both methods, or the cast fails with
        // ClassCastException.
        switch (getItemViewType(position)) {
            case 0:
                bindContentItem(position, (ViewHolder) holder);
                break;
            case 1:
                bindBook(position, (ViewHolderBook) holder);
                break;
            case 2:
                bindFontItem(position, (ViewHolder) holder);
                break;
            case 3:
                bindCreateItem(position, (ViewHolder) holder);
                break;
            case 4:
                bindAddressItem(position, (ViewHolder) holder);
                break;
            case 5:
                if (order.getOcDdlx().equals("16")) {
                    bindDownloadCount(position, (ViewHolderDownload) holder);
                } else {
                    bindDownload(position, (ViewHolderDownload) holder);
                }
                break;
            case 6:
                bindQuantityItem(position, (ViewHolder) holder);
                break;
            case 7:
                bindTitleItem(position, (ViewHolder) holder);
                break;
            case 8:
                bindUsageItem(position, (ViewHolder) holder);
                break;
            case 9:
                bindSimpleItem(position, (ViewHolder) holder);
                break;
            default:
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only types 1 and 5 get their own layout and holder class. All other types share
        // item_ding_cuo_xin_xi_item, which is why their bind methods all take ViewHolder.
        if (viewType == 1) {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the view. RecyclerView attaches the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_ding_cuo_xin_xi_book, parent, false);
            viewHolder = new OrderAdapter.ViewHolderBook(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_download_zy_packet_content, parent, false);
            viewHolder = new OrderAdapter.ViewHolderDownload(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ding_cuo_xin_xi_item, parent, false);
            viewHolder = new OrderAdapter.ViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Counted from orders alone. detailList is not checked against this size.
        return orders.size();
    }

    //书册布局绑定数据，类型23只显示主标题
    private void bindBook(int position, OrderAdapter.ViewHolderBook holder) {
        // Book rows come from type 1, so this method handles every order code not named in
        // getItemViewType.
        Order order = orders.get(position);
        OrderDdxxRes detail = detailList.get(position);
        // For "23" the title row is set INVISIBLE, so it keeps its space in the layout, and the
        // ddbs line shows the main title instead. Other codes show the title row, with getVcBsggms
        // and getVcFmbt in separate fields.
        if (order.getOcDdlx().equals("23")) {
            holder.llTitle.setVisibility(View.INVISIBLE);
            String ddbs = String.format("主标题：%s", detail.getVcFmbt());
            holder.tvDdxxCeDdbs.setText(ddbs);
        } else {
            holder.llTitle.setVisibility(View.VISIBLE);
            holder.tvDdxxCeDdbs.setText(detail.getVcBsggms());
            holder.tvDdxxCeZbt.setText(detail.getVcFmbt());
        }
        holder.tvDdxxCeDdh.setText(order.getOcOrderbm());//订单编码
        holder.tvOrderType.setText(order.getVcDdlxmc());
        holder.tvDdxxCeDdlx.setText(order.getVcPdmc());//频道名称
        // Amount = starting total minus getnYzfje. Example: in mode 2, getnSfje "100.00" and
        // getnYzfje 30 give 70.0 to formatMoney, and the result is shown in parentheses. In any
        // other mode getnZje is the starting total.
        if (mode == 2) {
            holder.tvDdxxCeDdje.setText(String.format("(%s)", NumberUtils.formatMoney(NumberUtils.parseDouble(order.getnSfje()) -
                    order.getnYzfje().floatValue())));//实付金额
        } else {
            holder.tvDdxxCeDdje.setText(String.format("(%s)", NumberUtils.formatMoney(NumberUtils.parseDouble(order.getnZje()) -
                    order.getnYzfje().floatValue())));
        }
        holder.tvDdxxCeDdrq.setText(DateUtils.formatDate(order.getDtCjsj(), "yyyy-MM-dd HH:mm"));
        // getnSpsl must return an integer type, because %d throws IllegalFormatConversionException
        // for other types.
        holder.tvDdxxCeDdsl.setText(String.format(Locale.getDefault(), "%d套", order.getnSpsl()));//数量
        holder.tvDdxxCeDdys.setText(String.format("%s页", detail.getnSl()));

        // A list with a single order hides the amount line. Both branches set visibility, so a
        // reused holder does not carry over the state of an earlier row.
        if (orders.size() == 1) {
            holder.tvDdxxCeDdje.setVisibility(View.GONE);
        } else {
            holder.tvDdxxCeDdje.setVisibility(View.VISIBLE);
        }
    }

    //类型10、11绑定数据
    private void bindCreateItem(int position, OrderAdapter.ViewHolder holder) {
        Order order = orders.get(position);
        // Serves "10" and "11". The second label is the fixed text 创建 rather than the type name,
        // and the type name moves to the ddlx field.
        OrderDdxxRes detail = detailList.get(position);
        holder.tvDdxxKaDdh.setText(order.getOcOrderbm());//订单编码
        holder.tvDdxxKa.setText("创建");
        holder.tvDdxxKaDdlx.setText(order.getVcDdlxmc());
        if (mode == 2) {
            holder.tvDdxxKaDdje.setText(String.format("(%s)", NumberUtils.formatMoney(NumberUtils.parseDouble(order.getnSfje()) -
                    order.getnYzfje().floatValue())));//实付金额
        } else {
            holder.tvDdxxKaDdje.setText(String.format("(%s)", NumberUtils.formatMoney(NumberUtils.parseDouble(order.getnZje()) -
                    order.getnYzfje().floatValue())));
        }
        // The date falls back to getDtYdsj when getDtCzrq is null or empty, since
        // TextUtils.isEmpty treats both cases alike.
        if (TextUtils.isEmpty(detailList.get(position).getDtCzrq())) {
            holder.tvDdxxKaDdrq.setText(detail.getDtYdsj());
        } else {
            holder.tvDdxxKaDdrq.setText(detail.getDtCzrq());
        }
        holder.tvDdxxKaDdnr.setText(String.format("频道名称：%s", detail.getVcPdmc()));
        holder.tvDdxxKaMsxx.setText(detailList.get(position).getVcDqlxms());
        holder.tvDdxxKaDdFkr.setText(String.format("创 建 人：%s", TextFormatUtils.spaceTwoCharName(detail.getVcCjrmc())));

        if (orders.size() == 1) {
            holder.tvDdxxKaDdje.setVisibility(View.GONE);
        } else {
            holder.tvDdxxKaDdje.setVisibility(View.VISIBLE);
        }
    }

    //类型15、17绑定数据
    private void bindDownload(int position, OrderAdapter.ViewHolderDownload holder) {
        // Serves "15" and "17". The sender line joins the create_man string resource with the
        // applicant name from getVcSqrmc.
        Order order = orders.get(position);
        OrderDdxxRes detail = detailList.get(position);
        holder.tvOrderCode.setText(order.getOcOrderbm());//订单编码
        holder.tvType.setText(order.getVcDdlxmc());
        holder.tvName.setText(order.getVcPdmc());
        holder.tvDownloadNumber.setText(String.format("频道名称：%s", detail.getVcPdmc()));
        holder.tvDate.setText(DateUtils.formatDate(order.getDtCjsj(), "yyyy-MM-dd HH:mm"));
        // Hidden here because only count rows ("16") show an image, and they share this holder
        // type.
        holder.ivDownloadImage.setVisibility(View.GONE);
        holder.tvSendMan.setText(String.format("%s%s", context.getString(R.string.create_man),
                TextFormatUtils.spaceTwoCharName(detail.getVcSqrmc())));

        // This amount is getnZje passed through formatMoneyString. It does not subtract getnYzfje
        // and does not look at mode.
        if (orders.size() > 1) {
            holder.tvMoney.setVisibility(View.VISIBLE);
            holder.tvMoney.setText(String.format("(%s)", NumberUtils.formatMoneyString(order.getnZje())));
        }
    }

    //类型05、09、12、18绑定数据
    private void bindContentItem(int position, OrderAdapter.ViewHolder holder) {
        Order order = orders.get(position);
        // Serves "05", "09", "12" and "18".
        OrderDdxxRes detail = detailList.get(position);
        holder.tvDdxxKaDdh.setText(order.getOcOrderbm());//订单编码
        holder.tvDdxxKa.setText(order.getVcDdlxmc());
        holder.tvDdxxKaDdlx.setText(order.getVcPdmc());
        if (mode == 2) {
            holder.tvDdxxKaDdje.setText(String.format("(%s)", NumberUtils.formatMoney(NumberUtils.parseDouble(order.getnSfje()) -
                    order.getnYzfje().floatValue())));//实付金额
        } else {
            holder.tvDdxxKaDdje.setText(String.format("(%s)", NumberUtils.formatMoney(NumberUtils.parseDouble(order.getnZje()) -
                    order.getnYzfje().floatValue())));
        }
        holder.tvDdxxKaDdrq.setText(DateUtils.formatDate(order.getDtCjsj(), "yyyy-MM-dd HH:mm"));
        holder.tvDdxxKaDdnr.setText(String.format("内   容：%s", detail.getVcWznr()));
        // The person line is chosen in this order. A non-empty recipient name wins for any code.
        // Otherwise "12" shows the card creator, "18" shows the sharer and hides the description
        // line, and "05" or "09" show the sender from getVcFkrxm. Example: code "12" with an empty
        // getVcSkrxm takes the second branch.
        if (!TextUtils.isEmpty(detail.getVcSkrxm())) {
            holder.tvDdxxKaDdFkr.setText(String.format("收 件 人：%s", TextFormatUtils.spaceTwoCharName(detail.getVcSkrxm())));
        } else if (order.getOcDdlx().equals("12")) {
            holder.tvDdxxKaDdFkr.setText(String.format("建 卡 人：%s", TextFormatUtils.spaceTwoCharName(detail.getVcFkrxm())));
        } else if (order.getOcDdlx().equals("18")) {
            holder.tvDdxxKaDdFkr.setText(String.format("发 件 人：%s", TextFormatUtils.spaceTwoCharName(detail.getVcFxrxm())));
            holder.tvDdxxKaMsxx.setVisibility(View.GONE);
        } else {
            holder.tvDdxxKaDdFkr.setText(String.format("发 件 人：%s", TextFormatUtils.spaceTwoCharName(detail.getVcFkrxm())));
        }

        if (orders.size() == 1) {
            holder.tvDdxxKaDdje.setVisibility(View.GONE);
        } else {
            holder.tvDdxxKaDdje.setVisibility(View.VISIBLE);
        }
    }

    //类型03绑定数据
    private void bindFontItem(int position, OrderAdapter.ViewHolder holder) {
        // Serves "03". The date comes straight from getDtZzsj without DateUtils formatting, and
        // the detail's own type name fills the person line.
        Order order = orders.get(position);
        OrderDdxxRes detail = detailList.get(position);
        holder.tvDdxxKaDdh.setText(order.getOcOrderbm());//订单编码
        holder.tvDdxxKa.setText(order.getVcDdlxmc());
        holder.tvDdxxKaDdlx.setText(order.getVcPdmc());
        if (mode == 2) {
            holder.tvDdxxKaDdje.setText(String.format("(%s)", NumberUtils.formatMoney(NumberUtils.parseDouble(order.getnSfje()) -
                    order.getnYzfje().floatValue())));//实付金额
        } else {
            holder.tvDdxxKaDdje.setText(String.format("(%s)", NumberUtils.formatMoney(NumberUtils.parseDouble(order.getnZje()) -
                    order.getnYzfje().floatValue())));
        }
        holder.tvDdxxKaDdrq.setText(detail.getDtZzsj());
        holder.tvDdxxKaDdnr.setText(String.format("字体名称：%s", detail.getVcGrzkmc()));
        holder.tvDdxxKaMsxx.setText(detail.getVcDqlxms());
        holder.tvDdxxKaDdFkr.setText(detail.getVcDdlxmc());

        if (orders.size() == 1) {
            holder.tvDdxxKaDdje.setVisibility(View.GONE);
        } else {
            holder.tvDdxxKaDdje.setVisibility(View.VISIBLE);
        }
    }

    //类型13绑定数据
    private void bindAddressItem(int position, OrderAdapter.ViewHolder holder) {
        // Serves "13". The amount and description lines are always hidden, and the address line
        // may wrap.
        Order order = orders.get(position);
        OrderDdxxRes detail = detailList.get(position);
        holder.tvDdxxKaDdh.setText(order.getOcOrderbm());//订单编码
        holder.tvDdxxKa.setText(order.getVcDdlxmc());
        holder.tvDdxxKaDdlx.setText(order.getVcPdmc());
        holder.tvDdxxKaDdje.setVisibility(View.GONE);
        holder.tvDdxxKaDdrq.setText(DateUtils.formatDate(order.getDtCjsj(), "yyyy-MM-dd HH:mm"));
        holder.tvDdxxKaMsxx.setVisibility(View.GONE);
        holder.tvDdxxKaDdnr.setText(String.format("收票地址：%s", detail.getVcSjdzxx()));
        // Order matters here. setSingleLine(false) lifts the line limit, so setMaxLines(2) must
        // come after it to cap the address at two lines.
        holder.tvDdxxKaDdnr.setSingleLine(false);
        holder.tvDdxxKaDdnr.setMaxLines(2);
        holder.tvDdxxKaDdFkr.setText(String.format("收 票 人：%s", TextFormatUtils.spaceTwoCharName(detail.getVcSjrxm())));
    }

    //类型22绑定数据
    private void bindUsageItem(int position, OrderAdapter.ViewHolder holder) {
        // Serves "22". No amount is shown. The name goes to the content line, while channel and
        // subcategory take the description and person lines.
        Order order = orders.get(position);
        OrderDdxxRes detail = detailList.get(position);
        holder.tvDdxxKaDdh.setText(order.getOcOrderbm());//订单编码
        holder.tvDdxxKa.setText(order.getVcDdlxmc());
        holder.tvDdxxKaDdlx.setText(order.getVcPdmc());
        holder.tvDdxxKaDdrq.setText(DateUtils.formatDate(order.getDtCjsj(), "yyyy-MM-dd HH:mm"));
        holder.tvDdxxKaMsxx.setText(String.format("使用频道：%s", detail.getVcSypdxx()));
        holder.tvDdxxKaDdnr.setText(detail.getVcHbmc());
        holder.tvDdxxKaDdFkr.setText(String.format("使用小类：%s", detail.getVcCpdlmc()));
        holder.tvDdxxKaDdje.setVisibility(View.GONE);
        holder.tvDdxxKaDdje.setVisibility(View.GONE);
    }

    //类型21绑定数据
    private void bindTitleItem(int position, OrderAdapter.ViewHolder holder) {
        // Serves "21". The content line is hidden, and the person line shows the resource count
        // from getnKxsl.
        Order order = orders.get(position);
        OrderDdxxRes detail = detailList.get(position);
        holder.tvDdxxKaDdh.setText(order.getOcOrderbm());//订单编码
        holder.tvDdxxKa.setText(order.getVcDdlxmc());
        holder.tvDdxxKaDdlx.setText(order.getVcPdmc());
        holder.tvDdxxKaDdrq.setText(DateUtils.formatDate(order.getDtCjsj(), "yyyy-MM-dd HH:mm"));
        holder.tvDdxxKaMsxx.setText(String.format("标题名称：%s", detail.getVcZzmsxx()));
        holder.tvDdxxKaDdnr.setVisibility(View.GONE);
        holder.tvDdxxKaDdFkr.setText(String.format(Locale.getDefault(), "资源数量：%s个", detail.getnKxsl()));
        holder.tvDdxxKaDdje.setVisibility(View.GONE);
        // In mode 2 only this method computes the amount in float, through parseFloat and
        // formatMoneyFloat. Other modes use the same double path as the other rows.
        if (mode == 2) {
            holder.tvDdxxKaDdje.setText(String.format("(%s)", NumberUtils.formatMoneyFloat(NumberUtils.parseFloat(order.getnSfje()) -
                    order.getnYzfje().floatValue())));//实付金额
        } else {
            holder.tvDdxxKaDdje.setText(String.format("(%s)", NumberUtils.formatMoney(NumberUtils.parseDouble(order.getnZje()) -
                    order.getnYzfje().floatValue())));
        }

        // The final visibility is set here by list size, overriding the GONE set earlier in this
        // method.
        if (orders.size() == 1) {
            holder.tvDdxxKaDdje.setVisibility(View.GONE);
        } else {
            holder.tvDdxxKaDdje.setVisibility(View.VISIBLE);
        }
    }

    //类型19、20绑定数据
    private void bindQuantityItem(int position, OrderAdapter.ViewHolder holder) {
        // Serves "19" and "20". The count from getnZzfs is printed with %s, so any value type
        // appears through its string form.
        Order order = orders.get(position);
        OrderDdxxRes detail = detailList.get(position);
        holder.tvDdxxKaDdh.setText(order.getOcOrderbm());//订单编码
        holder.tvDdxxKa.setText(order.getVcDdlxmc());
        holder.tvDdxxKaDdlx.setText(order.getVcPdmc());
        holder.tvDdxxKaDdje.setVisibility(View.GONE);
        holder.tvDdxxKaDdrq.setText(DateUtils.formatDate(order.getDtCjsj(), "yyyy-MM-dd HH:mm"));
        holder.tvDdxxKaMsxx.setText(detail.getVcZzmsxx());
        holder.tvDdxxKaDdnr.setVisibility(View.GONE);
        // The content line stays hidden for this type, so the person line carries the quantity.
        holder.tvDdxxKaDdFkr.setText(String.format("数量：%s个", detail.getnZzfs()));
        holder.tvDdxxKaDdje.setVisibility(View.GONE);
        if (mode == 2) {
            holder.tvDdxxKaDdje.setText(String.format("(%s)", NumberUtils.formatMoney(NumberUtils.parseDouble(order.getnSfje()) -
                    order.getnYzfje().floatValue())));//实付金额
        } else {
            holder.tvDdxxKaDdje.setText(String.format("(%s)", NumberUtils.formatMoney(NumberUtils.parseDouble(order.getnZje()) -
                    order.getnYzfje().floatValue())));
        }

        if (orders.size() == 1) {
            holder.tvDdxxKaDdje.setVisibility(View.GONE);
        } else {
            holder.tvDdxxKaDdje.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared holder for every view type except 1 and 5. Each bind method decides which of these
     * fields to fill or hide.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ddxx_ka_ddh)
        TextView tvDdxxKaDdh;
        @BindView(R.id.tv_ddxx_ka)
        TextView tvDdxxKa;
        @BindView(R.id.tv_ddxx_ka_ddlx)
        TextView tvDdxxKaDdlx;
        @BindView(R.id.tv_ddxx_ka_ddje)
        TextView tvDdxxKaDdje;
        @BindView(R.id.tv_ddxx_ka_ddnr)
        TextView tvDdxxKaDdnr;
        @BindView(R.id.tv_ddxx_ka_msxx)
        TextView tvDdxxKaMsxx;
        @BindView(R.id.ll_descriptor)
        LinearLayout llDescriptor;
        @BindView(R.id.tv_ddxx_ka_ddFkr)
        TextView tvDdxxKaDdFkr;
        @BindView(R.id.tv_ddxx_ka_ddrq)
        TextView tvDdxxKaDdrq;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields through
            // OrderAdapter$ViewHolder_ViewBinding, and it throws if a required view is missing
            // from the row.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the book layout, used only by view type 1 through bindBook.
     */
    static class ViewHolderBook extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ddxx_ce_ddh)
        TextView tvDdxxCeDdh;
        @BindView(R.id.tv_ddxx_ce_ddlx)
        TextView tvDdxxCeDdlx;
        @BindView(R.id.tv_ddxx_ce_ddje)
        TextView tvDdxxCeDdje;
        @BindView(R.id.tv_ddxx_ce_zbt)
        TextView tvDdxxCeZbt;
        @BindView(R.id.tv_ddxx_ce_ddbs)
        TextView tvDdxxCeDdbs;
        @BindView(R.id.tv_ddxx_ce_ddsl)
        TextView tvDdxxCeDdsl;
        @BindView(R.id.tv_ddxx_ce_ddys)
        TextView tvDdxxCeDdys;
        @BindView(R.id.tv_ddxx_ce_ddrq)
        TextView tvDdxxCeDdrq;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;

        ViewHolderBook(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //类型24绑定数据
    private void bindSimpleItem(int position, OrderAdapter.ViewHolder holder) {
        // Serves "24". Both titles and the product name come from the detail record rather than
        // the order, and no amount is shown.
        Order order = orders.get(position);
        OrderDdxxRes detail = detailList.get(position);
        holder.tvDdxxKaDdh.setText(order.getOcOrderbm());//订单编码
        holder.tvDdxxKa.setText(detail.getVcZbt());
        holder.tvDdxxKaDdlx.setText(detail.getVcFbt());
        holder.tvDdxxKaDdrq.setText(DateUtils.formatDate(order.getDtCjsj(), "yyyy-MM-dd HH:mm"));
        holder.tvDdxxKaMsxx.setText(detail.getVcCpmc());
        holder.tvDdxxKaDdje.setVisibility(View.GONE);
        holder.tvDdxxKaDdje.setVisibility(View.GONE);

    }

    //类型16绑定数据
    private void bindDownloadCount(int position, OrderAdapter.ViewHolderDownload holder) {
        // Serves "16". It shows the download count from getnKxzcs, loads the image at getVcYxwjlj,
        // and names the sharer using the share_man string.
        Order order = orders.get(position);
        OrderDdxxRes detail = detailList.get(position);
        holder.tvOrderCode.setText(order.getOcOrderbm());//订单编码
        holder.tvType.setText(order.getVcDdlxmc());
        holder.tvName.setText(order.getVcPdmc());
        holder.tvDownloadNumber.setText(String.format("下载次数：%s", detail.getnKxzcs()));
        holder.tvDate.setText(DateUtils.formatDate(order.getDtCjsj(), "yyyy-MM-dd HH:mm"));
        // Set VISIBLE explicitly because type 5 holders are reused for "15" and "17" rows, and
        // bindDownload hides this image.
        holder.ivDownloadImage.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(context, detail.getVcYxwjlj(), holder.ivDownloadImage);
        holder.tvSendMan.setText(String.format("%s%s", context.getString(R.string.share_man),
                TextFormatUtils.spaceTwoCharName(detail.getVcFxrnc())));
        // Same amount rule as bindDownload: getnZje is shown only when the list holds more than
        // one order.
        if (orders.size() > 1) {
            holder.tvMoney.setVisibility(View.VISIBLE);
            holder.tvMoney.setText(String.format("(%s)", NumberUtils.formatMoneyString(order.getnZje())));
        }
    }

    /**
     * Holder for the download layout (view type 5), shared by bindDownload and bindDownloadCount.
     */
    static class ViewHolderDownload extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_code)
        TextView tvOrderCode;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.iv_download_image)
        ImageView ivDownloadImage;
        @BindView(R.id.tv_download_number)
        TextView tvDownloadNumber;
        @BindView(R.id.tv_send_man)
        TextView tvSendMan;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolderDownload(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
