/*
 * Shared strings: the picker's input type, media file extensions and a map query prefix.
 */
package `in`.tellatia.flexchatbox.utils

const val GALLERY_INPUT_TYPE = "*/*"

const val MEDIA_TYPE_IMAGE = ".jpg"
const val MEDIA_TYPE_VIDEO = ".mp4"

/** [URL] related strings */
const val LOCATION_URL = "https://www.google.com/maps/?q="
