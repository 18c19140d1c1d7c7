/*
 * Extends the channel list adapter with selection always on, and adds a total, names and codes
 * worked out from the inherited selectedCodes. replaceItems preselects the first item when no code
 * is given, then passes the list to the base setData. Tapping an item starts ChannelKxShowActivity
 * for a result with request code 99 when the layout manager is staggered, and ImageShowActivity
 * with the item's path otherwise.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.kx.mychannel.activity.ChannelKxShowActivity;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.mychannel.adapter.ChannelBaseKxListAdapter;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentListAdapter extends ChannelBaseKxListAdapter {
    private int mode;

    public PaymentListAdapter(Context context, List<ByjSkxxRes> items, int mode) {
        super(context,  items);
        this.mode = mode;
    }

    public void replaceItems(List<ByjSkxxRes> items, String ocxbm) {
        // An empty or null ocxbm on a non-empty list adds the first item's code; codes that are
        // already selected are never removed here.
        if (TextUtils.isEmpty(ocxbm) && items.size() > 0) {
            selectedCodes.add(items.get(0).getOcByjslbm());
        }
        super.setData(items);
    }

    @Override
    protected String getToolText(ByjSkxxRes item) {
        // Mode 2 shows getnKxytxzfy formatted into the token string, mode 3 shows getVcSykxzcs as
        // it is, and other modes fall back to the base text.
        if (2 == mode) {
            return context.getString(R.string.token, NumberUtils.formatMoneyString(item.getnKxytxzfy()));
        }
        if (3 == mode) {
            return item.getVcSykxzcs();
        }
        return super.getToolText(item);
    }

    @Override
    protected void openItem(int postion) {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Stores the whole list as JSON in CustomApplication.baseUrl before the show activity
            // starts; the cast requires context to be an Activity.
            CustomApplication.baseUrl = JsonUtils.toJson(items);
            Intent intent = ChannelKxShowActivity.newReverseIntent(context, items, postion, false, isSelectable(), selectedCodes);
            ((Activity) context).startActivityForResult(intent, 99);
        } else {
            context.startActivity(ImageShowActivity.createZeroIntent(context, items.get(postion).getVcYxwjlj()));
        }
    }

    public Map<String, String> getSelectedNames() {
        Map<String, String> selefcted = new HashMap<>();
        for (ByjSkxxRes item : items) {
            if (selectedCodes.contains(item.getOcByjslbm())) {
                selefcted.put(item.getOcByjslbm(), item.getVcFxrxm());
            }
        }
        return selefcted;
    }

    /**
     * Only items in the current list count, so selected codes that are not in it add nothing. A
     * value that fails to parse is skipped and the rest still add up, so selected values "1.5" and
     * "x" give 1.5.
     */
    public double getSelectedTotal() {
        double total = 0;
        for (ByjSkxxRes item : items) {
            if (selectedCodes.contains(item.getOcByjslbm())) {
                try {
                    total = NumberUtils.add2(total, Double.parseDouble(item.getnKxytxzfy()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return total;
    }

    /**
     * Returns the selected codes in list order and leaves out any selected code that is not in the
     * current items.
     */
    public List<String> getSelectedCodes() {
        List<String> res = new ArrayList<>();
        for (ByjSkxxRes item : items) {
            if (selectedCodes.contains(item.getOcByjslbm())) {
                res.add(item.getOcByjslbm());
            }
        }
        return res;
    }

    @Override
    protected int getTextColor() {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }
}
