/*
 * Tests of MainActivity's contacts tab, which asks a server for number segments, generates random
 * contacts, imports them into the phone's contacts provider, and clears them. Each test signs in
 * its own device through Harness, and generate clicks the gen button and waits for the resulting
 * dialog. The tests cover the generated numbers and names, the daily usage counter and its limit,
 * and the toasts for a rejected token and a failed connection. They also cover the insert and
 * delete statements the content resolver receives and RandomContact's output formats.
 */
package com.dalravan.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.client.ClientInfo;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.android.mina.MinaClient;
import com.android.util.AppUtils;
import com.dalravan.txl.Harness;
import com.dalravan.txl.MainActivity;
import com.dalravan.txl.R;
import com.generator.RandomContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    private ContactsFragment signIn(String device) throws Exception {
        // Tab position 1 of the signed-in MainActivity is the contacts fragment.
        return Harness.tab(Harness.signIn(device).get(), 1);
    }

    private void generate(ContactsFragment fragment) {
        // The dialog shadow is reset first so the wait ends on this click's dialog, not an older
        // one.
        ShadowDialog.reset();
        fragment.getView().findViewById(R.id.gen).performClick();
        Harness.await(() -> ShadowDialog.getLatestDialog() != null);
    }

    private String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void generatesContactsFromTheAnsweredSegments() throws Exception {
        ContactsFragment fragment = signIn("gen-device");
        String token = AppUtils.loadPref(fragment.getActivity(), "token");
        generate(fragment);
        int count = fragment.contacts.size();
        // Generation is random, so the count is only checked to lie between 45 and 128 and is then
        // reused in the expected message.
        assertTrue(count >= 45 && count <= 128);
        assertEquals("温馨提示：\n联系人生成完毕，本次生成数量为" + count + "个！", dialogText());
        for (Map<String, String> contact : fragment.contacts) {
            // the default rule of the stand-in: 北京's blocks behind the default prefixes
            assertTrue(contact.get("num").matches("1(30|33|35|38|39|86|89)100[0-2]\\d{4}"));
            assertTrue(contact.get("name").length() >= 2);
        }
        // A successful run records one use under usd, replaces the saved token, and stores the
        // generated numbers under li.
        assertEquals("1", AppUtils.loadPref(fragment.getActivity(), "usd"));
        assertTrue(!token.equals(AppUtils.loadPref(fragment.getActivity(), "token")));
        assertTrue(AppUtils.loadPref(fragment.getActivity(), "li").contains(fragment.contacts.get(0).get("num")));
        // One run used and two left: the free plan allows three runs a day.
        assertEquals("今日一键生成已经使用1次，剩余可用2次！", fragment.usedText.getText().toString());
        assertEquals(count, fragment.contactAdapter.getCount());
    }

    @Test
    public void aUsedUpPlanShowsTheUpgradeDialog() throws Exception {
        ContactsFragment fragment = signIn("used-up-device");
        // Three runs use up the free allowance, so the fourth shows the upgrade dialog instead of
        // generating.
        for (int i = 0; i < 3; i++) {
            generate(fragment);
        }
        assertTrue(fragment.usedText.getText().toString().endsWith("剩余可用0次！建议升级更高会员等级，获取更高级使用权限！"));
        generate(fragment);
        assertEquals("今日一键生成次数已用完，升级会员即可获得更多次数！", dialogText());
        assertEquals("升级提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText());
    }

    @Test
    public void errorsAndNetworkFailuresShowTheirMessages() throws Exception {
        ContactsFragment fragment = signIn("error-device");
        // A token the server does not accept yields the login-expired toast.
        AppUtils.savePref(fragment.getActivity(), "token", "unknown");
        fragment.getView().findViewById(R.id.gen).performClick();
        Harness.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登录已失效，请重新打开应用！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A MinaClient pointed at an empty host and port 9 gets no connection, and
        // GenerateCallback shows the network-error toast.
        new MinaClient("", 9, "{}", new GenerateCallback(fragment), ClientInfo.from(fragment.getActivity())).start();
        Harness.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络异常，请稍后再试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importsTheGeneratedContactsIntoThePhone() throws Exception {
        MainActivity activity = Harness.signIn("import-device").get();
        ContactsFragment fragment = Harness.tab(activity, 1);
        fragment.getView().findViewById(R.id.imp).performClick();
        // Importing before any generation only shows the not-generated toast.
        assertEquals("联系人数据未生成！", ShadowToast.getTextOfLatestToast());
        generate(fragment);
        fragment.getView().findViewById(R.id.imp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        Harness.await(() -> dialogText().equals("温馨提示：\n通讯录数据导入完成！"));
        // The resolver receives three inserts per contact, and the third one, at index 2, carries
        // the first contact's phone number.
        assertEquals(3 * fragment.contacts.size(),
                shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals(fragment.contacts.get(0).get("num"), shadowOf(activity.getContentResolver())
                .getInsertStatements().get(2).getContentValues().get(ContactsContract.CommonDataKinds.Phone.NUMBER));
        // Agreeing on the completion dialog opens the phone's contacts list at
        // Contacts.CONTENT_URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        Harness.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactsContract.Contacts.CONTENT_URI, view.getData());
    }

    @Test
    public void clearDeletesEveryRawContact() throws Exception {
        MainActivity activity = Harness.signIn("clean-device").get();
        ContactsFragment fragment = Harness.tab(activity, 1);
        fragment.getView().findViewById(R.id.clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        Harness.await(() -> "清理完毕！".equals(ShadowToast.getTextOfLatestToast()));
        // Once the confirm dialog is agreed to, clearing issues a delete against the raw_contacts
        // URI.
        assertEquals("content://com.android.contacts/raw_contacts",
                shadowOf(activity.getContentResolver()).getDeleteStatements().get(0).getUri().toString());
    }

    @Test
    public void randomNumbersAreASegmentAndFourDigits() {
        for (int i = 0; i < 50; i++) {
            // Each number is one of the given segments followed by exactly four digits, since %04d
            // keeps leading zeros. Each name is a surname plus one or two given characters, so two
            // or three Han characters.
            String number = RandomContact.randomNumber(new String[] {"1380710", "1890711"});
            assertTrue(number, number.matches("(1380710|1890711)\\d{4}"));
            assertTrue(RandomContact.randomName().matches("\\p{IsHan}{2,3}"));
        }
    }
}
