/*
 * Asks the server for the user's posts in a single request and turns the answer into two flags for
 * the listener: visible when at least one post came back, marked when any post has unread
 * messages. One shared instance serves every caller.
 */
package app.message

import androidx.fragment.app.FragmentActivity
import api2.ActivityApi
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.message.bean.SalesmanIdBean

/**
 * 个人中心“消息”入口的状态：用户有销售岗位（01、03）时显示入口，任一岗位有未读消息时标出。
 */
class MessageBadgeManager private constructor() {

    fun interface MessageStateListener {
        fun onMessageState(isVisible: Boolean, hasMessage: Boolean)
    }

    private val api = ActivityApi()

    fun queryMessageState(activity: FragmentActivity?, listener: MessageStateListener) {
        api.queryXsfwGwxxsByUser("01,03", "", "", object : HttpErrorSubscriber<Any?>() {
            // A failed request reaches no listener.
            override fun onError(code: String?, message: String?) {
            }

            override fun onSuccess(s: String?) {
                val posts = JsonUtils.toListBean<SalesmanIdBean>(s, SalesmanIdBean::class.java)
                // E.g. posts with unread counts 0 and 3 give (true, true), and an empty list gives
                // (false, false).
                listener.onMessageState(posts.isNotEmpty(), posts.any { it.getnWdxxsl() > 0 })
            }
        }, activity)
    }

    companion object {
        private val instance = MessageBadgeManager()

        fun getInstance(): MessageBadgeManager = instance
    }
}
