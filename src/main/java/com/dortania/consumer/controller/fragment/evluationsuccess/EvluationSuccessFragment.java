/*
 * Shows the result page after a car valuation: the success or failure text, a residual-value chart
 * for the brand and three recent deals. onCreate reads the brand string and the failure flag from
 * the arguments and takes the first space-separated word as the brand. onCreateView binds the kept
 * layout and calls updateViews. alreadyBindBaseViewModel then sends two requests whose responses
 * fill the chart and the deal rows. Tapping a deal row or the more link opens MoreProxyActivity
 * with a title, an address and a flag.
 */
package com.dortania.consumer.controller.fragment.evluationsuccess;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortania.consumer.base.BaseServiceParams;
import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.base.IBaseServiceMediator;
import com.dortania.consumer.bean.response.EvluationResidualResult;
import com.dortania.consumer.bean.response.HistoryCarResult;
import com.dortania.consumer.bean.response.HistoryResult;
import com.dortania.consumer.controller.web.moreproxy.MoreProxyActivity;
import com.dortania.consumer.service.BaiDuIpLocationApi;
import com.dortania.consumer.service.api.ConsumerApi;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.dortania.consumer.tools.DisplayUtil;
import com.dortania.consumer.widget.TitleBar;
import com.dortania.consumer.widget.line.LineView;
import com.dortania.core.cores.fres.CoreImageLoader;
import com.dortania.widget.source.autolayout.AutoLinearLayout;
import com.dortania.widget.source.autolayout.AutoRelativeLayout;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import com.chuanglan.shanyan_sdk.ServiceFactory;

public class EvluationSuccessFragment extends ConsumerBaseFragment implements IBaseServiceMediator {
    private String brandName;
    @BindView(R.id.brand_name)
    TextView brand_name;
    @BindView(R.id.brand_value_rate_ll)
    AutoLinearLayout brand_value_rate_ll;
    @BindView(R.id.title_bar)
    TitleBar customTitleBar;
    private boolean failed;
    @BindView(R.id.line)
    LineView line;
    @BindView(R.id.line_value)
    View line_value;
    private String historyUrl;

    @BindView(R.id.fragment_evluation_content)
    TextView mEvluationContent;
    @BindView(R.id.fragment_evluation_normal_question)
    TextView mEvluationNormalQuestion;
    @BindView(R.id.fragment_evluation_title)
    TextView mEvluationTitle;
    @BindView(R.id.evluation_first)
    AutoRelativeLayout mFirstView;
    @BindView(R.id.fragment_evluation_success_evluation_gif)
    GifImageView mGifView;
    @BindView(R.id.evluation_second)
    AutoRelativeLayout mSecondView;
    @BindView(R.id.evluation_third)
    AutoRelativeLayout mThird;
    @BindView(R.id.more_history)
    TextView more_history;
    /**
     * The words of brandName, split on spaces. Only the first one is used, as the brand for the
     * title and for the rate request.
     */
    private String[] parstrs;
    private View rootView;
    /**
     * Chart values, appended by bindRateChart in the order of the response.
     */
    List<Float> rates;

    /**
     * Row index i maps to list position i, and the event name carries i plus one, so the first row
     * logs evaluaSuccess_deal_car1.
     */
    private void openHistoryCar(int i, ArrayList arrayList, View view) {
        // Placeholder rows ("-") have no car behind them
        if (arrayList == null || i >= arrayList.size()) {
            return;
        }
        MobclickAgent.onEvent(getActivity(), "evaluaSuccess_deal_car" + (i + 1));
        startActivity(new Intent(getActivity(), MoreProxyActivity.class).putExtra("title", "车辆详情").putExtra("url", ((HistoryCarResult.HistoryCarDetail) arrayList.get(i)).getAuctionDetailUrl()).putExtra("flag", true));
    }

