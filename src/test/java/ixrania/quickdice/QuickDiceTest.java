/*
 * Robolectric tests check that the settings screen shows and saves the "used_bright_icon" and
 * "need_vibrate" preferences, and that the dice tile service applies them. With the bright icon
 * on, the tile turns active; with vibrate on, a tap vibrates for 100 ms; and repeated taps show
 * all six die faces. The tests write the preference file directly and then build a new activity or
 * service, so they pass only if the app reads the same file and keys.
 */
package ixrania.quickdice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.service.quicksettings.Tile;
import android.widget.CompoundButton;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class QuickDiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);

    /**
     * Each call launches a new MainActivity, so the switch reflects the preferences as they stand
     * at that moment; this is how the screen at 55 sees values written at 54.
     */
    private CompoundButton switchOnScreen(int id) {
        return (CompoundButton) Robolectric.setupActivity(MainActivity.class).findViewById(id);
    }

    /** Records the tile that the app asks the status bar to rebind. */
    @Implements(StatusBarManager.class)
    public static class StatusBarRecorder {
        /**
         * Static, because the test never holds the shadow instance that receives the call and
         * reads the recorded component through the class instead.
         */
        static ComponentName requested;

        @Implementation
        protected void requestTileServiceListeningState(ComponentName component) {
            requested = component;
        }
    }

    @Test
    public void settingsScreenShowsSavedValues() {
        assertFalse(switchOnScreen(R.id.brightIcon).isChecked());
        assertFalse(switchOnScreen(R.id.vibrate).isChecked());
        // commit writes synchronously, so the activities built on the next two lines read the new
        // values.
        prefs.edit().putBoolean("used_bright_icon", true).putBoolean("need_vibrate", true).commit();
        assertTrue(switchOnScreen(R.id.brightIcon).isChecked());
        assertTrue(switchOnScreen(R.id.vibrate).isChecked());
    }

    @Test
    @Config(shadows = StatusBarRecorder.class)
    public void brightIconSwitchSavesAndRebindsTile() {
        // The switch starts off (see the first test), so one click turns it on.
        switchOnScreen(R.id.brightIcon).performClick();
        assertTrue(prefs.getBoolean("used_bright_icon", false));
        assertEquals(new ComponentName(app, DiceTileService.class), StatusBarRecorder.requested);
    }

    @Test
    public void vibrateSwitchSaves() {
        switchOnScreen(R.id.vibrate).performClick();
        assertTrue(prefs.getBoolean("need_vibrate", false));
    }

    @Test
    public void tileTapRollsEveryFaceAndAppliesSettings() {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        DiceTileService service = Robolectric.buildService(DiceTileService.class).create().get();
        service.onClick();
        // With both preferences at their default false, a tap leaves the tile inactive and does
        // not vibrate.
        assertEquals(Tile.STATE_INACTIVE, service.getQsTile().getState());
        assertFalse(shadowOf(vibrator).isVibrating());

        prefs.edit().putBoolean("used_bright_icon", true).putBoolean("need_vibrate", true).commit();
        Set<Integer> faces = new HashSet<>();
        // If each face is equally likely, the chance that a given face never appears in 200 taps
        // is (5/6)^200, about 1.2e-16, so a missing face means the roll cannot produce it.
        for (int i = 0; i < 200; i++) {
            service.onClick();
            faces.add(service.getQsTile().getIcon().getResId());
        }
        assertEquals(new HashSet<>(Arrays.asList(R.drawable.ic_tile_1, R.drawable.ic_tile_2, R.drawable.ic_tile_3,
                R.drawable.ic_tile_4, R.drawable.ic_tile_5, R.drawable.ic_tile_6)), faces);
        assertEquals(Tile.STATE_ACTIVE, service.getQsTile().getState());
        // The vibration from the last tap must have lasted 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void tileListeningAppliesBrightIconSetting() {
        DiceTileService service = Robolectric.buildService(DiceTileService.class).create().get();
        // Called directly, standing in for the system calling it when the tile becomes visible;
        // the second call at 99 shows that each call reads the current preference.
        service.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, service.getQsTile().getState());
        prefs.edit().putBoolean("used_bright_icon", true).commit();
        service.onStartListening();
        assertEquals(Tile.STATE_ACTIVE, service.getQsTile().getState());
    }
}
