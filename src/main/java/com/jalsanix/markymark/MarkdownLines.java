package com.jalsanix.markymark;

import com.jalsanix.markymark.rules.Rule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Storage class for marked down lines that must be processed
 */
class MarkdownLines {
    /**
     * Lines still waiting to be processed; rules consume from the head of this list.
     */
    private List<String> mLines;

    MarkdownLines(String source) {
        // String.split drops trailing empty strings, so "a\n\n" yields just ["a"].
        mLines = new ArrayList<>(Arrays.asList(source.split("\n")));
    }

    List<String> getLines() {
        return mLines;
    }

    boolean isEmpty() {
        return mLines.isEmpty();
    }

    void removeLinesForRule(Rule rule) {
        //TODO make sure rule lines can't surpass size of list?
        for (int i = 0; i < rule.getLinesConsumed(); i++) {
            // Removing index 0 shifts the rest forward, so the next rule always sees the
            // unconsumed head.
            mLines.remove(0);
        }
    }

    List<String> getLines(int linesToConsume) {
        // Returns a view backed by mLines; removing lines afterwards invalidates it.
        return mLines.subList(0, linesToConsume);
    }
}
