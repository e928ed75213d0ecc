/*
 * Exposes Compose layout, resource, text, button, divider, lazy-list and runtime functions through
 * objects whose methods take the composer, change flags and default masks as ordinary arguments.
 * Values such as Color, Dp and TextUnit are passed as their raw Long, Float or Int. Each method
 * rebuilds the typed values, resolves every argument that can be defaulted with pick, and forwards
 * through Composer.call or straight to the real API. The file-level suppressions let the file name
 * Compose's internal declarations. Both arguments of pick are evaluated before the mask is tested,
 * so the expression for a given value runs even when its parameter is defaulted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ObjectPropertyName", "FunctionName", "UNUSED_PARAMETER")

package `in`.tellatia.flexchatbox.jvmnames

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import `in`.tellatia.flexchatbox.R
import androidx.compose.foundation.layout.RowScope as ComposeRowScope
import androidx.compose.material.ButtonDefaults as ComposeButtonDefaults
import androidx.compose.ui.text.style.TextAlign as ComposeTextAlign

/*
 * Compose's functions under the names that the Kotlin compiler gives them on the JVM, for code that
 * is written the way the compiler emits it (ContactsColumnContent). Each one calls the real Compose
 * API. In a `$default` form the last int is the mask of the parameters left at their defaults
 * (bit i = parameter i, receivers not counted); the given value is used only where its bit is clear.
 */

/** Runs a composable with the composer the caller passes by hand. */
@Suppress("UNCHECKED_CAST")
private fun <T> Composer.call(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)

/** The given value, or the default when bit [index] of this mask is set. */
private fun <T> Int.pick(index: Int, given: T, default: T): T = if (this and (1 shl index) != 0) default else given

/**
 * Reads the raw Long as Color's packed ULong bits. The colorResource wrapper below does the
 * reverse with value.toLong(), so a colour comes back unchanged after the round trip.
 */
private fun Long.toColor() = Color(toULong())

object PaddingKt {
    // marker is never read. Mask bit 0 defaults horizontal and bit 1 defaults vertical, each to 0
    // dp; a mask of 2 keeps horizontal as passed and sets vertical to 0 dp.
    fun `padding_VpY3zN4$default`(
        modifier: Modifier, horizontal: Float, vertical: Float, default: Int, marker: Any?
    ): Modifier = modifier.padding(Dp(default.pick(0, horizontal, 0f)), Dp(default.pick(1, vertical, 0f)))

    // With a mask of 10 (bits 1 and 3), start and end are taken as passed, and top and bottom
    // become 0 dp.
    fun `padding_qDBjuR0$default`(
        modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int, marker: Any?
    ): Modifier = modifier.padding(
        Dp(default.pick(0, start, 0f)),
        Dp(default.pick(1, top, 0f)),
        Dp(default.pick(2, end, 0f)),
        Dp(default.pick(3, bottom, 0f))
    )
}

object SizeKt {
    /**
     * Bit 0 defaults fraction to 1f, so the modifier fills all the space.
     */
    fun `fillMaxSize$default`(modifier: Modifier, fraction: Float, default: Int, marker: Any?): Modifier =
        modifier.fillMaxSize(default.pick(0, fraction, 1f))
}

object SpacerKt {
    /**
     * As in every wrapper here, the caller's changed flags are not read, and call invokes the
     * content with 0.
     */
    fun Spacer(modifier: Modifier, composer: Composer, changed: Int) =
        composer.call { androidx.compose.foundation.layout.Spacer(modifier) }
}

object ColumnKt {
    /**
     * The policy builders are composable, so they run inside call on the caller's composer.
     */
    fun columnMeasurePolicy(
        verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int
    ): MeasurePolicy = composer.call {
        androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment)
    }
}

object RowKt {
    fun rowMeasurePolicy(
        horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int
    ): MeasurePolicy = composer.call {
        androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment)
    }
}

