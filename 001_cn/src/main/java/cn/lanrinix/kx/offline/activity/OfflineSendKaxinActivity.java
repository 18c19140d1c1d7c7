/*
 * Composes a post with text and one or more images, which is saved to a local offline store rather
 * than sent over the network. Setup fills `currentChannelInfo` with fixed type codes and limits,
 * which fall back to defaults when the offline scene gives none. It then builds the image grid and
 * the send-type toggle, and applies a template from the scene file if one exists. While editing,
 * images picked or previewed in other screens come back through `onActivityResult`. The text typed
 * for each image is kept in `fieldValues`, keyed by image path. `refreshSendState` turns the
 * header's submit button on or off, and `submitSend` turns the draft into `KaxinOfflineBean` rows
 * for `OfflineCardDao`.
 */
package cn.lanrinix.kx.offline.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelBaseSendKxActivity;
import cn.lanrinix.kx.mychannel.adapter.ChannelSendKaxinImageAdapter;
import cn.lanrinix.kx.mychannel.bean.PdzxMb;
import cn.lanrinix.kx.mychannel.bean.PdzxMbLabel;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.offline.bean.KaxinOfflineBean;
import cn.lanrinix.kx.offline.bean.OfflineSceneBean;
import cn.lanrinix.kx.qmk.activity.ChannelSendKaxinImageActivity;

import resources.ResourceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import decoration.SpaceItemDecoration2;

import app.offline.OfflineCardDao;

/**
 * Extends the channel send screen; the fields used here, such as the image lists, `fieldValues`,
 * `questionKey` and the views, come from the base class.
 */
public class OfflineSendKaxinActivity extends ChannelBaseSendKxActivity {

    /**
     * Created lazily on the first submit and reused after that.
     */
    private OfflineCardDao offlineSender;

    @Override
    public HeadSetting createHeadSetting() {
        headSetting.setStrRight("提交");
        headSetting.setBackgroundColor(1);
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        // Submit starts disabled; `refreshSendState` enables it once there is something to send.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    protected void initViews() {
        // Assigns `senderName` inside the test, so the field is set even when the name is empty.
        if (!TextUtils.isEmpty(senderName = userReq.getVcNc())) {
            headSetting.setSecTitle(senderName + "→");
        }
        setStatusBarColor(ResourceHelper.getColor(this, R.color.m3_ref_palette_dynamic_neutral_variant50));
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        if (isMultiImageEnabled()) {
            initImageList();
        }
        // The grid is built only when multi-image is enabled; the toggle is wired either way.
        initSendTypeToggle();
        File scene = NoTipsPrefs.getOfflineSceneFile();
        // The scene file is optional; without it the template colours from the base class stay in
        // place.
        if (scene != null && scene.exists()) {
            loadPdzxFromFile(scene);
        }
    }

    @Override
    protected void initData() {
        OfflineSceneBean offlineScene = NoTipsPrefs.getOfflineScene();
        // Fills a blank channel info object when none exists, so the setters below never touch
        // null.
        if (currentChannelInfo == null) {
            currentChannelInfo = new YhpdxxCurrRes();
        }
        currentChannelInfo.setOcFkfsVal("2");
        currentChannelInfo.setOcPdfklx("2");
        // A zero or negative scene value means unset, so a default is used: 0 gives 150, while 80
        // keeps 80; the two checks below follow the same rule with 50 and 1000.
        if (offlineScene.getZcfkJwzdzs() <= 0) {
            currentChannelInfo.setnZdwznrzs(150);
        } else {
            currentChannelInfo.setnZdwznrzs(offlineScene.getZcfkJwzdzs());
        }
        currentChannelInfo.setOcPdlx("03");
        if (offlineScene.getZcfkPlfkzdz() <= 0) {
            currentChannelInfo.setnPlfkZdz(50);
        } else {
            currentChannelInfo.setnPlfkZdz(offlineScene.getZcfkPlfkzdz());
        }
        if (offlineScene.getZcfkTpzxz() <= 0) {
            currentChannelInfo.setnPdzxfktp(1000);
        } else {
            currentChannelInfo.setnPdzxfktp(offlineScene.getZcfkTpzxz());
        }
        ImageLoader.load(this, CommonUtils.getImagePath(offlineScene.getOcCjbm()), ivSendBg);
    }

