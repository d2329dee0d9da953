package com.galvalix.gamebook.theperfectcrime

import android.app.Application
import app.store.AssetsHelper
import app.store.SettingsHelper
import org.json.JSONArray

/**
 * Holds what the presenter needs: the settings helper and the story, a page an index.
 */
class GameBookApplication : Application() {
    val settingsHelper by lazy { SettingsHelper(this) }
    /**
     * Parsed on first use only; a page's id is its array index.
     */
    val story by lazy { JSONArray(AssetsHelper.instance.readAssetData(this)) }
}
