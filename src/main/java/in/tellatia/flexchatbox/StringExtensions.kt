package `in`.tellatia.flexchatbox

/**
 * The empty string, for fields that start blank.
 */
fun String.Companion.empty(): String = ""
