package so.sao.android.ordergoods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The RadioGroup BaseActivity inflates in place of a plain one; it lays out as a RadioGroup.
 */
public class AutoRadioGroup extends RadioGroup {

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
