/*
 * Saves the picked tags under ocZytc and reads a friend's value from the bean's ocZytc. The
 * choices come from queryDmxxZytc, and at most five may be picked.
 */
package tag

import androidx.lifecycle.LifecycleOwner
import app.http.HttpErrorSubscriber
import cn.lanrinix.kx.zljx.model.PeopleOtherInfoBean

/**
 * 专业特长 (ocZytc), chosen from the ZYTC list.
 */
class SpecialtyTagSource : ProfileTagSource("ocZytc") {
    override val title: String
        get() = "专业特长"

    override fun getFriendSettingText(bean: PeopleOtherInfoBean?): String? = bean?.ocZytc

    override fun loadOptions(callback: HttpErrorSubscriber<*>?, dialog: LifecycleOwner?) {
        userApi.queryDmxxZytc(callback, dialog)
    }
}
