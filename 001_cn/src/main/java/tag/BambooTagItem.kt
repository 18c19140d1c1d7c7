/*
 * Implements TagSource with a fixed title, a limit of 20 and an empty friend-setting text.
 * loadOptions forwards the callback and owner to UserApi2.queryDmxxRmbq, and submit does nothing.
 */
package tag

import androidx.lifecycle.LifecycleOwner
import app.api3.UserApi2
import cn.lanrinix.kx.zljx.model.PeopleOtherInfoBean
import app.http.HttpErrorSubscriber

class BambooTagItem : TagSource {
    private val tagRepository = UserApi2()

    override val title: String
        get() = "竹叶标签"

    override fun getFriendSettingText(bean: PeopleOtherInfoBean?): String = ""

    override val maxCount: Int
        get() = 20

    override fun loadOptions(callback: HttpErrorSubscriber<*>?, dialog: LifecycleOwner?) {
        tagRepository.queryDmxxRmbq(callback, dialog)
    }

    override fun submit(text: String?, callback: HttpErrorSubscriber<*>?, dialog: LifecycleOwner?) {
        // NOOP
    }
}