/** The row scope, with the static form of its `weight` (mask bit 1: fill). */
object RowScope : ComposeRowScope by androidx.compose.foundation.layout.RowScopeInstance {
    /**
     * weight has no default. scope, passed ahead of the receiver, is the RowScope on which
     * Modifier.weight is called.
     */
    fun `weight$default`(
        scope: ComposeRowScope, modifier: Modifier, weight: Float, fill: Boolean, default: Int, marker: Any?
    ): Modifier = with(scope) { modifier.weight(weight, default.pick(1, fill, true)) }
}

object RowScopeInstance {
    /**
     * INSTANCE yields this file's RowScope, which also carries weight$default, rather than the
     * Compose RowScopeInstance it delegates to.
     */
    val INSTANCE: RowScope get() = RowScope
}

object LayoutKt {
    /** The materializer's compiled form, a Function3, through an unchecked cast: a checked cast to a
     * function type tests the arity, and a ComposableLambda reports 2. */
    @Suppress("DEPRECATION")
    fun materializerOf(modifier: Modifier): (Any, Composer, Int) -> Unit =
        uncheckedCast(androidx.compose.ui.layout.materializerOf(modifier))

    /**
     * T is erased, so the cast checks nothing here; a wrong shape fails only when the returned
     * function is called.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedCast(value: Any): T = value as T
}

object SkippableUpdater {
    /**
     * The updater's underlying value is the composer itself, so constructing one just returns it.
     */
    fun constructor_impl(composer: Composer): Composer = composer

    /** The boxed updater, as the materializer's lambda takes it. */
    fun box_impl(composer: Composer): Any = androidx.compose.runtime.SkippableUpdater<ComposeUiNode>(composer)
}

object Updater {
    fun constructor_impl(composer: Composer): Composer = composer

    /**
     * Wraps the composer in the runtime's Updater and calls set, which runs block on the node
     * while inserting or when value differs from the remembered one.
     */
    fun <T, V> set_impl(composer: Composer, value: V, block: T.(V) -> Unit) =
        androidx.compose.runtime.Updater<T>(composer).set(value, block)
}

object ComposablesKt {
    fun invalidApplier() = androidx.compose.runtime.invalidApplier()
}

object ComposerKt {
    /**
     * The trace and source-information calls are forwarded unchanged; they only feed tooling and
     * do not change what is drawn.
     */
    fun isTraceInProgress() = androidx.compose.runtime.isTraceInProgress()

    fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) =
        androidx.compose.runtime.traceEventStart(key, dirty1, dirty2, info)

    fun traceEventEnd() = androidx.compose.runtime.traceEventEnd()

    fun sourceInformation(composer: Composer, sourceInformation: String) =
        androidx.compose.runtime.sourceInformation(composer, sourceInformation)

    fun sourceInformationMarkerStart(composer: Composer, key: Int, sourceInformation: String) =
        androidx.compose.runtime.sourceInformationMarkerStart(composer, key, sourceInformation)

    fun sourceInformationMarkerEnd(composer: Composer) = androidx.compose.runtime.sourceInformationMarkerEnd(composer)
}

object CompositionLocalsKt {
    /**
     * These return the CompositionLocal keys, not their current values; the caller reads the
     * values through its composer.
     */
    fun getLocalDensity(): CompositionLocal<Density> = LocalDensity
    fun getLocalLayoutDirection(): CompositionLocal<LayoutDirection> = LocalLayoutDirection
    fun getLocalViewConfiguration(): CompositionLocal<ViewConfiguration> = LocalViewConfiguration
}

object ColorResources_androidKt {
    /**
     * Resolves the resource and returns its Color as raw Long bits, the form that toColor reads
     * back.
     */
    fun colorResource(id: Int, composer: Composer, changed: Int): Long =
        composer.call { colorResource(id) }.value.toLong()
}

object PrimitiveResources_androidKt {
    /**
     * The Dp's value, a Float in dp units.
     */
    fun dimensionResource(id: Int, composer: Composer, changed: Int): Float =
        composer.call { dimensionResource(id) }.value
}

