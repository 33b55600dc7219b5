package so.sao.android.ordergoods.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Switches between fragments kept in one container.
 */
public class FragmentUtil {

    /**
     * Shows fragments[index] in containerId, adding it on first use, and hides the others that
     * were added before. Hidden fragments keep their state.
     */
    public static void showFragment(FragmentActivity activity, List<? extends Fragment> fragments, int index, int containerId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(containerId, fragment);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
