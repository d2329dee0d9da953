package app.mvp

/**
 * The screen that the presenter fills.
 */
interface GameView {
    /**
     * choice is the only button: Start, or Continue to the saved page.
     */
    fun displayFirstRunPage(docViewContent: CharSequence, switchChecked: Boolean, choice: Choice)

    fun displayData(docViewContent: CharSequence, choices: List<Choice>)
}
