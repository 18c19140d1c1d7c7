/*
 * Saves the picked tags under ocXgtd and reads a friend's value from the bean's ocXgtd. The
 * choices come from queryDmxxXgtd, and at most five may be picked.
 */
package tag

import androidx.lifecycle.LifecycleOwner
import app.http.HttpErrorSubscriber
import cn.lanrinix.kx.zljx.model.PeopleOtherInfoBean

/**
 * 性格特点 (ocXgtd), chosen from the XGTD list.
 */
class CharacterTagSource : ProfileTagSource("ocXgtd") {
    override val title: String
        get() = "性格特点"

    override fun getFriendSettingText(bean: PeopleOtherInfoBean?): String? = bean?.ocXgtd

    override fun loadOptions(callback: HttpErrorSubscriber<*>?, dialog: LifecycleOwner?) {
        userApi.queryDmxxXgtd(callback, dialog)
    }
}
