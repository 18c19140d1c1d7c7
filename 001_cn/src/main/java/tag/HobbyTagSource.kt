/*
 * Saves the picked tags under ocXqah and reads a friend's value from the bean's ocXqah. The
 * choices come from queryDmxxXqah, and at most five may be picked.
 */
package tag

import androidx.lifecycle.LifecycleOwner
import app.http.HttpErrorSubscriber
import cn.lanrinix.kx.zljx.model.PeopleOtherInfoBean

/**
 * 兴趣爱好 (ocXqah), chosen from the XQAH list.
 */
class HobbyTagSource : ProfileTagSource("ocXqah") {
    override val title: String
        get() = "兴趣爱好"

    override fun getFriendSettingText(bean: PeopleOtherInfoBean?): String? = bean?.ocXqah

    override fun loadOptions(callback: HttpErrorSubscriber<*>?, dialog: LifecycleOwner?) {
        userApi.queryDmxxXqah(callback, dialog)
    }
}
