/*
 * Runs fragment UI updates on the looper of the thread that constructed it, keyed by message
 * codes. 99 and 299 mark a background clear or import starting, and 100 and 300 mark them
 * finished. 2 carries a generation reply, and 200 refreshes the UI after new contacts. 4 shows a
 * server message, -1 reports a network error, and 5 shows an upgrade prompt. Each branch reads the
 * fragment's package-visible fields directly, so the fragment's views must exist when a message
 * arrives.
 */
package com.dalravan.tabs;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.util.AppUtils;
import com.generator.RandomContact;
import com.google.gson.Gson;
import com.dalravan.entity.PreResponse;

import java.util.HashMap;
import java.util.Random;

class ContactsHandler extends Handler {

    final ContactsFragment fragment;

    ContactsHandler(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 100:
            fragment.progressBar.setVisibility(ProgressBar.GONE);
            fragment.dialog.dismiss();
            Toast.makeText(fragment.getActivity(), "清理完毕！",
                    Toast.LENGTH_SHORT).show();
            break;
        case 200:
            fragment.contactAdapter.notifyDataSetChanged();
            Gson gson = new Gson();
            String contactsJson = gson.toJson(fragment.contacts,
                    new SavedContactsToken(this).getType());
            // Persists the list, so the next onCreateView restores it.
            AppUtils.savePref(fragment.getActivity(), "li", contactsJson);
            // Reads "usd", which case 2 saves after queuing this message. Because the message is
            // handled later on the same looper, the summary sees the new count.
            fragment.usedText.setText(fragment.getUsageSummary());
            fragment.dialog = AppUtils.createMessageDialog(fragment.getActivity(),
                    "温馨提示：\n联系人生成完毕，本次生成数量为" + fragment.contacts.size()+"个！", "生成联系人", "确定", null, null, null);
            break;
        case 300:
            // After the phone-book import, the server is notified through importContacts while the
            // completion dialog is shown.
            fragment.importContacts();
            fragment.progressBar.setVisibility(ProgressBar.GONE);
            fragment.dialog = AppUtils.createMessageDialog(
                    fragment.getActivity(),
                    "温馨提示：\n通讯录数据导入完成！", "导入通讯录", "确定", "查看", null,
                    new ViewResultListener(this));
            break;
        case 99:
            fragment.progressBar.setVisibility(ProgressBar.VISIBLE);
            fragment.dialog.dismiss();
            break;
        case 299:
            fragment.progressBar.setVisibility(ProgressBar.VISIBLE);
            fragment.dialog.dismiss();
            break;
        case 2:
            fragment.progressBar.setVisibility(ProgressBar.GONE);
            PreResponse response = (PreResponse) msg.obj;
            AppUtils.savePref(fragment.getActivity(), "token",
                    response.getToken());
            String numAndPre = response.getData();
            // An empty data string means no rule matched, and the current list is left untouched.
            if (!numAndPre.equals("")) {
                fragment.contacts.clear();
                // Between 45 and 128 contacts per run
                int genCount = new Random().nextInt(128) % 84 + 45;
                for (int i = 0; i < genCount; i += 1) {
                    HashMap<String, String> contact = new HashMap<String, String>();
                    contact.put("name", RandomContact.randomName());
                    // The "#"-separated data is handed to randomNumber as the set of choices for
                    // each generated number.
                    contact.put("num", RandomContact.randomNumber(numAndPre.split("#")));
                    fragment.contacts.add(contact);
                }
                // Queued rather than run inline, so the "usd" save below finishes before case 200
                // reads it.
                fragment.handler.sendEmptyMessage(200);
                AppUtils.savePref(fragment.getActivity(), "usd", String
                        .valueOf(response.getUsed()));
            } else {
                Toast.makeText(fragment.getActivity(), "规则匹配失败！", 
                        Toast.LENGTH_SHORT).show();
            }
            break;
        case 4:
            fragment.progressBar.setVisibility(ProgressBar.GONE);
            Toast.makeText(fragment.getActivity(), (String) msg.obj,
                    Toast.LENGTH_SHORT).show();
            break;
        case -1:
            fragment.progressBar.setVisibility(ProgressBar.GONE);
            Toast.makeText(fragment.getActivity(), "网络异常，请稍后再试！",
                    Toast.LENGTH_SHORT).show();
            break;
        case 5:
            fragment.progressBar.setVisibility(ProgressBar.GONE);
            AppUtils.showUpgradeDialog(fragment.getActivity(), (String) msg.obj);
            break;
        }
    }

}
