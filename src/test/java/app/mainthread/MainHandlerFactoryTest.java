/*
 * Checks that the dispatcher posts its block rather than running it at once. The block stays
 * pending until the main looper idles, and then it runs one time on that looper.
 */
package app.mainthread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainHandlerFactoryTest {
    @Test
    public void dispatchRunsTheBlockOnTheMainLooperOnceItIdles() {
        MainDispatcher dispatcher = MainHandlerFactory.mainDispatcher;
        assertNotNull(dispatcher);
        List<Looper> ranOn = new ArrayList<>();
        dispatcher.dispatch(() -> ranOn.add(Looper.myLooper()));
        // The list is still empty, so dispatch queued the block instead of calling it inline.
        assertEquals(List.of(), ranOn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Looper.getMainLooper()), ranOn);
    }
}
