/*
 * Builds a dialog body that shows a settings icon, a bold centred permission_denied message and a
 * divider, followed by two blue clickable text actions. The class holds a dismiss callback and a
 * Context only so that Content can pass them to the settings and cancel click handlers. Content
 * never calls the callback itself.
 */
package `in`.tellatia.flexchatbox

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

class ShowNavigateToAppSettingsDialogContent(
    private val onDismissCallback: (showDialog: Boolean) -> Unit,
    private val context: Context
) {

    @Composable
    fun Content() {
        // The outer column stacks its children from the top, centres each one horizontally and
        // pads all four sides by spacing_60.
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.spacing_60)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes accessibility services treat the icon as decorative.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_settings),
                contentDescription = null,
                tint = Color.Blue
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_30)))
            Text(
                text = stringResource(id = R.string.permission_denied),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // The divider spans the full width, and its spacing_40 vertical padding separates the
            // message from the actions.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(R.dimen.spacing_40))
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.settings),
                    modifier = Modifier.clickable {
                        // Only the settings action receives the Context, and both actions share
                        // the same dismiss callback.
                        openAppSettingsAction(onDismissCallback, context)
                    },
                    color = Color.Blue,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_40)))
                Text(
                    text = stringResource(id = R.string.cancel),
                    modifier = Modifier.clickable {
                        // The cancel handler is given just the dismiss callback, without the
                        // Context.
                        cancelAction(onDismissCallback)
                    },
                    color = Color.Blue,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
