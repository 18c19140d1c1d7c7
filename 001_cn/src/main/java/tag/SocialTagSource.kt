/*
 * Saves the picked tags under ocShnl and reads a friend's value from the bean's ocShnl. The
 * choices come from queryDmxxShnl, and at most five may be picked.
 */
package tag

import androidx.lifecycle.LifecycleOwner
import app.http.HttpErrorSubscriber
import cn.lanrinix.kx.zljx.model.PeopleOtherInfoBean

/**
 * 社会能力 (ocShnl), chosen from the SHNL list.
 */
class SocialTagSource : ProfileTagSource("ocShnl") {
    override val title: String
        get() = "社会能力"

    override fun getFriendSettingText(bean: PeopleOtherInfoBean?): String? = bean?.ocShnl

    override fun loadOptions(callback: HttpErrorSubscriber<*>?, dialog: LifecycleOwner?) {
        userApi.queryDmxxShnl(callback, dialog)
    }
}
