/*
 * Starts Fabric with Crashlytics in the application's onCreate, which runs before any activity or
 * service is created.
 */
package ixrania.quickdice;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class DiceApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
    }
}
