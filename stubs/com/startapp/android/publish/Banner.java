// Stand-in for the StartApp banner: an empty view that loads no ad and opens no connection.
package com.startapp.android.publish;

import android.content.Context;
import android.view.View;

public class Banner extends View {

    public Banner(Context context) {
        super(context);
    }
}
