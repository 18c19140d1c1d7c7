package app.lazy

import java.io.Serializable

/**
 * A value computed when first asked for.
 */
interface LazyValue<out T> {
    fun getValue(): T
}

val <T> LazyValue<T>.value: T
    get() = getValue()

/**
 * Marks a lazy value not computed yet.
 */
internal object UninitializedValue

/**
 * What a lazy value is serialized as: the value it computed.
 */
class SerializedLazyValue<out T>(private val computed: T) : LazyValue<T>, Serializable {
    override fun getValue(): T = computed
}
