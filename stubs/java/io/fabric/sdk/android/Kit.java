// Stand-in for Fabric's Kit (crash reporting SDK, not served here): a part that Fabric starts.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    protected abstract void onStart(Context context);
}
