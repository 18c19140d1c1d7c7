/*
 * Builds a dialog titled with a class name whose grid holds eight tool buttons. Each button
 * forwards its tap to a ChannelActionListener2 and then dismisses the dialog. The constructor
 * inflates the layout and wires the cancel text. build() then fills the grid in a fixed order, and
 * refresh() updates the tip badges on the book progress and book history items from NoTipsPrefs
 * before showing the dialog. build() must run once before refresh() for the badges to update, and
 * calling it again adds a second set of buttons to the grid.
 */
package cn.lanrinix.kx.mychannel.utils;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.gridlayout.widget.GridLayout;

import cn.lanrinix.common.listener.ChannelActionListener2;
import cn.lanrinix.kx.qmk.view.CircleImageView;

import app.dialog.SimpleDialog;

public class ChannelMenuDialog {

    private Context context;

    private SimpleDialog dialog;

    /**
     * Kept so refresh() can reach this item's tip badge later; it stays null until build() runs,
     * and the badge setters then return without doing anything.
     */
    private View bookProgressItemView;

    private View bookHistoryItemView;

    private GridLayout optionGrid;

    /**
     * May be null or set after build(); every handler checks it and still dismisses the dialog
     * when it is absent.
     */
    private ChannelActionListener2 actionListener;

    public ChannelMenuDialog(Context context, String className) {
        this.context = context;
        init(className);
    }

    private ChannelMenuDialog addBookHistoryItem() {
        // The history badge starts visible only when NoTipsPrefs reports the book list tip as
        // shown; otherwise the item keeps the layout's default tip visibility.
        boolean bookListTipShown = NoTipsPrefs.isBookListTipShown();
        bookHistoryItemView = createItem(R.drawable.img_0271, context.getString(R.string.kx_tools_history_of_book), bookListTipShown,
            this::onBookHistoryClicked);
        optionGrid.addView(bookHistoryItemView);
        return this;
    }

    private ChannelMenuDialog addBookProgressItem() {
        // The progress badge follows the user pdzy flag, the same flag refresh() reads again
        // later.
        boolean pauseTipShown = NoTipsPrefs.isUserPdzyEnabled(context);
        bookProgressItemView = createItem(R.drawable.img_0092, context.getString(R.string.kx_tools_progress_of_book), pauseTipShown, this::onBookProgressClicked);
        optionGrid.addView(bookProgressItemView);
        return this;
    }

    private ChannelMenuDialog addChannelStorageItem() {
        View itemCancel = createItem(R.drawable.img_0151, context.getString(R.string.kx_tools_channel_sn), false, this::onChannelStorageClicked);
        optionGrid.addView(itemCancel);
        return this;
    }

    private ChannelMenuDialog addApplyManagerItem() {
        View itemDelete = createItem(R.drawable.img_0130, context.getString(R.string.channel_apply_main_manager_title), false, this::onApplyManagerClicked);
        optionGrid.addView(itemDelete);
        return this;
    }

    private ChannelMenuDialog addOfflineKaxinItem() {
        View itemRetry = createItem(R.drawable.img_01c4, context.getString(R.string.kx_tools_offline_send_kx), false, this::onOfflineKaxinClicked);
        optionGrid.addView(itemRetry);
        return this;
    }

    private ChannelMenuDialog addResourcePackageItem() {
        View itemExport = createItem(R.drawable.img_0274, context.getString(R.string.kx_tools_resource_package), false, this::onResourcePackageClicked);
        optionGrid.addView(itemExport);
        return this;
    }

    private ChannelMenuDialog addWaitDownloadImagesItem() {
        View item = createItem(R.drawable.img_016c, context.getString(R.string.kx_tools_wait_download_image), false, this::onWaitDownloadImagesClicked);
        optionGrid.addView(item);
        return this;
    }
    private ChannelMenuDialog addWaitUploadImagesItem() {
        View item = createItem(R.drawable.img_0272, context.getString(R.string.kx_tools_wait_upload_image), false, this::onWaitUploadImagesClicked);
        optionGrid.addView(item);
        return this;
    }

