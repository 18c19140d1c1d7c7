/*
 * Holds a delegated value weakly: reads return null once it is collected or cleared, and assigning
 * null clears the reference rather than replacing it.
 */
package app.extras

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakRefDelegate<T>(initializer: () -> T) {
    private var ref = WeakReference(initializer())

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = ref.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        if (value == null)
            ref.clear()
        else
            ref = WeakReference(value)
    }
}
