/*
 * Robolectric tests reach the bank card list through the mine tab's account centre, then remove a
 * card by swiping and add one through a form and an SMS code step. The cards helper waits until
 * the seeded card is listed. The touch helper sends one raw touch event and lets the main thread
 * run, so each move is handled before the next one is sent. Adding a card passes through three
 * screens: the list starts the form for a result, the form starts the verification screen for a
 * result, and the test hands each result back to its caller itself.
 */
package so.sao.android.ordergoods.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.sao.android.ordergoods.R;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class BankcardTest {
    @Before
    public void setUp() throws Exception {
        Host.server().reset();
    }

    /** The mine tab's account centre row opens the account centre, which opens the card list. */
    private static Activity cards() {
        Host.tap(Host.mineTab(), "账户中心");
        Host.tap(Host.next(), "银行卡管理");
        Activity list = Host.next();
        Host.shows(list, "6222021234567890003");
        return list;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time share one timestamp; the event is built with metaState 0 at
        // coordinates local to the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Idling after each event lets anything the list posts while handling it run before the
        // next event arrives.
        Host.idle();
    }

    @Test
    public void swipingACardOpensItsDeleteMenu() throws Exception {
        Activity list = cards();
        View cardList = list.findViewById(R.id.bankcard_gridview);
        View row = ((ViewGroup) cardList).getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        int width = cardList.getWidth();
        // Starting 10px from the right edge, the small first move begins the drag and the move to
        // x = 10 drags the row about width − 20 pixels to the left.
        touch(cardList, MotionEvent.ACTION_DOWN, width - 10, y);
        touch(cardList, MotionEvent.ACTION_MOVE, width - 40, y);
        touch(cardList, MotionEvent.ACTION_MOVE, 10, y);
        touch(cardList, MotionEvent.ACTION_UP, 10, y);
        View delete = Host.find(cardList, "删除");
        int[] at = new int[2];
        delete.getLocationInWindow(at);
        // An x inside the list's width shows the swipe has pulled the delete button into view.
        assertTrue(at[0] < width);
        delete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete_dialog_sure_textview).performClick();
        Host.waitFor(() -> !dialog.isShowing());
        // No card is left in the store for uid 1, and the list must then drop the deleted card's
        // row.
        assertEquals(0, Host.server().store.filter("bankcards", "uid", "1").size());
        Host.waitFor(() -> Host.find(cardList, "6222021234567890003") == null);
    }

    @Test
    public void aCardIsBoundAfterItsSmsCheck() throws Exception {
        Activity list = cards();
        Host.tap(list, "+ 添加银行卡");
        ShadowActivity.IntentForResult adding = Host.forResult(list, AddBankcardActivity.class.getName());
        Activity form = Host.start(adding.intent);
        EditText idCard = form.findViewById(R.id.idcardnumber_edittext);
        // The form fills in the ID number and the name from the account, so the test waits for
        // them before tapping commit.
        Host.waitFor(() -> idCard.getText().toString().equals("440305198001011234"));
        assertEquals("张店长", Host.text(form, R.id.name_edittext));
        View commit = form.findViewById(R.id.commit_textview);
        commit.performClick();
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        EditText cardNo = form.findViewById(R.id.bankcardnumber_edittext);
        cardNo.setText("6228481234567890001");
        commit.performClick();
        // The first number typed is refused by the form's check with a toast; the second passes
        // and starts the verification screen.
        Host.toast("银行卡号有误");
        cardNo.setText("6228481234567890003");
        commit.performClick();
        ShadowActivity.IntentForResult verifying = Host.forResult(form, VerificationActivity.class.getName());
        Activity check = Host.start(verifying.intent);
        // The right code is read from the bind record the server stored under the serialNo extra,
        // so the test doesn't need to know it in advance.
        String code = Host.server().store.find("card_binds", "serialNo", verifying.intent.getStringExtra("serialNo")).get("code").getAsString();
        EditText typed = check.findViewById(R.id.et_yanzhengma);
        check.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code sure to differ from the stored one, so the wrong-code toast is tested
        // whatever code the server made.
        typed.setText(code.equals("123456") ? "654321" : "123456");
        check.findViewById(R.id.tv_ok).performClick();
        Host.toast("验证码错误");
        typed.setText(code);
        check.findViewById(R.id.tv_ok).performClick();
        Host.waitFor(check::isFinishing);
        // 18 is the result code the verification screen finishes with after a good code.
        assertEquals(18, shadowOf(check).getResultCode());
        // Passing 18 back to the form makes the form finish, and the form's own result code is
        // then handed to the list.
        shadowOf(form).receiveResult(verifying.intent, 18, null);
        assertTrue(form.isFinishing());
        shadowOf(list).receiveResult(adding.intent, shadowOf(form).getResultCode(), null);
        // On that result the list reloads and shows the new card.
        Host.shows(list, "6228481234567890003");
    }
}
