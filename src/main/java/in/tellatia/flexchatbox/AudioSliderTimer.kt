/*
 * Polls a MediaPlayer every 100 ms during a countdown and copies its state into Compose state:
 * elapsed time as text and position in milliseconds as a float. When the position reaches the end
 * of the track, it clears the playing flag and resets the position and the label.
 */
package `in`.tellatia.flexchatbox

import android.media.MediaPlayer
import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import `in`.tellatia.flexchatbox.utils.getCurrentPositionInMmSs
import kotlin.math.roundToInt

class AudioSliderTimer(
    private val player: MediaPlayer,
    private val position: MutableState<Float>,
    private val playing: MutableState<Boolean>,
    private val durationScale: MutableState<String>,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 100) {
    override fun onTick(millisUntilFinished: Long) {
        durationScale.value = player.getCurrentPositionInMmSs()
        position.value = player.currentPosition.toFloat()
        // Reset playback state once the position reaches the end of the track
        if ((position.value / 1000).roundToInt() == player.duration / 1000) {
            // The position is rounded to the nearest second, but the duration is cut down by
            // integer division. So a 59,600 ms position gives 60, and a 60,400 ms track also gives
            // 60, and the reset fires up to half a second before the track ends.
            playing.value = false
            position.value = 0f
            durationScale.value = "00:00"
        }
    }

    /**
     * The countdown ending does nothing; reaching the end of the track is handled only in onTick.
     */
    override fun onFinish() {

    }
}
