/*
 * Reuses ChannelBaseKxListAdapter unchanged for ByjSkxxRes lists, passing the context and items
 * straight to its constructor.
 */
package app.adapter2;

import android.content.Context;

import cn.lanrinix.kx.mychannel.adapter.ChannelBaseKxListAdapter;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import java.util.List;

public class ChannelSkxxAdapter extends ChannelBaseKxListAdapter {
    public ChannelSkxxAdapter(Context context, List<ByjSkxxRes> arrays) {
        super(context, arrays);
    }
}
