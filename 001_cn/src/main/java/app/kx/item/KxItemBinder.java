/*
 * Binds one list record at a time (ByjSkxxRes) to row views: callers hand the record to
 * setCurrentRecord, then call the bind and get methods, which read it together with the user,
 * current product and product configuration loaded once in the constructor. Status labels, buy
 * buttons, tags and packet icons are chosen from string and int codes on the record such as
 * getOcZt, getOcLx and getOcHblx. Access, delete and colour rules also consult the current product
 * object and its JSON configuration. Images are sized to a fixed column width while keeping their
 * aspect ratio, and openResource starts a video or audio screen for a record's media URL.
 */
package app.kx.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.api.QxszHelper;
import app.callback.ResponseCallback;
import app.helper.AppStorage;
import app.helper.UiUtils;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.ColorUtils;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ScreenUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxShowActivity;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.activity.ChannelKaXinAudioDetailActivity;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qrcode.activity.PlayVideoActivity;
import cn.lanrinix.kx.user.bean.UserReq;
import image.ImageLoader;

import java.util.List;

public class KxItemBinder {
    /**
     * Record the bind and get methods read; it must be set through setCurrentRecord before any of
     * them is called, and it is replaced for every row bound.
     */
    private ByjSkxxRes currentRecord;
    /**
     * Also used as the activity for RecordActionHelper, so the constructor only works when this is
     * a BaseFragmentActivity.
     */
    private Context context;
    private UserReq userReq;
    /**
     * Chosen once from the product's getOcPdlx code; it stays null for codes other than "01", "02"
     * and "03", and the status binders then fall back to hiding or leaving the view.
     */
    private ItemViewBinder typeRenderer;
    /**
     * Permission helper built from the product's getOcYhlx value; read-count texts ask it for
     * QxszHelper.CHYD.
     */
    private QxszHelper userTypeStyle;
    private RecordActionHelper actionHandler;
    /**
     * Current product object shared by the access, delete and blocked-operation checks; setZyckbs
     * writes into it, so later checks see the new value.
     */
    private YhpdxxCurrRes currentUserInfo;
    /**
     * Target width in pixels for record images; every computed image height is scaled against it.
     */
    private int imageWidth;
    /**
     * Product configuration parsed from JSON stored under the product's getPdbm key; it drives
     * colour selection and the shop-tab access rule.
     */
    private PdxxPzRes pdConfig;

    /**
     * Loads the user, current product and its configuration, derives the image width and picks the
     * status renderer; it must run on an activity context because of the cast to
     * BaseFragmentActivity.
     */
    public KxItemBinder(Context context) {
        this.context = context;
        this.userReq = new UserInfoHelper(context).getUser();
        this.currentUserInfo = AppStorage.getCurrentProduct(context);
        // The configuration is read from local storage by the product's getPdbm value, so it
        // reflects whatever was last stored for that product.
        pdConfig = JsonUtils.fromJson(AppStorage.getDbString(context, currentUserInfo.getPdbm()), PdxxPzRes.class);
        // Screen width minus a 30 dp margin, halved below; e.g. a 1080 px screen where
        // dpToPxApp(30) gives 90 yields 990, so imageWidth is 495.
        int sWidth = ScreenUtils.getScreenWidth(context) - UiUtils.dpToPxApp(30.0F);
        this.imageWidth = sWidth / 2;
        userTypeStyle = new QxszHelper(currentUserInfo.getOcYhlx(), context);
        actionHandler = new RecordActionHelper((BaseFragmentActivity) context, currentUserInfo);
        // The renderer depends only on the product's getOcPdlx, so all rows bound by this instance
        // share the same renderer.
        switch (currentUserInfo.getOcPdlx()) {
            case "01":
                typeRenderer = new ReplyBadgeRenderer(context, userTypeStyle);
                break;
            case "02":
                typeRenderer = new ActivityBadgeRenderer(context, userTypeStyle);
                break;
            case "03":
                typeRenderer = new OwnRecordBadgeRenderer(context, userTypeStyle, currentUserInfo, userReq);
                break;
        }
    }


    /**
     * Access is denied first for shop-tab rows when the configuration's getOcPdlx is "01", then
     * whenever the product's getOcLlfs is "1"; only otherwise does
     * ByjRecordUtils.isTransferAllowed decide from the item, product and user.
     */
    private boolean isAccessAllowed(ByjSkxxRes item, boolean isShopTab) {
        if (pdConfig.getOcPdlx().equals("01") && isShopTab) {
            return false;
        }
        if ("1".equals(currentUserInfo.getOcLlfs())) {
            return false;
        } else {
            return ByjRecordUtils.isTransferAllowed(item, currentUserInfo, userReq);
        }
    }


