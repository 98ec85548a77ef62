// Stand-in for the Crashlytics kit, which no registry here serves: the kit that Fabric.with is given.
package com.crashlytics.android;

/**
 * No members here, unlike the real kit.
 */
public class Crashlytics {
}
