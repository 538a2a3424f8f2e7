package app.core

/**
 * The type with only one value: the Unit object.
 */
object Unit {
    /**
     * Returns "kotlin.Unit".
     */
    override fun toString(): String = "kotlin.Unit"
}
