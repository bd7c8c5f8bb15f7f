/*
 * Builds two Markdown rendering themes, a full one and a light one, from chains of function
 * references that each fill in one builder supplied by the DSL. Each public getter passes a
 * top-level configurator to markyMarkTheme, which hands it a MarkyMarkThemeBuilder. That
 * configurator sets colors, styles and, for the full theme, root padding, and each nested call
 * passes the next function reference down to a smaller builder such as a heading, list or table
 * cell. Both themes use one lazily built ThemeColorsBuilder as their color base. Most block
 * settings are written twice, once per theme, so the two sets need editing side by side wherever
 * the themes should stay alike.
 */
package app.theme

import markdown.style.AnnotatedStyles
import dsl.CaptionStyle
import dsl.ComposableStyles
import dsl.HeadingStyle
import dsl.HeadingStyles
import dsl.ImageStyle
import layout.ListLayout
import dsl.MarkyMarkTheme
import dsl.MarkyMarkThemeBuilder
import dsl.ParagraphStyle
import dsl.RootStyle
import dsl.StylesBuilder
import dsl.ThemeColors
import dsl.markyMarkTheme
import palette.HeadingColors
import codeblock.CodeBlockStyle
import textblock.ParagraphBlock
import divider.RuleBlock
import divider.RuleStyle
import blockquote.BlockQuoteStyle
import blockquote.BlockQuoteTheme
import table.style.TableBlockStyle
import table.style.TableBodyStyle
import table.style.TableCellStyle
import table.style.TableHeaderStyle
import com.elnezo.markymark.theme.list.ListBlockStyle
import com.elnezo.markymark.theme.list.OrderedListItemStyle
import com.elnezo.markymark.theme.list.TaskListItemStyle
import com.elnezo.markymark.theme.list.UnorderedListItemStyle
import shape.roundedCorner
import dimension.dp
import dimension.unit
import dimension.symmetric
import dimension.sp
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.graphics.Color
import app.theme.Dimens.space18
import app.theme.Dimens.space20
import app.theme.Dimens.space4
import app.theme.Dimens.space8
import app.theme.PrimaryColors.primary2
import app.theme.SurfaceColors.surface1
import app.theme.SurfaceColors.surface5
import app.theme.TertiaryColors.tertiary2

object MarkyMarkThemes {

    /**
     * The getter has no backing field, so each read calls markyMarkTheme again with
     * configureLightTheme instead of returning a stored theme; callers that need a single instance
     * should keep the result.
     */
    val lightTheme: MarkyMarkTheme
        get() {
            return markyMarkTheme(::configureLightTheme)
        }

    /**
     * Uses the same getter pattern as lightTheme: every read runs configureFullTheme through
     * markyMarkTheme anew. Compared with the light theme it adds a root top padding, a caption
     * padding on images and a code block padding. It leaves out the light theme's list top padding
     * and rule top padding.
     */
    val fullTheme: MarkyMarkTheme
        get() {
            return markyMarkTheme(::configureFullTheme)
        }

    /**
     * Built once, on the first color access from either theme. The same builder instance is passed
     * to colors.base by both configureThemeColors and configureLightColors, so the two themes
     * share this base. lazy with no mode argument uses synchronized initialization, so concurrent
     * first reads still build it only once.
     */
    private val colors: ThemeColors.ThemeColorsBuilder by lazy(::createDefaultColors)

    /**
     * Fills a new ThemeColorsBuilder with the heading colors, the paragraph block hook and the
     * rule color. It is reached only through the lazy delegate above.
     */
    private fun createDefaultColors(): ThemeColors.ThemeColorsBuilder {
        return ThemeColors.ThemeColorsBuilder().apply {
            headings(::configureHeadingColors)
            paragraph(::configureParagraphBlock)
            // The rule color set here applies to both themes; rule thickness and padding come from
            // configureRuleBlock or configureLightRuleBlock instead.
            rule(::configureRuleStyle)
        }
    }
    /**
     * Sets three areas of the full theme: the shared color base, a root padding of space20 at the
     * top, and the block and inline styles.
     */
    private fun configureFullTheme(theme: MarkyMarkThemeBuilder) {
        theme.colors(::configureThemeColors)
        theme.root(::configureRootStyle)
        theme.styles(::configureFullStyles)
    }