    /**
     * Inflates one tool button against the grid with attachToRoot false, so the grid's layout
     * params apply but the caller adds the view itself. The tip circle is only ever made visible
     * here, never hidden, so a false showCircle leaves whatever visibility my_channel_tools_button
     * declares.
     */
    private View createItem(@DrawableRes int iconRes, String text, boolean showCircle, View.OnClickListener listener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.my_channel_tools_button, optionGrid, false);
        ImageView ivIcon = itemView.findViewById(R.id.iv_icon);
        TextView tvLabel = itemView.findViewById(R.id.tv_label);
        CircleImageView ivTip = itemView.findViewById(R.id.iv_tip);
        ivIcon.setImageResource(iconRes);
        tvLabel.setText(text);
        if (showCircle) {
            ivTip.setVisibility(View.VISIBLE);
        }
        itemView.setOnClickListener(listener);
        return itemView;
    }

    private void init(String className) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with a null parent and handed to SimpleDialog; the title, grid and cancel views
        // are then looked up through the dialog, so optionGrid is ready before any add*Item call.
        View contentView = layoutInflater.inflate(R.layout.dialog_kxlist_tools, null);
        dialog = new SimpleDialog(context, contentView);
        TextView tvClassName = dialog.findViewById(R.id.tv_class_name);
        optionGrid = dialog.findViewById(R.id.grid_option);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvClassName.setText(className);
        tvCancel.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        dialog.dismiss();
    }

    public ChannelMenuDialog setActionListener(ChannelActionListener2 listener) {
        this.actionListener = listener;
        return this;
    }

    /**
     * All eight tool handlers share this shape: forward to the listener when one is set, then
     * dismiss the dialog either way.
     */
    private void onBookHistoryClicked(View view) {
        if (actionListener != null) {
            actionListener.openMakeBookCompleted();
        }
        dialog.dismiss();
    }

    private void onBookProgressClicked(View view) {
        if (actionListener != null) {
            actionListener.openMakeBookInProgress();
        }
        dialog.dismiss();
    }

    private void onChannelStorageClicked(View view) {
        if (actionListener != null) {
            actionListener.openChannelDelete();
        }
        dialog.dismiss();
    }

    private void onApplyManagerClicked(View view) {
        if (actionListener != null) {
            actionListener.openApplyManager();
        }
        dialog.dismiss();
    }

    private void onOfflineKaxinClicked(View view) {
        if (actionListener != null) {
            actionListener.openOfflineKaxin();
        }
        dialog.dismiss();
    }

    private void onResourcePackageClicked(View view) {
        if (actionListener != null) {
            actionListener.openQmkZyb();
        }
        dialog.dismiss();
    }

    /**
     * Reads both preferences again on each call, so changes made elsewhere show up. Unlike
     * createItem, this sets INVISIBLE when a flag is false, so the badge keeps its space. For
     * example, with the pdzy flag true and the book list flag false, the progress badge is visible
     * and the history badge is hidden. It then shows the dialog, which makes this the call that
     * opens the menu.
     */
    public void refresh() {
        boolean noPauseTip = NoTipsPrefs.isUserPdzyEnabled(context);
        boolean bookListTipShown = NoTipsPrefs.isBookListTipShown();
        setBookProgressBadgeVisibility(noPauseTip ? View.VISIBLE : View.INVISIBLE);
        setBookHistoryBadgeVisibility(bookListTipShown ? View.VISIBLE : View.INVISIBLE);
        dialog.show();
    }

    private void onWaitDownloadImagesClicked(View view) {
        if (actionListener != null) {
            actionListener.openDownloadImages();
        }
        dialog.dismiss();
    }
    private void onWaitUploadImagesClicked(View view) {
        if (actionListener != null) {
            actionListener.openWaitUploadImages();
        }
        dialog.dismiss();
    }

    private void setBookProgressBadgeVisibility(int visibility) {
        if (bookProgressItemView == null) {
            return;
        }
        // Looks the badge up again inside the stored item instead of keeping a reference to it.
        CircleImageView ivTip = bookProgressItemView.findViewById(R.id.iv_tip);
        ivTip.setVisibility(visibility);
    }

    private void setBookHistoryBadgeVisibility(int visibility) {
        if (bookHistoryItemView == null) {
            return;
        }
        CircleImageView ivTip = bookHistoryItemView.findViewById(R.id.iv_tip);
        ivTip.setVisibility(visibility);
    }

    /**
     * Grid order is resource package, book history, book progress, wait upload, wait download,
     * apply manager, offline, channel storage; each add*Item returns this so the calls chain.
     */
    public void build() {
        addResourcePackageItem()
            .addBookHistoryItem()
            .addBookProgressItem()
            .addWaitUploadImagesItem()
            .addWaitDownloadImagesItem()
            .addApplyManagerItem()
            .addOfflineKaxinItem()
            .addChannelStorageItem();
    }
}
