/*
 * Holds an optional recorded voice file, tagged FlexType.VOICE unless another type is given.
 */
package `in`.tellatia.flexchatbox.uimodel

import `in`.tellatia.flexchatbox.enums.FlexType
import java.io.File

data class Voice(
    val file: File? = null,
    val flexType: FlexType = FlexType.VOICE
)
