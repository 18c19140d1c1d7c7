/*
 * Builds ShareSDK share parameters from a ShareBean and shows a SimpleDialog with entries for
 * Weibo, WeChat, WeChat Moments, QQ and an optional custom entry. Tapping an entry sends the
 * parameters to that platform and closes the dialog. The public share methods store the context
 * and the visibility flags on the shared instance, and showDialog reads them, so those methods
 * must run first. shareWithLink falls back to a logo copied from a drawable into app storage when
 * the bean has no image. Share results show a toast and go to platformListener, and dismissal goes
 * to dismissListener, when those are set.
 */
package app.share;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.lanrinix.common.utils.FileDownloader;
import cn.lanrinix.common.utils.MediaStorageHelper;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.sale.bean.ShareBean;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.dialog.SimpleDialog;

public class ShareDialog {
    /**
     * Held weakly, so the instance can be garbage-collected once no caller keeps it. getInstance
     * then creates a fresh one without the context, flags and callback stored on the old one.
     */
    private static WeakReference<ShareDialog> instance;
    private ShareCallback callback;
    private Context context;
    private DialogInterface.OnDismissListener dismissListener;
    private PlatformActionListener platformListener;
    /**
     * In showDialog this hides only the Moments entry; the plain WeChat entry stays visible.
     */
    private boolean hideWeChat = false;
    /**
     * True shows the custom "more" entry and removes Sina. False removes "more" and leaves Sina
     * invisible. The flag lives on the shared instance, so it carries over between shares until
     * shareDefault clears it.
     */
    private boolean showCustomEntry = false;

    public static ShareDialog getInstance() {
        if (instance == null || instance.get() == null) {
            instance = new WeakReference<>(new ShareDialog());
        }

        return instance.get();
    }

    /**
     * Decodes the drawable and re-encodes it in memory as PNG; the quality value 100 has no effect
     * for lossless PNG. Returns a stream over those bytes that can be written to disk.
     */
    private InputStream createLogoStream() {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_0068);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    private String getLogoPath() {
        // The logo file is written only once, and later calls reuse it. Any failure while writing
        // shows a toast and returns null, so the caller shares without an image.
        File logo = new File(MediaStorageHelper.instance.getFilesPicturesDir(context) + "login_xin.png");
        if (!logo.exists()) {
            try {
                FileDownloader.INSTANCE.writeStream(logo, createLogoStream(),null);
            } catch (Exception e) {
                ToastUtils.showToast("分享logo图片错误");
                return null;
            }
        }

        return logo.getAbsolutePath();
    }

    private void onMoreClick(SimpleDialog simpleDialog, View v) {
        if (callback != null) {
            callback.onShare();
        }

        simpleDialog.dismiss();
    }

    private void onSinaClick(Platform.ShareParams shareParams, SimpleDialog simpleDialog, View v) {
        shareTo(SinaWeibo.NAME, shareParams);
        simpleDialog.dismiss();
    }

    private void onWechatClick(Platform.ShareParams shareParams, SimpleDialog simpleDialog, View v) {
        // The WeChat API object is only used to check that WeChat is installed. If it is not, a
        // toast appears and the dialog stays open so the user can pick another platform.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context.getString(R.string.zlty_ts_zt_shared_no_install_wx));
            return;
        }

