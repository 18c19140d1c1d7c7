package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

/**
 * 发布会卡信的详情：按列表翻页查看，只能看，不能删除、不能审核。
 */
public class ChannelKxDetailFbhActivity extends ChannelBaseShareKxDetailActivity {

    @Override
    protected void initData() {
    }

    @Override
    protected void initKxBean() {
    }

    @Override
    protected boolean isSelfMode() {
        return false;
    }

    @Override
    protected HeadSetting createHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.icon_arrow_left);
        return headSetting;
    }

    @Override
    protected void updateTitleBar() {
    }

    @Override
    protected void onShareAction() {
    }

    @Override
    protected void onRightAction() {
    }

    @Override
    protected String buildShareKey(ByjSkxxRes item) {
        return item.getOcByjslbm();
    }

    @Override
    protected String getKxCodeSource() {
        return "发布会";
    }

    @Override
    protected boolean isDeletable() {
        return false;
    }

    @Override
    protected boolean isCheckAllowed() {
        return false;
    }

    @Override
    protected boolean isNewFontEnabled() {
        return false;
    }

    @Override
    protected void updatePageNav() {
        tvGxckPrev.setEnabled(position != 0);
        tvGxckNext.setEnabled(itemList.size() - position - 1 != 0);
    }

    @Override
    protected void goNextItem() {
        if (position < itemList.size() - 1) {
            currentItem = itemList.get(++position);
            loadContent();
        }
    }

    @Override
    protected void goPrevItem() {
        if (position > 0) {
            currentItem = itemList.get(--position);
            loadContent();
        }
    }
}
