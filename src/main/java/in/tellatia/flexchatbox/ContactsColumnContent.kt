/*
 * Builds a contacts panel when the Compose runtime calls it with a Composer and change flags. It
 * lays out a padded full-size Column holding a header Row (a centred title, a weighted Spacer and
 * a Button), then a Divider, then a LazyColumn of the contacts. The same selectedContacts list
 * instance goes to both the Button's click lambda and the list content, so the click lambda works
 * on that shared list rather than a copy. Every group and node opened below must be closed in
 * exact reverse order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package `in`.tellatia.flexchatbox

import androidx.compose.foundation.layout.Arrangement
import `in`.tellatia.flexchatbox.jvmnames.ColumnKt
import `in`.tellatia.flexchatbox.jvmnames.PaddingKt
import `in`.tellatia.flexchatbox.jvmnames.RowKt
import `in`.tellatia.flexchatbox.jvmnames.RowScope
import `in`.tellatia.flexchatbox.jvmnames.RowScopeInstance
import `in`.tellatia.flexchatbox.jvmnames.SizeKt
import `in`.tellatia.flexchatbox.jvmnames.SpacerKt
import `in`.tellatia.flexchatbox.jvmnames.LazyDslKt
import androidx.compose.material.ButtonColors
import `in`.tellatia.flexchatbox.jvmnames.ButtonDefaults
import `in`.tellatia.flexchatbox.jvmnames.ButtonKt
import `in`.tellatia.flexchatbox.jvmnames.DividerKt
import `in`.tellatia.flexchatbox.jvmnames.TextKt
import androidx.compose.runtime.Applier
import `in`.tellatia.flexchatbox.jvmnames.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import `in`.tellatia.flexchatbox.jvmnames.ComposerKt
import `in`.tellatia.flexchatbox.jvmnames.SkippableUpdater
import `in`.tellatia.flexchatbox.jvmnames.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import `in`.tellatia.flexchatbox.jvmnames.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import `in`.tellatia.flexchatbox.jvmnames.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import `in`.tellatia.flexchatbox.jvmnames.ColorResources_androidKt
import `in`.tellatia.flexchatbox.jvmnames.PrimitiveResources_androidKt
import `in`.tellatia.flexchatbox.jvmnames.StringResources_androidKt
import androidx.compose.ui.text.font.Font
import `in`.tellatia.flexchatbox.jvmnames.FontFamilyKt
import `in`.tellatia.flexchatbox.jvmnames.FontKt
import `in`.tellatia.flexchatbox.jvmnames.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import `in`.tellatia.flexchatbox.jvmnames.TextUnitKt

import `in`.tellatia.flexchatbox.jvmnames.`ComposableSingletons$ChatBoxKt`
import `in`.tellatia.flexchatbox.utils.ContactData

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * A two-argument function object (arity 2 given to Lambda) whose invoke emits the panel; its three
 * constructor values are only read here and passed on to the button and list content.
 */
