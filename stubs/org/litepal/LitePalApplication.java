// Stand-in for LitePal's LitePalApplication (org.litepal), which no registry here serves:
// the app's Application, whose instance getContext() hands to code that has no Context of its own.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
