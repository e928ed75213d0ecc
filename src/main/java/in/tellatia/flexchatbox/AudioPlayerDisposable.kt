/*
 * Stops the wrapped player, if there is one, when the Compose disposable effect is disposed.
 */
package `in`.tellatia.flexchatbox

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult

class AudioPlayerDisposable (
    private val player: MediaPlayer?
) : DisposableEffectResult {
    override fun dispose() {
        player?.stop()
    }
}
