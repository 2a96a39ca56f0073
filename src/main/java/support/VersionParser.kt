package support

import java.util.regex.Pattern

/**
 * Parses a version string into its major, minor, and patch components.
 *
 * @param level The version string to parse (e.g. "2.1.0-rc1")
 * @return A version object holding the description and the major, minor, and patch
 *         components, or null if the string is not a valid version
 */
object VersionParser {
    /**
     * Minor and patch are required, so "2.1" fails; only the "-qualifier" part is optional.
     */
    const val REGEX: String = "(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?"

    fun parse(
        level: String?
    ): Y0.k_2? {
        // Fast fail for null or blank values
        if (level.isNullOrBlank()) {
            return null
        }

        // The pattern is compiled on every call.
        val matcher = Pattern.compile(REGEX).matcher(level)

        if (!matcher.matches()) {
            return null
        }

        // A digit run beyond Int range throws NumberFormatException instead of returning null.
        val major = matcher.group(1)?.toInt() ?: return null
        val minor = matcher.group(2)?.toInt() ?: return null
        val patch = matcher.group(3)?.toInt() ?: return null
        // "2.1.0-rc1" gives major 2, minor 1, patch 0, qualifier "rc1"; without a suffix the
        // qualifier is "".
        val qualifier = matcher.group(4) ?: ""

        return Y0.k_2(qualifier, major, minor, patch)
    }

}
