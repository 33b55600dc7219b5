package so.sao.android.ordergoods;

import android.app.Activity;
import android.view.View;

import standin.Host;

/** Finding and tapping what a screen shows, as a user does. */
public class Screens {
    /** Logs in and lets the home tab's own requests come back (their toasts before the test's). */
    public static Activity login() throws InterruptedException {
        Activity home = Host.login();
        Thread.sleep(500);
        Host.idle();
        return home;
    }

    /** Logs in and taps the home tab's function grid entry of this name; returns the screen it opens. */
    public static Activity openFromHome(int name) throws InterruptedException {
        Activity home = login();
        String text = home.getString(name);
        Host.waitFor(() -> Host.find(home.getWindow().getDecorView(), text) != null);
        tap(Host.find(home.getWindow().getDecorView(), text));
        return Host.next();
    }

    /** Taps the view, or the nearest of its parents that takes taps. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.idle();
    }
}
