// Stand-in for MarkyMark's base inline rules: commonmark parses emphasis, links and code itself; strike needs its GFM extension.
package com.jalsanix.basemarkdown.rule.inline

import com.jalsanix.markymark.rules.InlineRule
import org.commonmark.Extension
import org.commonmark.ext.autolink.AutolinkExtension
import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension

class StrikeRule : InlineRule {
    override val extension: Extension get() = StrikethroughExtension.create()
}

class ItalicRule : InlineRule

/** [delimiter] is `*` or `_`; commonmark reads both. */
class BoldRule(val delimiter: String) : InlineRule

object LinkRule : InlineRule

/** Bare URLs become links. */
class ShortLinkRule : InlineRule {
    override val extension: Extension get() = AutolinkExtension.create()
}

class InlineCodeRule : InlineRule
