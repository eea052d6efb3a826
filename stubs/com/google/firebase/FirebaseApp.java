// Stand-in for Firebase's FirebaseApp: keeps the application context for Remote Config.
package com.google.firebase;

import android.content.Context;

/**
 * The default Firebase app: only the application context it was initialised with.
 */
public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    /**
     * Throws IllegalStateException before initializeApp, as Firebase does.
     */
    public static FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
