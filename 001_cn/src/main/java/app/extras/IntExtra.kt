/*
 * Reads and writes an Int Intent extra through property delegation, under the given key or, when
 * key is null, the property name; a missing extra reads as defaultValue, -1 by default.
 */
package app.extras

import android.content.Intent
import kotlin.reflect.KProperty

/**
 * Int类型的接口委托，可以简化Intent对象的Int数据获取或设置
 */
class IntExtra(private val key: String? = null, private val defaultValue: Int = -1) {
    operator fun getValue(intent: Intent, property: KProperty<*>): Int =
        intent.getIntExtra(extraName(property), defaultValue)

    operator fun setValue(intent: Intent, property: KProperty<*>, value: Int?) {
        intent.putExtra(extraName(property), value)
    }

    private fun extraName(property: KProperty<*>) = key ?: property.name
}
