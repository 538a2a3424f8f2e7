package app.core

/**
 * A version made of major, minor and patch components.
 *
 * @param major A major version part, must be in `0..255` range.
 * @param minor A minor version part, must be in `0..255` range.
 * @param patch A patch version part, must be in `0..255` range.
 */
class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
    }

    /**
     * Packs one byte per component. For example, 1.7.10 gives 65536 + 1792 + 10 = 67338.
     */
    val code = (major shl 16) + (minor shl 8) + patch

    /**
     * Plain subtraction cannot overflow, because codes lie in 0..16777215.
     */
    override operator fun compareTo(other: Version): Int = this.code - other.code

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false
        // Equal codes mean equal components, since each component fits in its own byte.
        return this.code == other.code
    }

    override fun hashCode(): Int = code

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        val DEFAULT_VERSION: Version = Version(1, 7, 10)
    }
}
