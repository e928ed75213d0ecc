/*
 * Reuses the multiple-content picker contract, adding intent extras that allow several selections
 * and list only image and video MIME types.
 */
package `in`.tellatia.flexchatbox.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

class GetMediaActivityResultContract : ActivityResultContracts.GetMultipleContents() {
    override fun createIntent(context: Context, input: String) =
        super.createIntent(context, input).apply {
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        }
}
