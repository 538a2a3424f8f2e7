/*
 * A Lazy wrapping an already computed value; isInitialized is always true.
 */
package app.core

import java.io.Serializable

class InitializedLazy<T>(override val value: T): Lazy<T>, Serializable {

    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