    /**
     * Has no root call, unlike configureFullTheme, so this object sets no root padding for the
     * light theme.
     */
    private fun configureLightTheme(theme: MarkyMarkThemeBuilder) {
        theme.colors(::configureLightColors)
        theme.styles(::configureLightStyles)
    }

    private fun configureThemeColors(colors: ThemeColors.ThemeColorsBuilder) {
        // The this qualifier is required because the parameter is also named colors. Without it
        // the builder would be passed as its own base instead of the shared lazy one.
        colors.base(this.colors)
    }

    private fun configureLightColors(colors: ThemeColors.ThemeColorsBuilder) {
        // Identical to configureThemeColors, so both themes start from the same color base.
        colors.base(this.colors)
    }

    private fun configureRootStyle(root: RootStyle) {
        root.padding(::configureRootPadding)
    }

    private fun configureRootPadding(padding: ListLayout.PaddingBuilder) {
        // This top inset applies to the full theme only.
        padding.top(dp(space20))
    }

    /**
     * Block styles come from configureComposableStyles and inline text styles from
     * configureAnnotatedTextPrimary.
     */
    private fun configureFullStyles(styles: StylesBuilder) {
        styles.composable(::configureComposableStyles)
        styles.annotated(::configureAnnotatedTextPrimary)
    }

    /**
     * Maps each inline emphasis kind to a Compose SpanStyle. Only the fields given in each
     * SpanStyle change the text; unset fields stay unspecified and fall through to the surrounding
     * text style.
     */
    private fun configureAnnotatedTextPrimary(annotated: AnnotatedStyles.AnnotatedBuilder) {
        annotated.apply {
            bold(SpanStyle(fontWeight = FontWeight.Bold))

            code(SpanStyle(fontFamily = FontFamily.Monospace, background = Color.LightGray))

            italic(SpanStyle(fontStyle = FontStyle.Italic))

            underline(SpanStyle(textDecoration = TextDecoration.Underline))

            // strong has its own color and SemiBold weight, separate from the plain Bold of bold.
            // TextDecoration.None is set instead of left unset, so when SpanStyle.merge combines
            // it with another style, this value replaces any decoration rather than inheriting it.
            strong(
                SpanStyle(
                    color = tertiary2,
                    textDecoration = TextDecoration.None,
                    fontWeight = FontWeight.SemiBold
                )
            )

            // BaselineShift multiplies the distance from the baseline to the ascent. Here 0.4f
            // raises superscript text by 40% of that distance, and the subscript's -0.2f below
            // lowers text by 20%; both use a reduced 10.sp size.
            superscript(SpanStyle(baselineShift = BaselineShift(0.4f), fontSize = 10.sp))

            subscript(SpanStyle(baselineShift = BaselineShift(-0.2f), fontSize = 10.sp))
        }
    }

    /**
     * The light theme uses configureAnnotatedTextSecondary, whose span styles match
     * configureAnnotatedTextPrimary value for value. A change meant for both themes has to be made
     * in both functions.
     */
    private fun configureLightStyles(styles: StylesBuilder) {
        styles.composable(::configureLightComposable)
        styles.annotated(::configureAnnotatedTextSecondary)
    }

    private fun configureAnnotatedTextSecondary(annotated: AnnotatedStyles.AnnotatedBuilder) {
        annotated.apply {
            bold(SpanStyle(fontWeight = FontWeight.Bold))

            code(SpanStyle(fontFamily = FontFamily.Monospace, background = Color.LightGray))

            italic(SpanStyle(fontStyle = FontStyle.Italic))

            underline(SpanStyle(textDecoration = TextDecoration.Underline))

            strong(
                SpanStyle(
                    color = tertiary2,
                    textDecoration = TextDecoration.None,
                    fontWeight = FontWeight.SemiBold
                )
            )

            superscript(SpanStyle(baselineShift = BaselineShift(0.4f), fontSize = 10.sp))

            subscript(SpanStyle(baselineShift = BaselineShift(-0.2f), fontSize = 10.sp))
        }
    }

