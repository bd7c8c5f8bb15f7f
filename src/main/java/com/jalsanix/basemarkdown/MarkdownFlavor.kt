/*
 * Assembles a Markdown flavor for the Flavor interface from a set of block rules, a set of inline
 * rules and a ParagraphRule as the default rule. Each getter builds new rule instances on every
 * read, so two reads never share rules, except LinkRule, which is referenced as an object.
 */
package com.jalsanix.basemarkdown

import com.jalsanix.basemarkdown.rule.CodeBlockRule
import com.jalsanix.basemarkdown.rule.HeaderRule
import com.jalsanix.basemarkdown.rule.HorizontalLineRule
import com.jalsanix.basemarkdown.rule.ImageRule
import com.jalsanix.basemarkdown.rule.ListRule
import com.jalsanix.basemarkdown.rule.ParagraphRule
import com.jalsanix.basemarkdown.rule.QuoteRule
import com.jalsanix.basemarkdown.rule.inline.BoldRule
import com.jalsanix.basemarkdown.rule.inline.InlineCodeRule
import com.jalsanix.basemarkdown.rule.inline.ItalicRule
import com.jalsanix.basemarkdown.rule.inline.LinkRule
import com.jalsanix.basemarkdown.rule.inline.ShortLinkRule
import com.jalsanix.basemarkdown.rule.inline.StrikeRule
import com.jalsanix.markymark.Flavor
import com.jalsanix.markymark.rules.InlineRule
import com.jalsanix.markymark.rules.Rule

object MarkdownFlavor : Flavor {
    override val defaultRule: Rule
        get() = ParagraphRule()

    public override val inlineRules: List<InlineRule>
        get() {
            val strike = StrikeRule()
            val italic = ItalicRule()
            val boldAsterisk = BoldRule("*")
            val boldUnderscore = BoldRule("_")
            val shortLinkRule = ShortLinkRule()
            // LinkRule is used without a constructor call, so the same object appears in every
            // list this getter returns.
            val link = LinkRule
            val inlineCodeRule = InlineCodeRule()

            // The list order differs from the order of the declarations: link comes before
            // shortLinkRule.
            return listOf(strike, italic, boldAsterisk, boldUnderscore, link, shortLinkRule, inlineCodeRule)
        }

    /**
     * The block rules are built anew on each read, in the listed order.
     */
    public override val rules: List<Rule>
        get() = listOf(
            HeaderRule(),
            HorizontalLineRule(),
            QuoteRule(),
            ListRule(),
            CodeBlockRule(),
            ImageRule()
        )
}