object StringResources_androidKt {
    fun stringResource(id: Int, composer: Composer, changed: Int): String = composer.call { stringResource(id) }
}

object TextUnitKt {
    /**
     * packedValue holds both the unit and the value, so getSp(14) is the packed Long for 14.sp,
     * which TextKt turns back into a TextUnit with TextUnit(fontSize).
     */
    fun getSp(value: Int): Long = value.sp.packedValue
}

object FontFamilyKt {
    fun FontFamily(vararg fonts: Font): FontFamily = androidx.compose.ui.text.font.FontFamily(*fonts)
}

object FontKt {
    /**
     * resId (bit 0) is never defaulted. style is an Int wrapped in FontStyle, and loadingStrategy
     * is matched by value against the three strategies. first throws NoSuchElementException for an
     * Int that matches none of them, even when bit 3 is set, because the search runs before pick.
     */
    fun `Font_YpTlLL0$default`(
        resId: Int, weight: FontWeight?, style: Int, loadingStrategy: Int, default: Int, marker: Any?
    ): Font = androidx.compose.ui.text.font.Font(
        resId,
        default.pick(1, weight, FontWeight.Normal)!!,
        default.pick(2, FontStyle(style), FontStyle.Normal),
        default.pick(
            3,
            listOf(FontLoadingStrategy.Blocking, FontLoadingStrategy.OptionalLocal, FontLoadingStrategy.Async)
                .first { it.value == loadingStrategy },
            FontLoadingStrategy.Blocking
        )
    )
}

/** TextAlign's JVM form: an Int, boxed by box_impl. */
class TextAlign {
    companion object {
        /**
         * Hands out Center's raw Int; box_impl turns such an Int back into a TextAlign.
         */
        fun getCenter_e0LSkKk(): Int = ComposeTextAlign.Center.value
        fun box_impl(value: Int): ComposeTextAlign = ComposeTextAlign(value)
    }
}

object TextKt {
    /**
     * text (bit 0) is always given. Bits 1 to 15 default modifier through style to Material Text's
     * own defaults, so a mask with every bit from 1 to 15 set except bit 2 passes only text and
     * color. changed and changed1 are not read.
     */
    fun Text_fLXpl1I(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: ComposeTextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int
    ) = composer.call {
        // LocalTextStyle.current is read inside call, so it comes from the caller's composition,
        // and it is read even when a style is given.
        androidx.compose.material.Text(
            text = text,
            modifier = default.pick(1, modifier, Modifier)!!,
            color = default.pick(2, color.toColor(), Color.Unspecified),
            fontSize = default.pick(3, TextUnit(fontSize), TextUnit.Unspecified),
            fontStyle = default.pick(4, fontStyle, null),
            fontWeight = default.pick(5, fontWeight, null),
            fontFamily = default.pick(6, fontFamily, null),
            letterSpacing = default.pick(7, TextUnit(letterSpacing), TextUnit.Unspecified),
            textDecoration = default.pick(8, textDecoration, null),
            textAlign = default.pick(9, textAlign, null),
            lineHeight = default.pick(10, TextUnit(lineHeight), TextUnit.Unspecified),
            overflow = default.pick(11, TextOverflow(overflow), TextOverflow.Clip),
            softWrap = default.pick(12, softWrap, true),
            maxLines = default.pick(13, maxLines, Int.MAX_VALUE),
            onTextLayout = default.pick(14, onTextLayout, {})!!,
            style = default.pick(15, style, LocalTextStyle.current)!!
        )
    }
}

object ButtonDefaults {
    val INSTANCE: ButtonDefaults get() = this
    val `$stable`: Int get() = 0