    @Override
    protected boolean isInputValid() {
        // Drops the first two characters of the configured colour and prefixes "#", so "ffAABBCC"
        // becomes "#AABBCC". This always returns true, so input never blocks a submit.
        etSendFy.setTextColor(Color.parseColor("#" + channelLabelConfig.getLrnr().getFontcolor().substring(2).trim()));
        return true;
    }

    @Override
    protected String getMemberJson() {
        return null;
    }

    @Override
    public void submitSend() {
        if (offlineSender == null) {
            offlineSender = new OfflineCardDao(this);
        }
        if (isMultiImageEnabled()) {
            // Saves the text now in the editor under the current image key first, so the image
            // being edited keeps its latest text.
            fieldValues.put(questionKey, etSendFy.getText().toString());
            sendOfflineBeans(mediaPathList, offlineSender);
        } else {
            // Single mode stores one bean made from the editor text and `imagePath`.
            offlineSender.save(buildOfflineBean(etSendFy.getText().toString(), imagePath));
        }
        // Marks the caller's result OK as soon as the rows are handed to the DAO, then closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getChannelType() {
        return "发　言";
    }

    @Override
    public int getDividerColor() {
        return 0;
    }

    @Override
    protected void showTipsPanel() {
        llSendFy.setAlpha(channelLabelConfig.getLrnr().getFocusBgOpacity());
        etSendFy.setTextColor(Color.parseColor("#" + channelLabelConfig.getLrnr().getFocusColor().substring(2).trim()));
        scheduleScroll();
    }

