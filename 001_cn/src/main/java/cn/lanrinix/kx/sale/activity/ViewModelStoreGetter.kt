/*
 * Returns the activity's ViewModelStore on each call, so it can be passed as a function value.
 */
package cn.lanrinix.kx.sale.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
