/*
 * Hosts a ChannelListFragment configured from the intent. The "from" extra becomes its mode. Modes
 * 1 and 2 also read a subtitle and channel fields. Mode 1 filters by ocPdlx, ocSycj and ocSyqg,
 * and every other mode passes a keyword built from the trimmed "ocPdzbm" extra.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.TextFormatUtils;

import kx.channel.list.ChannelListFragment;

public class MyChannelMainActivity extends BaseFragmentActivity {
    ChannelListFragment fragment = null;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.my_channel_main);
        int mode = 0;
        String secTitle = "";
        String key = null;
        String ocPdlx = null;
        String ocSycj = null;
        String ocSyqg = null;
        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getIntExtra("from", 0);
            if (mode == 1 || mode == 2) {
                secTitle = "-" + intent.getStringExtra("fbt") + "-";
                ocPdlx = intent.getStringExtra("ocPdlx");
                ocSycj = intent.getStringExtra("ocSycj");
                ocSyqg = intent.getStringExtra("ocSyqg");
                String zbm = intent.getStringExtra("ocPdzbm");
                key = TextFormatUtils.trimOrEmpty(zbm);
            }
        }
        fragment = new ChannelListFragment();
        fragment.setMode(mode);
        fragment.getHeadSetting().setSecTitle(secTitle);
        // Outside modes 1 and 2, key stays null and secTitle stays empty.
        if (mode == 1) {
            fragment.setChannelFilter(ocPdlx, ocSycj, ocSyqg);
        } else {
            fragment.setKeyword(key);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.active_content_frame, fragment);
        transaction.commit();
    }
}
