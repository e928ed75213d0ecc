/*
 * Pairs an optional platform location with a URL string, both empty by default.
 */
package `in`.tellatia.flexchatbox

data class Location(
    val location: android.location.Location? = null,
    val url: String = ""
)
