/*
 * Draws a line chart with one residual-rate series per brand, taken from a map passed in the
 * fragment arguments, and lets the user submit a phone number and a city to a sell-car request.
 * Tapping the city text fetches the city list, opens CityActivity and writes the returned name
 * back in onActivityResult. The sell button checks the inputs, then calls submitSellCar from
 * inside LoginActionRunner. On success it opens SellCarSuccessActivity with the result id and
 * recUrl. A bus message with one specific code finishes the host activity.
 */
package com.dortania.consumer.controller.fragment.residualtrent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortania.consumer.base.BaseServiceParams;
import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.base.IBaseServiceMediator;
import com.dortania.consumer.bean.response.CitysBean;
import com.dortania.consumer.bean.response.ResidualResult.ResidualItem;
import com.dortania.consumer.bean.response.SellCarResult;
import com.dortania.consumer.controller.activity.city.CityActivity;
import com.dortania.consumer.controller.activity.sellcarsuccess.SellCarSuccessActivity;
import com.dortania.consumer.service.BaiDuIpLocationApi;
import com.dortania.consumer.service.api.ConsumerApi;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.dortania.consumer.tools.DeviceInfoUtil;
import com.dortania.consumer.tools.LoginActionRunner;
import com.dortania.consumer.tools.PreferenceUtil;
import com.dortania.consumer.widget.line.LineGridView;
import com.dortania.core.cores.event.CoreEventBusMessage;
import com.dortania.widget.source.autolayout.AutoLinearLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import consumer.ttpc.com.consumer.R;
import com.dortania.consumer.manager.CityManager;
import com.chuanglan.shanyan_sdk.ToastUtil;
import com.dortania.consumer.widget.line.LineSeries;
import com.chuanglan.shanyan_sdk.ServiceFactory;

public class ResidualTrentFragment extends ConsumerBaseFragment implements IBaseServiceMediator {
    /**
     * Argument key for the brand-to-items map that onActivityCreated turns into chart series.
     */
    public static final String RESIDUAL_DATA = "residual_data";
    /**
     * Used as the argument key and again as the extra key that sends recUrl to the success screen.
     */
    public static final String REC_URL = "rec_url";
    /**
     * Extra key used both to send the current city text to CityActivity and to read the chosen
     * city back from its result.
     */
    public static final String CURRENT_CITY = "city";
    /**
     * Only results carrying this code update the city text in onActivityResult.
     */
    private static final int REQUEST_CODE_CITY = 1000;
    /**
     * Read from the arguments in onActivityCreated; it stays null if the fragment has no
     * arguments.
     */
    private String recUrl;

    @BindView(R.id.residual_trent_lgv)
    LineGridView lgvLineView;
    @BindView(R.id.residual_trent_city_tv)
    TextView mCityTv;
    @BindView(R.id.residual_trent_mobile_et)
    EditText mobile_et;
    @BindView(R.id.residual_trent_sell_car_btn)
    Button sellCar_btn;
    @BindView(R.id.tips)
    AutoLinearLayout tips;

    /**
     * Both values are read back in onActivityCreated. The map goes in as a Serializable.
     */
    public static ResidualTrentFragment newInstance(HashMap<String, ArrayList<ResidualItem>> residual_data, String rec_url) {
        Bundle args = new Bundle();
        args.putSerializable(RESIDUAL_DATA, residual_data);
        args.putString(REC_URL, rec_url);
        ResidualTrentFragment fragment = new ResidualTrentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_residual_trent, null);
        ButterKnife.bind(this, view);
        // The tips panel is made visible only when the stored string differs from the marker, and
        // the marker is handed to markShown in the same step.
        if (!PreferenceUtil.getString(getActivity()).equals("IS_FIRST_TIPS")) {
            PreferenceUtil.markShown(getActivity(), "IS_FIRST_TIPS");
            tips.setVisibility(View.VISIBLE);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments no series are drawn and recUrl stays null.
        if (args == null) return;
        // A missing url becomes an empty string, not null.
        recUrl = args.getString(REC_URL, "");
        //获取残值率数据
        HashMap<String, ArrayList<ResidualItem>> mMaps = (HashMap<String, ArrayList<ResidualItem>>) args.getSerializable(RESIDUAL_DATA);
        ArrayList<LineSeries> mSeries = new ArrayList<>();
        // With a null map the chart never receives paths.
        if (mMaps != null) {
            Set<String> keySet = mMaps.keySet();
            // HashMap iteration order is unspecified, which is why sortBrands reorders the list
            // before drawing.
            for (String brand : keySet) {
                LineSeries mLineSeries = new LineSeries();
                mLineSeries.setName(brand);
                mLineSeries.setShowSpecialPoint(false);
                //添加展示品牌
                if ("大众".equals(brand) || "宝马".equals(brand) || "奥迪".equals(brand)) {
                    mLineSeries.setShown(true);
                }
                ArrayList<Float> mRate = new ArrayList<>();
                ArrayList<ResidualItem> residualItems = mMaps.get(brand);
                // One rate per item is added in list order, so point i of the series is item i.
                for (int i = 0; i < residualItems.size(); i++) {
                    ResidualItem residual = residualItems.get(i);
                    mRate.add((float) residual.getRate());
                }
                mLineSeries.setPoints(mRate);
                mSeries.add(mLineSeries);
            }
            //绘制折线图
            lgvLineView.setPaths(sortBrands(mSeries));
        }
    }

