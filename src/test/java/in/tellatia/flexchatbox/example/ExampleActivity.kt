/*
 * Collects each send from ChatBox as one string in received, which the tests compare and which is
 * also drawn as a Text line under the box.
 */
package `in`.tellatia.flexchatbox.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateListOf
import `in`.tellatia.flexchatbox.ChatBox

/**
 * The example app: the chat box, and under it one line for each item that the box sent.
 */
class ExampleActivity : ComponentActivity() {

    /**
     * A snapshot state list, so each addition recomposes the Column and shows a new line.
     */
    val received = mutableStateListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Column {
                    ChatBox(
                        onSendMessage = { received += it },
                        onSendVoice = { received += "Voice: ${it.file?.name}" },
                        onSendMedia = { received += "Media: ${it.size}: ${it.joinToString()}" },
                        onSendContacts = { contacts -> received += "Contacts: ${contacts.joinToString { it.name.orEmpty() }}" },
                        onSendLocation = { received += "Location: ${it.url}" }
                    )
                    received.forEach { Text(it) }
                }
            }
        }
    }
}