    private void updateViews() {
        // The span opens the sale notice page. LinkMovementMethod must be set on the text view, or
        // taps never reach the span's onClick.
        ClickableSpan noticeSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EvluationSuccessFragment.this.getActivity(), MoreProxyActivity.class);
                intent.putExtra("title", "卖车须知");
                intent.putExtra("url", "https://m.carsale.example/mcxuzhi");
                EvluationSuccessFragment.this.getActivity().startActivity(intent);
            }
        };
        SpannableString textSpannable = DisplayUtil.buildClickableText(getResources().getString(R.string.sell_car_normal_question), getResources().getColor(R.color.login_code), 6, 10, noticeSpan);
        this.mEvluationNormalQuestion.setText(textSpannable);
        this.mEvluationNormalQuestion.setMovementMethod(LinkMovementMethod.getInstance());
        // A failed valuation swaps the icon, title and content to the failure set and returns
        // early. Otherwise the success set is shown.
        if (this.failed) {
            this.mGifView.setImageResource(R.mipmap.common_icon_fail);
            this.mEvluationTitle.setText(getResources().getString(R.string.valuation_fail_title));
            this.mEvluationContent.setText(getResources().getString(R.string.valuation_fail_content));
            return;
        }
        this.mGifView.setImageResource(R.mipmap.common_icon_successf);
        this.mEvluationTitle.setText(getResources().getString(R.string.valuation_success_title));
        this.mEvluationContent.setText(getResources().getString(R.string.sell_car_success_content));
    }

    private void bindHistory(ArrayList<HistoryCarResult.HistoryCarDetail> arrayList) {
        // Exactly three fixed rows are filled from the first three deals. Rows beyond the list, or
        // all rows when the list is null, show dashes and an empty image. With two deals the third
        // row shows dashes, and openHistoryCar ignores a tap on it.
        AutoRelativeLayout[] layouts = {this.mFirstView, this.mSecondView, this.mThird};
        for (int i = 0; i < 3; i++) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) layouts[i].getTag();
            // The holder is stored in the row's tag, so later calls reuse it instead of looking up
            // the child views again.
            if (historyViewHolder == null) {
                historyViewHolder = new HistoryViewHolder(layouts[i]);
                layouts[i].setTag(historyViewHolder);
            }
            if (arrayList != null && i < arrayList.size()) {
                HistoryCarResult.HistoryCarDetail historyCarDetail = arrayList.get(i);
                CoreImageLoader.loadImage(historyViewHolder.carPic_iv, historyCarDetail.getFirstPic());
                historyViewHolder.carCityBrand_tv.setText(historyCarDetail.getCityBrandText());
                historyViewHolder.carDate_tv.setText(historyCarDetail.getDealTime() + "成交");
                historyViewHolder.carMile_tv.setText(historyCarDetail.getDistance() + "");
                historyViewHolder.carAge_tv.setText(historyCarDetail.getCarAge() + "年车龄");
                historyViewHolder.carPrice_tv.setText(historyCarDetail.getDealPrice());
            } else {
                CoreImageLoader.loadImage(historyViewHolder.carPic_iv, "");
                historyViewHolder.carCityBrand_tv.setText("-");
                historyViewHolder.carDate_tv.setText("-");
                historyViewHolder.carMile_tv.setText("-");
                historyViewHolder.carAge_tv.setText("-");
                historyViewHolder.carPrice_tv.setText("-");
            }
            // The index is copied into a final local so that the listener keeps this row's
            // position.
            final int i2 = i;
            layouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EvluationSuccessFragment.this.openHistoryCar(i2, arrayList, view);
                }
            });
        }
    }

    private void bindRateChart(ArrayList<EvluationResidualResult> arrayList) {
        // Each rate is narrowed to float and appended to rates. The chart then gets the whole list
        // together with the fixed argument 4.
        for (int i = 0; i < arrayList.size(); i++) {
            this.rates.add(Float.valueOf((float) arrayList.get(i).getRate()));
        }
        this.line.setValues(this.rates, 4);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        // Both requests start together and finish independently. The chart and its two companion
        // views are made visible only when rates arrive; without a response they keep the
        // visibility the layout gives them.
        super.alreadyBindBaseViewModel();
        ((ConsumerApi) ServiceFactory.getService()).getBrandsValueRate(BaseServiceParams.getBrandsValueRate(this.parstrs[0])).launch(this, new ConsumerHttpListener<ArrayList<EvluationResidualResult>, Object>() {
            @Override
            public void onSuccess(ArrayList<EvluationResidualResult> arrayList) {
                super.onSuccess(arrayList);
                EvluationSuccessFragment.this.line.setVisibility(View.VISIBLE);
                EvluationSuccessFragment.this.brand_value_rate_ll.setVisibility(View.VISIBLE);
                EvluationSuccessFragment.this.line_value.setVisibility(View.VISIBLE);
                EvluationSuccessFragment.this.bindRateChart(arrayList);
            }
        });
        ((ConsumerApi) ServiceFactory.getService()).getHistoryResult(BaseServiceParams.getHistoryResult("2")).launch(this, new ConsumerHttpListener<HistoryResult, Object>() {
            @Override
            public void onSuccess(HistoryResult historyResult) {
                super.onSuccess(historyResult);
                // The history response supplies both the deal rows and the address that the more
                // link opens later.
                EvluationSuccessFragment.this.bindHistory(historyResult.getAuctionResult());
                EvluationSuccessFragment.this.historyUrl = historyResult.getMore();
            }
        });
    }

    @OnClick({R.id.more_history})
    public void onClick(View view) {
        // The id check makes the method ignore any other view. historyUrl holds whatever the
        // history response set, so the page that opens depends on that request having finished.
        int id = view.getId();
        if (id != R.id.more_history) {
            return;
        }
        MobclickAgent.onEvent(getActivity(), "evaluaSuccess_deal_more");
        startActivity(new Intent(getActivity(), MoreProxyActivity.class).putExtra("title", "历史成交").putExtra("url", this.historyUrl).putExtra("flag", true));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.rates = new ArrayList<>();
        // whether_evluation defaults to false, so a missing flag shows the success text.
        this.brandName = getArguments().getString("brand");
        this.failed = getArguments().getBoolean("whether_evluation", false);
        this.parstrs = this.brandName.split(" ");
    }

    @Override
    public void onDestroyView() {
        // Only the GIF view reference is dropped here. onCreateView looks it up again from the
        // kept root view before updateViews uses it.
        super.onDestroyView();
        if (this.mGifView != null) {
            this.mGifView = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // The root is inflated and bound only once, and later calls return the same view, so the
        // brand title is set only the first time. It is set only when the brand string and its
        // first word are non-empty: "X Y" gives X followed by the residual-analysis suffix.
        if (this.rootView == null) {
            this.rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_evluation_success, null);
            ButterKnife.bind(this, this.rootView);
            if (this.brandName != null && !this.brandName.equals("") && this.parstrs[0] != null && !this.parstrs[0].equals("")) {
                this.brand_name.setText(this.parstrs[0] + "残值分析");
            }
        }
        if (this.mGifView == null) {
            this.mGifView = (GifImageView) this.rootView.findViewById(R.id.fragment_evluation_success_evluation_gif);
        }
        // updateViews runs on every view creation, so the icon and texts follow the current failed
        // flag.
        updateViews();
        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and page start bracket the time this screen is shown, for analytics.
        MobclickAgent.onPageEnd("EvluationSuccessFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EvluationSuccessFragment");
    }
}
