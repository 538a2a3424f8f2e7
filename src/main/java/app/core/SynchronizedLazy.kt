/*
 * Caches a value computed on first read, using double-checked locking; on serialization it swaps
 * in an InitializedLazy holding the value, computing it first if needed.
 */
package app.core

import java.io.Serializable

// lockHint and flags are accepted but ignored; the instance itself serves as the lock
class SynchronizedLazy<T>(initializer: (() -> T)?, lockHint: Any?, flags: Int) : Lazy<T>, Serializable {
    var initializer: (() -> T)? = initializer
    @Volatile var _value: Any? = UNINITIALIZED_VALUE
    val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return kotlin.synchronized(lock) {
                // Checked again under the lock because another thread may have stored the value
                // after the unlocked check.
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Releases whatever the initializer captured; if the initializer throws,
                    // nothing is stored and a later read retries.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (_value !== UNINITIALIZED_VALUE) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = InitializedLazy(value)
}
