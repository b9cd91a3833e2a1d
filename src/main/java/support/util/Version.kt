package support.util

/**
 * @property versionCode preserves the version's comparison order.
 */
class Version : Comparable<Version> {
    val major: Int = 1
    val minor: Int = 8
    val patch: Int = 22

    init {
        require(major in 0..0xFF && minor in 0..0xFF && patch in 0..0xFF) {
            "Version components are out of range: $major.$minor.$patch"
        }
    }

    val versionCode: Int = major shl 16 or (minor shl 8) or patch

    override fun compareTo(other: Version): Int = versionCode - other.versionCode

    override fun equals(other: Any?): Boolean = (this === other) || (other is Version && versionCode == other.versionCode)

    override fun hashCode(): Int = versionCode

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        val CURRENT = Version()
    }
}