    @Override
    public int getTipsColor2() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 233:
            case 666:
                if (resultCode == RESULT_OK) {
                    handleSelectedPhotos(data);
                }
                break;
            case 21:
                if (resultCode == RESULT_OK) {
                    // Request 21 is the preview screen started by `previewImage`; it returns the
                    // remaining paths as a JSON string array.
                    String paths = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(paths)) {
                        mediaPathList = JsonUtils.parseArray(paths, String.class);
                        // Both the send list and the shown list are replaced with the returned
                        // paths, and the adapter is repointed at them.
                        imagePathList = replaceSelectedPhotos(mediaPathList);
                        imageAdapter.setPaths(imagePathList);
                    }
                }
                break;
            default:
        }
    }

    private void initSendTypeToggle() {
        // Runs only when the type code is "2", which `initData` sets.
        if ("2".equals(currentChannelInfo.getOcPdfklx())) {
            if (isMultiImageEnabled()) {
                ivChangeSendType.setImageResource(R.drawable.img_01fe);
            } else {
                ivChangeSendType.setImageResource(R.drawable.img_01fd);
            }
            ivChangeSendType.setOnClickListener(this::onSendTypeClick);
        }
    }

    private void initImageList() {
        ivSendImage.setVisibility(View.GONE);
        // Shows images in a 3-column grid and hides the single-image view.
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        rvImage.addItemDecoration(new SpaceItemDecoration2());
        imageAdapter = new ChannelSendKaxinImageAdapter(this, imagePathList);
        rvImage.setAdapter(imageAdapter);
        imageAdapter.setAddListener(this::onAddImageClick);
        imageAdapter.setClickListener(this::previewImage);
        imageAdapter.setSelectionListener(this::switchEditingImage);
        imageAdapter.setDeleteListener(this::removeImage);
    }

    private void handleSelectedPhotos(Intent data) {
        // A null intent or a missing extra leaves the list unchanged, but the adapter refresh and
        // mode flag below still run.
        List<String> resultPhotos = data != null ? data.getStringArrayListExtra("SELECTED_PHOTOS") : null;
        if (resultPhotos != null) {
            for (String path : resultPhotos) {
                if (!imagePathList.contains(path)) {
                    imagePathList.add(path);
                }
            }
            // New paths are appended first, then any path no longer selected is dropped; the order
            // of kept entries is preserved. For example, [a,b] with result [b,c] becomes [a,b,c]
            // and then [b,c].
            imagePathList.retainAll(resultPhotos);
        }
        imageAdapter.setPaths(imagePathList);
        // Copies the shown list into `mediaPathList`, so both lists agree before the button state
        // is rechecked.
        setImagePaths(imagePathList);
        isInImageMode = true;
        refreshSendState();
    }

    private void onAddImageClick() {
        showLoading(false);
    }

    private void onSendTypeClick(View view) {
        if (isMultiImageEnabled()) {
            switchToImageMode();
        } else {
            switchToTextMode();
        }
    }

    private void previewImage(int index) {
        // The adapter's index is shifted down by one before it goes to the preview screen, so
        // index 3 opens image 2.
        Intent intent = ChannelSendKaxinImageActivity.createImageListIntent(this, setImagePaths(imagePathList), index - 1, currentChannelInfo.getPdcjbm());
        startActivityForResult(intent, 21);
    }

    private void switchEditingImage(String path) {
        // Stores the editor text under the image being left; with no current key it is stored
        // under the newly picked path instead.
        if (!TextUtils.isEmpty(questionKey)) {
            fieldValues.put(questionKey, etSendFy.getText().toString());
        } else {
            fieldValues.put(path, etSendFy.getText().toString());
        }
        questionKey = path;
        // Loads the saved text of the newly selected image into the editor.
        etSendFy.setText(fieldValues.get(questionKey));
    }

    private void removeImage(String path) {
        mediaPathList.remove(path);
        // Removing the last image leaves image mode, which disables submit.
        if (mediaPathList.size() == 0) {
            isInImageMode = false;
            refreshSendState();
        }
    }

    private List<String> setImagePaths(List<String> selectedPathList) {
        mediaPathList.clear();
        mediaPathList.addAll(selectedPathList);
        // Removes any "0" entry copied from the selection list, so it is never previewed or saved.
        mediaPathList.remove("0");
        return mediaPathList;
    }

    private ArrayList<String> replaceSelectedPhotos(List<String> paths) {
        // Clears and refills the shared list in place, so the adapter keeps the same list object.
        imagePathList.clear();
        imagePathList.addAll(paths);
        return imagePathList;
    }

    @Override
    public void sendImages() {
        // Opens the single-image editor with the current image and the template's colour under
        // request code 3.
        startActivityForResult(ChannelSendKaxinImageActivity.createImageIntent(this, imagePath, "", currentChannelInfo.getPdcjbm(), 0, parseColor(channelLabelConfig.getYxcj().getFontcolor())), 3);
    }

    @Override
    public void refreshSendState() {
        // Submit needs image mode; text alone never enables it.
        if (!isInImageMode) {
            getTitleHeadFragment().setRightEnabled(false);
            return;
        }
        if (isMultiImageEnabled()) {
            fieldValues.put(questionKey, etSendFy.getText().toString());
            // In multi mode the button is on only while at least one image remains.
            if (mediaPathList.size() == 0) {
                getTitleHeadFragment().setRightEnabled(false);
                return;
            }
        } else {
            String content = etSendFy.getText().toString();
            // In single mode submit is off only when the text holds a newline and nothing else but
            // whitespace. "\n " disables it, but "" with no newline leaves it on.
            if (content.contains("\n") && content.replace("\n", "").trim().isEmpty()) {
                getTitleHeadFragment().setRightEnabled(false);
                return;
            }
        }
        getTitleHeadFragment().setRightEnabled(true);
        // Recolours the header with the first label's font colour once submit is enabled.
        applyLabelColor(channelLabelConfig.getLabel1());
    }

    private void applyLabelColor(PdzxMbLabel label) {
        if (label != null) {
            getTitleHeadFragment().setHeadColors(parseColor(label.getFontcolor()), selectedBitmap, true);
        }
    }

    @Override
    public boolean needsDownload() {
        return false;
    }

    @Override
    public boolean needsExitConfirm() {
        // Asks before leaving when the text is not blank or any image was picked.
        return !etSendFy.getText().toString().trim().isEmpty() || isInImageMode;
    }

    @Override
    public void applyLabelConfig(PdzxMb pdzxMb) {
        // Tints the back icon with the first label's colour and keeps it in `selectedBitmap` for
        // later header recolouring.
        selectedBitmap = CommonUtils.colorizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_00ee), parseColor(pdzxMb.getLabel1().getFontcolor()));
        // The header is updated only when its fragment is attached; otherwise the stored bitmap is
        // applied later by `applyLabelColor`.
        if (getTitleHeadFragment().isAdded()) {
            applyLabelColor(pdzxMb.getLabel1());
            getTitleHeadFragment().setLeftBitmap(selectedBitmap);
        }
        etSendFy.setHint(pdzxMb.getLrnr().getTips());
        etSendFy.setTextColor(parseColor(pdzxMb.getLrnr().getFontcolor()));
        tvSendZssl.setTextColor(parseColor(pdzxMb.getLrnr().getWzzstsColor()));
        tvSendTjtp.setTextColor(parseColor(pdzxMb.getYxcj().getFontcolor()));
        tvSendLrts.setTextColor(parseColor(pdzxMb.getLabel2().getFontcolor()));
        llImageBackground.setAlpha(pdzxMb.getYxcj().getCsbgOpacity());
        llImageBackground.setBackgroundColor(parseColor(pdzxMb.getYxcj().getCsbgColor()));
    }

    private void confirmSendTypeSwitch(String message, boolean confirm) {
        showCancelableConfirmDialog(message, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Clears image mode and text before calling back, so `hasUnsavedContent` is false
                // and the switch goes ahead instead of asking again.
                isInImageMode = false;
                etSendFy.setText("");
                if (confirm) {
                    switchToImageMode();
                } else {
                    switchToTextMode();
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Switches to the single-image view and sets the send-way code to "1". Pending content first
     * triggers a confirm dialog.
     */
    private void switchToImageMode() {
        if (hasUnsavedContent()) {
            confirmSendTypeSwitch(getString(R.string.channel_change_send_single), true);
            return;
        }
        ivChangeSendType.setImageResource(R.drawable.img_01fd);
        currentChannelInfo.setOcFkfsVal("1");
        ivSendImage.setVisibility(View.VISIBLE);
        rvImage.setVisibility(View.GONE);
        // Empties the grid list, so grid images do not carry over.
        imagePathList.clear();
        imageAdapter.setPaths(imagePathList);
    }

    /**
     * Switches to the grid view and sets the send-way code to "2". The single-image view is reset
     * to its placeholder, and the grid is built on first use.
     */
    private void switchToTextMode() {
        if (hasUnsavedContent()) {
            confirmSendTypeSwitch(getString(R.string.channel_change_send_multiple), false);
            return;
        }
        ivChangeSendType.setImageResource(R.drawable.img_01fe);
        currentChannelInfo.setOcFkfsVal("2");
        ivSendImage.setVisibility(View.GONE);
        ivSendImage.setImageResource(R.drawable.img_008f);
        if (imageAdapter == null) {
            initImageList();
        } else {
            rvImage.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasUnsavedContent() {
        return isInImageMode || !TextUtils.isEmpty(etSendFy.getText().toString());
    }

    @Override
    public void clearDraft() {

    }

    private KaxinOfflineBean buildOfflineBean(String content, String path) {
        KaxinOfflineBean offlineBean = new KaxinOfflineBean();
        offlineBean.setVcContent(content);
        offlineBean.setOcUserCode(userReq.getOcYhbm());
        offlineBean.setVcImageUrl(path);
        // Stamps the save time in minute precision, for example "2024-01-05 09:30".
        offlineBean.setVcDate(DateUtils.formatCurrentDate("yyyy-MM-dd HH:mm"));
        // Decode only the bounds to record the image size as "width_height"
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image header, so no pixels are loaded; if the file cannot be decoded,
        // width and height are -1 and the size reads "-1_-1".
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        offlineBean.setVcYxwjwh(options.outWidth + "_" + options.outHeight);
        return offlineBean;
    }

    private void sendOfflineBeans(List<String> mediaPathList, OfflineCardDao sender) {
        List<KaxinOfflineBean> offlineList = new ArrayList<>();
        for (int i = 0; i < mediaPathList.size(); i++) {
            // Each image's text is looked up by its path; an image with no stored text gets null
            // content.
            String content = fieldValues.get(mediaPathList.get(i));
            offlineList.add(buildOfflineBean(content, mediaPathList.get(i)));
        }
        // All rows are handed to the DAO in one call, in the order of `mediaPathList`.
        sender.saveAll(offlineList);
    }

}
