/*
 * Reads and writes a Boolean Intent extra through property delegation, under the given key or,
 * when key is null, the property name; a missing extra reads as defaultValue.
 */
package app.extras

import android.content.Intent
import kotlin.reflect.KProperty

/**
 * Boolean类型的接口委托，可以简化Intent对象的Boolean数据获取或设置
 */
class BooleanExtra(private val key: String?, private val defaultValue: Boolean) {
    operator fun getValue(intent: Intent, property: KProperty<*>): Boolean =
        intent.getBooleanExtra(extraName(property), defaultValue)

    operator fun setValue(intent: Intent, property: KProperty<*>, value: Boolean?) {
        intent.putExtra(extraName(property), value)
    }

    private fun extraName(property: KProperty<*>) = key ?: property.name
}
