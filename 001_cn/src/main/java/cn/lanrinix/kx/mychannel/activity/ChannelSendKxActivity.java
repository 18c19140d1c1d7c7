/*
 * Lets the user compose and submit a post to a channel, either as one text-and-media message or as
 * a batch where each picked image carries its own text, recording and question. initData reads the
 * intent extras that set the recipient and channelId, and submitSend picks a sender from the
 * multi-image state, the channel type code, channelId and the recipient code. Per-image drafts
 * live in inherited maps keyed by image path (fieldValues, extraParams, questionBeans), and
 * questionKey names the path being edited. refreshSendState decides whether the title bar's submit
 * action is enabled, and onPause posts an EventBus event when the send mode differs from the one
 * captured at setup.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.lanrinix.common.eventbusmodel.SendKaxinTypeChangeEvent;
import cn.lanrinix.common.eventbusmodel.VideoPathEvent;
import cn.lanrinix.common.model.HeadSetting;
import bitmap.BitmapUtils;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.adapter.ChannelSendKaxinImageAdapter;
import cn.lanrinix.kx.mychannel.bean.KaxinSendListBean;
import cn.lanrinix.kx.mychannel.bean.KaxinSendSingleBean;
import cn.lanrinix.kx.mychannel.bean.KxQuestionBean;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.mychannel.bean.PdzxMb;
import cn.lanrinix.kx.mychannel.bean.PdzxMbLabel;
import cn.lanrinix.kx.mychannel.utils.KaxinSender;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.qmk.activity.ChannelSendKaxinImageActivity;

import app.adapter2.HdnrListAdapter;
import app.api.QxszHelper;
import app.helper.UiUtils;
import image.ImageLoader;
import resources.ResourceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import decoration.SpaceItemDecoration2;

public class ChannelSendKxActivity extends ChannelBaseSendKxActivity {

    /**
     * Decoded from the "member" extra. The whole list goes to sendMembersMessage, and when it has
     * exactly one entry that entry also fills the two receiver fields below.
     */
    private List<MemberBean> memberList2;
    /**
     * Set only when the member list has exactly one entry. Shown as the secondary title and sent
     * as the receiver nickname.
     */
    private String receiverNickname;
    /**
     * An empty value makes submitSend choose sendPlainMessage, and a non-empty one makes it choose
     * sendReplyMessage.
     */
    private String receiverUserCode;
    /**
     * Raw "xncy" extra, passed out through getMemberJson.
     */
    private String xncyText;
    private String groupCode;
    /**
     * Send mode value captured once in applyStatusBarIfEnabled; onPause compares the current value
     * against it.
     */
    private String initialSendType;

    /**
     * Called by the grid's delete listener. When the last path is removed, image mode ends, so
     * refreshSendState disables submit.
     */
    private void removeSelectedImage(String path) {
        mediaPathList.remove(path);
        if (mediaPathList.size() == 0) {
            isInImageMode = false;
            refreshSendState();
        }
    }

    /**
     * Shows the voice panel with the given hint. It then configures the recorder with the
     * channel's record-mode code, two limits taken from the channel info, and audioRecordDecibel.
     */
    private void showVoiceTip(int tipResId) {
        tvVoiceTips.setText(getString(tipResId));
        llVoiceRecord.setVisibility(View.VISIBLE);
        mediaRecord.configureMedia(currentChannelInfo.getOcFdyybs(), currentChannelInfo.getnMaxSpsc(), currentChannelInfo.getnMaxYysc(), audioRecordDecibel);
    }

    @Override
    public void clearDraft() {

    }

    @Override
    public int getTipsColor2() {
        return ContextCompat.getColor(this, R.color.kax_tips2);
    }

    @Override
    public int getDividerColor() {
        return 0;
    }

    /**
     * A non-empty channelId, which comes from the "ocByjslbm" extra, selects the first label;
     * otherwise the second label is returned.
     */
    @Override
    public String getChannelType() {
        if (!TextUtils.isEmpty(channelId)) {
            return "回　复";
        } else {
            return "发　言";
        }
    }

    @Override
    public boolean needsDownload() {
        return true;
    }

    @Override
    public boolean needsExitConfirm() {
        // Returns true when there is something to lose: non-blank text, or image mode is on.
        return !EditTextUtils.getText(etSendFy).trim().isEmpty() || isInImageMode;
    }


    /**
     * The configured colour string loses its first two characters and gets a "#" prefix before
     * Color.parseColor. The method always returns true, so it never blocks input.
     */
    @Override
    protected boolean isInputValid() {
        etSendFy.setTextColor(Color.parseColor("#" + channelLabelConfig.getLrnr().getFontcolor().substring(2).trim()));
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets no "member" or "ocByjslbm" extra, so initData leaves channelId, memberList2 and the
     * receiver fields unset.
     */
    public static Intent createIntent(Context context, String senderName, String xncyText, String currentSendType, String groupCode) {
        Intent intent = new Intent(context, ChannelSendKxActivity.class);
        intent.putExtra("type", currentSendType);
        intent.putExtra("vcNc", senderName);
        intent.putExtra("xncy", xncyText);
        intent.putExtra("kaxin_group_code", groupCode);
        return intent;
    }

    /**
     * The member list travels as JSON. receiverUserCode is stored under "ocByjslbm", which
     * initData reads into channelId, so a non-empty value here selects the first getChannelType
     * label and type "03" in sendReplyMessage. No "type" extra is set.
     */
    public static Intent createMemberIntent(Context context, List<MemberBean> memberList2, String senderName, String receiverUserCode, String groupCode) {
        Intent intent = new Intent(context, ChannelSendKxActivity.class);
        intent.putExtra("member", JsonUtils.toJson(memberList2));
        intent.putExtra("vcNc", senderName);
        intent.putExtra("ocByjslbm", receiverUserCode);
        intent.putExtra("kaxin_group_code", groupCode);
        return intent;
    }

    /**
     * Refills the existing imagePathList in place and returns that same object, so the
     * reassignment in onActivityResult keeps the same list instance.
     */
    private ArrayList<String> setImagePaths(List<String> arrayList) {
        imagePathList.clear();
        imagePathList.addAll(arrayList);
        return imagePathList;
    }

    /**
     * Mirrors the given paths into mediaPathList and removes the first "0" entry, if any. The
     * returned list is mediaPathList itself, which openImagePicker passes to the image list
     * screen.
     */
    private List<String> syncSelectedImages(List<String> selectedPaths) {
        mediaPathList.clear();
        mediaPathList.addAll(selectedPaths);
        mediaPathList.remove("0");
        return mediaPathList;
    }

    /**
     * Used when no recipient code is known. Sends type "01" with the question and answer chosen
     * through request 20, plus the big image file and the recorder's file path.
     */
    private void sendPlainMessage() {
        sendSingleBean(new KaxinSendSingleBean.Builder()
                .setOcSsbkbm(currentChannelInfo.getOcYhpdbm())
                .setVcWznr(EditTextUtils.getText(etSendFy))
                .setVcNc(senderName)
                .setType("01")
                .setVcFkwt(replyTarget)
                .setOcFzbm(groupCode)
                .setVcFkwtda(replyTargetName)
                .build(), bigImageFile, mediaRecord.getFilePath());
    }

    /**
     * Type "03" when channelId is set and "01" otherwise. The bean carries the single receiver's
     * nickname and code together with channelId.
     */
    private void sendReplyMessage() {
        String type = TextUtils.isEmpty(this.channelId) ? "01" : "03";

        sendSingleBean(new KaxinSendSingleBean.Builder()
                .setOcSsbkbm(currentChannelInfo.getOcYhpdbm())
                .setVcWznr(EditTextUtils.getText(etSendFy))
                .setVcNc(senderName)
                .setType(type)
                .setVcSxrnc(receiverNickname)
                .setOcByjslbm(this.channelId)
                .setOcFzbm(groupCode)
                .setOcSxryhbm(receiverUserCode)
                .build(), bigImageFile, mediaRecord.getFilePath());
    }

    /**
     * Builds one bean per path, taking its text from fieldValues and its question from
     * questionBeans, both keyed by the same path. Only the first bean carries channelId. For
     * example, paths [a, b] give two beans, with channelId on the bean for a only. The loop bound
     * comes from selectedPaths but values are read from mediaPathList; the only caller passes
     * mediaPathList, so the two match.
     */
    private void sendBatchMessages(List<String> selectedPaths) {
        List<KaxinSendListBean> result = new ArrayList<>();
        for (int i = 0; i < selectedPaths.size(); i++) {
            KaxinSendListBean bean = new KaxinSendListBean();
            bean.setOcSsbkbm(currentChannelInfo.getOcYhpdbm());
            bean.setVcWznr(fieldValues.get(mediaPathList.get(i)));
            bean.setOcSxryhbm(receiverUserCode);
            bean.setVcSxrnc(receiverNickname);
            bean.setOcFzbm(groupCode);
            bean.setOcXnyhbm(currentMemberName);
            if (i == 0) {
                bean.setOcByjslbm(this.channelId);
            }
            KxQuestionBean qb = questionBeans.get(mediaPathList.get(i));
            if (qb != null) {
                bean.setVcFkwt(qb.getVcFkwt());
                bean.setVcFkwtda(qb.getVcFkwtda());
            }
            result.add(bean);
        }
        uploadBatch(result);
    }


    /**
     * Creates the shared KaxinSender on first use. It hands over mediaPathList and extraParams,
     * which hold the recorded file path for each image, alongside the beans.
     */
    private void uploadBatch(List<KaxinSendListBean> list) {
        if (channelSender == null) {
            channelSender = new KaxinSender(this);
        }
        channelSender.sendKaxinList(list, mediaPathList, extraParams);
    }


    /**
     * Used for new posts when the channel's recipient mode is "02". Sends the full member list,
     * sets no type, and goes through sendKaxinAfterPriceCheck.
     */
    private void sendMembersMessage() {
        KaxinSendSingleBean bean = new KaxinSendSingleBean.Builder()
                .setOcSsbkbm(currentChannelInfo.getOcYhpdbm())
                .setVcWznr(EditTextUtils.getText(etSendFy))
                .setVcNc(senderName)
                .setVcSxrnc(receiverNickname)
                .setVcFkwt(replyTarget)
                .setVcFkwtda(replyTargetName)
                .setOcFzbm(groupCode)
                .setSkrxxList(memberList2)
                .build();
        if (channelSender == null) {
            channelSender = new KaxinSender(this);
        }
        channelSender.sendKaxinAfterPriceCheck(bean, bigImageFile, mediaRecord.getFilePath());
    }

    /**
     * A null label is ignored. The third argument is true only when the inherited memberList has
     * more than one entry.
     */
    private void applyLabelColor(PdzxMbLabel label) {
        if (label == null) {
            return;
        }
        int mainColor = parseColor(label.getFontcolor());
        if (memberList.size() > 1) {
            getTitleHeadFragment().setHeadColors(mainColor, selectedBitmap, true);
        } else {
            getTitleHeadFragment().setHeadColors(mainColor, selectedBitmap, false);
        }
    }

    /**
     * Moves to the multi-image grid and sets send mode "2", building the grid on first use. If
     * text or images exist, it asks first; confirmAndSwitch clears them and calls this method
     * again.
     */
    private void switchToTextMode() {
        if (hasUnsavedContent()) {
            confirmAndSwitch(getString(R.string.channel_change_send_multiple), false);
            return;
        }
        ivChangeSendType.setImageResource(R.drawable.im_change_kax2);
        currentChannelInfo.setOcFkfsVal("2");
        ivSendImage.setVisibility(View.GONE);
        ivSendImage.setImageResource(R.drawable.im_add);
        if (imageAdapter == null) {
            initImageGrid();
        } else {
            rvImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns to the single image button and sets send mode "1". It empties imagePathList and
     * pushes it to the adapter, so imageAdapter must already exist from initImageGrid.
     */
    private void switchToImageMode() {
        if (hasUnsavedContent()) {
            confirmAndSwitch(getString(R.string.channel_change_send_single), true);
            return;
        }
        ivChangeSendType.setImageResource(R.drawable.im_change_kax1);
        currentChannelInfo.setOcFkfsVal("1");
        ivSendImage.setVisibility(View.VISIBLE);
        rvImage.setVisibility(View.GONE);
        imagePathList.clear();
        imageAdapter.setPaths(imagePathList);
    }

    /**
     * Path for channel type "02". Sends type "01" with channelId and currentMemberName and no
     * question fields.
     */
    private void sendDirectMessage() {
        sendSingleBean(new KaxinSendSingleBean.Builder()
                .setOcSsbkbm(currentChannelInfo.getOcYhpdbm())
                .setVcWznr(EditTextUtils.getText(etSendFy))
                .setVcNc(senderName)
                .setType("01")
                .setOcByjslbm(this.channelId)
                .setOcFzbm(groupCode)
                .setOcXnyhbm(currentMemberName)
                .build(), bigImageFile, mediaRecord.getFilePath());

    }

    /**
     * Path for channel type "04", which sends through httpClient instead of KaxinSender. The image
     * file is attached under "kt" only when imagePath is non-empty.
     */
    private void sendMultipartMessage() {
        Map<String, String> parts = new HashMap<>(16);
        parts.put("vcWznr", EditTextUtils.getText(etSendFy));
        parts.put("ocSsbkbm", currentChannelInfo.getOcYhpdbm());
        parts.put("vcFkwt", replyTarget);
        parts.put("vcFkwtda", replyTargetName);

        Map<String, File> files = new HashMap<>(16);
        if (!TextUtils.isEmpty(imagePath)) {
            files.put("kt", bigImageFile);
        }
        httpClient.uploadSyzpdKxsl(parts, files);
    }

    /**
     * The toggle is wired only when getOcPdfklx is "2"; otherwise it gets no click listener. The
     * icon shows the current mode.
     */
    private void bindSendTypeToggle() {
        if ("2".equals(currentChannelInfo.getOcPdfklx())) {
            if (isMultiImageEnabled()) {
                ivChangeSendType.setImageResource(R.drawable.im_change_kax2);
            } else {
                ivChangeSendType.setImageResource(R.drawable.im_change_kax1);
            }
            ivChangeSendType.setOnClickListener(this::onSendTypeToggleClick);
        }
    }

    /**
     * Applies only when getOcZxlx is "2". Flag "1" gives a 270dp image area with the 74dp text row
     * and prompt visible; any other flag gives 344dp and hides both.
     */
    private void adjustImageHeight() {
        if ("2".equals(currentChannelInfo.getOcZxlx())) {
            if ("1".equals(currentChannelInfo.getOcQyjwsx())) {
                flImage.getLayoutParams().height = UiUtils.dpToPxApp(270f);
                llSendFy.getLayoutParams().height = UiUtils.dpToPxApp(74f);
                llSendFy.setVisibility(View.VISIBLE);
                tvSendLrts.setVisibility(View.VISIBLE);
            } else {
                flImage.getLayoutParams().height = UiUtils.dpToPxApp(344f);
                llSendFy.setVisibility(View.GONE);
                tvSendLrts.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up a three-column grid. Adding an item runs onVoiceButtonClicked, clicking opens the
     * image list, selecting switches the draft to that path, and deleting removes the path.
     */
    private void initImageGrid() {
        ivSendImage.setVisibility(View.GONE);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        rvImage.addItemDecoration(new SpaceItemDecoration2());
        imageAdapter = new ChannelSendKaxinImageAdapter(this, imagePathList);
        rvImage.setAdapter(imageAdapter);
        imageAdapter.setAddListener(this::onVoiceButtonClicked);
        imageAdapter.setClickListener(this::openImagePicker);
        imageAdapter.setSelectionListener(this::switchDraft);
        imageAdapter.setDeleteListener(this::removeSelectedImage);
    }

    /**
     * Codes "1" to "3" each show their own hint and configure the recorder; any other code hides
     * the voice panel.
     */
    private void setupVoiceRecordMode() {
        String recordMode = currentChannelInfo.getOcFdyybs();
        switch (recordMode) {
            case "1":
                showVoiceTip(R.string.kx_send_hint8);
                break;
            case "2":
                showVoiceTip(R.string.kx_send_hint9);
                break;
            case "3":
                showVoiceTip(R.string.kx_send_hint10);
                break;
            default:
                llVoiceRecord.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Adds newly picked paths in order, then retainAll drops any that were deselected. For
     * example, [a, b] with selection [b, c] becomes [a, b, c] and then [b, c]. Missing data leaves
     * the list as it was, but image mode is still switched on and the send state refreshed.
     */
    private void handleImagePickResult(Intent data) {
        List<String> selected = data != null ? data.getStringArrayListExtra("SELECTED_PHOTOS") : null;
        if (selected != null) {
            for (String path : selected) {
                if (!imagePathList.contains(path)) {
                    imagePathList.add(path);
                }
            }
            imagePathList.retainAll(selected);
        }
        imageAdapter.setPaths(imagePathList);
        syncSelectedImages(imagePathList);
        isInImageMode = true;
        refreshSendState();
    }

    /**
     * Inverts the current mode: in multi-image mode it goes to the single image button, otherwise
     * to the grid.
     */
    private void onSendTypeToggleClick(View v) {
        if (isMultiImageEnabled()) {
            switchToImageMode();
        } else {
            switchToTextMode();
        }
    }

    /**
     * Passes the clicked position minus one as the start index, so position 1 opens index 0.
     * Request code 21 brings back the reordered list.
     */
    private void openImagePicker(int position) {
        Intent intent = ChannelSendKaxinImageActivity.createImageListIntent(this,
                syncSelectedImages(imagePathList),
                position - 1,
                currentChannelInfo.getPdcjbm());
        startActivityForResult(intent, 21);
    }

    /**
     * Saves the editor text and recording under questionKey, or under the newly selected path when
     * no key is set yet. It then loads the selected path's saved values. For example, editing a
     * and then selecting b stores the text in fieldValues[a] and shows fieldValues[b], which is
     * null, and so empty, if b was never edited.
     */
    private void switchDraft(String selectedPath) {
        if (!TextUtils.isEmpty(questionKey)) {
            fieldValues.put(questionKey, EditTextUtils.getText(etSendFy));
            extraParams.put(questionKey, mediaRecord.getFilePath());
        } else {
            fieldValues.put(selectedPath, EditTextUtils.getText(etSendFy));
            extraParams.put(selectedPath, mediaRecord.getFilePath());
        }
        questionKey = selectedPath;
        etSendFy.setText(fieldValues.get(selectedPath));
        mediaRecord.setFilePath(extraParams.get(selectedPath));
        // A restored non-empty text is shown in the content list; otherwise the editor is shown
        // for typing.
        if (!TextUtils.isEmpty(EditTextUtils.getText(etSendFy))) {
            showHdnrList();
        } else {
            etSendFy.setVisibility(View.VISIBLE);
            lvHdnr.setVisibility(View.GONE);
        }
    }

    /**
     * Tints the back icon with label1's colour. The head fragment is updated only while it is
     * added. The remaining lines apply the lrnr, yxcj and label2 colours, sizes and background to
     * the editor, counters, tips and image background.
     */
    @Override
    public void applyLabelConfig(PdzxMb value) {
        selectedBitmap = BitmapUtils.colorizeBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.title_back_icon),
                parseColor(value.getLabel1().getFontcolor()));
        if (getTitleHeadFragment().isAdded()) {
            applyLabelColor(value.getLabel1());
            getTitleHeadFragment().setLeftBitmap(selectedBitmap);
        }

        if (hdnrAdapter != null) {
            hdnrAdapter.setTextStyle(value.getLrnr().getFontsize(), parseColor(value.getLrnr().getFontcolor()));
        }
        etSendFy.setHint(value.getLrnr().getTips());
        etSendFy.setTextColor(parseColor(value.getLrnr().getFontcolor()));

        tvSendZssl.setTextColor(parseColor(value.getLrnr().getWzzstsColor()));
        tvSendTjtp.setTextColor(parseColor(value.getYxcj().getFontcolor()));
        tvSendLrts.setTextColor(parseColor(value.getLabel2().getFontcolor()));
        tvVoiceTips.setTextColor(parseColor(value.getLabel2().getFontcolor()));
        tvVoiceTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, value.getLabel2().getFontsize());

        llImageBackground.setAlpha(value.getYxcj().getCsbgOpacity());
        llImageBackground.setBackgroundColor(parseColor(value.getYxcj().getCsbgColor()));
    }

    /**
     * Request code 3 has no case in this class's switch, so its result reaches only
     * super.onActivityResult, which is called first.
     */
    @Override
    public void sendImages() {
        startActivityForResult(ChannelSendKaxinImageActivity.createImageIntent(
                this, imagePath, "", currentChannelInfo.getPdcjbm(),
                0,
                parseColor(channelLabelConfig.getYxcj().getFontcolor())
        ), 3);
    }

    /**
     * The secondary title is "→nickname" for a single receiver, or "sender→" when only a sender
     * name is known.
     */
    @Override
    protected void initViews() {
        if (!TextUtils.isEmpty(receiverNickname)) {
            headSetting.setSecTitle("→" + receiverNickname);
        } else {
            if (!TextUtils.isEmpty(senderName)) {
                headSetting.setSecTitle(senderName + "→");
            }
        }
        ImageLoader.display(this, currentChannelInfo.getVcPdcjWjlj(), ivSendBg);
        hdnrAdapter = new HdnrListAdapter(hdnrMessages, this);
        lvHdnr.setAdapter(hdnrAdapter);
        // For channel type "02", the editor is prefilled from the saved text, and the saved value
        // is then blanked so it is used only once.
        if(currentChannelInfo.getOcPdlx().equals("02")){
            etSendFy.setText(NoTipsPrefs.getHdwznrText(this));
            NoTipsPrefs.putHdwznrText(this,"");
        }

        setStatusBarColor(ResourceHelper.getColor(this,R.color.kax_bg));
        // The question button appears only when the question-required flag is "1", the same flag
        // refreshSendState checks.
        if("1".equals(currentChannelInfo.getOcFkfdwtbz())){
            btnSendQuestion.setVisibility(View.VISIBLE);
        }else{
            btnSendQuestion.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the focused look: the row's alpha comes from config, and the focus colour string is
     * stripped of two characters like in isInputValid.
     */
    @Override
    protected void showTipsPanel() {
        llSendFy.setAlpha(channelLabelConfig.getLrnr().getFocusBgOpacity());
        etSendFy.setTextColor(Color.parseColor("#" + channelLabelConfig.getLrnr().getFocusColor().substring(2).trim()));
        scheduleScroll();
    }

    /**
     * In multi-image mode, the text and recording still in the editor are first stored under
     * questionKey, so the last-edited image is not sent without its draft.
     */
    @Override
    public void submitSend() {
        if (isMultiImageEnabled()) {
            fieldValues.put(questionKey, EditTextUtils.getText(etSendFy));
            extraParams.put(questionKey, mediaRecord.getFilePath());
            sendBatchMessages(mediaPathList);
        } else {
            if ("02".equals(currentChannelInfo.getOcPdlx())) {
                sendDirectMessage();
            } else if ("04".equals(currentChannelInfo.getOcPdlx())) {
                sendMultipartMessage();
            } else {
                // New posts (no channelId) go to the member list when the recipient mode is "02".
                // Otherwise a known receiver code selects the reply sender.
                if (TextUtils.isEmpty(channelId) && "02".equals(channelConfig.getOcSjrxzfs())) {
                    sendMembersMessage();
                } else {
                    if (TextUtils.isEmpty(receiverUserCode)) {
                        sendPlainMessage();
                    } else {
                        sendReplyMessage();
                    }
                }
            }
        }
    }

    /**
     * The send mode is captured before any toggle can change it, so onPause can tell whether it
     * changed. The grid is built here only when multi-image mode is already on.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        initialSendType = currentChannelInfo.getOcFkfsVal();
        adjustImageHeight();
        if (isMultiImageEnabled()) {
            initImageGrid();
        }
        bindSendTypeToggle();
        setupVoiceRecordMode();

    }



    /**
     * Touching the grid hides the keyboard. The listener returns false, so the RecyclerView still
     * receives the touch for scrolling and clicks.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onInitListeners() {
        super.onInitListeners();
        rvImage.setOnTouchListener(this::hideKeyboardOnTouch);
    }

    /**
     * Submit starts disabled and is turned on only by refreshSendState.
     */
    @Override
    public HeadSetting createHeadSetting() {
        headSetting.setStrRight("提交");
        headSetting.setBackgroundColor(1);
        headSetting.setLeftImageRes(R.drawable.title_back_icon);
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    /**
     * EventBus handler for trimmed video paths; it is ignored while the recorder is null.
     */
    @Subscribe
    public void getVideoFilePath(VideoPathEvent type) {
        if (mediaRecord != null) {
            mediaRecord.setTrimmerVideo(type.getFilePath());
        }
    }


    /**
     * An absent or empty "member" extra leaves memberList2 null, and a list with more than one
     * member leaves the receiver fields null.
     */
    @Override
    protected void initData() {
        this.senderName = getIntent().getStringExtra("vcNc");
        this.currentSendType = getIntent().getStringExtra("type");
        this.xncyText = getIntent().getStringExtra("xncy");
        this.groupCode = getIntent().getStringExtra("kaxin_group_code");
        this.channelId = getIntent().getStringExtra("ocByjslbm");
        String memberJSon = getIntent().getStringExtra("member");
        if (!TextUtils.isEmpty(memberJSon)) {
            memberList2 = JsonUtils.fromJsonList(memberJSon, MemberBean.class);
            if (memberList2 != null && memberList2.size() == 1) {
                this.receiverNickname = memberList2.get(0).getVcSxrnc();
                this.receiverUserCode = memberList2.get(0).getOcSxryhbm();
            }
        }
    }

    /**
     * Code 101 passes a recorded video to the recorder. Code 20 stores the chosen question under
     * questionKey. Codes 233 and 666 are picker results. Code 21 is the reordered list from the
     * image list screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    mediaRecord.setVideoResult(data);
                }
                break;
            case 20:
                if (resultCode == RESULT_OK) {
                    replyTarget = data.getStringExtra("vcFkwt");
                    replyTargetName = data.getStringExtra("vcFkwtda");
                    KxQuestionBean kb = new KxQuestionBean(replyTarget, replyTargetName);
                    questionBeans.put(questionKey, kb);
                    refreshSendState();
                }
                break;
            case 233:
            case 666:
                if (resultCode == RESULT_OK) {
                    handleImagePickResult(data);
                }

                break;
            case 21:
                if (resultCode == RESULT_OK) {
                    String result = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(result)) {
                        // mediaPathList becomes a new list decoded from JSON, and its contents are
                        // then copied into imagePathList for the adapter.
                        mediaPathList = JsonUtils.fromJsonList(result, String.class);
                        imagePathList = setImagePaths(mediaPathList);
                        imageAdapter.setPaths(imagePathList);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Posts only when a mode was captured and it now differs. For example, starting in "1" and
     * toggling to "2" posts an event carrying "2".
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(initialSendType) && !initialSendType.equals(currentChannelInfo.getOcFkfsVal())) {
            EventBus.getDefault().post(new SendKaxinTypeChangeEvent(currentChannelInfo.getOcFkfsVal()));
        }
    }

    /**
     * The literal "[]" becomes an empty string; any other value, null included, is returned as it
     * is.
     */
    @Override
    protected String getMemberJson() {
        if ("[]".equals(xncyText)) {
            return "";
        } else {
            return xncyText;
        }
    }

    /**
     * Submit stays disabled while isInImageMode is false, whatever the text. When questions are
     * required (flag "1"), every path needs a stored question in multi-image mode, or replyTarget
     * must be set in single mode.
     */
    @Override
    public void refreshSendState() {
        if (!isInImageMode) {
            getTitleHeadFragment().setRightEnabled(false);
            return;
        }
        if ("1".equals(currentChannelInfo.getOcFkfdwtbz())) {
            if (isMultiImageEnabled()) {
                for (String s : mediaPathList) {
                    KxQuestionBean kb = questionBeans.get(s);
                    if (kb == null) {
                        getTitleHeadFragment().setRightEnabled(false);
                        return;
                    }
                }
            } else {
                if (TextUtils.isEmpty(replyTarget)) {
                    getTitleHeadFragment().setRightEnabled(false);
                    return;
                }
            }
        }
        // With the ZFKX permission, submit is enabled without any text check.
        if (channelLoader.hasQx(QxszHelper.ZFKX)) {
            getTitleHeadFragment().setRightEnabled(true);
            applyLabelColor(channelLabelConfig.getLabel1());
        } else {
            String currentInput = EditTextUtils.getText(etSendFy).trim();
            if (TextUtils.isEmpty(currentInput)) {
                getTitleHeadFragment().setRightEnabled(false);
            } else {
                // Saves the current editor text first, so the check sees it. Every path must then
                // have non-empty text; for example, [a, b] with only a written keeps submit
                // disabled.
                if (isMultiImageEnabled()) {
                    fieldValues.put(questionKey, EditTextUtils.getText(etSendFy));
                    for (String key : mediaPathList) {
                        String strContent = fieldValues.get(key);
                        if (TextUtils.isEmpty(strContent)) {
                            getTitleHeadFragment().setRightEnabled(false);
                            return;
                        }
                    }
                } else {
                    String ss = EditTextUtils.getText(etSendFy);
                    if (ss.contains("\n")) {
                        String ff = ss.replace("\n", "").trim();
                        if (ff.isEmpty()) {
                            getTitleHeadFragment().setRightEnabled(false);
                            return;
                        }
                    }
                }

                getTitleHeadFragment().setRightEnabled(true);
                applyLabelColor(channelLabelConfig.getLabel1());
            }
        }
    }

    /**
     * On confirm, image mode and the text are cleared before the switch method runs again, so
     * hasUnsavedContent is false and no second dialog appears. Cancel changes nothing.
     */
    private void confirmAndSwitch(String message, boolean isImageMode) {
        showCancelableConfirmDialog(message, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                isInImageMode = false;
                etSendFy.setText("");
                if (isImageMode) {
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
     * The text is not trimmed here, so whitespace alone counts as content, unlike in
     * needsExitConfirm.
     */
    private boolean hasUnsavedContent() {
        return isInImageMode || !TextUtils.isEmpty(EditTextUtils.getText(etSendFy));
    }

    private boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        UiUtils.hideSoftKeyboardForView(getCurrentFocus());
        return false;
    }

    private void onVoiceButtonClicked() {
        showLoading(false);
    }


}
