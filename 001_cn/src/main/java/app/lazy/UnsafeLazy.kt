/*
 * Computes the value with the given initializer on the first getValue call, caches it, then drops
 * the initializer. Nothing synchronizes the check and assignment, so concurrent first calls may
 * each run the initializer.
 */
package app.lazy

import java.io.Serializable

class UnsafeLazy<out T>(initializer: () -> T) : LazyValue<T>,
    Serializable {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = UninitializedValue

    override fun getValue(): T {
        if (_value === UninitializedValue) {
            _value = initializer!!()
            initializer = null
        }
        return _value as T
    }

    // Serializes the computed value instead of the initializer
    private fun writeReplace(): Any = SerializedLazyValue(value)

    fun isInitialized(): Boolean = _value !== UninitializedValue
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