    /**
     * Styles the full theme's eight block kinds. Each call hands a function reference that
     * receives that block's builder.
     */
    private fun configureComposableStyles(composable: ComposableStyles) {
        composable.headings(::configureHeadingStyles)
        composable.paragraph(::configureParagraph)
        composable.rule(::configureRuleBlock)
        composable.image(::configureImageStyle)
        composable.blockQuote(::configureBlockQuote)
        composable.codeBlock(::configureCodeBlock)
        composable.tableBlock(::configureTableBlock)
        composable.listBlock(::configureListBlock)
    }

    /**
     * Covers seven block kinds, the same as the full theme minus codeBlock, so this object gives
     * code blocks no style in the light theme.
     */
    private fun configureLightComposable(composable: ComposableStyles) {
        composable.headings(::configureLightHeadings)
        composable.paragraph(::configureLightParagraph)
        composable.rule(::configureLightRuleBlock)
        composable.image(::configureLightImageStyle)
        composable.blockQuote(::configureLightBlockQuote)
        composable.tableBlock(::configureLightTableBlock)
        composable.listBlock(::configureLightListBlock)
    }

    private fun configureHeadingStyles(headings: HeadingStyles) {
        // h1 and h2 get their own typography, while h3 to h6 use the shared heading typography.
        headings.h1(::configureH1Block)
        headings.h2(::configureH2Block)

        // h3 to h6 all take their settings from this shared style.
        val base = HeadingStyle().apply {
            padding(::configureSharedHeadingPadding)
            textStyle(createTypography().heading)
        }

        // One base object is created per call and captured by all four lambdas, so h3 to h6 end up
        // with the same bottom padding of 4.unit and the heading typography. To make one level
        // differ, add settings in its own configureH3Style-type function.
        headings.h3 { configureH3Style(base, this) }
        headings.h4 { configureH4Style(base, this) }
        headings.h5 { configureH5Style(base, this) }
        headings.h6 { configureH6Style(base, this) }
    }

    private fun configureParagraphBlock(paragraph: ParagraphBlock.ParagraphBuilder) {
        // Only reads the surface color; nothing is set on the paragraph.
        surface1
    }

    /**
     * Bottom padding is 4.unit at every heading level, so h1 and h2 differ from the shared base
     * only in typography.
     */
    private fun configureH1Block(h1: HeadingStyle) {
        h1.padding(::configureH1Padding)
        h1.textStyle(createTypography().h1)
    }

    private fun configureRuleStyle(rule: RuleBlock.RuleBuilder) {
        rule.apply {
            color(surface5)
        }
    }

    private fun configureH1Padding(padding: ListLayout.PaddingBuilder) {
        padding.bottom(dp(4.unit))
    }

    private fun configureLightHeadings(headings: HeadingStyles){
        headings.h1(::configureLightH1Block)
        headings.h2(::configureLightH2Block)

        // h3 to h6 all take their settings from this shared style.
        val base = HeadingStyle().apply {
            padding(::configureLightSharedHeadingPadding)
            textStyle(createTypography().heading)
        }

        headings.h3 { configureLightH3Style(base, this) }
        headings.h4 { configureLightH4Style(base, this) }
        headings.h5 { configureLightH5Style(base, this) }
        headings.h6 { configureLightH6Style(base, this) }
    }

    private fun configureH2Block(h2: HeadingStyle) {
        h2.padding(::configureH2Padding)
        h2.textStyle(createTypography().h2)
    }

    private fun configureH2Padding(padding: ListLayout.PaddingBuilder) {
        padding.bottom(dp(4.unit))
    }

    private fun configureSharedHeadingPadding(padding: ListLayout.PaddingBuilder) {
        padding.bottom(dp(4.unit))
    }

    /**
     * 0.unit.roundedCorner gives square corners, and crossfade(false) turns the crossfade off. The
     * full theme also adds a caption padding, which configureLightImageStyle leaves out.
     */
    private fun configureImageStyle(image: ImageStyle) {
        image.crossfade(false)
        image.shape(0.unit.roundedCorner)
        image.caption(::configureCaptionStyle)
    }

    private fun configureCaptionStyle(caption: CaptionStyle) {
        caption.padding(::configureCaptionPadding)
    }

