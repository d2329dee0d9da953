/*
 * The play and show methods share the controller field, and play replaces it on each r step so
 * that show reads the current activity. Step 0 is the launch itself, and each later step gets its
 * own numbered screen.
 */
package com.galvalix.gamebook.theperfectcrime;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import app.common.ViewIds;

/**
 * The host's part: launches GameActivity, then plays the steps of -Dsteps: a number taps that
 * choice button, s taps the switch, r closes the app and opens it again. Prints each screen and
 * saves it as target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
    /**
     * The activity is only built here; play's setup call creates, starts and resumes it.
     */
    private ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);

    @Test
    public void play() throws Exception {
        controller.setup();
        show(0, "launch");
        // With no steps property, trim and split yield a single empty string.
        String[] steps = System.getProperty("steps", "").trim().split("\\s+");
        // Checking steps[0] stops that single empty string from counting as a step, so only the
        // launch screen is shown.
        for (int n = 1; n <= steps.length && !steps[0].isEmpty(); n++) {
            String step = steps[n - 1];
            GameActivity activity = controller.get();
            SwitchCompat switchView = activity.findViewById(ViewIds.switchView);
            LinearLayoutCompat choices = activity.findViewById(ViewIds.choicesLayout);
            if (step.equals("r")) {
                controller.pause().stop().destroy();
                // The fresh controller replaces the field, so later steps and show use the
                // relaunched activity.
                controller = Robolectric.buildActivity(GameActivity.class).setup();
            } else if (step.equals("s") && switchView.isShown()) {
                switchView.performClick();
            } else if (step.matches("\\d+") && Integer.parseInt(step) >= 1 && Integer.parseInt(step) <= choices.getChildCount()) {
                View button = choices.getChildAt(Integer.parseInt(step) - 1);
                // A disabled button is skipped silently, without the note, and its screen is still
                // shown.
                if (button.isEnabled()) button.performClick();
            } else {
                System.out.println("(nothing to tap for step " + step + ")");
            }
            show(n, step);
        }
    }

    private void show(int n, String step) throws Exception {
        // Idling first lets the updates posted by the step's tap reach the views that are printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GameActivity activity = controller.get();
        System.out.println("== " + n + " (" + step + ")");
        System.out.println(((TextView) activity.findViewById(ViewIds.docView)).getText());
        SwitchCompat switchView = activity.findViewById(ViewIds.switchView);
        if (switchView.isShown()) System.out.println("[switch: " + (switchView.isChecked() ? "on" : "off") + "]");
        LinearLayoutCompat choices = activity.findViewById(ViewIds.choicesLayout);
        for (int i = 0; i < choices.getChildCount(); i++) {
            Button button = (Button) choices.getChildAt(i);
            System.out.println((i + 1) + ". " + button.getText() + (button.isEnabled() ? "" : " (disabled)"));
        }
        // getNextStartedActivity removes the intent it returns, so a started activity prints once,
        // on the screen right after the step that launched it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) System.out.println("started: " + started.getAction() + " " + started.getData());
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the image covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
