/*
 * Shows the member's account page from stored preferences: the email under "ue", and the member
 * level under "mt" matched against a JSON plan list under "pi". The plan whose type equals the
 * level supplies the title and description. Every plan marked shown with a higher type adds one
 * upgrade line to the suggestion panel. The pay button asks the hosting activity to switch to tab
 * 0. Page start and end are reported to MobclickAgent from onResume and onPause.
 */
package com.dalravan.pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.util.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.dalravan.txl.IPaytab;
import com.dalravan.txl.R;

import java.util.HashMap;
import java.util.List;

public final class UserFragment extends Fragment implements
        OnClickListener {
    private TextView levelText;
    private TextView descText;
    private TextView emailText;
    private ViewGroup suggestPanel;
    private TextView suggestText;
    private Button payButton;

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.userfragment, null);
        descText = (TextView) view.findViewById(R.id.ucdesc);
        levelText = (TextView) view.findViewById(R.id.uclevel);
        emailText = (TextView) view.findViewById(R.id.ucemail);
        suggestPanel = (ViewGroup) view.findViewById(R.id.suggustpannel);
        suggestText = (TextView) view.findViewById(R.id.suggestxt);
        payButton = (Button) view.findViewById(R.id.toPay);
        payButton.setOnClickListener(this);        
        emailText.setText(AppUtils.loadPref(getActivity(), "ue"));
        String suggList = "";
        // parseInt throws NumberFormatException if the stored level is not a number, so "mt" must
        // already hold digits before this view is built.
        int memberLevel = Integer.parseInt(AppUtils.loadPref(getActivity(), "mt"));
        List<HashMap<String, Object>> plans = AppUtils
                .fromJson(AppUtils.loadPref(getActivity(), "pi"));

        for (int i = 0; i < plans.size(); i++) {
            HashMap<String, Object> plan = plans.get(i);
            // Plan values are cast to String, so "type", "title", "desc" and "show" must come out
            // of fromJson as strings, such as "3" rather than 3, or the cast fails.
            int planLevel = Integer.parseInt((String) plan.get("type"));
            if (planLevel == memberLevel) {
                levelText.setText((String) plan.get("title"));
                // The non-greedy pattern replaces each bracketed span on its own with the "xdate"
                // value, so "until [a] or [b]" becomes "until D or D". A '$' or '\' in that value
                // is read by replaceAll as replacement syntax.
                descText.setText(((String) plan.get("desc")).replaceAll(
                        "\\[(.*?)\\]",
                        AppUtils.loadPref(getActivity(), "xdate"))
                        + "\n");
            }
            // Suggest every visible plan above the current member level
            if (((String)plan.get("show")).equals("1")) {
                if (planLevel > memberLevel) {
                    suggList += "㊣ 升级为" + plan.get("title") + "，享受更高级会员权限。\n";
                }
            }
        }
        // The list stays empty when no shown plan ranks above the member, for example at the top
        // level, and then the panel is hidden.
        if (suggList.equals("")) {
            suggestPanel.setVisibility(View.GONE);
        } else {
            suggestText.setText(suggList);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.toPay:
            ((IPaytab) getActivity()).selectTab(0);
            break;
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