    private fun configureCaptionPadding(padding: ListLayout.PaddingBuilder) {
        // space8 below the caption is the only caption setting.
        padding.bottom(dp(space8))
    }

    /**
     * Paragraphs use body typography with space8 below. Table body cells and all list item text
     * use the same body style.
     */
    private fun configureParagraph(paragraph: ParagraphStyle) {
        paragraph.padding(::configureParagraphPadding)
        paragraph.textStyle(createTypography().body)
    }

    private fun configureParagraphPadding(padding: ListLayout.PaddingBuilder) {
        padding.bottom(dp(space8))
    }

    /**
     * Rules are 1.unit thick with 2.unit below. The light version keeps both values and adds
     * space18 on top.
     */
    private fun configureRuleBlock(rule: RuleStyle.RuleStyleBuilder) {
        rule.apply {
            thickness(1.unit)
            padding(::configureRulePadding)
        }
    }

    private fun configureRulePadding(padding: ListLayout.PaddingBuilder) {
        padding.bottom(dp(2.unit))
    }

    /**
     * Only the inner top padding is set, to space20. This function is reached only from the full
     * theme.
     */
    private fun configureCodeBlock(codeBlock: CodeBlockStyle.CodeBlockBuilder) {
        codeBlock.innerPadding(::configureCodeBlockPadding)
    }

    private fun configureCodeBlockPadding(innerPadding: ListLayout.PaddingBuilder) {
        innerPadding.top(dp(space20))
    }

    /**
     * Thickness 4.unit is set on the block quote style, while the indicator color and 3.unit
     * radius sit in the single theme added by configureBlockQuoteThemes. Inner padding is on the
     * end side only (space8), and outer padding is below only (space4).
     */
    private fun configureBlockQuote(blockQuote: BlockQuoteStyle.BlockQuoteStyleBuilder) {
        blockQuote.apply {
            setIndicatorThickness(4.unit)
            editInnerPadding(::configureBlockQuoteInnerPadding)
            editOuterPadding(::configureBlockQuoteOuterPadding)
            editThemes(::configureBlockQuoteThemes)
        }
    }

    private fun configureBlockQuoteInnerPadding(innerPadding: ListLayout.PaddingBuilder) {
        innerPadding.end(dp(space8))
    }

    private fun configureBlockQuoteOuterPadding(outerPadding: ListLayout.PaddingBuilder) {
        outerPadding.bottom(dp(space4))
    }

    private fun configureBlockQuoteThemes(themes: BlockQuoteStyle.BlockQuoteThemes) {
        // Adds exactly one theme, whose indicator color is primary2.
        themes.addTheme(::configureBlockQuoteTheme)
    }

    private fun configureBlockQuoteTheme(theme: BlockQuoteTheme.BlockQuoteThemeBuilder) {
        theme.apply {
            setIndicator(primary2)
            setIndicatorRadius(3.unit)
        }
    }

    /**
     * Header cells get label typography and body cells get body typography. No cell padding or
     * colors are set here.
     */
    private fun configureTableBlock(tableBlock: TableBlockStyle.Builder) {
        tableBlock.editHeader(::configureTableHeader)
        tableBlock.editBody(::configureTableBody)
    }

    private fun configureTableHeader(header: TableHeaderStyle.Builder) {
        header.editCell(::configureTableHeaderCell)
    }

    private fun configureTableHeaderCell(cell: TableCellStyle.Builder) {
        cell.setTextStyle(createTypography().label)
    }

    private fun configureTableBody(body: TableBodyStyle.Builder) {
        body.editCell(::configureTableBodyCell)
    }

    private fun configureTableBodyCell(cell: TableCellStyle.Builder) {
        cell.setTextStyle(createTypography().body)
    }

    private fun configureListBlock(listBlock: ListBlockStyle.Builder) {
        listBlock.apply {
            // Sets 20.unit indentation and item styles. Unlike configureLightListBlock, it sets no
            // padding on the list block itself.
            indentation(20.unit)
            ordered(::configureOrderedBlock)
            unordered(::configureUnorderedListItem)
            task(::configureTaskListItem)
        }
    }

