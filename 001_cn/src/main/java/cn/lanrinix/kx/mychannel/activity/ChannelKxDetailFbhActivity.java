/*
 * Reports non-self mode and the source label 发布会. It pages through the inherited itemList by
 * position, setting currentItem and loading the content of each item it moves to.
 */
package cn.lanrinix.kx.mychannel.activity;

/**
 * 发布会卡信的详情：按列表翻页查看，只能看，不能删除、不能审核；不是本人模式，翻页不查看权限。
 */
public class ChannelKxDetailFbhActivity extends ChannelKxDetailDbzzActivity {

    @Override
    protected boolean isSelfMode() {
        return false;
    }

    @Override
    protected String getKxCodeSource() {
        return "发布会";
    }

    @Override
    protected void goNextItem() {
        // Stops at the last item and at the first item. It does not wrap around, and at either end
        // it does not reload.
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
