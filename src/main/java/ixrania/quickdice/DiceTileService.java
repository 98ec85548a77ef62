/*
 * Quick Settings tile that rolls a six-sided die on each tap and shows the result as one of six
 * icons. The tile's active or inactive look and whether a tap vibrates both come from shared
 * preferences that MainActivity writes, so the preference name and key strings here must match
 * that class. A tap picks a number, sets the icon and state, pushes them with updateTile, and then
 * maybe vibrates. When the tile starts listening, it refreshes only the state, so a changed
 * bright-icon setting appears without a roll.
 */
package ixrania.quickdice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;
import android.os.IBinder;
import android.os.Vibrator;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import java.util.Random;

public class DiceTileService extends TileService {
    final String MY_PREFS_NAME = "my_prefs";
    final String USED_BRIGHT_ICON = "used_bright_icon";
    final String NEED_VIBRATE = "need_vibrate";

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onClick() {
        super.onClick();
        Tile tile = getQsTile();
        // nextInt(6) returns 0 to 5, and adding 1 gives 1 to 6. For example, 0 becomes face 1 and
        // 5 becomes face 6, so every value has a case below.
        int number = new Random().nextInt(6) + 1;

        //set icon

        switch (number) {
            case 1:
                tile.setIcon(Icon.createWithResource(this, R.drawable.ic_tile_1));
                break;
            case 2:
                tile.setIcon(Icon.createWithResource(this, R.drawable.ic_tile_2));
                break;
            case 3:
                tile.setIcon(Icon.createWithResource(this, R.drawable.ic_tile_3));
                break;
            case 4:
                tile.setIcon(Icon.createWithResource(this, R.drawable.ic_tile_4));
                break;
            case 5:
                tile.setIcon(Icon.createWithResource(this, R.drawable.ic_tile_5));
                break;
            case 6:
                tile.setIcon(Icon.createWithResource(this, R.drawable.ic_tile_6));
                break;
        }


        // The icon and state setters only change the local Tile object, so updateTile must come
        // after both of them.
        tile.setState(getState());
        tile.updateTile();
        vibrate();
    }

    /**
     * Maps the bright-icon preference to a tile state. True gives STATE_ACTIVE, and false or an
     * unset key gives STATE_INACTIVE.
     */
    private int getState() {
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        boolean brightIcon = prefs.getBoolean(USED_BRIGHT_ICON, false);

        if (!brightIcon) return Tile.STATE_INACTIVE;
        else return Tile.STATE_ACTIVE;
    }

    private void vibrate() {
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // Vibrates for 100 ms only when the preference is true; an unset key counts as off.
        if (prefs.getBoolean(NEED_VIBRATE, false)) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(100);
        }
    }

    @Override
    public void onStopListening() {
        super.onStopListening();
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        // Reapplies the stored state each time the tile becomes visible or when MainActivity calls
        // requestListeningState.
        Tile tile = getQsTile();
        tile.setState(getState());
        tile.updateTile();
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
