/*
 * A runnable check that starts the app as a phone would and prints what it shows. It prints any
 * "Fabric" log lines, the screen title, and each switch's label and on/off state. Then it prints
 * the tile's icon name and active state after one listening call and one tap.
 */
package ixrania.quickdice;

import android.service.quicksettings.Tile;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as a phone would and prints what the screen and the tile show. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Prints only lines with the Fabric tag that already exist when the test body begins, so
        // anything the activity or tile logs below is not shown.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Fabric")) System.out.println(item.msg);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("Screen: " + activity.getSupportActionBar().getTitle());
        for (int id : new int[] {R.id.brightIcon, R.id.vibrate}) {
            CompoundButton view = (CompoundButton) activity.findViewById(id);
            System.out.println("  " + view.getText() + ": " + (view.isChecked() ? "on" : "off"));
        }
        DiceTileService tile = Robolectric.buildService(DiceTileService.class).create().get();
        tile.onStartListening();
        tile.onClick();
        Tile shown = tile.getQsTile();
        // getResourceEntryName turns the icon's resource id into its name, for example ic_tile_3.
        System.out.println("Tile: " + activity.getResources().getResourceEntryName(shown.getIcon().getResId())
                + ", " + (shown.getState() == Tile.STATE_ACTIVE ? "active" : "inactive"));
    }
}
