/*
 * Sends one GET to jservices/cpxx/queryCpxxXszrxx with ocZrxxbm in the query string, returning the
 * result only through the callback.
 */
package app.api3

import androidx.lifecycle.LifecycleOwner
import app.http.HttpErrorSubscriber
import app.net.ApiClient

class ProductTransferApi {
    private var api =ApiClient()

    fun queryCpxxXszrxx(ocZrxxbm: String, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/cpxx/queryCpxxXszrxx?ocZrxxbm=$ocZrxxbm", callback, owner)
    }

    companion object
}
