/*
 * A fixed-mode variant of ChannelBaseShareKxDetailActivity. It runs in self mode and turns off
 * delete, check and the new font. Its data, title, share and right-button hooks do nothing. It
 * steps through itemList with previous and next buttons, and it refuses to move to a card the
 * current user may not view.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.text.TextUtils;

import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

public class ChannelKxDetailDbzzActivity extends ChannelBaseShareKxDetailActivity {


    @Override
    protected void initData() {

    }

    @Override
    protected void initKxBean() {
    }

    @Override
    protected boolean isSelfMode() {
        return true;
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
        // Falls back to the channel code when the card code is empty. For example, an empty
        // ocByjslbm returns ocSyzpdslbm instead.
        if (TextUtils.isEmpty(item.getOcByjslbm())) {
            return item.getOcSyzpdslbm();
        }
        return item.getOcByjslbm();
    }
    @Override
    protected String getKxCodeSource() {
        return "\u8be6\u7ec6\u4fe1\u606f";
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
    protected void updatePageNav(){
        // Next is disabled at the last index: with 5 items and position 4, the value 5 - 4 - 1 is
        // 0. Previous is disabled at position 0.
        if(itemList.size()-position-1==0){
            tvGxckNext.setEnabled(false);
        } else {
            tvGxckNext.setEnabled(true);
        }
        if(position==0){
            tvGxckPrev.setEnabled(false);
        } else {
            tvGxckPrev.setEnabled(true);
        }
    }

    @Override
    protected void goNextItem(){
        if(position>=itemList.size()){
            return;
        } else {
            // Moves only when the target card is accessible. Otherwise position and currentItem
            // stay unchanged and a toast is shown.
            if(isAccessible(itemList.get(position+1))){
                currentItem = itemList.get(++position);
                loadContent();
            }
        }
    }

    @Override
    protected void goPrevItem(){
        // At position 0 nothing happens.
        if(position>0){
            if(isAccessible(itemList.get(position-1))){
                currentItem = itemList.get(--position);
                loadContent();
            }
        } else {
            return;
        }
    }

    private boolean isAccessible(ByjSkxxRes kxBean){
        // 验证此账号是否有权限查看动态卡信
        if("00".equals(currentInfo.getOcKxckfs()) && !kxBean.getOcFxryhbm().equals(currentUser.getOcYhbm())){
            ToastUtils.showToast(getString(R.string.share_dtkx_self));
            return false;
        }
        return true;
    }
}
