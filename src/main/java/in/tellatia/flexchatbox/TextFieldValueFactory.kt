/*
 * Creates a fresh observable Compose string state, seeded with String.empty(), on each call.
 */
package `in`.tellatia.flexchatbox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object TextFieldValueFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(String.empty())
    }

}
