package tag

import androidx.lifecycle.LifecycleOwner
import app.api3.UserApi2
import app.http.HttpErrorSubscriber

/**
 * A tag kind kept in one field of the user's profile: the picked tags, joined by commas, are
 * saved under that field.
 */
abstract class ProfileTagSource(private val field: String) : TagSource {
    protected val userApi = UserApi2()

    override val maxCount: Int
        get() = 5

    override fun submit(text: String?, callback: HttpErrorSubscriber<*>?, dialog: LifecycleOwner?) {
        userApi.updateUserInfo(hashMapOf(field to (text ?: "")), callback, dialog)
    }
}
