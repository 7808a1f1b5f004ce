// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), which no reachable registry
// serves. The crash-reporting service is not rebuilt: this kit only lets Fabric.with accept it.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {
}
