package `in`.tellatia.flexchatbox.utils

import android.graphics.Bitmap
import java.io.Serializable
import java.util.Locale

/**
 * Data Class to manage contact properties
 */
data class ContactData(
    var id: String? = null,
    var name: String? = null,
    var mobileNumber: String? = null,
    var photo: Bitmap? = null,
    var unknownContact: Boolean? = false
) : Serializable {

    /**
     * Returns Initial(s) of the contact
     *
     * If contact name is a single word longer than two characters then its first two characters will be returned,
     * otherwise its first character
     *
     * If contact name consists of multiple words then the first character of the first two words will be returned
     */
    fun getInitial(): String {
        // A null name makes name!! throw; the catch below handles that case.
        return try {
            val split = name!!.split(" ").filter { it.isNotEmpty() }
            // Several space-separated words give the first letters of the first two, e.g. "john
            // smith" gives "JS".
            if (split.size > 1) {
                "${
                    split[0][0].toString().uppercase(Locale.getDefault())
                }${split[1][0].toString().uppercase(Locale.getDefault())}"
            } else {
                // A single word longer than two characters gives two letters, e.g. "alice" gives
                // "AL", while "al" gives "A".
                if (name!!.trim().length > 2) "${
                    name?.trim()?.get(0).toString().uppercase(Locale.getDefault())
                }${name?.trim()?.get(1).toString().uppercase(Locale.getDefault())}"
                else "${
                    name?.trim()?.get(0).toString().uppercase(Locale.getDefault())
                }"

            }
        } catch (exception: NullPointerException) {
            "${name?.trim()?.get(0) ?: ""}".uppercase(Locale.getDefault())
        }
    }
}