    /**
     * The body typography is passed both to textStyle and to indicatorTextStyle. The start inset of 6.unit is half of the
     * 12.unit used for unordered and task items.
     */
    private fun configureOrderedBlock(ordered: OrderedListItemStyle.Builder) {
        ordered.apply {
            textStyle(createTypography().body)
            indicatorPadding(::configureListIndicatorPadding)
            indicatorTextStyle(createTypography().body)
        }
    }

    private fun configureListIndicatorPadding(padding: ListLayout.PaddingBuilder) {
        padding.apply {
            start(dp(6.unit))
        }
    }

    /**
     * Item text uses body typography with a 12.unit start inset before the indicator. The bullet
     * shapes come from configureBulletIndicatorSet.
     */
    private fun configureUnorderedListItem(unordered: UnorderedListItemStyle.Builder) {
        unordered.apply {
            textStyle(createTypography().body)
            indicatorPadding(::configureUnorderedPadding)
            indicators(::configureBulletIndicatorSet)
        }
    }

    private fun configureUnorderedPadding(padding: ListLayout.PaddingBuilder) {
        padding.start(dp(12.unit))
    }

    /**
     * Adds four indicators in this order: oval, triangle, rectangle, then a rectangle sized
     * symmetric(6.unit, 2.unit). The light theme's set lists the same shapes in the same order.
     */
    private fun configureBulletIndicatorSet(indicators: UnorderedListItemStyle.Indicators) {
        indicators.apply {
            indicator(::configureOrderedOvalIndicator)
            indicator(::configureBulletTriangleIndicator)
            indicator(::configureBulletRectangleIndicator)
            indicator(::configureBulletPaddedRectangleIndicator)
        }
    }

    private fun configureBulletTriangleIndicator(indicator: UnorderedListItemStyle.Indicator.Builder) {
        indicator.shape(UnorderedListItemStyle.Indicator.Shape.Triangle)
    }

    private fun configureBulletRectangleIndicator(indicator: UnorderedListItemStyle.Indicator.Builder) {
        indicator.shape(UnorderedListItemStyle.Indicator.Shape.Rectangle)
    }

    private fun configureOrderedOvalIndicator(indicator: UnorderedListItemStyle.Indicator.Builder) {
        indicator.shape(UnorderedListItemStyle.Indicator.Shape.Oval)
    }

    /**
     * Has the same shape as the third indicator; only the explicit size symmetric(6.unit, 2.unit)
     * sets it apart.
     */
    private fun configureBulletPaddedRectangleIndicator(indicator: UnorderedListItemStyle.Indicator.Builder) {
        indicator.apply {
            shape(UnorderedListItemStyle.Indicator.Shape.Rectangle)
            size(symmetric(6.unit, 2.unit))
        }
    }

    /**
     * Sets only the text style and a 12.unit indicator start inset, matching unordered items.
     */
    private fun configureTaskListItem(task: TaskListItemStyle.Builder) {
        task.apply {
            textStyle(createTypography().body)
            indicatorPadding(::configureTaskItemPadding)
        }
    }

    private fun configureTaskItemPadding(padding: ListLayout.PaddingBuilder) {
        padding.start(dp(12.unit))
    }

    /**
     * Each of these four functions only applies the shared base. The caller's lambda passes its
     * HeadingStyle receiver in as the second argument, so base reaches every level unchanged.
     */
    private fun configureH3Style(base: HeadingStyle, h3: HeadingStyle) {
        h3.base(base)
    }

    private fun configureH4Style(base: HeadingStyle, h4: HeadingStyle) {
        h4.base(base)
    }

    private fun configureH5Style(base: HeadingStyle, h5: HeadingStyle) {
        h5.base(base)
    }

    private fun configureH6Style(base: HeadingStyle, h6: HeadingStyle) {
        h6.base(base)
    }

    /**
     * Matches configureListBlock except for an added top padding of space20 on the whole list
     * block.
     */
    private fun configureLightListBlock(listBlock: ListBlockStyle.Builder) {
        listBlock.apply {
            indentation(20.unit)
            padding(::configureLightListPadding)
            ordered(::configureOrderedList)
            unordered(::configureUnorderedList)
            task(::configureTaskListCompact)
        }
    }

