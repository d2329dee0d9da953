package app.mvp

/**
 * One choice: [id] is the page that it opens.
 */
data class Choice(val id: Int, val text: String, val type: ChoiceType, val isEnabled: Boolean = true)
