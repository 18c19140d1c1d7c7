/*
 * Wraps a list of ByjSkxxRes in the shared channel list adapter, passing false to its constructor,
 * and overrides openItem to do nothing, so tapping a row has no effect.
 */
package app.adapter;

import android.content.Context;

import cn.lanrinix.kx.mychannel.adapter.ChannelBaseKxListAdapter;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import java.util.List;

public class ByjSkxxListAdapter extends ChannelBaseKxListAdapter {


    public ByjSkxxListAdapter(Context context, List<ByjSkxxRes> dataList) {
        super(context, dataList, false);
    }

    @Override
    protected void openItem (int position) {
        // items of this list are not clickable
    }
}
