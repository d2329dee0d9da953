/*
 * Shows one gamebook page: its text in a DocumentView and its choices as a row of buttons. The
 * presenter calls displayFirstRunPage or displayData, and each pushes content into one of two
 * Agera mutable repositories. Their updatables are attached only between onStart and onStop, and
 * they copy the content into the views. Tapping a choice fades the scroll view out and only then
 * reports the choice id to the presenter. The next display call fades the view back in.
 */
package com.galvalix.gamebook.theperfectcrime.game

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ScrollView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat

import com.google.android.agera.Repositories
import com.google.android.agera.Updatable

import com.galvalix.gamebook.theperfectcrime.GameBookApplication
import com.galvalix.gamebook.theperfectcrime.R
import com.bluejamesbond.text.DocumentView

import app.base.BaseActivity

import app.store.Logger

import app.widget.ChoiceButton

import app.common.ViewIds

import app.mvp.Choice
import app.mvp.ChoiceType
import app.mvp.GameView
import app.mvp.Presenter
import app.mvp.PresenterImpl

class GameActivity : BaseActivity(), GameView, View.OnClickListener {

    private val logTag = "GameActivity"

    private lateinit var presenter: Presenter
    /**
     * Starts as empty text. docViewContentUpdatable applies each accepted value to the
     * DocumentView.
     */
    private val docViewContentRepository = Repositories.mutableRepository("" as CharSequence)
    /**
     * Holds ChoiceButton views that are already built. The cast widens ArrayList to the List<View>
     * type that the repository stores.
     */
    private val choicesRepository =
        Repositories.mutableRepository(ArrayList<View>() as List<View>)

