package com.jalsanix.utility.poser.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import com.jalsanix.utility.poser.composables.preview.PreviewAutoSizeTextHeightProvider
import com.jalsanix.utility.poser.utils.resolveInlineContent
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

private const val DefaultMaxIterations = 20
private const val DefaultMinFontSizeEm = 2
private const val DefaultMinFontSizeSp = 10
private const val DefaultStepFixed = 1f
private const val DefaultStepFraction = 0.9f

/**
 * This function will create a text that adjusts to the lowest common denominator.
 *
 * @param text A single line String to display
 * @param modifier The modifier to apply to this layout node
 * @param color Color to apply to the text. If [Color.Unspecified], and the style of [config] has no
 *   color set, this will be [LocalContentColor] with the current content alpha.
 * @param fontSize The size of glyphs to use when painting the text. See [TextStyle.fontSize].
 * @param fontStyle The typeface variant to use when drawing the letters (e.g., italic). See
 *   [TextStyle.fontStyle].
 * @param fontWeight The typeface thickness to use when painting the text (e.g., [FontWeight.Bold]).
 * @param fontFamily The font family to be used when rendering the text. See [TextStyle.fontFamily].
 * @param letterSpacing The amount of space to add between each letter. See
 *   [TextStyle.letterSpacing].
 * @param textDecoration The decorations to paint on the text (e.g., an underline). See
 *   [TextStyle.textDecoration].
 * @param textAlign The alignment of the text within the lines of the paragraph. See
 *   [TextStyle.textAlign].
 * @param lineHeight Line height for the [Paragraph] in [TextUnit] unit, e.g. SP or EM. See
 *   [TextStyle.lineHeight].
 * @param overflow How visual overflow should be handled.
 * @param softWrap Whether the text should break at soft line breaks. If false, the glyphs in the
 *   text will be positioned as if there was unlimited horizontal space. If [softWrap] is false,
 *   [overflow] and TextAlign may have unexpected effects.
 * @param maxLines An optional maximum number of lines for the text to span, wrapping if necessary.
 *   If the text exceeds the given number of lines, it will be truncated according to [overflow] and
 *   [softWrap].
 * @param inlineContent A map store composables that replaces certain ranges of the text, used to
 *   insert composables into text layout. See [InlineTextContent].
 * @param onTextLayout A callback that is executed when a new text layout is calculated. A
 *   [TextLayoutResult] object that callback provides contains paragraph information, size of the
 *   text, baselines and other details. The callback can be used to add additional decoration or
 *   functionality to the text. For example, to draw selection around the text.
 * @param config configuration of the auto sizing: the base style, the minimum font size and the
 *   step used to shrink the text.
 */
@Composable
@NonRestartableComposable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: ImmutableMap<String, InlineTextContent> = persistentMapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    config: AutoSizeTextConfig =
        AutoSizeTextConfig(
            style = LocalTextStyle.current,
        ),
) {
    // A plain String becomes an AnnotatedString without spans; every argument is forwarded
    // unchanged.
    AutoSizeText(
        text = AnnotatedString(text = text),
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        config = config,
    )
}

/**
 * This function will create a text that adjusts to the lowest common denominator.
 *
 * @param text A single line String to display
 * @param modifier The modifier to apply to this layout node
 * @param config configuration of the auto sizing: the base style, the minimum font size and the
 *   step used to shrink the text.
 * @param overflow How visual overflow should be handled.
 * @param softWrap Whether the text should break at soft line breaks. If false, the glyphs in the
 *   text will be positioned as if there was unlimited horizontal space. If [softWrap] is false,
 *   [overflow] and TextAlign may have unexpected effects.
 * @param maxLines An optional maximum number of lines for the text to span, wrapping if necessary.
 *   If the text exceeds the given number of lines, it will be truncated according to [overflow] and
 *   [softWrap].
 * @param inlineContent A map store composables that replaces certain ranges of the text, used to
 *   insert composables into text layout. See [InlineTextContent].
 * @param onTextLayout A callback that is executed when a new text layout is calculated. A
 *   [TextLayoutResult] object that callback provides contains paragraph information, size of the
 *   text, baselines and other details. The callback can be used to add additional decoration or
 *   functionality to the text. For example, to draw selection around the text.
 */
@Composable
@NonRestartableComposable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    config: AutoSizeTextConfig =
        AutoSizeTextConfig(
            style = LocalTextStyle.current,
        ),
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: ImmutableMap<String, InlineTextContent> = persistentMapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The config style is used as is, with no per-argument overrides merged in.
    AutoSizeText(
        text = AnnotatedString(text),
        modifier = modifier,
        config = config,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
    )
}

