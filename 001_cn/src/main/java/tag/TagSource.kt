package tag

import androidx.lifecycle.LifecycleOwner
import app.http.HttpErrorSubscriber
import cn.lanrinix.kx.zljx.model.PeopleOtherInfoBean

/**
 * One kind of social tag that a user picks from a list: its title, how many may be picked, what a
 * friend has set for it, where its choices come from and how the picked ones are saved.
 */
interface TagSource {
    val title: String

    val maxCount: Int

    fun getFriendSettingText(bean: PeopleOtherInfoBean?): String?

    fun loadOptions(callback: HttpErrorSubscriber<*>?, dialog: LifecycleOwner?)

    fun submit(text: String?, callback: HttpErrorSubscriber<*>?, dialog: LifecycleOwner?)
}
