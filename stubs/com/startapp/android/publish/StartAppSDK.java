// Stand-in for the StartApp ad SDK, which is not served here: it keeps nothing and opens no connection.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String accountId, String appId, boolean returnAds) {
    }
}
