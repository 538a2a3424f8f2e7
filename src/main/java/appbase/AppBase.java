package appbase;

import android.app.Application;

/**
 * Base of the app's Application class.
 */
public abstract class AppBase extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
