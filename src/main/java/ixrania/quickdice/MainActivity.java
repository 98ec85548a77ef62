/*
 * Settings screen with two switches that store the tile's preferences under the same name and keys
 * that DiceTileService reads. Each switch starts from the stored value, or false if the value is
 * unset, and writes every change back with apply. The bright-icon switch also asks the system to
 * bind the tile so that its onStartListening applies the new state. The vibrate switch needs no
 * such call because the tile reads that value on each tap.
 */
package ixrania.quickdice;

import android.content.ComponentName;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

public class MainActivity extends AppCompatActivity {
    final String MY_PREFS_NAME = "my_prefs";
    final String USED_BRIGHT_ICON = "used_bright_icon";
    final String NEED_VIBRATE = "need_vibrate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // setChecked is called before the listener is attached, so showing the stored value does
        // not write it back or request a tile update.
        SwitchCompat brightIcon = (SwitchCompat) findViewById(R.id.brightIcon);
        brightIcon.setChecked(getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).getBoolean(USED_BRIGHT_ICON, false));
        brightIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE)
                        .edit()
                        .putBoolean(USED_BRIGHT_ICON, isChecked)
                        .apply();
                // Without this request, the tile would keep its old active or inactive look until
                // it next starts listening.
                DiceTileService.requestListeningState(MainActivity.this,
                        new ComponentName(getPackageName(), DiceTileService.class.getName()));
            }
        });

        SwitchCompat vibrate = (SwitchCompat) findViewById(R.id.vibrate);
        vibrate.setChecked(getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).getBoolean(NEED_VIBRATE, false));
        vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE)
                        .edit()
                        .putBoolean(NEED_VIBRATE, isChecked)
                        .apply();
            }
        });
    }
}
