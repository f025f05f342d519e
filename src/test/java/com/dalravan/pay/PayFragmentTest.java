/*
 * Tests of the IPaytab purchase screen, whose first pager page lists the paid plans and whose
 * second shows the user centre. Each test signs in a distinct device through Harness before
 * building the activity. Payment outcomes come from PayTask's settable result status, which unpaid
 * puts back to 6001 after each test. A raw result string reaching the fragment's handler gives a
 * toast for 6001 or 8000 and a success dialog for 9000. PayResult's parsing is also checked on its
 * own.
 */
package com.dalravan.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalravan.txl.Harness;
import com.dalravan.txl.IPaytab;
import com.dalravan.txl.R;

import net800t.paycenter.PayResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {

    private IPaytab openPlans(String device) throws Exception {
        Harness.signIn(device);
        return Robolectric.buildActivity(IPaytab.class).setup().get();
    }

    private PayFragment plans(IPaytab paytab) {
        // Position 0 of the pager holds the plans fragment, found by its FragmentPagerAdapter tag.
        return (PayFragment) paytab.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
    }

    @After
    public void unpaid() {
        // The status is set through a static call, so resetting it keeps a 9000 from one test from
        // making the next one pay.
        PayTask.setResultStatus("6001");
    }

    @Test
    public void listsThePaidPlansWithIcons() throws Exception {
        ListView list = (ListView) plans(openPlans("plans-device")).getView().findViewById(R.id.listview);
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("永久会员", ((TextView) row.findViewById(R.id.paytitle)).getText());
        assertEquals("128", ((TextView) row.findViewById(R.id.price)).getText());
        // getCreatedFromResId shows which drawable resource the row's icon was loaded from, here
        // ever for the fourth plan.
        assertEquals(R.drawable.ever, shadowOf(((android.widget.ImageView) row.findViewById(R.id.paytype)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void payingUnpaidShowsTheFailureToastAndPaidTheSuccessDialog() throws Exception {
        PayFragment fragment = plans(openPlans("pay-device"));
        ListView list = (ListView) fragment.getView().findViewById(R.id.listview);
        list.getAdapter().getView(0, null, list).findViewById(R.id.payBtn).performClick();
        // Under status 6001, paying for plan 0 ends in a toast, here with empty text; it appears
        // only after the click, so the test waits for it.
        Harness.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        PayTask.setResultStatus("9000");
        // Resetting the dialog shadow makes the awaited dialog the success one and not an earlier
        // dialog.
        ShadowDialog.reset();
        list.getAdapter().getView(1, null, list).findViewById(R.id.payBtn).performClick();
        Harness.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("支付成功，请稍后重新登录帐号生效！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText());
    }

    @Test
    public void aPendingPaymentIsToldApart() throws Exception {
        PayFragment fragment = plans(openPlans("pending-device"));
        Message msg = new Message();
        msg.obj = "resultStatus={8000};memo={};result={}";
        // The handler is fed a raw result with status 8000 directly, which gives the pending toast
        // without running a payment.
        fragment.handler.handleMessage(msg);
        assertEquals("支付结果确认中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parsesThePaymentResult() {
        // Only resultStatus is extracted. It is the text from key length + 2, which skips "={", up
        // to the part's last "}", so "resultStatus={9000}" gives 9000.
        PayResult result = new PayResult("resultStatus={9000};memo={done};result={out_trade_no=\"7\"&total_fee=\"10\"}");
        assertEquals("9000", result.getResultStatus());
        // A string with no resultStatus part leaves the status null.
        assertNull(new PayResult("memo={}").getResultStatus());
    }

    @Test
    public void supportButtonCopiesTheContact() throws Exception {
        IPaytab paytab = openPlans("support-device");
        paytab.findViewById(R.id.qqBtn).performClick();
        // The support button puts the service contact on the clipboard, empty in this test, and
        // starts a VIEW intent.
        assertEquals("", ((ClipboardManager) paytab.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("android.intent.action.VIEW", shadowOf(paytab).getNextStartedActivity().getAction());
    }

    @Test
    public void theUserCentreShowsTheAccountAndItsSuggestions() throws Exception {
        IPaytab paytab = openPlans("user-device");
        // Selecting tab 1 shows the user centre page, which holds the account, level and
        // suggestion views.
        paytab.selectTab(1);
        View view = paytab.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView();
        assertEquals(com.android.util.AppUtils.loadPref(paytab, "ue"), ((TextView) view.findViewById(R.id.ucemail)).getText());
        assertEquals("免费会员", ((TextView) view.findViewById(R.id.uclevel)).getText());
        assertEquals("每日可一键生成3次，使用默认规则。\n", ((TextView) view.findViewById(R.id.ucdesc)).getText());
        // A free member sees four lines of suggestions, and their panel is visible.
        assertEquals(4, ((TextView) view.findViewById(R.id.suggestxt)).getText().toString().split("\n").length);
        assertEquals(View.VISIBLE, ((ViewGroup) view.findViewById(R.id.suggustpannel)).getVisibility());
        // The toPay button sends the pager back to the plans page at position 0.
        view.findViewById(R.id.toPay).performClick();
        assertEquals(0, ((android.support.v4.view.ViewPager) paytab.findViewById(R.id.pager)).getCurrentItem());
    }
}
