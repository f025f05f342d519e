/*
 * Contacts tab: asks the server to generate a contact list, shows it, imports it into the phone
 * book, or clears the phone book. Requests go through MinaClient with GenerateCallback or
 * ImportCallback. The results arrive as messages on the shared ContactsHandler, which writes
 * progressBar, dialog, contacts, contactAdapter and usedText directly, so those fields are
 * package-visible. The generated list is saved as JSON under "li" and reloaded in onCreateView,
 * which must run before any message touches the views.
 */
package com.dalravan.tabs;

import android.app.Dialog;
import android.client.ClientInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.mina.MinaClient;
import com.android.mina.Request;
import com.android.util.AppConfig;
import com.android.util.AppUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.dalravan.txl.R;
import com.dalravan.view.ScrollTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContactsFragment extends Fragment implements
        OnClickListener {
    ProgressBar progressBar;
    /**
     * Holds the most recently created dialog. Messages 99, 100 and 299 dismiss it, so they assume
     * a confirmation dialog was shown first.
     */
    Dialog dialog;
    private Button cleanButton;
    private Button genButton;
    private Button impButton;
    private ListView listView;
    ContactAdapter contactAdapter;
    /**
     * The adapter shares this list object. The handler clears and refills it in place, so
     * notifyDataSetChanged is enough to redraw. onCreateView may swap it for the saved list, but
     * only before the adapter is built.
     */
    List<Map<String, String>> contacts = new ArrayList<Map<String, String>>();
    Handler handler = new ContactsHandler(this);
    ScrollTextView usedText;

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    /**
     * Sends method 10015 with token, city and number prefixes joined by "#", as in "t#c#p".
     * GenerateCallback handles the reply, and message 2 turns it into contacts.
     */
    private void generateContacts() {
        Request request = new Request();
        request.setMethod(10015);
        request.setObject(AppUtils.loadPref(
                this.getActivity(), "token") + "#"
                + AppUtils.loadPref(this.getActivity(), "city")
                + "#"
                + AppUtils.loadPref(this.getActivity(), "np"));
        Gson gson = new Gson();
        String jsonString = gson.toJson(request, Request.class);
        MinaClient mina = new MinaClient(
                AppConfig.getServerHost(),
                8089, jsonString, new GenerateCallback(
                        this), ClientInfo.from(this.getActivity()));
        mina.start();
    }

    /**
     * Finds the plan whose type equals the member level and subtracts the stored "usd" count from
     * its "cans" allowance. For example, cans "10" and used "3" report 3 used and 7 left. The
     * upgrade hint is added only when exactly 0 is left and the level is below 6. If no plan
     * matches, an empty string is returned.
     */
    final String getUsageSummary() {
        String summary = "";
        String numUsed = AppUtils.loadPref(
                this.getActivity(), "usd");
        int memberType = Integer.parseInt(AppUtils.loadPref(
                this.getActivity(), "mt"));
        String plansStr = AppUtils.loadPref(
                this.getActivity(), "pi");
        List<HashMap<String, Object>> plans = AppUtils
                .fromJson(plansStr);
        HashMap<String, Object> memberPlan;
        int numCans;
        int numLeft;
        for (int i = 0; i < plans.size(); i += 1) {
            memberPlan = plans.get(i);
            if (Integer.parseInt((String) memberPlan.get("type")) == memberType) {
                numCans = Integer.parseInt((String) memberPlan.get("cans"));
                numLeft = numCans
                        - Integer.parseInt(numUsed);
                summary = "今日一键生成已经使用" + numUsed
                        + "次，剩余可用" + numLeft + "次！"
                        + (numLeft == 0 && memberType < 6 ? "建议升级更高会员等级，获取更高级使用权限！" : "");
                break;
            }
        }
        return summary;
    }

    /**
     * Sends method 10017 carrying the value stored under "ue". Message 300 calls it after the
     * import thread ends, and ImportCallback receives the reply.
     */
    public void importContacts() {
        Request request = new Request();
        request.setMethod(10017);
        request.setObject(AppUtils.loadPref(
                this.getActivity(), "ue"));
        Gson gson = new Gson();
        String jsonString = gson.toJson(request, Request.class);
        MinaClient mina = new MinaClient(
                AppConfig.getServerHost(),
                8089, jsonString, new ImportCallback(
                        this), ClientInfo.from(this.getActivity()));
        mina.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.txlfragment, null);
        usedText = (ScrollTextView) view.findViewById(R.id.used);
        cleanButton = (Button) view.findViewById(R.id.clean);
        genButton = (Button) view.findViewById(R.id.gen);
        impButton = (Button) view.findViewById(R.id.imp);
        // Runs before the list loads and needs the "mt", "pi" and "usd" preferences to be present
        // and numeric.
        usedText.setText(getUsageSummary());
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        cleanButton.setOnClickListener(this);
        genButton.setOnClickListener(this);
        impButton.setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.listview);
        String contactsData = AppUtils.loadPref(this.getActivity(),
                "li");
        // A non-empty stored string replaces the empty default list. Otherwise the fragment starts
        // with no contacts.
        if (!contactsData.equals("")) {
            // The token supplies the generic type, so Gson builds a List of String maps instead of
            // raw objects.
            contacts = new Gson().fromJson(contactsData,
                    new ContactsListToken(this).getType());
        }
        contactAdapter = new ContactAdapter(this, this.getActivity(), contacts);
        listView.setAdapter(contactAdapter);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }    

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TxlFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TxlFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.clean:
            dialog = AppUtils
                    .createMessageDialog(
                            this.getActivity(),
                            "警告：\n本操作会清空手机通讯录所有数据，请务必先对其进行备份!!!",
                            "清空通讯录", "取消", "清理", null,
                            new ClearClickListener(this));
            break;
        case R.id.gen:
            // Shown before the request. Handler cases 2, 4, -1 and 5 hide it again.
            progressBar.setVisibility(ProgressBar.VISIBLE);
            generateContacts();
            break;
        case R.id.imp:
            // Importing is offered only after a generation has filled the list, either in this
            // session or restored from "li".
            if (contacts.size() > 0) {
                dialog = AppUtils
                        .createMessageDialog(
                                this.getActivity(),
                                "提示：\n本操作会将本次生成的联系人列表数据导入(添加)至手机通讯录中。",
                                "导入通讯录", "取消", "导入", null,
                                new ImportClickListener(this));
            } else {
                Toast.makeText(this.getActivity(), "联系人数据未生成！", Toast.LENGTH_SHORT)
                        .show();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
