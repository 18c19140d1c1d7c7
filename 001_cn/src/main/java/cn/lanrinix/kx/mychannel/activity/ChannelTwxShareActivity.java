/*
 * Shows the image at the imageUrl extra full-screen and lets the user share it. The right title
 * button builds an image share from the same URL and offers share types 1 and 2. Whatever the
 * outcome, a dialog then asks whether to go back to the channel list. Confirming finishes with
 * RESULT_OK, which ChannelTwxStyleActivity receives under request code 1 and passes on by
 * finishing too; cancelling keeps this screen open.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;

import app.binding.PhotoPageBinding;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.manager.ShareUtils;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.sale.bean.ShareBean;

import image.ImageLoader;

public class ChannelTwxShareActivity extends BaseFragmentActivity implements ITitleHead {

    /**
     * The URL passed here is the success payload of the submit in ChannelTwxStyleActivity.
     */
    public static Intent createIntent(Context context, String imageUrl) {
        Intent intent = new Intent(context, ChannelTwxShareActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        return intent;
    }

    private String imageUrl;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        PhotoPageBinding binding = PhotoPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        imageUrl = getIntent().getStringExtra("imageUrl");
        ImageLoader.display(this, imageUrl, binding.photoView);
        showTitleHeadFragment("效果图", this);
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // The share payload is built from the same URL that was displayed.
        ShareBean shareBean = ShareUtils.factory.createImageShare(this, imageUrl);
        ShareUtils.factory.create(this).addShareType(1).addShareType(2)
                .setOnShareResultListener(this::onShareDone).show(shareBean);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.icon_back_arrow);
        headSetting.setStrRight("分享");
        return headSetting;
    }

    private void onShareDone(boolean shareStatus) {
        confirmReturnToList();
    }

    private void confirmReturnToList() {
        showCancelableConfirmDialog("是否返回频道列表？", new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void cancel() {

            }
        });
    }
}