    private fun configureLightListPadding(padding: ListLayout.PaddingBuilder) {
        padding.top(dp(space20))
    }

    /**
     * Uses the same values as configureOrderedBlock: body typography for both the item text and
     * its indicator, and a 6.unit start inset.
     */
    private fun configureOrderedList(ordered: OrderedListItemStyle.Builder) {
        ordered.apply {
            textStyle(createTypography().body)
            indicatorPadding(::configureOrderedIndicatorPadding)
            indicatorTextStyle(createTypography().body)
        }
    }

    private fun configureOrderedIndicatorPadding(padding: ListLayout.PaddingBuilder) {
        padding.apply {
            start(dp(6.unit))
        }
    }

    private fun configureUnorderedList(unordered: UnorderedListItemStyle.Builder) {
        unordered.apply {
            textStyle(createTypography().body)
            indicatorPadding(::configureUnorderedIndicatorPadding)
            indicators(::configureUnorderedBulletIndicatorSet)
        }
    }

    private fun configureUnorderedIndicatorPadding(padding: ListLayout.PaddingBuilder) {
        padding.start(dp(12.unit))
    }

    /**
     * Mirrors configureBulletIndicatorSet: oval, triangle, rectangle, then the rectangle sized
     * symmetric(6.unit, 2.unit).
     */
    private fun configureUnorderedBulletIndicatorSet(indicators: UnorderedListItemStyle.Indicators) {
        indicators.apply {
            indicator(::configureUnorderedOvalIndicator)
            indicator(::configureUnorderedTriangleIndicator)
            indicator(::configureUnorderedRectangleIndicator)
            indicator(::configureUnorderedPaddedRectangleIndicator)
        }
    }
    private fun configureUnorderedOvalIndicator(indicator: UnorderedListItemStyle.Indicator.Builder) {
        indicator.shape(UnorderedListItemStyle.Indicator.Shape.Oval)
    }
    private fun configureUnorderedTriangleIndicator(indicator: UnorderedListItemStyle.Indicator.Builder) {
        indicator.shape(UnorderedListItemStyle.Indicator.Shape.Triangle)
    }
    private fun configureUnorderedRectangleIndicator(indicator: UnorderedListItemStyle.Indicator.Builder) {
        indicator.shape(UnorderedListItemStyle.Indicator.Shape.Rectangle)
    }
    private fun configureUnorderedPaddedRectangleIndicator(indicator: UnorderedListItemStyle.Indicator.Builder) {
        indicator.apply {
            shape(UnorderedListItemStyle.Indicator.Shape.Rectangle)
            size(symmetric(6.unit, 2.unit))
        }
    }

    /**
     * Uses the same values as configureTaskListItem: body text with a 12.unit indicator inset.
     */
    private fun configureTaskListCompact(task: TaskListItemStyle.Builder) {
        task.apply {
            textStyle(createTypography().body)
            indicatorPadding(::configureTaskCompactPadding)
        }
    }

    private fun configureTaskCompactPadding(padding: ListLayout.PaddingBuilder) {
        padding.start(dp(12.unit))
    }

    /**
     * Light h1 and h2 match the full theme: h1 or h2 typography with 4.unit below.
     */
    private fun configureLightH1Block(h1: HeadingStyle) {
        h1.padding(::configureLightH1Padding)
        h1.textStyle(createTypography().h1)
    }

    private fun configureLightH1Padding(padding: ListLayout.PaddingBuilder) {
        padding.bottom(dp(4.unit))
    }

    private fun configureLightH2Block(h2: HeadingStyle) {
        h2.padding(::configureLightH2Padding)
        h2.textStyle(createTypography().h2)
    }

    private fun configureLightH2Padding(padding: ListLayout.PaddingBuilder) {
        padding.bottom(dp(4.unit))
    }

    /**
     * Uses the same values as configureParagraph: body typography and space8 below.
     */
    private fun configureLightParagraph(paragraph: ParagraphStyle) {
        paragraph.apply {
            padding(::configureLightParagraphPadding)
            textStyle(createTypography().body)
        }
    }

    /**
     * Has the same 1.unit thickness as the full theme, but takes the extra top padding from
     * configureLightRulePadding.
     */
    private fun configureLightRuleBlock(rule: RuleStyle.RuleStyleBuilder) {
        rule.apply {
            thickness(1.unit)
            padding(::configureLightRulePadding)
        }
    }

