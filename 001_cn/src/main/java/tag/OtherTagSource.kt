/*
 * Saves the picked tags under ocQttz and reads a friend's value from the bean's ocQttz. The
 * choices come from queryDmxxRmbq, and at most five may be picked.
 */
package tag

import androidx.lifecycle.LifecycleOwner
import app.http.HttpErrorSubscriber
import cn.lanrinix.kx.zljx.model.PeopleOtherInfoBean

/**
 * 其他特征 (ocQttz), chosen from the RMBQ list.
 */
class OtherTagSource : ProfileTagSource("ocQttz") {
    override val title: String
        get() = "其他特征"

    override fun getFriendSettingText(bean: PeopleOtherInfoBean?): String? = bean?.ocQttz

    override fun loadOptions(callback: HttpErrorSubscriber<*>?, dialog: LifecycleOwner?) {
        userApi.queryDmxxRmbq(callback, dialog)
    }
}
