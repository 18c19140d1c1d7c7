/*
 * Reads and writes a String Intent extra through property delegation, under the given key or else
 * the property name; an absent extra reads as null.
 */
package app.extras

import android.content.Intent
import kotlin.reflect.KProperty

/**
 *  String类型的接口委托，可以简化Intent对象的String数据获取或设置
 */
class StringExtra(private val key: String? = null) {
    operator fun getValue(intent: Intent, property: KProperty<*>) =
        intent.getStringExtra(extraName(property))

    operator fun setValue(intent: Intent, property: KProperty<*>, value: String?) {
        intent.putExtra(extraName(property), value)
    }

    private fun extraName(property: KProperty<*>) = key ?: property.name
}
