/*
 * Keeps one application Context for the process: the first call to init with a non-null Context
 * stores its application context, and later calls leave it unchanged.
 */
package unnamed;

import android.content.Context;

import javax.annotation.CheckReturnValue;

/**
 * 用来持有ApplicationContext
 */
@CheckReturnValue
public final class ApplicationContextHolder {
    public static Context appContext;

    public static synchronized void init(Context appContext) {
        if (ApplicationContextHolder.appContext == null && appContext != null) {
            ApplicationContextHolder.appContext = appContext.getApplicationContext();
        }
    }

}
