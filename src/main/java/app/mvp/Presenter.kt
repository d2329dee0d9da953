package app.mvp

/**
 * The game's rules, as the screen calls them.
 */
interface Presenter {
    fun start()

    fun stop()

    fun onSwitchChanged(checked: Boolean)

    /**
     * pid indexes the story; 1 starts over and clears the read pages.
     */
    fun onChoiceSelected(pid: Int)
}