    fun buttonColors_ro_MJ88(
        backgroundColor: Long, contentColor: Long, disabledBackgroundColor: Long, disabledContentColor: Long,
        composer: Composer, changed: Int, default: Int
    ): ButtonColors = composer.call {
        // The background is resolved first because Material derives the default content colour
        // from it. Each colour whose bit is set is taken from Material's buttonColors built with
        // that background.
        val background = default.pick(0, backgroundColor.toColor(), MaterialTheme.colors.primary)
        // Material's own defaults for this background, for the colours left at their defaults.
        val defaults = ComposeButtonDefaults.buttonColors(background)
        ComposeButtonDefaults.buttonColors(
            background,
            default.pick(1, contentColor.toColor(), defaults.contentColor(true).value),
            default.pick(2, disabledBackgroundColor.toColor(), defaults.backgroundColor(false).value),
            default.pick(3, disabledContentColor.toColor(), defaults.contentColor(false).value)
        )
    }
}

object ButtonKt {
    /**
     * onClick (bit 0) and content are never defaulted. Bits 1 to 8 fall back to Material Button's
     * defaults: enabled, no interaction source, the default elevation, the small shape, no border,
     * buttonColors and ContentPadding.
     */
    fun Button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?,
        elevation: ButtonElevation?, shape: Shape?, border: BorderStroke?, colors: ButtonColors?,
        contentPadding: PaddingValues?, content: @Composable ComposeRowScope.() -> Unit,
        composer: Composer, changed: Int, default: Int
    ) = composer.call {
        androidx.compose.material.Button(
            onClick,
            default.pick(1, modifier, Modifier)!!,
            default.pick(2, enabled, true),
            default.pick(3, interactionSource, null),
            default.pick(4, elevation, ComposeButtonDefaults.elevation()),
            default.pick(5, shape, MaterialTheme.shapes.small)!!,
            default.pick(6, border, null),
            default.pick(7, colors, ComposeButtonDefaults.buttonColors())!!,
            default.pick(8, contentPadding, ComposeButtonDefaults.ContentPadding)!!,
            content
        )
    }
}

object DividerKt {
    fun Divider_oMI9zvI(
        modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, composer: Composer, changed: Int, default: Int
    ) = composer.call {
        // The defaults are onSurface at 12% alpha, 1 dp thickness and no start indent.
        androidx.compose.material.Divider(
            default.pick(0, modifier, Modifier)!!,
            default.pick(1, color.toColor(), MaterialTheme.colors.onSurface.copy(alpha = 0.12f)),
            default.pick(2, Dp(thickness), 1.dp),
            default.pick(3, Dp(startIndent), 0.dp)
        )
    }
}

object LazyDslKt {
    fun LazyColumn(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?,
        flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, content: LazyListScope.() -> Unit,
        composer: Composer, changed: Int, default: Int
    ) = composer.call {
        // reverseLayout is resolved first because the default arrangement follows it: with bit 4
        // set, a reversed list stacks from the bottom, and any other list from the top.
        val reverse = default.pick(3, reverseLayout, false)
        // rememberLazyListState is called on every composition, whether a state is given or not,
        // because the arguments of pick are evaluated first; the remembered slot is therefore
        // always taken.
        androidx.compose.foundation.lazy.LazyColumn(
            default.pick(0, modifier, Modifier)!!,
            default.pick(1, state, rememberLazyListState())!!,
            default.pick(2, contentPadding, PaddingValues(0.dp))!!,
            reverse,
            default.pick(4, verticalArrangement, if (reverse) Arrangement.Bottom else Arrangement.Top)!!,
            default.pick(5, horizontalAlignment, Alignment.Start)!!,
            default.pick(6, flingBehavior, ScrollableDefaults.flingBehavior())!!,
            default.pick(7, userScrollEnabled, true),
            content
        )
    }
}

/** The compiled form of the contacts panel's header-button content: a word on the button. */
object `ComposableSingletons$ChatBoxKt` {
    val INSTANCE: `ComposableSingletons$ChatBoxKt` get() = this

    /**
     * Returns row-scoped content that shows the send string as text, for use inside a button.
     */
    fun `getLambda_1$FlexChatBoxSDK_release`(): @Composable ComposeRowScope.() -> Unit =
        { androidx.compose.material.Text(stringResource(R.string.send)) }
}