/**
 * Variant for an [AnnotatedString]; the given text attributes are merged into the style of
 * [config] before the text is auto sized.
 */
@Composable
fun AutoSizeText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: ImmutableMap<String, InlineTextContent> = persistentMapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    config: AutoSizeTextConfig =
        AutoSizeTextConfig(
            style = LocalTextStyle.current,
        ),
) {
    // falls back to the color of the style and then to the content color with the content alpha
    val textColor =
        color.takeOrElse {
            config.style.color.takeOrElse {
                LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
            }
        }
    // Specified arguments win over the config style; null or Unspecified arguments keep the
    // style's value. A fontSize argument therefore becomes the size the shrinking starts from.
    val mergedStyle =
        config.style.merge(
            TextStyle(
                color = textColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
                textAlign = textAlign ?: TextAlign.Unspecified,
                lineHeight = lineHeight,
                fontFamily = fontFamily,
                textDecoration = textDecoration,
                fontStyle = fontStyle,
                letterSpacing = letterSpacing,
            ),
        )
    // Only the style is replaced; fontSizeMin and step carry over from the given config.
    AutoSizeText(
        text = text,
        modifier = modifier,
        config =
            AutoSizeTextConfig(
                style = mergedStyle,
                fontSizeMin = config.fontSizeMin,
                step = config.step,
            ),
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
    )
}

/**
 * Lays out [text] with the style of [config], shrunk until the text fits the incoming constraints
 * or the minimum font size is reached.
 */
@Composable
fun AutoSizeText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    config: AutoSizeTextConfig =
        AutoSizeTextConfig(
            style = LocalTextStyle.current,
        ),
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: ImmutableMap<String, InlineTextContent> = persistentMapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // reuse instance of text measure which is probably faster than creation of
    // it every time
    val textMeasurer = rememberTextMeasurer()

    // The style can only be chosen once the incoming constraints are known, so the text is
    // composed during measurement.
    SubcomposeLayout(modifier = modifier) { constraints ->

        // we should check if the inline content is also has overflow and apply it
        val (inlinePlaceholders, _) =
            resolveInlineContent(
                text,
                inlineContent,
            )
        // we need to resolve which style can fit in the bounds
        val outStyle =
            config.getAutoSizedStyle(
                measurer = textMeasurer,
                text = text,
                maxLines = maxLines,
                softWrap = softWrap,
                overflow = overflow,
                constraints = constraints,
                placeholders = inlinePlaceholders,
            )

        // A constant slot id keeps the same child across measure passes. first() assumes BasicText
        // emits at least one measurable.
        val textComponent =
            subcompose(Unit) {
                    // Uses the measured style with the same layout settings, so it lays out the
                    // way the chosen style was measured.
                    BasicText(
                        text = text,
                        modifier = Modifier,
                        style = outStyle,
                        onTextLayout = onTextLayout,
                        overflow = overflow,
                        softWrap = softWrap,
                        maxLines = maxLines,
                        inlineContent = inlineContent,
                    )
                }
                .first()
                .measure(constraints)

        // The node takes exactly the child's size and places the child at the origin.
        layout(textComponent.width, textComponent.height) { textComponent.place(0, 0) }
    }
}

@Preview
@Composable
fun PreviewAutoSizeText(@PreviewParameter(PreviewAutoSizeTextHeightProvider::class) height: Int) {
    // The capped height gives finite constraints, so the long text has to shrink to fit.
    val modifier = Modifier.heightIn(max = height.dp).wrapContentHeight().background(Color.Gray)

    AutoSizeText(
        text =
        "Fixed text that has to fit within different bounds. Not sure if a reallylongwordgoeshereletsseee Make it even longer with this update to test if fontMinSize works properly",
        modifier = modifier,
        config = AutoSizeTextConfig(style = TextStyle(fontSize = 22.sp)),
    )
}

/**
 * The minimum depends on the unit: a style in sp gets 10.sp and one in em gets 2.em. Any other
 * unit gets Unspecified.
 */
private fun TextUnit.getDefaultFontSizeMin(): TextUnit =
    when (type) {
        TextUnitType.Em -> DefaultMinFontSizeEm.em
        TextUnitType.Sp -> DefaultMinFontSizeSp.sp
        else -> TextUnit.Unspecified
    }

