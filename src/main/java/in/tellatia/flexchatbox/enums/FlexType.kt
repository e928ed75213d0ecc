/*
 * Kinds of sent content; only voice is defined.
 */
package `in`.tellatia.flexchatbox.enums

/**
 * Kind of content a sent item carries.
 */
enum class FlexType {
    VOICE
}