        shareTo(Wechat.NAME, shareParams);
        simpleDialog.dismiss();
    }

    private void onWechatMomentsClick(Platform.ShareParams shareParams, SimpleDialog simpleDialog, View v) {
        // Same installation check as the WeChat entry, and the dialog likewise stays open when it
        // fails.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context.getString(R.string.zlty_ts_zt_shared_no_install_wx));
            return;
        }

        shareTo(WechatMoments.NAME, shareParams);
        simpleDialog.dismiss();
    }

    private void onQqClick(Platform.ShareParams shareParams, SimpleDialog simpleDialog, View v) {
        shareTo(QQ.NAME, shareParams);
        simpleDialog.dismiss();
    }

    private void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    private void shareTo(String platform, Platform.ShareParams shareParams) {
        Platform plat = ShareSDK.getPlatform(platform);
        // A new listener is attached before every share. For each outcome it shows a toast first,
        // then forwards to platformListener if one is set.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showToast("分享成功！");
                if (platformListener != null) {
                    platformListener.onComplete(platform, i, hashMap);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showToast("分享失败！");
                if (platformListener != null) {
                    platformListener.onError(platform, i, throwable);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showToast("已取消分享！");
                if (platformListener != null) {
                    platformListener.onCancel(platform, i);
                }
            }
        });

        // Called only after the listener is attached, so the share's result can reach it.
        plat.share(shareParams);
    }

    private void showDialog(Platform.ShareParams shareParams) {
        // hideWeChat and showCustomEntry are read here, when the dialog is shown, so callers must
        // set them beforehand.
        SimpleDialog dialog = new SimpleDialog(context, R.layout.share_dialog_layout);

        LinearLayout more = dialog.findViewById(R.id.more_058b);
        LinearLayout sina = dialog.findViewById(R.id.sina);
        LinearLayout wechat = dialog.findViewById(R.id.wechat);
        LinearLayout moments = dialog.findViewById(R.id.moments);
        LinearLayout qq = dialog.findViewById(R.id.qq);
        if (hideWeChat) {
            moments.setVisibility(View.GONE);
        }

        if (showCustomEntry) {
            more.setVisibility(View.VISIBLE);
            sina.setVisibility(View.GONE);
        } else {
            more.setVisibility(View.GONE);
            // INVISIBLE keeps Sina's space in the layout, whereas GONE in the other branch frees
            // it.
            sina.setVisibility(View.INVISIBLE);
        }

        more.setOnClickListener(v -> onMoreClick(dialog, v));
        sina.setOnClickListener(view -> onSinaClick(shareParams, dialog, view));
        wechat.setOnClickListener(view -> onWechatClick(shareParams, dialog, view));
        moments.setOnClickListener(view -> onWechatMomentsClick(shareParams, dialog, view));
        qq.setOnClickListener(view -> onQqClick(shareParams, dialog, view));
        // Every dismissal is forwarded to dismissListener, including the one that follows a
        // platform tap.
        dialog.getDialog().setOnDismissListener(this::onDismiss);
    }

    /**
     * Example: with an empty logoUrl, the local logo copy is used as the image path. If that copy
     * fails, the share goes ahead with no image.
     */
    private void shareWebPage(String title, String summary, String link, String logoUrl) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(title);
        shareParams.setText(summary);
        shareParams.setUrl(link);
        shareParams.setTitleUrl(link);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);

        if (!TextUtils.isEmpty(logoUrl)) {
            shareParams.setImageUrl(logoUrl);
        } else {
            String localLogoPath = getLogoPath();
            if (localLogoPath != null) {
                shareParams.setImagePath(getLogoPath());
            }
        }

        showDialog(shareParams);
    }

    /**
     * Always hides Moments. The image URL is the image_url resource followed by getTbwjlj(). There
     * is no local-logo fallback here, so an empty getTbwjlj() gives just the prefix.
     */
    public void shareWithImage(Context context, ShareBean shareData) {
        this.context = context;

        hideWeChat = true;

        String logoUrl = context.getString(R.string.image_url) + shareData.getTbwjlj();

        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(shareData.getTitle());
        shareParams.setText(shareData.getDesc());
        shareParams.setImageUrl(logoUrl);
        shareParams.setUrl(shareData.getLink());
        shareParams.setTitleUrl(shareData.getLink());
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        showDialog(shareParams);
    }

    public void shareWithLink(Context context, ShareBean shareData) {
        this.context = context;
        hideWeChat = false;
        // Here getTbwjlj() is passed on as the whole image URL, without the image_url prefix that
        // shareWithImage adds.
        shareWebPage(shareData.getTitle(), shareData.getDesc(), shareData.getLink(), shareData.getTbwjlj());
    }

    public void shareDefault(Context context, ShareBean shareData) {
        // Clears the custom entry, since the shared instance would otherwise keep the value from
        // an earlier call.
        showCustomEntry = false;
        shareWithLink(context, shareData);
    }

    /**
     * Returns this so calls can be chained. onShare fires when the custom entry is tapped, just
     * before the dialog closes.
     */
    public ShareDialog setCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface ShareCallback {
        void onShare();
    }
}