    /**
     * Moves the three named brands that are present to the front, in that order, by removing each
     * and reinserting it in the same list. Returns null for null input.
     */
    private ArrayList<LineSeries> sortBrands(ArrayList<LineSeries> series) {
        if (series == null) return null;
        // slot is the next front position. Searching from slot skips brands already moved, and a
        // missing brand does not advance it. Example: names [A, 宝马, 大众]. First, 大众 at index 2
        // moves to 0, giving [大众, A, 宝马] and slot 1. Next, 宝马 at index 2 moves to 1, giving [大众,
        // 宝马, A] and slot 2. 奥迪 is not found, so nothing else changes.
        int slot = 0;
        for (String brand : new String[]{"大众", "宝马", "奥迪"}) {
            for (int i = slot; i < series.size(); i++) {
                if (brand.equals(series.get(i).getName())) {
                    // remove(i) runs before add, and i >= slot, so the reinsert does not shift any
                    // series already placed. break moves only the first series with that name.
                    series.add(slot++, series.remove(i));
                    break;
                }
            }
        }
        return series;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the city text unchanged.
        if (requestCode == REQUEST_CODE_CITY && Activity.RESULT_OK == resultCode) {
            String cityName = data.getStringExtra(CURRENT_CITY);
            mCityTv.setText(cityName);
        }
    }

    @OnClick({R.id.residual_trent_city_tv, R.id.residual_trent_sell_car_btn, R.id.tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.residual_trent_city_tv://城市
                try {
                    // Errors from loading cities are only printed; the user sees no message.
                    loadCities();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.residual_trent_sell_car_btn://马上卖车
                // The analytics event is logged before validation, so it also counts taps with
                // invalid input.
                MobclickAgent.onEvent(getActivity(), "indexChart_sellButton");
                checkAndSubmit(mobile_et.getText().toString(), mCityTv.getText().toString());
                break;
            case R.id.tips:
                tips.setVisibility(View.GONE);
                break;
        }
    }

    private void checkAndSubmit(final String phone, final String city) {
        // City is checked first, so with both inputs empty only the city prompt is shown.
        if (TextUtils.isEmpty(city)) {
            ToastUtil.showShort("请选择城市");
            return;
        }

        // Only a length of at least 11 characters is required; the characters themselves are not
        // checked.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtil.showShort("请输入正确的手机号");
            return;
        }
        // submitSellCar is deferred to the callback given to LoginActionRunner.run, with phone and
        // city captured as final.
        LoginActionRunner.run(getActivity(), new LoginActionRunner.LoginCallback() {
            @Override
            public void call() {
                submitSellCar(phone, city);
            }
        });
    }

    public void loadCities() {
        HashMap<String, Object> params = null;
        try {
            // If building params fails, the error is printed and the null check below stops before
            // any request is made.
            params = BaseServiceParams.getCity(CityManager.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) return;
        ((ConsumerApi) ServiceFactory.getService())
                .getCityList(params)
                .launch(this, new ConsumerHttpListener<CitysBean, Object>() {
                    @Override
                    public void onSuccess(CitysBean result) {
                        super.onSuccess(result);
                        Intent intent = new Intent(getActivity(), CityActivity.class);
                        intent.putExtra("data", result);
                        // The current city text goes to CityActivity. The pick comes back through
                        // onActivityResult under REQUEST_CODE_CITY.
                        intent.putExtra(CURRENT_CITY, mCityTv.getText());
                        presentControllerFromFragment(CityActivity.class, intent, REQUEST_CODE_CITY);
                    }

                    @Override
                    public void onError(int status, Object error, String msg) {
                        super.onError(status, error, msg);
                        // Only the error path dismisses progress here; onSuccess opens the city
                        // screen without this call.
                        dismissProgress();
                    }
                });
    }

    public void submitSellCar(String phone, String city) {
        ((ConsumerApi) ServiceFactory.getService())
                .getSellCarResult(BaseServiceParams.getSellCarRequest(phone, city, DeviceInfoUtil.getDeviceId()))
                .launch(this, new ConsumerHttpListener<SellCarResult, Object>() {
                    @Override
                    public void onSuccess(SellCarResult result) {
                        super.onSuccess(result);
                        Intent intent = new Intent();
                        // The success screen receives the returned id as "auction_id", plus the
                        // recUrl kept from the arguments.
                        intent.putExtra("auction_id", result.getId());
                        intent.putExtra(REC_URL, recUrl);
                        presentControllerFromFragment(SellCarSuccessActivity.class, intent);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        // Progress is dismissed in onFinal rather than separately in each outcome.
                        dismissProgress();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are paired across onResume and onPause, so the analytics page
        // time covers the visible span.
        MobclickAgent.onPageStart("ResidualTrentFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ResidualTrentFragment");
    }

    @Override
    public void handleMessage(CoreEventBusMessage message) {
        super.handleMessage(message);
        if (message != null) {
            // Only this message code acts; it finishes the host activity and leaves all other
            // messages to super.
            if ("21877".equals(message.getMessageCode())) {
                getActivity().finish();
            }
        }
    }
}
