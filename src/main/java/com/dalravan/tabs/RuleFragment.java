/*
 * Rule tab: shows the chosen city and number prefixes from the "city" and "np" preferences.
 * CitySelecter and NumSelecter, launched from its buttons, change those preferences, and onResume
 * rereads them when the user returns. Changed values are shown only at member level 3 or above.
 * Otherwise both preferences are reset to the decoded defaults and an upgrade dialog opens.
 */
package com.dalravan.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.android.util.AppConfig;
import com.android.util.AppUtils;
import com.dalvetix.cityselecter.CitySelecter;
import com.dalvetix.numselecter.NumSelecter;
import com.umeng.analytics.MobclickAgent;
import com.dalravan.txl.R;

import java.util.ArrayList;
import java.util.List;

public final class RuleFragment extends Fragment implements
        OnClickListener {
    private Button cityButton;
    private Button numButton;
    private GridView gridView;
    private RuleAdapter adapter;
    /**
     * The same list instance is passed to RuleAdapter, so it must be changed in place, never
     * replaced.
     */
    private List<String> items = new ArrayList();
    private Handler handler = new RuleHandler(this);
    
    public static RuleFragment newInstance() {
        return new RuleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rulefragment,
                null);
        cityButton = (Button) view.findViewById(R.id.city);
        cityButton.setOnClickListener(this);
        
        numButton = (Button) view.findViewById(R.id.num);
        numButton.setOnClickListener(this);
        
        gridView = (GridView) view.findViewById(R.id.gridview);
        adapter = new RuleAdapter(this, getActivity(), items);  
        gridView.setAdapter(adapter);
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
        String city = AppUtils.loadPref(
                this.getActivity(), "city");
        // The same literals are decoded again in the else branch, so the comparison and the reset
        // use the same default values.
        String defaultCity = AppConfig.decodeAndUnzip("1010101 1000101 1110011 1000100 1000010 1000010 1010001 1000001 1000011 1000001 1100111 1001001 1000001 1000110 110001 1110101 101011 1010101 1100111 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000010 1000001 1000001 1000001 1000001 1001101 1001000 1110101 110110 1110010 1110110 1010000 1110000 1110010 1101010 1011001 1000001 1010101 1000101 1110011 1001000 1000011 1001100 1101001 1000010 110001 1010010 110000 1001001 1000001 1000001 1000001 1000001 1000010 1100111 1000001 1000001 1000001 1000001 111101 111101");
        String numPre = AppUtils.loadPref(
                this.getActivity(), "np");
        String defaultNumPre = AppConfig.decodeAndUnzip("1010101 1000101 1110011 1000100 1000010 1000010 1010001 1000001 1000011 1000001 1100111 1001001 1000001 1001010 1101100 110001 101011 1010101 1100111 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000010 1000001 1000001 1000001 1000001 1001101 1000100 1001101 110000 1001110 1110100 1000001 1111000 1001110 1000100 1100010 1010100 1001101 1100010 1010001 1110111 1000001 1000001 1000010 1010001 1010011 1110111 1100011 1001001 1100100 1010011 110111 1100110 110011 1010001 110000 1000001 1000001 1000001 1000001 1001100 1000001 1000001 1000001 1000001");
        // Custom rules need member level 3 or higher; otherwise the defaults are restored
        if ((city.equals(defaultCity) && numPre.equals(defaultNumPre)) || 
                Integer.parseInt(AppUtils.loadPref(
                        this.getActivity(), "mt")) >= 3) {
            cityButton.setText(city);
            String[] numSeg = numPre.split(",");
            // Clearing first stops repeated resumes from appending duplicates.
            items.clear();
            // The "np" value is comma-separated, so "a,b" fills two grid cells.
            for (String num : numSeg) {
                items.add(num);
            }
            adapter.notifyDataSetChanged();
        } else {
            AppUtils.savePref(this.getActivity(), "city", AppConfig
                    .decodeAndUnzip("1010101 1000101 1110011 1000100 1000010 1000010 1010001 1000001 1000011 1000001 1100111 1001001 1000001 1000110 110001 1110101 101011 1010101 1100111 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000010 1000001 1000001 1000001 1000001 1001101 1001000 1110101 110110 1110010 1110110 1010000 1110000 1110010 1101010 1011001 1000001 1010101 1000101 1110011 1001000 1000011 1001100 1101001 1000010 110001 1010010 110000 1001001 1000001 1000001 1000001 1000001 1000010 1100111 1000001 1000001 1000001 1000001 111101 111101"));
            AppUtils.savePref(this.getActivity(), "np", AppConfig
                    .decodeAndUnzip("1010101 1000101 1110011 1000100 1000010 1000010 1010001 1000001 1000011 1000001 1100111 1001001 1000001 1001010 1101100 110001 101011 1010101 1100111 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000001 1000010 1000001 1000001 1000001 1000001 1001101 1000100 1001101 110000 1001110 1110100 1000001 1111000 1001110 1000100 1100010 1010100 1001101 1100010 1010001 1110111 1000001 1000001 1000010 1010001 1010011 1110111 1100011 1001001 1100100 1010011 110111 1100110 110011 1010001 110000 1000001 1000001 1000001 1000001 1001100 1000001 1000001 1000001 1000001"));
            AppUtils.showUpgradeDialog(this.getActivity(),
                    "会员权限不足，无法进行规则自定义，请升级会员权限，开通高级功能权限！");
        }
        MobclickAgent.onPageStart("RuleFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RuleFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.city:
            Intent ic = new Intent(this.getActivity(),
                    CitySelecter.class);
            this.getActivity().startActivity(ic);
            break;
        case R.id.num:
            Intent in = new Intent(this.getActivity(),
                     NumSelecter.class);
            this.getActivity().startActivity(in);
            break;
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
