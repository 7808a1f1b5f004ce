// Stand-in for the Fabric SDK's Kit (io.fabric.sdk.android.Kit), which no reachable registry
// serves: the base type of what Fabric.with accepts. The service itself is not rebuilt.
package io.fabric.sdk.android;

/**
 * Unlike the SDK's Kit, this declares no abstract methods for subclasses to implement.
 */
public abstract class Kit<Result> {
}
