/*
 * Supplies one markdown flavor: a paragraph rule as the fallback, seven inline rules (strike,
 * italic, two bold markers, links, short links, inline code) and six block rules (headers,
 * horizontal lines, quotes, lists, code blocks, images). Each getter builds a new list on every
 * call, so a caller may change the returned list without affecting later calls.
 */
package com.jalsanix.markymarkcontentful;

import com.jalsanix.basemarkdown.rule.CodeBlockRule;
import com.jalsanix.basemarkdown.rule.HeaderRule;
import com.jalsanix.basemarkdown.rule.HorizontalLineRule;
import com.jalsanix.basemarkdown.rule.ImageRule;
import com.jalsanix.basemarkdown.rule.ListRule;
import com.jalsanix.basemarkdown.rule.ParagraphRule;
import com.jalsanix.basemarkdown.rule.QuoteRule;
import com.jalsanix.basemarkdown.rule.inline.BoldRule;
import com.jalsanix.basemarkdown.rule.inline.InlineCodeRule;
import com.jalsanix.basemarkdown.rule.inline.ItalicRule;
import com.jalsanix.basemarkdown.rule.inline.LinkRule;
import com.jalsanix.basemarkdown.rule.inline.ShortLinkRule;
import com.jalsanix.basemarkdown.rule.inline.StrikeRule;
import com.jalsanix.markymark.Flavor;
import com.jalsanix.markymark.rules.InlineRule;
import com.jalsanix.markymark.rules.Rule;

import java.util.ArrayList;
import java.util.List;

public class ContentfulFlavor implements Flavor {

    @Override
    public Rule getDefaultRule() {
        return new ParagraphRule();
    }

    @Override
    public List<InlineRule> getInlineRules() {
        List<InlineRule> result = new ArrayList<>();
        result.add(new StrikeRule());
        result.add(new ItalicRule());
        // Two bold rules are added, one built with the asterisk marker and one with the underscore
        // marker.
        result.add(new BoldRule("*"));
        result.add(new BoldRule("_"));
        // LinkRule is taken as its shared INSTANCE, so every returned list holds the same object,
        // while the other rules are created fresh each time.
        result.add(LinkRule.INSTANCE);
        result.add(new ShortLinkRule());
        result.add(new InlineCodeRule());
        return result;
    }

    @Override
    public List<Rule> getRules() {
        List<Rule> result = new ArrayList<>();
        result.add(new HeaderRule());
        result.add(new HorizontalLineRule());
        result.add(new QuoteRule());
        result.add(new ListRule());
        result.add(new CodeBlockRule());
        result.add(new ImageRule());
        return result;
    }
}
