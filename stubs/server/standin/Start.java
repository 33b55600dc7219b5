package standin;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import so.sao.android.ordergoods.home.HomeActivity;

/**
 * The program's start in its host, Robolectric: the stand-in server comes up, the launcher
 * activity is created as a tap on the app's icon creates it, and each screen the app goes on to
 * open follows; the last one's texts are printed. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Host.server();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
        Activity screen = Host.start(launch);
        for (Activity next = Host.next(); next != null; next = Host.next()) {
            screen = next;
        }
        Host.settle();
        System.out.println("== " + screen.getClass().getName() + " ==");
        System.out.print(Host.texts(screen.getWindow().getDecorView()));
    }
}