    private lateinit var docViewContentUpdatable: Updatable
    private lateinit var choicesViewsUpdatable: Updatable
    /**
     * Main-thread handler used only for the delayed DocumentView refresh.
     */
    private lateinit var refreshHandler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.instance.debug(logTag, "onCreate()")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)

        // Created before the updatables, because docViewContentUpdatable posts to it.
        refreshHandler = Handler(mainLooper)
        // Stays transparent until a display call animates alpha to 1, so a page never shows
        // half-filled.
        findViewById<ScrollView>(ViewIds.scrollView).alpha = 0f
        // Hidden until displayFirstRunPage shows it. It is hidden again after every choice tap.
        findViewById<SwitchCompat>(ViewIds.switchView).visibility = View.GONE
        presenter = PresenterImpl(this, application as GameBookApplication)
        docViewContentUpdatable = Updatable {
            Logger.instance.debug(logTag, "docViewContentUpdatable.update()")
            findViewById<DocumentView>(ViewIds.docView).setText(
                docViewContentRepository.get())
            // The redraw is posted 10 ms later, so it runs in a later message, after setText has
            // returned.
            refreshHandler.postDelayed({
                findViewById<DocumentView>(ViewIds.docView).apply {
                    viewportView.invalidate()
                    requestLayout()
                }
            }, 10)
        }
        choicesViewsUpdatable = Updatable {
            Logger.instance.debug(logTag, "choicesViewsUpdatable.update()")

            // Clears the previous page's buttons first, so choices never pile up across pages. An
            // empty list leaves the row empty.
            findViewById<LinearLayoutCompat>(ViewIds.choicesLayout).removeAllViews()
            choicesRepository.get().forEach {
                findViewById<LinearLayoutCompat>(ViewIds.choicesLayout).addView(it)
            }
        }
    }

    override fun onResume() {
        Logger.instance.debug(logTag, "onResume()")
        super.onResume()
        hideSystemUi()
        presenter.start()
    }

    override fun onStart() {
        Logger.instance.debug(logTag, "onStart()")
        super.onStart()
        // While the activity is stopped, no updatable is attached, so accepted values do not reach
        // the views until they are attached again.
        choicesRepository.addUpdatable(choicesViewsUpdatable)
        docViewContentRepository.addUpdatable(docViewContentUpdatable)
    }

    override fun onStop() {
        Logger.instance.debug(logTag, "onStop()")
        choicesRepository.removeUpdatable(choicesViewsUpdatable)
        docViewContentRepository.removeUpdatable(docViewContentUpdatable)
        // The observers are detached before the document cache is cleared and the presenter is
        // stopped, so no update writes to the DocumentView after this point.
        findViewById<DocumentView>(ViewIds.docView).destroyCache()
        presenter.stop()
        super.onStop()
    }

    private fun hideSystemUi() {
        val sdkVersion = Build.VERSION.SDK_INT
        // Picks flags by SDK: KITKAT and later combine hide-navigation, fullscreen and
        // immersive-sticky. JELLY_BEAN to KITKAT-1 gets the first two. Older versions get
        // hide-navigation only.
        val flags = if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.or(View.SYSTEM_UI_FLAG_FULLSCREEN)
            .or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.or(View.SYSTEM_UI_FLAG_FULLSCREEN)
        } else View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // The flags are ORed into the current visibility, so flags that are already set stay set.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility.or(flags)
    }

    override fun displayFirstRunPage(docViewContent: CharSequence, switchChecked: Boolean, choice: Choice) {
        Logger.instance.debug(logTag, "displayFirstRunPage()")
        findViewById<ScrollView>(ViewIds.scrollView).scrollTo(0, 0)
        docViewContentRepository.accept(docViewContent)
        findViewById<SwitchCompat>(ViewIds.switchView).visibility = View.VISIBLE
        findViewById<SwitchCompat>(ViewIds.switchView).isChecked = switchChecked
        findViewById<SwitchCompat>(ViewIds.switchView).setOnClickListener {
            // Runs after the switch has toggled, so isChecked is already the new state.
            presenter.onSwitchChanged(findViewById<SwitchCompat>(ViewIds.switchView).isChecked)
        }
        // The first-run page always offers exactly one choice.
        choicesRepository.accept(ArrayList<View>().apply {
            add(createChoiceView(choice))
        })
        // Fades the page in over 250 ms. It reverses the fade-out started in onClick.
        findViewById<ScrollView>(ViewIds.scrollView).animate().alpha(1f).setDuration(250)
            .setInterpolator(AccelerateInterpolator())
    }

    override fun displayData(docViewContent: CharSequence, choices: List<Choice>) {
        Logger.instance.debug(logTag, "displayData()")
        findViewById<ScrollView>(ViewIds.scrollView).scrollTo(0, 0)
        docViewContentRepository.accept(docViewContent)
        choicesRepository.accept(ArrayList<View>().also { choicesViews ->
            choices.forEach {
                choicesViews.add(createChoiceView(it))
            }
        })
        findViewById<ScrollView>(ViewIds.scrollView).animate().alpha(1f).setDuration(250)
            .setInterpolator(AccelerateInterpolator())
    }

    override fun onClick(v: View) {
        // Only buttons from createChoiceView use this listener, and each one's tag is its
        // choice.id as an Int.
        val refPid = v.tag as Int
        Logger.instance.debug(logTag, "onClick() refPid = $refPid")
        val fadeOutAnimator =
            ObjectAnimator.ofFloat(
                findViewById<ScrollView>(ViewIds.scrollView),
                "alpha",
                1f,
                0f
            )
        fadeOutAnimator.duration = 250
        // The presenter is told only when the fade-out ends. The screen then stays transparent
        // until the presenter's next display call.
        fadeOutAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                findViewById<SwitchCompat>(ViewIds.switchView).visibility = View.GONE
                presenter.onChoiceSelected(refPid)
            }
        })
        fadeOutAnimator.repeatCount = 0
        fadeOutAnimator.start()
    }

    /**
     * Regular, Start, Restart and Continue choices get text and this activity as the click
     * listener. Facebook opens a link instead, and any other type gets neither. Each button
     * carries choice.id in its tag and follows choice.isEnabled.
     */
    private fun createChoiceView(choice: Choice): ChoiceButton {
        val choiceView = ChoiceButton(this).apply {
            tag = choice.id
            isEnabled = choice.isEnabled
        }
        when (choice.type) {
            ChoiceType.Regular -> {
                choiceView.text = choice.text
            }
            ChoiceType.Start -> {
                choiceView.text = getString(R.string.btnStart)
            }
            ChoiceType.Restart -> {
                choiceView.text = getString(R.string.btnRestart)
            }
            ChoiceType.Continue -> {
                choiceView.text = getString(R.string.btnContinue)
            }

            // Gets its own listener and returns early, so setOnClickListener(this) below never
            // replaces it.
            ChoiceType.Facebook -> {
                choiceView.text = getString(R.string.btnFollowUs)
                choiceView.setOnClickListener {
                    val facebookIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.fb))
                    )
                    // A failed launch, such as no app able to view the link, is logged, and the
                    // activity keeps running.
                    try {
                        startActivity(facebookIntent)
                    } catch (e: Exception) {
                        Logger.instance.error(logTag, e)
                    }
                }
                return choiceView
            }
            // Any other type gets neither text nor click handling.
            else -> return choiceView
        }
        choiceView.setOnClickListener(this)
        return choiceView
    }
}
