/*
 * Process-wide static holder for the Application. getApplication returns null until setApplication
 * has been called, so users such as ComponentManager need it set first.
 */
package com.belrebex.component;

import android.annotation.SuppressLint;
import android.app.Application;

public class AppContext {

    private static @SuppressLint("StaticFieldLeak") Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        AppContext.application = application;
    }

}