internal class ContactsColumnContent(
    private val selectedContactsCallBack: (List<ContactData>) -> Unit,
    private val selectedContacts: MutableList<ContactData>,
    private val contacts: List<ContactData>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Either skips the whole body or emits the panel, closing every group and node it opens before
     * returning.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the masked flags equal 2 and the composer allows skipping; for example
        // changed=2 gives 2 and 0xb = 2 (skippable), while changed=0 or 3 gives 0 or 3 and always
        // composes.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace start is emitted only while tracing is active, and is paired with the
            // traceEventEnd check at the end of the else branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1701070275,
                    changed,
                    -1,
                    "in.tellatia.flexchatbox.DisplayContacts.<anonymous>.<anonymous> (ChatBox.kt:755)"
                )
            }
            // The inner call fills the max size and pads horizontally by spacing_10dp (mask 2
            // leaves vertical at its default); the outer call adds vertical padding of
            // spacing_10dp (mask 1 leaves horizontal at its default).
            val modifier: Modifier = PaddingKt.`padding_VpY3zN4$default`(
                PaddingKt.`padding_VpY3zN4$default`(
                    SizeKt.`fillMaxSize$default`(Modifier, 0.0f, 1, null),
                    PrimitiveResources_androidKt.dimensionResource(
                        R.dimen.spacing_10dp,
                        composer,
                        0
                    ),
                    0.0f,
                    2,
                    null
                ),
                0.0f,
                PrimitiveResources_androidKt.dimensionResource(
                    R.dimen.spacing_10dp,
                    composer,
                    0
                ),
                1,
                null
            )
            // Opens the Column's group; it is closed by the last endReplaceableGroup before the
            // trace end.
            composer.startReplaceableGroup(-483455358)
            // Source-information calls only attach tooling metadata to the current group and do
            // not change what is emitted.
            ComposerKt.sourceInformation(composer, "C(Column)P(2,3,1)77@3880L61,78@3946L133:Column.kt#2w3rfo")
            // Children stack from the top and align to the start edge.
            val columnMeasurePolicy: MeasurePolicy =
                ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            ComposerKt.sourceInformation(
                composer,
                "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh"
            )
            // Each composition local read is wrapped in a marker start/end pair; density, layout
            // direction and view configuration are read here so they can be pushed onto the new
            // layout node.
            ComposerKt.sourceInformationMarkerStart(
                composer,
                2023513938,
                "C:CompositionLocal.kt#9igjgp"
            )
            val density: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(
                composer,
                2023513938,
                "C:CompositionLocal.kt#9igjgp"
            )
            val layoutDirection: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
            ComposerKt.sourceInformationMarkerEnd(composer)
            ComposerKt.sourceInformationMarkerStart(
                composer,
                2023513938,
                "C:CompositionLocal.kt#9igjgp"
            )
            val viewConfiguration: ViewConfiguration =
                composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
            ComposerKt.sourceInformationMarkerEnd(composer)
            val composeUiNode: ComposeUiNode.Companion = ComposeUiNode.Companion
            val constructor: Function0<ComposeUiNode> = composeUiNode.Constructor
            // Turns the Column modifier into a function that is applied to the node after its
            // properties are set.
            val materializeModifier = LayoutKt.materializerOf(modifier)
            // Change flags of the column node; the content flags derived from them never request skipping
            val columnNodeChanged = 6
            // Node operations below require an Applier, so anything else is reported through
            // invalidApplier before any node is created.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created; on recomposition the node already
            // at this position is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Reuse is switched off while the four node properties are written and switched back
            // on afterwards.
            composer.disableReusing()
            val updater: Composer = Updater.constructor_impl(composer)
            Updater.set_impl(updater, columnMeasurePolicy, composeUiNode.SetMeasurePolicy)
            Updater.set_impl(updater, density, composeUiNode.SetDensity)
            Updater.set_impl(updater, layoutDirection, composeUiNode.SetLayoutDirection)
            Updater.set_impl(updater, viewConfiguration, composeUiNode.SetViewConfiguration)
            composer.enableReusing()
            // The flags passed are 0x70 and (6 shr 3) = 0x70 and 0 = 0.
            materializeModifier.invoke(
                SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                composer,
                0x70 and (columnNodeChanged shr 3)
            )
            composer.startReplaceableGroup(2058660585)
            // 6 shr 9 is 0, so this is 0, and the skip check below gives 0 and 0xb = 0, not 2.
            val columnContentChanged = 0xe and (columnNodeChanged shr 9)
            composer.startReplaceableGroup(-1163856341)
            ComposerKt.sourceInformation(composer, "C79@3994L9:Column.kt#2w3rfo")
            if ((columnContentChanged and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The inner call pads the row horizontally by spacing_10dp; the outer call uses
                // mask 14, so only the start padding is set, adding another spacing_10dp at the
                // start edge only.
                val rowModifier: Modifier = PaddingKt.`padding_qDBjuR0$default`(
                    PaddingKt.`padding_VpY3zN4$default`(
                        Modifier,
                        PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_10dp, composer, 0),
                        0.0f,
                        2,
                        null
                    ),
                    PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_10dp, composer, 0),
                    0.0f,
                    0.0f,
                    0.0f,
                    14,
                    null
                )
                composer.startReplaceableGroup(693286680)
                ComposerKt.sourceInformation(composer, "C(Row)P(2,1,3)78@3880L58,79@3943L130:Row.kt#2w3rfo")
                // Row children start at the start edge and are centred vertically.
                val rowMeasurePolicy: MeasurePolicy =
                    RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                composer.startReplaceableGroup(-1323940314)
                ComposerKt.sourceInformation(
                    composer,
                    "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh"
                )
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                // Same composition local reads as the Column, repeated for the Row's own node.
                val rowDensity: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                ComposerKt.sourceInformationMarkerEnd(composer)
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                val rowLayoutDirection: LayoutDirection =
                    composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                ComposerKt.sourceInformationMarkerEnd(composer)
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                val rowViewConfiguration: ViewConfiguration =
                    composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                ComposerKt.sourceInformationMarkerEnd(composer)
                val rowConstructor: Function0<ComposeUiNode> = composeUiNode.Constructor
                val rowMaterializeModifier = LayoutKt.materializerOf(rowModifier)
                // As with the Column, 0x70 and (6 shr 3) gives 0 for the modifier, and (6 shr 9)
                // masked gives 0 for the content, so the Row content is never skipped.
                val rowNodeChanged = 6
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                // Creates the Row node on insert or reuses the existing one, then writes its
                // policy, density, direction and view configuration the same way as the Column.
                if (composer.inserting) {
                    composer.createNode(rowConstructor)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val rowUpdater: Composer = Updater.constructor_impl(composer)
                Updater.set_impl(rowUpdater, rowMeasurePolicy, composeUiNode.SetMeasurePolicy)
                Updater.set_impl(rowUpdater, rowDensity, composeUiNode.SetDensity)
                Updater.set_impl(rowUpdater, rowLayoutDirection, composeUiNode.SetLayoutDirection)
                Updater.set_impl(rowUpdater, rowViewConfiguration, composeUiNode.SetViewConfiguration)
                composer.enableReusing()
                rowMaterializeModifier.invoke(
                    SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                    composer,
                    0x70 and (rowNodeChanged shr 3)
                )
                composer.startReplaceableGroup(2058660585)
                val rowContentChanged = 0xe and (rowNodeChanged shr 9)
                composer.startReplaceableGroup(-678309503)
                ComposerKt.sourceInformation(composer, "C80@3988L9:Row.kt#2w3rfo")
                if ((rowContentChanged and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowScope: RowScope = RowScopeInstance.INSTANCE
                    // The title uses the string resource contacts, colour resource c_2ba6ff,
                    // centre alignment, 16 sp and a family built from the single opensans_regular
                    // font.
                    val titleColor: Long = ColorResources_androidKt.colorResource(R.color.c_2ba6ff, composer, 0)
                    val title: String = StringResources_androidKt.stringResource(R.string.contacts, composer, 0)
                    val center: Int = TextAlign.Companion.getCenter_e0LSkKk()
                    val fontSize: Long = TextUnitKt.getSp(16)
                    val fonts: Array<Font> = arrayOf(
                        FontKt.`Font_YpTlLL0$default`(R.font.opensans_regular, null, 0, 0, 14, null)
                    )
                    TextKt.Text_fLXpl1I(
                        title, null, titleColor, fontSize, null, null, FontFamilyKt.FontFamily(*fonts), 0L,
                        null, TextAlign.box_impl(center), 0L, 0, false, 0, null, null, composer, 3072, 0,
                        64946
                    )
                    // A weight of 1 makes the Spacer take all width left over by the title and
                    // button, pushing the button to the end of the row; the fill argument is left
                    // at its default by mask 2.
                    SpacerKt.Spacer(
                        RowScope.`weight$default`(rowScope, Modifier, 1.0f, false, 2, null),
                        composer,
                        0
                    )
                    // Only the background colour is set, from the same colour resource as the
                    // title; mask 14 leaves the other three colours at their defaults.
                    val colors: ButtonColors = ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(
                        ColorResources_androidKt.colorResource(R.color.c_2ba6ff, composer, 0),
                        0L, 0L, 0L, composer, ButtonDefaults.`$stable` shl 12, 14
                    )
                    // A new click lambda holding the callback and the shared selectedContacts list
                    // is built on every composition; the button's content comes from a shared
                    // singleton lambda.
                    ButtonKt.Button(
                        SelectedContactsCallbackLambda(selectedContactsCallBack, selectedContacts),
                        null, false, null, null, null, null, colors, null,
                        `ComposableSingletons$ChatBoxKt`.INSTANCE.`getLambda_1$FlexChatBoxSDK_release`(),
                        composer,
                        805306368,
                        382
                    )
                }
                // Closes, in reverse order of opening, the Row content group, the outer content
                // group, the Row node, the Layout group and the Row group.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // The divider gets vertical padding of spacing_20 (mask 1 leaves horizontal at its
                // default); its colour, thickness and indent stay at their defaults under mask 14.
                DividerKt.Divider_oMI9zvI(
                    PaddingKt.`padding_VpY3zN4$default`(
                        Modifier,
                        0.0f,
                        PrimitiveResources_androidKt.dimensionResource(R.dimen.spacing_20, composer, 0),
                        1,
                        null
                    ),
                    0L,
                    0.0f,
                    0.0f,
                    composer,
                    0,
                    14
                )
                // The list items come from DisplayContactsListContent, given the full contacts
                // list and the same selectedContacts instance that the button's click lambda
                // holds.
                LazyDslKt.LazyColumn(
                    Modifier,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    DisplayContactsListContent(
                        contacts,
                        selectedContacts
                    ),
                    composer,
                    6,
                    254
                )
            }
            // Closes, in reverse order of opening, the Column content group, the outer content
            // group, the Column node, the Layout group and the Column group, so the composer's
            // group stack matches the state before invoke.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Ends the trace section started at the top, again only while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