/**
 * A step of 1 in the caller's unit, so 22.sp yields 1.sp.
 */
private fun TextUnit.getDefaultFixedStep(): TextUnit = TextUnit(DefaultStepFixed, type)

/**
 * Fixed subtracts only the delta's value and keeps the current unit, so 22.sp minus a delta of 1
 * gives 21.sp. A Fraction of 0.9 turns 22.sp into 19.8.sp.
 */
private fun AutoSizeTextConfig.calculateNextFontSize(
    curFontSize: TextUnit,
): TextUnit =
    when (step) {
        is AutoSizeTextStep.Fixed ->
            TextUnit(
                curFontSize.value - (step as AutoSizeTextStep.Fixed).delta.value,
                curFontSize.type,
            )
        is AutoSizeTextStep.Fraction -> curFontSize * (step as AutoSizeTextStep.Fraction).fraction
    }

// interpolates between the minimum line height and the line height of the style,
// relative to where the font size lies between the minimum and the style's font size
private fun AutoSizeTextConfig.calculateLineHeight(
    curFontSize: TextUnit,
): TextUnit =
    when {
        // The divisor is zero when the style's font size equals fontSizeMin. Example: style 22.sp
        // with line height 28.sp and min 10.sp gives a minimum line height of about 12.73.sp. At
        // 16.sp the fraction is 6/12 = 0.5, so the line height is about 20.36.sp.
        style.lineHeight.isUnspecified -> TextUnit.Unspecified
        else ->
            lerp(
                calculateLineHeightMin(),
                style.lineHeight,
                (curFontSize.value - fontSizeMin.value) /
                    (style.fontSize.value - fontSizeMin.value),
            )
    }

/**
 * Keeps the style's line height to font size ratio at the minimum size. Example: 28.sp / 22 * 10
 * is about 12.73.sp.
 */
private fun AutoSizeTextConfig.calculateLineHeightMin(): TextUnit =
    when {
        style.lineHeight.isUnspecified -> TextUnit.Unspecified
        else -> style.lineHeight / style.fontSize.value * fontSizeMin.value
    }

/**
 * Shrinks the style until the text fits the constraints. Each call measures once and counts
 * iterationsLeft down, so at most maxIterations + 1 measurements run; tailrec turns the recursion
 * into a loop. The font size must be sp or em, of the same type as fontSizeMin, because TextUnit
 * comparison rejects unspecified or mixed units.
 */
tailrec fun AutoSizeTextConfig.getAutoSizedStyle(
    measurer: TextMeasurer,
    text: AnnotatedString,
    maxLines: Int,
    softWrap: Boolean,
    overflow: TextOverflow,
    constraints: Constraints,
    placeholders: List<AnnotatedString.Range<Placeholder>> = emptyList(),
    iterationsLeft: Int = step.maxIterations,
    curStyle: TextStyle = style,
): TextStyle {
    // Each candidate style is measured without the measurer's cache, using the same maxLines,
    // softWrap, overflow and placeholders that BasicText gets later.
    val result =
        measurer.measure(
             text = text,
             style = curStyle,
             overflow = overflow,
             softWrap = softWrap,
             maxLines = maxLines,
             placeholders = placeholders,
             constraints = constraints,
             skipCache = true,
         )
    // A style that already fits is returned as is, so text is never enlarged past the style's own
    // size.
    if (!result.hasVisualOverflow && !result.didOverflowHeight) {
        return curStyle
    }

    // we need to calculate the next font size to use
    val nextFontSize = calculateNextFontSize(curFontSize = curStyle.fontSize)

    // stop shrinking once the minimum font size or the iteration limit is reached
    if (nextFontSize < fontSizeMin || iterationsLeft - 1 < 0) {
        // Gives up at fontSizeMin even if it still overflows, and even when only the iteration
        // limit ran out while nextFontSize was still above the minimum. The overflow mode then
        // handles what is left.
        return curStyle.copy(
            fontSize = fontSizeMin,
            lineHeight = calculateLineHeightMin(),
        )
    }

    // Line height follows the font size down, so the line spacing shrinks along with the glyphs.
    return getAutoSizedStyle(
        measurer = measurer,
        text = text,
        maxLines = maxLines,
        softWrap = softWrap,
        overflow = overflow,
        constraints = constraints,
        placeholders = placeholders,
        iterationsLeft = iterationsLeft - 1,
        curStyle =
            curStyle.copy(
                fontSize = nextFontSize,
                lineHeight = calculateLineHeight(nextFontSize),
            ),
    )
}
