// Stand-in for MarkyMark's rule types: a rule names the org.commonmark block types or extension it turns on.
package com.jalsanix.markymark.rules

import org.commonmark.Extension
import org.commonmark.node.Block

interface Rule {
    val blockTypes: Set<Class<out Block>>

    /** commonmark reads the whole text at once: no rule consumes lines of its own. */
    val linesConsumed: Int get() = 0
}

interface InlineRule {
    /** The commonmark extension the syntax needs; null where commonmark parses it itself. */
    val extension: Extension? get() = null
}
