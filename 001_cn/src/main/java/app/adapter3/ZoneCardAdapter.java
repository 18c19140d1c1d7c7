/*
 * Supplies BaseListAdapter with the item_zone_card layout for every position and fills each row
 * from a UserZkBean: a short date, the name split across two lines when long, the category and a
 * status text.
 */
package app.adapter3;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.widget.TextView;

import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.ibase.impl.BaseViewHolder;
import cn.lanrinix.kx.zlty.model.UserZkBean;

import java.util.List;

public class ZoneCardAdapter extends BaseListAdapter<UserZkBean> {

    public ZoneCardAdapter(Context context, List<UserZkBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_zone_card;
    }

    @Override
    public void bindData(BaseViewHolder baseViewHolder, int position, UserZkBean listBean) {
        TextView textDate = baseViewHolder.getTextView(R.id.text_card_date);
        TextView textName = baseViewHolder.getTextView(R.id.text_name);
        TextView textCategory = baseViewHolder.getTextView(R.id.text_category);
        TextView textStatus = baseViewHolder.getTextView(R.id.text_status);
        // The yy-MM-dd pattern shows only two digits of the year.
        textDate.setText(DateUtils.formatDate(listBean.getDtZzsj(),"yy-MM-dd"));
        // A name with at least 7 characters is split after the seventh; a shorter name
        // is shown unsplit. E.g. "ABCDEFGHIJ" becomes "ABCDEFG\nHIJ".
        String name = listBean.getVcGrzkmc();
        // A null name throws here.
        if (name.length() >= 7) {
            name = name.substring(0,7)+"\n"+name.substring(7);
        }
        textName.setText(name);
        textCategory.setText(listBean.getOcDqlxMs());
        // Status codes "10", "11" and "12" all show the literal 制作中 instead of getOcZtms. The
        // equals calls on the literals send a null status to the else branch.
        if("10".equals(listBean.getOcZt())||"11".equals(listBean.getOcZt())||"12".equals(listBean.getOcZt())){
            textStatus.setText("制作中");
        }else{
            textStatus.setText(listBean.getOcZtms());
        }
    }

}
