package com.elredor.babydiet;

import android.app.Application;
import android.content.Context;

/**
 * The Application class named in the manifest. It keeps the application context for code that has
 * none of its own, such as ApiRetrofit and SharedUtil.
 */
public class AppContext extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
