/*
 * Shows a city picker built from a CitysBean passed in the launching intent. The screen closes at
 * once if that bean or its city list is missing; otherwise the bean is handed to CityManager. A
 * side index is built from each city group's label. When a located city is known, "current located
 * city" and "nearby cities" groups are put at the top before the adapter and list are bound.
 * onPause and onResume report the screen's session to the analytics SDK.
 */
package com.dortania.consumer.controller.activity.city;

import android.os.Bundle;
import android.text.TextUtils;

import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.bean.CityBean;
import com.dortania.consumer.bean.IndexBean;
import com.dortania.consumer.bean.response.CitysBean;
import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.widget.indexList.view.WquickIndexListView;
import com.umeng.analytics.MobclickAgent;

import adapter.CityIndexAdapter;
import consumer.ttpc.com.consumer.R;
import com.dortania.consumer.manager.CityManager;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends ConsuemerBaseActivity {

    private WquickIndexListView listView;

    private CityIndexAdapter cityAdapter;

    private CitysBean citys;

    private WebTitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_index);

        listView = (WquickIndexListView) findViewById(R.id.qilv);
        titleBar = (WebTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("选择城市");

        // The whole screen depends on the serialized bean under the "data" extra.
        citys = (CitysBean) getIntent().getSerializableExtra("data");

        // Precondition: without the bean or its group list there is nothing to show.
        if (citys == null || citys.getAllcity() == null) {
            finish();
            return;
        }

        CityManager.setCitys(citys);
        // Tags are collected before the located and nearby groups are inserted, so the index holds
        // only the original labels; groups A, B, C give tags A, B, C while the list shows located,
        // nearby, A, B, C.
        List<IndexBean> tagList = new ArrayList<>();

        if (citys != null && citys.getAllcity() != null) {
            for (CityBean temp : citys.getAllcity()) {
                IndexBean indexBean = new IndexBean();
                indexBean.setIndex(temp.getLabel());
                tagList.add(indexBean);
            }

            //获取定位的城市
            String city = CityManager.getCity();
            // "请选择" ("please select") means no location was chosen, so any gpsCity already in the
            // bean is kept.
            if (!"请选择".equals(city)) {
                citys.setGpsCity(city);
            }

            // Inserting at 0 and then at 1 keeps the located group first and nearby second; the
            // nearby group is added only when a located city exists and the nearby array is
            // non-empty.
            if (!TextUtils.isEmpty(citys.getGpsCity())) {
                CityBean mm = new CityBean();
                mm.setLabel("当前定位城市");
                mm.setCitys(new String[]{citys.getGpsCity()});
                citys.getAllcity().add(0, mm);

                if (citys.getNearbycity() != null && citys.getNearbycity().length != 0) {
                    CityBean nearly = new CityBean();
                    nearly.setCitys(citys.getNearbycity());
                    nearly.setLabel("附近城市");
                    citys.getAllcity().add(1, nearly);
                }

            }


            cityAdapter = new CityIndexAdapter(this,citys);
            // The highlighted current city comes from the "city" extra, with "--" when it is
            // absent or empty.
            cityAdapter.setCurrentCity(TextUtils.isEmpty(getIntent().getStringExtra("city"))?"--":getIntent().getStringExtra("city"));
            listView.bindData(cityAdapter, tagList, citys.getAllcity());
            return;
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