    /**
     * Sets crossfade and square corners but no caption style, unlike configureImageStyle.
     */
    private fun configureLightImageStyle(image: ImageStyle) {
        image.apply {
            crossfade(false)
            shape(0.unit.roundedCorner)
        }
    }

    /**
     * Uses the same values as configureBlockQuote: 4.unit indicator thickness, space8 at the end
     * inside, space4 below outside, and one primary2 theme.
     */
    private fun configureLightBlockQuote(blockQuote: BlockQuoteStyle.BlockQuoteStyleBuilder) {
        blockQuote.apply {
            setIndicatorThickness(4.unit)
            editInnerPadding(::configureLightBlockQuoteInnerPadding)
            editOuterPadding(::configureLightBlockQuoteOuterPadding)
            editThemes(::configureLightBlockQuoteThemes)
        }
    }

    private fun configureLightBlockQuoteInnerPadding(innerPadding: ListLayout.PaddingBuilder) {
        innerPadding.end(dp(space8))
    }

    private fun configureLightBlockQuoteOuterPadding(outerPadding: ListLayout.PaddingBuilder) {
        outerPadding.bottom(dp(space4))
    }

    private fun configureLightBlockQuoteThemes(themes: BlockQuoteStyle.BlockQuoteThemes) {
        themes.addTheme(::configureLightBlockQuoteTheme)
    }

    private fun configureLightBlockQuoteTheme(theme: BlockQuoteTheme.BlockQuoteThemeBuilder) {
        theme.apply {
            setIndicator(primary2)
            setIndicatorRadius(3.unit)
        }
    }

    /**
     * Uses the same cell typography as the full table: label for the header and body for the rows.
     */
    private fun configureLightTableBlock(tableBlock: TableBlockStyle.Builder) {
        tableBlock.apply {
            editHeader(::configureLightTableHeader)
            editBody(::configureLightTableBody)
        }
    }

    private fun configureLightTableHeader(header: TableHeaderStyle.Builder) {
        header.editCell(::configureLightTableHeaderCell)
    }

    private fun configureLightTableHeaderCell(cell: TableCellStyle.Builder) {
        cell.setTextStyle(createTypography().label)
    }

    private fun configureLightTableBody(body: TableBodyStyle.Builder) {
        body.editCell(::configureLightTableBodyCell)
    }

    private fun configureLightTableBodyCell(cell: TableCellStyle.Builder) {
        cell.setTextStyle(createTypography().body)
    }

    private fun configureLightH3Style(base: HeadingStyle, h3: HeadingStyle) {
        h3.base(base)
    }

    private fun configureLightH4Style(base: HeadingStyle, h4: HeadingStyle) {
        h4.base(base)
    }

    private fun configureLightH5Style(base: HeadingStyle, h5: HeadingStyle) {
        h5.base(base)
    }

    private fun configureLightH6Style(base: HeadingStyle, h6: HeadingStyle) {
        h6.base(base)
    }

    /**
     * Adds space18 above the rule, whereas configureRulePadding in the full theme sets only the
     * 2.unit below.
     */
    private fun configureLightRulePadding(padding: ListLayout.PaddingBuilder) {
        padding.top(dp(space18))
        padding.bottom(dp(2.unit))
    }

    private fun configureLightParagraphPadding(padding: ListLayout.PaddingBuilder) {
        padding.bottom(dp(space8))
    }

    private fun configureLightSharedHeadingPadding(padding: ListLayout.PaddingBuilder) {
        padding.bottom(dp(4.unit))
    }

    /**
     * Heading colors reach both themes through the shared color base. h1 and h2 use tertiary2, the
     * same color as strong text, and h3 to h6 use primary2, the same color as the block quote
     * indicator.
     */
    private fun configureHeadingColors(headings: HeadingColors.HeadingColorsBuilder) {
        headings.apply {
            h1Color(tertiary2)
            h2Color(tertiary2)
            h3Color(primary2)
            h4Color(primary2)
            h5Color(primary2)
            h6Color(primary2)
        }
    }
}
