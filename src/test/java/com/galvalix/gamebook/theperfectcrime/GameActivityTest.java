/*
 * Drives GameActivity under Robolectric and checks the screens the presenter produces: the
 * first-run page with its switch, pages opened by choice buttons, read pages disabling choices,
 * endings, and reopening with the switch on or off. Each test instance launches a fresh activity.
 * The helpers read the doc view's text and the choice buttons' labels, and they tap buttons by
 * label. After each tap they idle the main looper so that posted screen updates land before any
 * assertion.
 */
package com.galvalix.gamebook.theperfectcrime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import com.galvalix.gamebook.theperfectcrime.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * This is a field initializer, so each test instance starts from its own launched activity.
     */
    private ActivityController<GameActivity> controller = launch();

    private static ActivityController<GameActivity> launch() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        // Idling runs the work posted during setup, such as showing the first page, before any
        // assertion reads the views.
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void reopen() {
        // The reopen tests rely on progress saved across this full teardown being read back by the
        // next launch.
        controller.pause().stop().destroy();
        controller = launch();
    }

    private String text() {
        return ((TextView) controller.get().findViewById(ViewIds.docView)).getText().toString();
    }

    private SwitchCompat switchView() {
        return controller.get().findViewById(ViewIds.switchView);
    }

    /** The choice buttons' labels, "-" before a disabled one's. */
    private List<String> choices() {
        LinearLayoutCompat layout = controller.get().findViewById(ViewIds.choicesLayout);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            Button button = (Button) layout.getChildAt(i);
            labels.add((button.isEnabled() ? "" : "-") + button.getText());
        }
        return labels;
    }

    private void tap(String label) {
        LinearLayoutCompat layout = controller.get().findViewById(ViewIds.choicesLayout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View button = layout.getChildAt(i);
            // Every button with a matching label is clicked, not only the first one.
            if (((Button) button).getText().toString().equals(label)) button.performClick();
        }
        idle();
    }

    @Test
    public void firstLaunchShowsTheFirstRunPage() {
        assertTrue(text().startsWith("A gamebook: you are the detective."));
        assertTrue(switchView().isShown());
        // The switch starts on because nothing has been saved yet.
        assertTrue(switchView().isChecked());
        assertEquals(List.of("Start"), choices());
    }

    @Test
    public void choicesOpenPagesAndDisableTheReadClues() {
        tap("Start");
        assertTrue(text().startsWith("Lady Marsh's ruby necklace vanished"));
        // The switch belongs to the first-run page only, so it is hidden once a story page opens.
        assertFalse(switchView().isShown());
        assertEquals(List.of("Search the garden", "Question the nephew", "Inspect the kitchen"), choices());
        tap("Search the garden");
        assertTrue(text().startsWith("Under the library window"));
        // This page offers new choices; the page just read does not offer itself.
        assertEquals(List.of("Question the nephew", "Inspect the kitchen", "Accuse the nephew", "Accuse the cook"), choices());
        tap("Question the nephew");
        assertTrue(text().startsWith("The nephew owes money"));
        // The garden page is now in the read list, so its choice comes back disabled and marked
        // with "-".
        assertEquals(List.of("-Search the garden", "Inspect the kitchen", "Accuse the nephew", "Accuse the cook"), choices());
    }

    @Test
    public void anEndingOffersRestartAndFollowUs() {
        tap("Start");
        tap("Search the garden");
        tap("Accuse the cook");
        assertTrue(text().startsWith("You accuse the cook."));
        // This page has no choices, so it ends the story and gets Restart and Follow us.
        assertEquals(List.of("Restart", "Follow us"), choices());
        tap("Follow us");
        // Follow us starts a view intent for a web page instead of opening a story page.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.facebook.com/", started.getDataString());
        tap("Restart");
        assertTrue(text().startsWith("Lady Marsh's ruby necklace vanished"));
        // Restart opens page 1 and clears the read list, so all three choices are enabled again.
        assertEquals(List.of("Search the garden", "Question the nephew", "Inspect the kitchen"), choices());
    }

    @Test
    public void reopeningWithTheSwitchOnOffersContinue() {
        tap("Start");
        tap("Inspect the kitchen");
        // The switch is still on, so the reopened app shows the first-run page, with Continue
        // pointing at the saved page.
        reopen();
        assertTrue(text().startsWith("A gamebook"));
        assertTrue(switchView().isChecked());
        assertEquals(List.of("Continue"), choices());
        tap("Continue");
        assertTrue(text().startsWith("The cook's apron"));
        // The garden page was never read in this run, so its choice stays enabled.
        assertEquals(List.of("Search the garden", "Question the nephew", "Accuse the nephew", "Accuse the cook"), choices());
    }

    @Test
    public void reopeningWithTheSwitchOffOpensTheSavedPage() {
        // Turning the switch off before Start saves it as off, so the reopened app skips the
        // first-run page and opens the saved page directly.
        switchView().performClick();
        tap("Start");
        tap("Inspect the kitchen");
        reopen();
        assertTrue(text().startsWith("The cook's apron"));
        assertFalse(switchView().isShown());
    }
}
