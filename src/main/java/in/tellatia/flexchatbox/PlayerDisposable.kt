/*
 * Releases the wrapped ExoPlayer when Compose disposes the effect that returned this result,
 * freeing the player's resources.
 */
package `in`.tellatia.flexchatbox

import androidx.compose.runtime.DisposableEffectResult

import com.google.android.exoplayer2.ExoPlayer

class PlayerDisposable(private val exoPlayer: ExoPlayer): DisposableEffectResult {
    override fun dispose() {
        exoPlayer.release()
    }
}
