/*
 * Builds a dialog of share targets and sends a ShareBean to WeChat chat or timeline in one of
 * three forms: a webpage with a thumbnail or plain text through the WeChat SDK, or an image
 * through ShareSDK. create() ties an instance to an activity's lifecycle, and callers chain the
 * setters and addShareType before calling show(). show() registers with EventBus and builds the
 * grid, and a tap leads to shareToWeChat, which picks a sender by ShareBean.shareType; the webpage
 * path first loads a thumbnail with Glide. Outcomes arrive from ShareSDK callbacks or from
 * ShareResultBean events and both go to resultListener. Dismissing the dialog or destroying the
 * activity unregisters from EventBus and the lifecycle.
 */
package cn.lanrinix.common.manager

import cn.lanrinix.kx.R

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.dialog.SimpleDialog
import app.helper.AppStorage
import app.share.StatusListAdapter
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventcollect.EventSender
import cn.lanrinix.common.model.ShareResultBean
import cn.lanrinix.common.utils.FileDownloader
import cn.lanrinix.common.utils.LogUtils
import cn.lanrinix.common.utils.MediaStorageHelper
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.utils.UserInfoHelper
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import cn.lanrinix.common.utils.BitmapUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

/**
 * The constructor is private, so instances come only from Factory.create, and construction alone
 * already attaches the instance as a lifecycle observer of the activity.
 */
class ShareUtils private constructor(val context: BaseFragmentActivity) : LifecycleObserver {
    /**
     * Replaced by every show() call, and only the latest dialog is dismissed by shareResult.
     */
    private var dialog: SimpleDialog? = null
    /**
     * Called right after each request is handed off, before any outcome is known.
     */
    private var sendReqListener: SendReqListener? = null
    private var kaxinListener: KaxinClickListener? = null

    /**
     * Receives true or false from ShareSDK callbacks and from EventBus ShareResultBean events.
     */
    private var resultListener: ShareResultListener? = null
    /**
     * Asked for a bean only when show() was given null. If it is unset, those taps do nothing.
     */
    private var shareDataListener: ShareDataListener? = null
    /**
     * Dialog item codes in insertion order: 1 is WeChat chat, 2 is timeline, 3 is the kaxin
     * action. These differ from ShareBean.shareType codes. Duplicates are kept and give duplicate
     * items.
     */
    private var shareTypes: MutableList<Int> = ArrayList()

    private var lifecycle: Lifecycle? = null

    init {
        registerLifecycle(context.lifecycle)
    }

