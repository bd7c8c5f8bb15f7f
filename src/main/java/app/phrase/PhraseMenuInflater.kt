/*
 * Delegates menu inflation to the base inflater, then rewrites item titles through
 * PhraseMenuProcessor.
 */
package app.phrase

import android.content.Context
import android.view.Menu
import android.view.MenuInflater

class PhraseMenuInflater(
        context: Context,
        private val baseInflater: MenuInflater
) : MenuInflater(context) {

    private val phraseMenuProcessor = PhraseMenuProcessor(context)

    override fun inflate(menuRes: Int, menu: Menu) {
        baseInflater.inflate(menuRes, menu)
        // Must run after inflation, since titles are set only on items already found in the menu.
        phraseMenuProcessor.applyPhraseTitles(menuRes, menu)
    }

}
