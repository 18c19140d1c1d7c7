/*
 * Shows the channel list through ChannelBaseKxListAdapter, with item selection always on and a
 * tool icon picked from the mode given at construction.
 */
package app.adapter;

import android.content.Context;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.adapter.ChannelBaseKxListAdapter;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import java.util.List;

public class ChannelListAdapter extends ChannelBaseKxListAdapter {
    private int mode = 0;

    public ChannelListAdapter(Context context, List<ByjSkxxRes> items, int mode) {
        super(context,  items);
        this.mode = mode;
    }

    @Override
    protected int getToolIconRes() {
        // Modes 3 and 5 keep the base class icon; every other mode, including the default 0, uses
        // img_00fb.
        if (mode != 3 && mode != 5) {
            return R.drawable.img_00fb;
        } else {
            return super.getToolIconRes();
        }
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }
}
