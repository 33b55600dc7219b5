package standin;

import so.sao.android.ordergoods.application.OrderApplication;

/**
 * The app's own Application as each Robolectric test creates it anew: a new process would start
 * without the singletons the one before left behind, so they are dropped first.
 */
public class HostApplication extends OrderApplication {
    @Override
    public void onCreate() {
        Host.newProcess();
        super.onCreate();
    }
}
