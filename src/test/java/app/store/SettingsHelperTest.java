/*
 * Round-trips SettingsHelper through the default shared preferences. Fresh preferences load as pid
 * -1, switch on and nothing read, and a saved cache loads back equal to itself.
 */
package app.store;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelperTest {
    @Test
    public void settingsLoadAsTheyWereSaved() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsHelper helper = new SettingsHelper(context);
        assertEquals(new SettingsCache(-1, true, List.of()), helper.loadSettings());

        SettingsCache saved = new SettingsCache(4, false, List.of("1", "2", "4"));
        helper.saveSettings(saved);
        assertEquals(saved, helper.loadSettings());

        // Raw keys are written directly here. A pid of 0 loads as 1, and the empty segments of the
        // semicolon-joined read list are dropped. The switch keeps the false value saved above.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("pid", 0).putString("read", "1;3;;").apply();
        assertEquals(new SettingsCache(1, false, List.of("1", "3")), helper.loadSettings());
    }
}
