// Stand-in for the ad-mediation wrapper's activity-lifecycle watcher (it shows resume ads); no ad runs here.
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Registered by MyApp; with no ads to show on resume it has nothing to do. */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
