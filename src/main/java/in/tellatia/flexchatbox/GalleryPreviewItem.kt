/*
 * Renders one cell of a gallery strip in a lazy list from a shared list of URIs and an index. Each
 * cell checks the item's media type. Images are loaded asynchronously from the URI, and videos
 * show a thumbnail bitmap with a play icon centred over it. The cell whose URI equals previewUri
 * is drawn larger with a light border. Tapping a cell writes its URI into previewUri, which
 * recomposes every cell that reads that state. A fixed-width spacer follows each cell, whatever
 * its type.
 */
package `in`.tellatia.flexchatbox

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import `in`.tellatia.flexchatbox.enums.MediaType
import `in`.tellatia.flexchatbox.utils.getMediaType
import `in`.tellatia.flexchatbox.utils.getThumbnail

/**
 * previewUri is shared by all cells built from the same instance, so at most one URI counts as
 * selected at a time.
 */
class GalleryPreviewItem(
    val items: List<Uri>,
    val context: Context,
    private val previewUri: MutableState<Uri?>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The media type is looked up again for the video test. A URI that is neither an image nor
        // a video draws nothing but still gets the trailing spacer.
        if (context.getMediaType(item) == MediaType.MediaTypeImage) {
            // The selected item uses spacing_100 and the others spacing_90. The border has the
            // same width on every cell but is coloured only when selected, so unselected cells
            // show a transparent border.
            Image(
                painter = rememberAsyncImagePainter(item),
                contentDescription = stringResource(id = R.string.avatar),
                modifier = Modifier
                    .size(
                        if (previewUri.value == item)
                            dimensionResource(id = R.dimen.spacing_100)
                        else dimensionResource(id = R.dimen.spacing_90)
                    )
                    .clickable(onClick = SelectPreviewUri(item, previewUri))
                    .border(
                        width = dimensionResource(id = R.dimen.spacing_00),
                        color = if(previewUri.value == item) colorResource(id = R.color.c_ebeef1)
                        else Color.Transparent
                    ),
                contentScale = ContentScale.Crop
            )
        } else if (context.getMediaType(item) == MediaType.MediaTypeVideo) {
            // The box centres the play icon on top of the thumbnail, because later children are
            // drawn over earlier ones.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center
            ) {
                // The thumbnail is fetched again each time this cell recomposes, including when a
                // selection change updates previewUri.
                val thumbnailBitmap = context.getThumbnail(item)?.asImageBitmap()

                // With no thumbnail, the cell shows only the play icon and has no click handler,
                // so it cannot be selected.
                if (thumbnailBitmap != null) {
                    Image(
                        bitmap = thumbnailBitmap,
                        contentDescription = stringResource(id = R.string.avatar),
                        modifier = Modifier
                            .size(
                                if (previewUri.value == item)
                                    dimensionResource(id = R.dimen.spacing_100)
                                else dimensionResource(id = R.dimen.spacing_90)
                            )
                            .clickable(onClick = SelectPreviewUriInner(item, previewUri))
                            .border(
                                width = dimensionResource(id = R.dimen.spacing_00),
                                color = if(previewUri.value == item) colorResource(id = R.color.c_ebeef1)
                                else Color.Transparent
                            ),
                        contentScale = ContentScale.Crop
                    )
                }
                // Play icon drawn over the video thumbnail
                Image(
                    painter = rememberAsyncImagePainter(R.drawable.ic_play_grey),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.spacing_80))
                )
            }
        }
        // The spacer sits outside both branches, so it separates cells of any type.
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_20)))
    }
}