    /**
     * Status codes are checked in priority order: "01" and "05" show the icon and text in
     * R.color.fpb, a blocked product shows the restricted text without icon, and any other case
     * goes to the type renderer or hides the layout.
     */
    public void bindStatusView(LinearLayout llStatus, ImageView ivStatus, TextView tvStatus) {
        if ("01".equals(currentRecord.getOcZt())) {
            ivStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(context.getString(R.string.status_review));
            tvStatus.setTextColor(context.getResources().getColor(R.color.fpb));
            ivStatus.setImageResource(R.drawable.status_shz);
            llStatus.setVisibility(View.VISIBLE);
        } else if ("05".equals(currentRecord.getOcZt())) {
            ivStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(context.getString(R.string.status_shwbhg));
            tvStatus.setTextColor(context.getResources().getColor(R.color.fpb));
            ivStatus.setImageResource(R.drawable.status_shwbhg);
            llStatus.setVisibility(View.VISIBLE);
        } else if (isOperationBlocked()) {
            ivStatus.setVisibility(View.GONE);
            tvStatus.setText(context.getString(R.string.operation_restricted));
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.gray_4a4a4a));
            llStatus.setVisibility(View.VISIBLE);
        } else if (typeRenderer != null) {
            typeRenderer.bindItem(llStatus, ivStatus, tvStatus, currentRecord);
        } else {
            llStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for an empty URL, and also nothing when the URL ends with neither ".mp4" nor
     * "mp3"; video and audio go to different activities.
     */
    public void openResource(ByjSkxxRes item, List<ByjSkxxRes> adapterList, boolean isShopTab) {
        String url = item.getVcYywjlj();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.endsWith(".mp4")) {
            Intent intent = PlayVideoActivity.createIntent(context, url, 1);
            context.startActivity(intent);
        } else if (url.endsWith("mp3")) {
            if (isShopTab) {
                // Shop-tab audio passes only the index into the intent; indexOf returns -1 if the
                // item is not in the list. The whole list is serialized into the static
                // CustomApplication.baseUrl just before the activity is started.
                int position = adapterList.indexOf(item);
                CustomApplication.baseUrl = JsonUtils.toJson(adapterList);
                Intent intent = ChannelKxShowActivity.createIntent(context, position, true);
                context.startActivity(intent);
            } else {
                // Outside the shop tab the single item is passed to the audio detail screen
                // instead of the list.
                Intent intent = ChannelKaXinAudioDetailActivity.Companion.createIntent(context, item, 1);
                context.startActivity(intent);
            }
        }
    }


    /**
     * Returns a price label only for type "04" records whose getOcHblx is 6; every other record
     * gives an empty string, so callers can bind the result unconditionally.
     */
    public String getPriceText() {
        if ("04".equals(currentRecord.getOcLx())) {
            if (currentRecord.getOcHblx() == 6) {
                return "售价：" + NumberUtils.formatMoneyString(currentRecord.getnSpje());
            }
        }
        return "";
    }


    /**
     * Delegates to ColorUtils.parseColorSafe so configuration colour strings are all parsed the
     * same way.
     */
    private int parseColor(String colorStr) {
        return ColorUtils.parseColorSafe(colorStr);
    }

    /**
     * Starts from R.color.fs1 and, only when the configuration flag getOcColorQfbz is "1",
     * replaces it from getVcJwColor. Type "02" uses getVcFy; otherwise the record author matching
     * the user uses getVcZjfj, else getOcZjfkbz "1" picks getVcZjkx and anything else getVcQtfj.
     */
    public int getTitleColor() {
        int color = context.getResources().getColor(R.color.fs1);
        if ("1".equals(pdConfig.getOcColorQfbz())) {
            if ("02".equals(currentRecord.getOcLx())) {
                color = parseColor(pdConfig.getVcJwColor().getVcFy());
            } else {
                // Compares the raw author code without ByjRecordUtils.stripPrefix, unlike
                // getDeleteVisibility.
                if (userReq.getOcYhbm().equals(currentRecord.getOcFxryhbm())) {
                    color = parseColor(pdConfig.getVcJwColor().getVcZjfj());
                } else {
                    if ("1".equals(currentRecord.getOcZjfkbz())) {
                        color = parseColor(pdConfig.getVcJwColor().getVcZjkx());
                    } else {
                        color = parseColor(pdConfig.getVcJwColor().getVcQtfj());
                    }
                }
            }
            // Applied after the other choices, so getOcHdbz "1" overrides them; e.g. an own record
            // with getOcHdbz "1" ends with getVcHdkx, not getVcZjfj.
            if ("1".equals(currentRecord.getOcHdbz())) {
                color = parseColor(pdConfig.getVcJwColor().getVcHdkx());
            }
        }
        return color;
    }

    /**
     * Same selection rules as getTitleColor, but reads the colours from getVcNcColor instead of
     * getVcJwColor, so the two texts can be coloured independently by the configuration.
     */
    public int getNcColor() {
        int color = context.getResources().getColor(R.color.fs1);
        if ("1".equals(pdConfig.getOcColorQfbz())) {
            if ("02".equals(currentRecord.getOcLx())) {
                color = parseColor(pdConfig.getVcNcColor().getVcFy());
            } else {
                if (userReq.getOcYhbm().equals(currentRecord.getOcFxryhbm())) {
                    color = parseColor(pdConfig.getVcNcColor().getVcZjfj());
                } else {
                    if ("1".equals(currentRecord.getOcZjfkbz())) {
                        color = parseColor(pdConfig.getVcNcColor().getVcZjkx());
                    } else {
                        color = parseColor(pdConfig.getVcNcColor().getVcQtfj());
                    }
                }
            }
            if ("1".equals(currentRecord.getOcHdbz())) {
                color = parseColor(pdConfig.getVcNcColor().getVcHdkx());
            }
        }
        return color;
    }

    /**
     * Empty status shows the send time from getDtFsrq as "yyyy-MM-dd HH:mm"; status "01" and "05"
     * replace it with a status string, and every other status falls back to the time.
     */
    public String getTimeText() {
        if (TextUtils.isEmpty(currentRecord.getOcZt())) {
            return DateUtils.formatMillis(currentRecord.getDtFsrq(), "yyyy-MM-dd HH:mm");
        } else {
            String status = currentRecord.getOcZt();
            switch (status) {
                case "01":
                    return context.getString(R.string.status_reviewing);
                case "05":
                    return context.getString(R.string.status_review_failed);
            }
            return DateUtils.formatMillis(currentRecord.getDtFsrq(), "yyyy-MM-dd HH:mm");
        }
    }

    /**
     * Mirrors getTimeText: R.color.fpb for status "01" and "05", R.color.fs2 for everything else
     * including an empty status.
     */
    public int getStatusColor() {
        if (TextUtils.isEmpty(currentRecord.getOcZt())) {
            return context.getResources().getColor(R.color.fs2);
        } else {
            String status = currentRecord.getOcZt();
            switch (status) {
                case "01":
                case "05":
                    return context.getResources().getColor(R.color.fpb);
            }
            return context.getResources().getColor(R.color.fs2);
        }
    }


    /**
     * Shows delete only for the user's own record (author code after ByjRecordUtils.stripPrefix)
     * when the product's getOcSckxbz is "1", and then only within the product's time window.
     */
    public int getDeleteVisibility(ByjSkxxRes item) {
        boolean isMyRecord = ByjRecordUtils.stripPrefix(item.getOcFxryhbm()).equals(userReq.getOcYhbm());
        if (!isMyRecord) {
            return View.GONE;
        }
        if (!"1".equals(currentUserInfo.getOcSckxbz())) {
            return View.GONE;
        }
        // nSckxsc is the delete window in minutes; -1 means no limit
        if (currentUserInfo.getnSckxsc() == -1) {
            return View.VISIBLE;
        }
        // Both times are parsed as millisecond strings; Long.parseLong throws if getDtFsrq does
        // not hold digits.
        long timeDiff = Long.parseLong(UiUtils.parseToMillisString(UiUtils.currentDateTime())) - Long.parseLong(item.getDtFsrq());
        // The window is in minutes; e.g. a 5-minute limit gives 300000 ms, so a record sent 240000
        // ms ago is visible and one sent 300000 ms ago is hidden.
        if (timeDiff < (currentUserInfo.getnSckxsc() * 60L * 1000L)) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    /**
     * Type "02" records get the fixed label "我(扉页)" instead of a name; others have the author name
     * padded by TextFormatUtils to a width of 4.
     */
    public String getAuthorName() {
        if ("02".equals(currentRecord.getOcLx())) {
            return "我(扉页)";
        }
        return TextFormatUtils.padNameToWidth(currentRecord.getVcFxrxm(), 4);
    }


    /**
     * Needs both the CHYD permission and status "02" (isInReview); otherwise returns an empty
     * string.
     */
    public String getReadCountText() {
        if (userTypeStyle.hasQx(QxszHelper.CHYD)) {
            if (isInReview()) {
                return "阅读：" + currentRecord.getnYdsl();
            }
        }
        return "";
    }

    public String getContentText() {
        return currentRecord.getVcWznr();
    }

    /**
     * Same conditions as getReadCountText, with the count placed before the suffix "人阅读过" instead
     * of after a prefix.
     */
    public String getReadCountSuffix() {
        if (userTypeStyle.hasQx(QxszHelper.CHYD)) {
            if (isInReview()) {
                return currentRecord.getnYdsl() + "人阅读过";
            }
        }
        return "";
    }

    /**
     * Only type "04" rows show this button. getOcHblx 6 selects one label set and 7 another for
     * status codes "1" to "6" and "8"; "3", "8" and "4" disable it in gray, the rest stay enabled.
     */
    public void bindBuyButton(TextView tvBuy) {
        if ("04".equals(currentRecord.getOcLx())) {
            tvBuy.setVisibility(View.VISIBLE);
            if (currentRecord.getOcHblx() == 6) {
                // Switching on a String requires getOcZt to be non-null here.
                switch (currentRecord.getOcZt()) {
                    case "1":
                        tvBuy.setText("购买");
                        tvBuy.setTextColor(ContextCompat.getColor(context, R.color.link));
                        tvBuy.setEnabled(true);
                        break;
                    case "2":
                        tvBuy.setText("已购买");
                        tvBuy.setTextColor(ContextCompat.getColor(context, R.color.fpb));
                        tvBuy.setEnabled(true);
                        break;
                    case "3":
                    case "8":
                        tvBuy.setText("已过期");
                        tvBuy.setTextColor(ContextCompat.getColor(context, R.color.gray_4a4a4a));
                        tvBuy.setEnabled(false);
                        break;
                    case "4":
                        tvBuy.setText("已转售");
                        tvBuy.setTextColor(ContextCompat.getColor(context, R.color.gray_4a4a4a));
                        tvBuy.setEnabled(false);
                        break;
                    case "5":
                        tvBuy.setText("转售中");
                        tvBuy.setTextColor(ContextCompat.getColor(context, R.color.fpb));
                        tvBuy.setEnabled(true);
                        break;
                    case "6":
                        tvBuy.setText("已转售");
                        tvBuy.setTextColor(ContextCompat.getColor(context, R.color.fpb));
                        tvBuy.setEnabled(true);
                        break;
                }
            } else if (currentRecord.getOcHblx() == 7) {
                switch (currentRecord.getOcZt()) {
                    case "1":
                        tvBuy.setText("领取");
                        tvBuy.setTextColor(ContextCompat.getColor(context, R.color.link));
                        tvBuy.setEnabled(true);
                        break;
                    case "2":
                        tvBuy.setText("已获赠");
                        tvBuy.setTextColor(ContextCompat.getColor(context, R.color.fpb));
                        tvBuy.setEnabled(true);
                        break;
                    case "3":
                    case "8":
                        tvBuy.setText("已过期");
                        tvBuy.setTextColor(ContextCompat.getColor(context, R.color.gray_4a4a4a));
                        tvBuy.setEnabled(false);
                        break;
                    case "4":
                        tvBuy.setText("已转赠");
                        tvBuy.setTextColor(ContextCompat.getColor(context, R.color.gray_4a4a4a));
                        tvBuy.setEnabled(false);
                        break;
                    case "5":
                        tvBuy.setText("转赠中");
                        tvBuy.setTextColor(ContextCompat.getColor(context, R.color.fpb));
                        tvBuy.setEnabled(true);
                        break;
                    case "6":
                        tvBuy.setText("已转赠");
                        tvBuy.setTextColor(ContextCompat.getColor(context, R.color.fpb));
                        tvBuy.setEnabled(true);
                        break;
                }
            }
        } else {
            tvBuy.setVisibility(View.GONE);
        }
    }


    /**
     * Returns without touching any view when the text view is null, so layouts without this text
     * skip the whole binding.
     */
    public void bindKxStatus(LinearLayout rlKxStatus, ImageView ivKxStatus, TextView tvKxStatus, boolean isShopTab) {
        if (tvKxStatus == null) {
            return;
        }

        boolean isReview = "01".equals(currentRecord.getOcZt());
        boolean isBodyCensorShipFailed = "05".equals(currentRecord.getOcZt());

        // Status "01", status "05" and a blocked product all hide the layout before access is
        // considered.
        if (isReview) {
            rlKxStatus.setVisibility(View.GONE);
        } else if (isBodyCensorShipFailed) {
            rlKxStatus.setVisibility(View.GONE);
        } else if (isOperationBlocked()) {
            rlKxStatus.setVisibility(View.GONE);
        } else {
            // An allowed record always shows the retrieved text with the selected icon, whatever
            // its getOcKxytxzbs code.
            if (isAccessAllowed(currentRecord, isShopTab)) {
                tvKxStatus.setText(context.getString(R.string.kx_retrieved));
                tvKxStatus.setTextColor(ContextCompat.getColor(context, R.color.link));
                ivKxStatus.setImageResource(R.drawable.kx_status_retrieved);
                rlKxStatus.setVisibility(View.VISIBLE);
            } else {
                // Codes "01" to "09" each have a text; "05" and "06" use gray with the
                // kx_status_hx_wxz icon while the others use the link colour with kx_status_hx_xz,
                // and "04" and "05" share the same text but differ in colour and icon.
                switch (currentRecord.getOcKxytxzbs()) {
                    case "01":
                        tvKxStatus.setText(context.getString(R.string.myzp_def));
                        tvKxStatus.setTextColor(ContextCompat.getColor(context, R.color.link));
                        ivKxStatus.setImageResource(R.drawable.kx_status_hx_xz);
                        rlKxStatus.setVisibility(View.VISIBLE);
                        break;
                    case "02":
                        tvKxStatus.setText(context.getString(R.string.myxh_def));
                        tvKxStatus.setTextColor(ContextCompat.getColor(context, R.color.link));
                        ivKxStatus.setImageResource(R.drawable.kx_status_hx_xz);
                        rlKxStatus.setVisibility(View.VISIBLE);
                        break;
                    case "03":
                        tvKxStatus.setText(context.getString(R.string.myzc_def));
                        tvKxStatus.setTextColor(ContextCompat.getColor(context, R.color.link));
                        ivKxStatus.setImageResource(R.drawable.kx_status_hx_xz);
                        rlKxStatus.setVisibility(View.VISIBLE);
                        break;
                    case "04":
                        tvKxStatus.setText(context.getString(R.string.ybcs_def));
                        tvKxStatus.setTextColor(ContextCompat.getColor(context, R.color.link));
                        ivKxStatus.setImageResource(R.drawable.kx_status_hx_xz);
                        rlKxStatus.setVisibility(View.VISIBLE);
                        break;
                    case "05":
                        tvKxStatus.setText(context.getString(R.string.ybcs_def));
                        tvKxStatus.setTextColor(ContextCompat.getColor(context, R.color.gray_4a4a4a));
                        ivKxStatus.setImageResource(R.drawable.kx_status_hx_wxz);
                        rlKxStatus.setVisibility(View.VISIBLE);
                        break;
                    case "06":
                        tvKxStatus.setText(context.getString(R.string.dlwm_def));
                        tvKxStatus.setTextColor(ContextCompat.getColor(context, R.color.gray_4a4a4a));
                        ivKxStatus.setImageResource(R.drawable.kx_status_hx_wxz);
                        rlKxStatus.setVisibility(View.VISIBLE);
                        break;
                    case "07":
                        tvKxStatus.setText(context.getString(R.string.xssc_def));
                        tvKxStatus.setTextColor(ContextCompat.getColor(context, R.color.link));
                        ivKxStatus.setImageResource(R.drawable.kx_status_hx_xz);
                        rlKxStatus.setVisibility(View.VISIBLE);
                        break;
                    case "08":
                        tvKxStatus.setText(context.getString(R.string.vjsc_def));
                        tvKxStatus.setTextColor(ContextCompat.getColor(context, R.color.link));
                        ivKxStatus.setImageResource(R.drawable.kx_status_hx_xz);
                        rlKxStatus.setVisibility(View.VISIBLE);
                        break;
                    case "09":
                        tvKxStatus.setText(context.getString(R.string.kxida_def));
                        tvKxStatus.setTextColor(ContextCompat.getColor(context, R.color.link));
                        ivKxStatus.setImageResource(R.drawable.kx_status_hx_xz);
                        rlKxStatus.setVisibility(View.VISIBLE);
                        break;
                    default:
                        rlKxStatus.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }


    /**
     * Unlike bindKxStatus, the tag is shown only for status "02" and has no icon; otherwise it
     * uses the same blocked, access and getOcKxytxzbs rules and texts.
     */
    public void bindKxTag(TextView tvKxTag, boolean isShopTab) {
        if (!isInReview()) {
            tvKxTag.setVisibility(View.GONE);
            return;
        } else {
            if (isOperationBlocked()) {
                tvKxTag.setVisibility(View.GONE);
                return;
            } else {
                if (isAccessAllowed(currentRecord, isShopTab)) {
                    tvKxTag.setText(context.getString(R.string.kx_retrieved));
                    tvKxTag.setTextColor(ContextCompat.getColor(context, R.color.link));
                    tvKxTag.setVisibility(View.VISIBLE);
                } else {
                    switch (currentRecord.getOcKxytxzbs()) {
                        case "01":
                            tvKxTag.setText(context.getString(R.string.myzp_def));
                            tvKxTag.setTextColor(ContextCompat.getColor(context, R.color.link));
                            tvKxTag.setVisibility(View.VISIBLE);
                            break;
                        case "02":
                            tvKxTag.setText(context.getString(R.string.myxh_def));
                            tvKxTag.setTextColor(ContextCompat.getColor(context, R.color.link));
                            tvKxTag.setVisibility(View.VISIBLE);
                            break;
                        case "03":
                            tvKxTag.setText(context.getString(R.string.myzc_def));
                            tvKxTag.setTextColor(ContextCompat.getColor(context, R.color.link));
                            tvKxTag.setVisibility(View.VISIBLE);
                            break;
                        case "04":
                            tvKxTag.setText(context.getString(R.string.ybcs_def));
                            tvKxTag.setTextColor(ContextCompat.getColor(context, R.color.link));
                            tvKxTag.setVisibility(View.VISIBLE);
                            break;
                        case "05":
                            tvKxTag.setText(context.getString(R.string.ybcs_def));
                            tvKxTag.setTextColor(ContextCompat.getColor(context, R.color.gray_4a4a4a));
                            tvKxTag.setVisibility(View.VISIBLE);
                            break;
                        case "06":
                            tvKxTag.setText(context.getString(R.string.dlwm_def));
                            tvKxTag.setTextColor(ContextCompat.getColor(context, R.color.gray_4a4a4a));
                            tvKxTag.setVisibility(View.VISIBLE);
                            break;
                        case "07":
                            tvKxTag.setText(context.getString(R.string.xssc_def));
                            tvKxTag.setTextColor(ContextCompat.getColor(context, R.color.link));
                            tvKxTag.setVisibility(View.VISIBLE);
                            break;
                        case "08":
                            tvKxTag.setText(context.getString(R.string.vjsc_def));
                            tvKxTag.setTextColor(ContextCompat.getColor(context, R.color.link));
                            tvKxTag.setVisibility(View.VISIBLE);
                            break;
                        case "09":
                            tvKxTag.setText(context.getString(R.string.kxida_def));
                            tvKxTag.setTextColor(ContextCompat.getColor(context, R.color.link));
                            tvKxTag.setVisibility(View.VISIBLE);
                            break;
                        default:
                            tvKxTag.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Text-only counterpart of bindStatusView with the same priority order; the renderer is called
     * with null layout and icon views, so it receives only the text view.
     */
    public void bindStatusText(TextView tvStatus) {
        if ("01".equals(currentRecord.getOcZt())) {
            tvStatus.setText(context.getString(R.string.status_review));
            tvStatus.setTextColor(context.getResources().getColor(R.color.fpb));
            tvStatus.setVisibility(View.VISIBLE);
        } else if ("05".equals(currentRecord.getOcZt())) {
            tvStatus.setText(context.getString(R.string.status_shwbhg));
            tvStatus.setTextColor(context.getResources().getColor(R.color.fpb));
            tvStatus.setVisibility(View.VISIBLE);
        } else if (isOperationBlocked()) {
            tvStatus.setText(context.getString(R.string.operation_restricted));
            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.gray_4a4a4a));
            tvStatus.setVisibility(View.VISIBLE);
        } else if (typeRenderer != null) {
            typeRenderer.bindItem(null, null, tvStatus, currentRecord);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * The product's getOcZyckbs value "0" blocks operations; any other value, including null, does
     * not.
     */
    private boolean isOperationBlocked() {
        String canAccess = currentUserInfo.getOcZyckbs();
        return "0".equals(canAccess);
    }

    /**
     * True only for status "02"; gates the read counts and the tag.
     */
    private boolean isInReview() {
        return "02".equals(currentRecord.getOcZt());
    }

    /**
     * Type "04" rows pick a packet icon by getOcHblx 6 or 7, with separate shop-tab and normal
     * drawables; other types show a packet icon only for getOcHblx 4 or 5 and hide it otherwise.
     */
    public void bindHbIcon(ImageView ivHb, boolean isShopTab) {
        if ("04".equals(currentRecord.getOcLx())) {
            ivHb.setVisibility(View.VISIBLE);
            if (currentRecord.getOcHblx() == 6) {
                ivHb.setImageResource(isShopTab ? R.drawable.kx_hb_mmhb : R.drawable.kx_hb_mphb);
            } else if (currentRecord.getOcHblx() == 7) {
                ivHb.setImageResource(isShopTab ? R.drawable.kx_hb_lqhb : R.drawable.kx_hb_zqhb);
            }
        } else if (4 == currentRecord.getOcHblx() || 5 == currentRecord.getOcHblx()) {
            ivHb.setVisibility(View.VISIBLE);
            ivHb.setImageResource(isShopTab ? R.drawable.kx_hb_packet_shop : R.drawable.kx_hb_packet);
        } else {
            ivHb.setVisibility(View.GONE);
        }
    }

    /**
     * True for types "03" and "04".
     */
    public boolean isMediaType(ByjSkxxRes item) {
        return "03".equals(item.getOcLx()) || "04".equals(item.getOcLx());
    }

    /**
     * Raw comparison of the user code with the record author, with no prefix stripping.
     */
    public boolean isOwner() {
        return userReq.getOcYhbm().equals(currentRecord.getOcFxryhbm());
    }

    /**
     * Three branches: type "03" without packet getOcHblx 4 or 5 shows default_picture, then
     * getSjkfbz "0" shows no_image, and everything else loads the record's own image URL. In each
     * case the view is resized to imageWidth before loading.
     */
    public void bindImage(ImageView ivImage, TextView tvLoading) {
        if ((currentRecord.getOcLx().equals("03") && 4 != currentRecord.getOcHblx() && 5 != currentRecord.getOcHblx())) {
            tvLoading.setVisibility(View.GONE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding with inJustDecodeBounds reads only the drawable's size into outWidth and
            // outHeight without allocating a bitmap, which is all the scaling needs.
            options.inJustDecodeBounds = true;
            int defaultPicture = R.drawable.default_picture;
            BitmapFactory.decodeResource(context.getResources(), defaultPicture, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int newWidth = imageWidth;
            // Keeps the drawable's aspect ratio at the fixed width; e.g. a 400 by 300 drawable
            // with imageWidth 495 gives 300 * 495 / 400 = 371 after integer division.
            int newHeight = height * newWidth / width;
            ViewGroup.LayoutParams lp = ivImage.getLayoutParams();
            lp.width = newWidth;
            lp.height = newHeight;
            ivImage.setLayoutParams(lp);
            ImageLoader.loadResource(context, defaultPicture, ivImage);
        } else if ("0".equals(currentRecord.getSjkfbz())) {
            tvLoading.setVisibility(View.GONE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            int no_image = R.drawable.no_image;
            BitmapFactory.decodeResource(context.getResources(), no_image, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int newWidth = imageWidth;
            int newHeight = height * newWidth / width;
            ViewGroup.LayoutParams lp = ivImage.getLayoutParams();
            lp.width = newWidth;
            lp.height = newHeight;
            ivImage.setLayoutParams(lp);
            ImageLoader.loadResource(context, no_image, ivImage);
        } else {
            // vcYxwjwh holds the image size as "width_height"
            if (TextUtils.isEmpty(currentRecord.getVcYxwjwh())
                    || !currentRecord.getVcYxwjwh().contains("_")) {
                tvLoading.setText(context.getString(R.string.loading_picture));
                tvLoading.setVisibility(View.VISIBLE);
                // Without a size the view keeps its current layout params and the loading text
                // stays visible while the unsized load runs.
                ImageLoader.loadUnsized(context, currentRecord.getVcYxwjlj(), ivImage);
            } else {
                // Splits the "width_height" string; e.g. "800_600" gives width 800 and height 600,
                // so with imageWidth 495 the height becomes 600 * 495 / 800 = 371.
                int width = NumberUtils.parseInt(currentRecord.getVcYxwjwh().split("_")[0]);
                int height = NumberUtils.parseInt(currentRecord.getVcYxwjwh().split("_")[1]);
                // A zero width falls back to a 512 by 512 square, so the computed height equals
                // imageWidth.
                if (width == 0) {
                    width = 512;
                    height = 512;
                }
                ViewGroup.LayoutParams lp = ivImage.getLayoutParams();
                int newWidth = imageWidth;
                int newHeight = height * newWidth / width;
                lp.width = newWidth;
                lp.height = newHeight;
                ivImage.setLayoutParams(lp);
                // Packet rows (getOcHblx 4 or 5) and types "04" and "05" use the packet loader and
                // never show the loading text.
                if (4 == currentRecord.getOcHblx() || 5 == currentRecord.getOcHblx() || "04".equals(currentRecord.getOcLx()) || "05".equals(currentRecord.getOcLx())) {
                    tvLoading.setVisibility(View.GONE);
                    ImageLoader.loadScaledPacket(context, currentRecord.getVcYxwjlj(), ivImage, imageWidth, newHeight);
                } else {
                    // Without getUserCode the loading text shows only when the URL is empty; with
                    // a user code the label stays visible and reads ad_picture unless the URL is
                    // empty.
                    if (TextUtils.isEmpty(currentRecord.getUserCode())) {
                        ImageLoader.loadScaled(context, currentRecord.getVcYxwjlj(), ivImage, imageWidth, newHeight);
                        if (TextUtils.isEmpty(currentRecord.getVcYxwjlj())) {
                            tvLoading.setText(context.getString(R.string.loading_picture));
                            tvLoading.setVisibility(View.VISIBLE);
                        } else {
                            tvLoading.setVisibility(View.GONE);
                        }
                    } else {
                        ImageLoader.loadScaledAd(context, currentRecord.getVcYxwjlj(), ivImage, imageWidth, newHeight);
                        tvLoading.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(currentRecord.getVcYxwjlj())) {
                            tvLoading.setText(context.getString(R.string.loading_picture));
                        } else {
                            tvLoading.setText(context.getString(R.string.ad_picture));
                        }
                    }
                }
            }
        }
    }

    /**
     * Audio counterpart of bindImage with no resizing. Type "03" shows a packet cover or one of
     * two audio frames, types "04" and "05" use the packet audio loader, and other types follow
     * the same no_image, plain and ad rules as bindImage.
     */
    public void bindAudioImage(ImageView ivImage, TextView tvLoading) {
        if ((currentRecord.getOcLx().equals("03"))) {
            tvLoading.setVisibility(View.GONE);
            if (4 == currentRecord.getOcHblx() || 5 == currentRecord.getOcHblx()) {
                ImageLoader.loadPacketCover(context, currentRecord.getVcYxwjlj(), ivImage);
            } else {
                // getOcZt values parsed to 1 or 5 get the normal frame; every other status,
                // including those that do not parse to those numbers, gets the blue frame.
                if (NumberUtils.parseInt(currentRecord.getOcZt()) == 1
                        || 5 == NumberUtils.parseInt(currentRecord.getOcZt())) {
                    ivImage.setImageResource(R.drawable.audio_frame_normal);
                } else {
                    ivImage.setImageResource(R.drawable.audio_frame_blue_normal);
                }
            }
        } else if ((currentRecord.getOcLx().equals("04") || currentRecord.getOcLx().equals("05"))) {
            tvLoading.setVisibility(View.GONE);
            ImageLoader.loadPacketAudio(ivImage, currentRecord.getVcYxwjlj(), context);
        } else {
            if ("0".equals(currentRecord.getSjkfbz())) {
                tvLoading.setVisibility(View.GONE);
                ivImage.setImageResource(R.drawable.no_image);
            } else {
                if (TextUtils.isEmpty(currentRecord.getUserCode())) {
                    ImageLoader.loadAudioFrame(ivImage, currentRecord.getVcYxwjlj(), context);
                    if (TextUtils.isEmpty(currentRecord.getVcYxwjlj())) {
                        tvLoading.setText(context.getString(R.string.loading_picture));
                        tvLoading.setVisibility(View.VISIBLE);
                    } else {
                        tvLoading.setVisibility(View.GONE);
                    }
                } else {
                    ImageLoader.loadAdAudioFrame(context, currentRecord.getVcYxwjlj(), ivImage);
                    tvLoading.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(currentRecord.getVcYxwjlj())) {
                        tvLoading.setText(context.getString(R.string.loading_picture));
                    } else {
                        tvLoading.setText(context.getString(R.string.ad_picture));
                    }
                }
            }
        }
    }

    /**
     * Returns whatever ByjRecordUtils.applyEnabledVisibility returns for the record's getOcFdyybs
     * flag, which also receives the view to update.
     */
    public int getFdyyIconRes(ImageView component) {
        return ByjRecordUtils.applyEnabledVisibility(currentRecord.getOcFdyybs(), component);
    }

    /**
     * Opens the current record's media with the same rules as openResource, so setCurrentRecord
     * must have been called first.
     */
    public void playCurrent(List<ByjSkxxRes> adapterList, boolean isShopTab) {
        openResource(currentRecord, adapterList, isShopTab);
    }

    /**
     * Writes into the shared product object, so isOperationBlocked and every binder that uses it
     * see the new value on the next bind.
     */
    public void setZyckbs(String value) {
        currentUserInfo.setOcZyckbs(value);
    }

    /**
     * Passes the reason to RecordActionHelper.confirmDeleteActivity; both callback methods are
     * empty, so nothing here reacts to success or error.
     */
    public void requestUpdate(String vcCkyy) {
        actionHandler.confirmDeleteActivity(vcCkyy, new ResponseCallback() {
            @Override
            public void onError2(String errorCode, String errorMessage) {

            }

            @Override
            public <T> void onSuccess(T t) {

            }
        });
    }

    /**
     * Must be called before any bind or get method that reads currentRecord; the binder keeps only
     * this one record.
     */
    public void setCurrentRecord(ByjSkxxRes item) {
        this.currentRecord = item;
    }

    /**
     * Loads the author avatar URL from getVcTxwjlj into the given view through ImageLoader.
     */
    public void loadAvatar(ImageView ivAvatar) {
        ImageLoader.loadAvatar(context, currentRecord.getVcTxwjlj(), ivAvatar);
    }
}
