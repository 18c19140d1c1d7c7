/*
 * Lets the user crop an image file and hands the saved crop back to the caller. onInitLayout sets
 * the layout, finds the ClipImageView and installs the title bar with this activity as its
 * controller. applyStatusBarIfEnabled then decodes the file named by the "path" extra, sampled to
 * fit that view, and shows it. It depends on clipImageView, so onInitLayout has to run first. The
 * right title button clips, saves and returns the saved path as "ktPath" with RESULT_OK, and the
 * left button finishes without a result.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.graphics.Bitmap;

import app.common.ImageSaver;
import app.helper.UiUtils;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.widget.ClipImageView;

import java.io.File;

public class PersonalHeadCutActivity extends BaseFragmentActivity implements ITitleHead {
    private ClipImageView clipImageView;

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        Intent intent = getIntent();
        // The "path" extra must be present, because new File(null) throws NullPointerException.
        String path = intent.getStringExtra("path");
        File file = new File(path);
        Bitmap bitmap = UiUtils.decodeSampledFileForView(file, true, clipImageView, this);
        clipImageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_personal_head_cut);
        clipImageView = findViewById(R.id.clip_iv);
        //设置头部栏控制器
        showTitleHeadFragment("图片裁切",this);
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        Bitmap bitmap = clipImageView.clip();
        String path = CommonUtils.getCurrentPath();
        // The value that saveBitmap returns replaces the directory path, and that value is the one
        // sent back to the caller.
        path = ImageSaver.saveBitmap(bitmap, path);
        Intent data = new Intent();
        data.putExtra("ktPath", path);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        // The title bar gets a back icon on the left and a text button on the right; that button
        // triggers doRightImageClick.
        HeadSetting headSetting = new HeadSetting();
        headSetting.setStrRight("确定");
        headSetting.setLeftImageRes(R.drawable.icon_nav_back);
        return headSetting;
    }
}
