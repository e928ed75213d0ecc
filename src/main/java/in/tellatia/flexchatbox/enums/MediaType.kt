/*
 * The two kinds of gallery item that getMediaType returns.
 */
package `in`.tellatia.flexchatbox.enums

/**
 * Kind of a picked gallery item.
 */
enum class MediaType {
    MediaTypeImage,
    MediaTypeVideo
}
