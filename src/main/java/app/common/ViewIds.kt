package app.common

import com.galvalix.gamebook.theperfectcrime.R

/**
 * Ids of the views in layout activity_game.
 */
object ViewIds {
    /**
     * Tests look up the game screen's views through these ids.
     */
    const val scrollView = R.id.scrollView
    const val switchView = R.id.switchView
    const val docView = R.id.docView
    const val choicesLayout = R.id.choicesLayout
}
