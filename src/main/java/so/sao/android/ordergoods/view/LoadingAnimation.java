package so.sao.android.ordergoods.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinning progress bar with the message under it (no text when the message is
 * empty).
 */
public class LoadingAnimation extends Dialog {

    /**
     * A new dialog each call; BaseActivity keeps one per activity.
     */
    public static LoadingAnimation getInstance(Context context, String message) {
        return new LoadingAnimation(context, message);
    }

    private LoadingAnimation(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        layout.addView(text);
        setContentView(layout);
    }
}