    private fun registerLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
        lifecycle?.addObserver(this)
    }

    /**
     * Runs on activity ON_DESTROY and also from the dialog's dismiss listener, so after a dismiss
     * this instance no longer receives ShareResultBean events until show() registers it again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        this.lifecycle?.removeObserver(this)
    }

    /**
     * Buffers the whole PNG-encoded drawable in memory. Bitmap.compress ignores the quality value
     * for PNG.
     */
    private fun loadLogoStream(): InputStream {
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_preview_xin)
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return ByteArrayInputStream(baos.toByteArray())
    }

    /**
     * The logo is written only when the file is missing, so the first call writes it and later
     * calls reuse the path. The path is the pictures dir string with the file name appended
     * directly. Any write failure shows a toast and yields null.
     */
    private fun saveLogoAndGetPath(): String? {
        val file = File(MediaStorageHelper.getFilesPicturesDir(context) + "login_xin.png")
        if (!file.exists()) {
            try {
                FileDownloader.writeStream(file, loadLogoStream(), null)
            } catch (e: Exception) {
                ToastUtil.showToast("分享logo图片错误")
                return null
            }
        }
        return file.absolutePath
    }

    /**
     * Fills an empty tbwjlj on the caller's bean itself, so later shares of the same bean reuse
     * the logo path.
     */
    private fun shareWithImage(view: ImageView, bean: ShareBean, listener: BitmapLoadListener) {
        if (TextUtils.isEmpty(bean.tbwjlj)) {
            bean.tbwjlj = saveLogoAndGetPath()
        }
        // The loading dialog is hidden in both the success and the failure callback.
        context.showLoadingDialog(true)
        // the view keeps the last load: an equal one would restart it, with the earlier choice's listener
        Glide.with(context).clear(view)
        // override(128, 128) requests a small decode for the WeChat thumbnail. The result goes
        // through BitmapUtils.withBackgroundColor with white before reaching the listener. On
        // failure the listener is never called, so nothing is sent.
        Glide.with(context)
            .asBitmap()
            .load(bean.tbwjlj)
            .override(128, 128).into(object : BitmapImageViewTarget(view) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    super.onResourceReady(resource, transition)
                    context.showLoadingDialog(false)
                    val bitmap = BitmapUtils.withBackgroundColor(resource, Color.WHITE)
                    listener.onBitmap(bitmap)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    context.showLoadingDialog(false)
                }
            })
    }

    /**
     * The install check comes before every share type, including the ShareSDK image path. A
     * shareType other than 1, 2 or 3 does nothing. timeline selects the timeline scene over the
     * chat session.
     */
    private fun shareToWeChat(view: ImageView, b: ShareBean, timeline: Boolean) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        if (!api.isWXAppInstalled) {
            ToastUtil.showToast("您还没有安装微信")
            return
        }
        when (b.shareType) {
            // Type 1 sends a webpage only after the thumbnail finishes loading, so the send
            // happens asynchronously.
            1 -> shareWithImage(view, b, object : BitmapLoadListener {
                override fun onBitmap(thumbBitmap: Bitmap) {
                    sendWebpage(b, thumbBitmap, timeline)
                }

            })
            2 -> sendText(b, timeline)
            3 -> {
                // 通过ShareSDK分享
                shareViaPlatform(b, timeline)
            }
        }
    }

    /**
     * The title, description and link come from the bean. bitmap is the white-backed thumbnail
     * from shareWithImage.
     */
    private fun sendWebpage(bean: ShareBean, bitmap: Bitmap?, timeline: Boolean) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        val webpage = WXWebpageObject()
        webpage.webpageUrl = bean.link
        val msg = WXMediaMessage(webpage)
        msg.title = bean.title
        msg.description = bean.desc
        msg.setThumbImage(bitmap)
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        if (timeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        // The boolean returned by sendReq is ignored, and the listener fires regardless. The real
        // result arrives later as a ShareResultBean event.
        api.sendReq(req)
        sendReqListener?.onSendReq()
    }

    /**
     * Shares only bean.tbwjlj as an image. moments picks WechatMoments over Wechat.
     */
    private fun shareViaPlatform(bean: ShareBean, moments: Boolean) {
        val sp = Platform.ShareParams()
        sp.setImageUrl(bean.tbwjlj)
        sp.setShareType(Platform.SHARE_IMAGE)
        val platform = ShareSDK.getPlatform(
            if (moments) WechatMoments.NAME else Wechat.NAME
        )
        platform.setPlatformActionListener(object : PlatformActionListener {
            // Completion reports true. Error and cancel both report false, each with its own
            // toast.
            override fun onComplete(platform: Platform, action: Int, result: HashMap<String, Any>) {
                ToastUtil.showToast("分享成功！")
                resultListener?.onResult(true)
            }

            override fun onError(platform: Platform, action: Int, throwable: Throwable) {
                ToastUtil.showToast("分享失败！")
                resultListener?.onResult(false)
            }
            override fun onCancel(platform: Platform, action: Int) {
                ToastUtil.showToast("已取消分享！")
                resultListener?.onResult(false)
            }
        })
        // 执行图片分享
        platform.share(sp)
        // Fires right after share() is started, before any of the callbacks above.
        sendReqListener?.onSendReq()
    }

    /**
     * Only desc is read, so a title set on the bean, as createInviteShare does, is not sent.
     */
    private fun sendText(bean: ShareBean, timeline: Boolean) {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        val textObj = WXTextObject()
        textObj.text = bean.desc
        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        msg.description = bean.desc
        val req = SendMessageToWX.Req()
        req.transaction = "text"
        req.message = msg
        if (timeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        api.sendReq(req)
        sendReqListener?.onSendReq()
    }

    fun setOnSendReqListener(onSendReqListener: SendReqListener): ShareUtils {
        sendReqListener = onSendReqListener
        return this
    }

    fun setOnShareDataListener(onShareDataListener: ShareDataListener): ShareUtils {
        shareDataListener = onShareDataListener
        return this
    }

    /**
     * Events are delivered only while show() has registered this instance and before onDestroy
     * unregisters it.
     */
    @org.greenrobot.eventbus.Subscribe
    fun shareResult(resultBean: ShareResultBean) {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
        resultListener?.onResult(resultBean.isSuccess)
        LogUtils.logError("分享结果=" + resultBean.isSuccess)
    }

    fun show(bean: ShareBean?) {
        // The check keeps repeated show() calls from registering this instance twice, which
        // EventBus would reject.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
        // A new dialog is built on every call, and the click handlers capture this call's bean and
        // close view.
        dialog = SimpleDialog(context, R.layout.layout_share)
        val recyclerView = dialog?.findViewById(R.id.recycler_view) as RecyclerView
        val closeImg = dialog?.findViewById(R.id.close) as ImageView
        recyclerView.layoutManager = StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
        val adapter = StatusListAdapter(this.context, shareTypes)
        recyclerView.adapter = adapter

        // The item code is looked up by position in shareTypes. For example, after
        // addShareType(2).addShareType(1), tapping position 0 shares to the timeline.
        adapter.setOnItemClickListener { view, position ->
            when (shareTypes[position]) {
                // A non-null bean is shared directly. Otherwise shareDataListener supplies one
                // later through the callback, and the share to chat runs then.
                1 -> if (bean != null) {
                    shareToWeChat(closeImg, bean, false)
                } else {
                    shareDataListener?.onShareData(object : ShareBeanListener {
                        override fun onShareBean(bean: ShareBean) {
                            shareToWeChat(closeImg, bean, false)
                        }
                    })
                }
                2 -> if (bean != null) {
                    shareToWeChat(closeImg, bean, true)
                } else {
                    shareDataListener?.onShareData(object : ShareBeanListener {
                        override fun onShareBean(bean: ShareBean) {
                            shareToWeChat(closeImg, bean, true)
                        }
                    })
                }
                // The kaxin item only forwards the tap and closes the dialog, which also triggers
                // onDestroy through the dismiss listener.
                3 -> {
                    kaxinListener?.onClick()
                    dialog?.dismiss()
                }
            }
        }
        // Closing the dialog by any route runs the same cleanup as activity destruction.
        dialog?.getDialog()?.setOnDismissListener {
            onDestroy()
        }
    }

    fun setOnKaxinClickListener(onKaxinClickListener: KaxinClickListener?): ShareUtils {
        this.kaxinListener = onKaxinClickListener
        return this
    }

    fun setOnShareResultListener(listener: ShareResultListener?): ShareUtils {
        this.resultListener = listener
        return this
    }

    /**
     * Item order in the grid follows call order.
     */
    fun addShareType(shareType: Int): ShareUtils {
        shareTypes.add(shareType)
        return this
    }

    fun interface KaxinClickListener {
        fun onClick()
    }

    fun interface SendReqListener {
        fun onSendReq()
    }

    interface BitmapLoadListener {
        fun onBitmap(bitmap: Bitmap)
    }

    fun interface ShareResultListener {
        fun onResult(success: Boolean)
    }

    fun interface ShareDataListener {
        fun onShareData(shareBeanListener: ShareBeanListener)
    }

    interface ShareBeanListener {
        fun onShareBean(bean: ShareBean)
    }

    companion object Factory {
        /**
         * Exposes the companion as a static field, so Java callers can write
         * ShareUtils.factory.create(...).
         */
        @JvmField
        val factory: Factory = this

        /**
         * Builds a type 1 webpage share. Stored invite title and content win unless empty, in
         * which case string resources fill in. Each call also sends a "shareInvite" event, whether
         * or not a share follows.
         */
        fun createInviteLinkShare(context: Context): ShareBean {
            val bean = ShareBean()
            val user = UserInfoHelper(context).getLoginInfo()
            bean.title = if (TextUtils.isEmpty(AppStorage.getWeiXinInviteTitle()))
                context.getString(R.string.default_weixin_invite_title)
            else
                AppStorage.getWeiXinInviteTitle()
            bean.desc = if (TextUtils.isEmpty(AppStorage.getWeiXinInviteContent()))
                context.getString(R.string.default_weixin_invite_content)
            else
                AppStorage.getWeiXinInviteContent()
            // For example, with ocYhbm "A1" at time 1000 the link ends in
            // yqhydownload.html?refYhbm=A1&time=1000. The timestamp makes each call's link differ.
            bean.link = context.getString(R.string.incp_base) + "yqhydownload.html?refYhbm=" +
                    user.ocYhbm + "&time=" + System.currentTimeMillis()
            bean.shareType = 1
            // 统计数据
            EventSender.getInstance().sendSingleData("shareInvite", null)
            return bean
        }

        /**
         * imageUrl is appended directly to the base string resource, and type 3 routes the bean to
         * the ShareSDK image share.
         */
        fun createImageShare(context: Context, imageUrl: String): ShareBean {
            val bean = ShareBean()
            bean.tbwjlj = context.getString(R.string.base_share_image_url) + imageUrl
            bean.shareType = 3
            return bean
        }

        /**
         * Type 2 routes the bean to the plain-text share. channelName and inviteCode fill the
         * placeholders of the share_invite_content format string in that order.
         */
        fun createInviteShare(context: Context, channelName: String, inviteCode: String): ShareBean {
            val bean = ShareBean()
            bean.title = context.getString(R.string.share_invite_title)
            bean.desc = context.getString(R.string.share_invite_content, channelName, inviteCode)
            bean.shareType = 2
            return bean
        }

        /**
         * The only way to build an instance. The activity must be a BaseFragmentActivity because
         * the loading dialog and lifecycle come from it.
         */
        fun create(context: BaseFragmentActivity): ShareUtils {
            return ShareUtils(context)
        }
    }
}
