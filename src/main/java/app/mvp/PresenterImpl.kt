/*
 * Drives the game screen. start either shows the first-run page with a Start or Continue choice,
 * or reopens the saved page. onChoiceSelected records a page as read and shows it, and stop saves
 * the current page, the switch and the read list. Pages are indexes into the story array. A page's
 * choices become buttons, disabled once their target is in the read list. A page without choices
 * gets a Restart choice to page 1 and a Facebook choice with id -1.
 */
package app.mvp

import app.store.SettingsCache
import com.galvalix.gamebook.theperfectcrime.GameBookApplication

/**
 * Opens the story's pages and keeps the settings: the page on screen (-1 before the story
 * begins), the first-run page's switch and the pages read in this run.
 */
class PresenterImpl(private val view: GameView, private val app: GameBookApplication) : Presenter {

    private var pid = -1
    private var showFri = true
    private var readPages = ArrayList<CharSequence>()
    private var opened = false

    override fun start() {
        // After a page has been opened in this presenter, a later start only redraws it and does
        // not reload the settings.
        if (opened) return displayPage()
        val settings = app.settingsHelper.loadSettings()
        pid = settings.pid
        showFri = settings.showFri
        readPages = ArrayList(settings.readPages)
        // For example, a saved pid of 4 with the switch on gives Continue to page 4, and a pid of
        // -1 gives Start to page 1.
        if (showFri || pid == -1) {
            val choice = if (pid == -1) Choice(1, "", ChoiceType.Start) else Choice(pid, "", ChoiceType.Continue)
            view.displayFirstRunPage(app.story.getJSONObject(0).getString("text"), showFri, choice)
        } else {
            onChoiceSelected(pid)
        }
    }

    override fun stop() {
        app.settingsHelper.saveSettings(SettingsCache(pid, showFri, readPages))
    }

    override fun onSwitchChanged(checked: Boolean) {
        showFri = checked
    }

    override fun onChoiceSelected(pid: Int) {
        // Page 1 begins a new run, so pages read earlier stop disabling choices.
        if (pid == 1) readPages.clear()
        this.pid = pid
        if (pid.toString() !in readPages) readPages.add(pid.toString())
        opened = true
        displayPage()
    }

    private fun displayPage() {
        val page = app.story.getJSONObject(pid)
        val data = page.optJSONArray("choices")
        // A missing or empty choices array marks an ending.
        val choices = if (data == null || data.length() == 0) {
            listOf(Choice(1, "", ChoiceType.Restart), Choice(-1, "", ChoiceType.Facebook))
        } else {
            (0 until data.length()).map {
                val choice = data.getJSONObject(it)
                val id = choice.getInt("id")
                Choice(id, choice.getString("text"), ChoiceType.Regular, id.toString() !in readPages)
            }
        }
        view.displayData(page.getString("text"), choices)
    }
}
