/*
 * Shows a car valuation form: the user picks a city and a car model on separate screens, types a
 * phone number and submits it for an evaluation. The picks come back through onActivityResult
 * under request codes 1000 and 1001. They are kept only as the text of the bound views, which
 * later steps read back. Submission runs onClick, then isFormValid, then encryptAndSubmit, which
 * encrypts the phone and passes the encrypted value through LoginActionRunner to submitEvaluation,
 * whose result opens a web page. A progress indicator shown before a request is dismissed from
 * that request's listener.
 */
package com.dortania.consumer.controller.fragment.tabs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortania.consumer.base.BaseServiceParams;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.bean.response.CitysBean;
import com.dortania.consumer.bean.response.SellCarResult;
import com.dortania.consumer.controller.activity.brand.BrandSelcetEvluationActivity;
import com.dortania.consumer.controller.activity.city.CityActivity;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.controller.moreWebView.MoreWebActivity;
import com.dortania.consumer.controller.share.WXDialogFragment;
import com.dortania.consumer.service.BaiDuIpLocationApi;
import com.dortania.consumer.service.api.ConsumerApi;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.dortania.consumer.tools.DeviceInfoUtil;
import com.dortania.consumer.tools.DisplayUtil;
import com.chuanglan.shanyan_sdk.JsonUtils;
import com.dortania.consumer.tools.LoginActionRunner;
import com.dortania.consumer.widget.TitleBar;
import com.dortania.core.cores.utils.CoreToast;
import com.dortania.widget.source.autolayout.AutoFrameLayout;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.rsa.RsaPubHelper;

import com.dortania.consumer.manager.CityManager;

import tracking.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import scaling.SizeUtil;

import popup.PopupDialog;

import com.chuanglan.shanyan_sdk.ServiceFactory;

@Deprecated
public class ValuationFragment extends ConsumerBaseFragment {
    /**
     * Root view of the inflated layout, cast to TitleBar; it also marks that the view is built, so
     * onCreateView inflates and binds only once.
     */
    private TitleBar titleBar;

    @BindView(R.id.city_tv)
    TextView mCityTextView;

    @BindView(R.id.phone_valuation_et)
    EditText mPhone;

    @BindView(R.id.evluation_select_tv)
    TextView BrandSelectTextView;

    @BindView(R.id.evluation_success_btn)
    TextView CommitButton;

    @BindView(R.id.evluation_tips)
    TextView TipsTextView;

    @BindView(R.id.count_tv)
    TextView mCountTv;


    /**
     * Checks brand, then phone, then city, and stops at the first failure with a toast; a blank
     * field or the placeholder text counts as not chosen. Example: a 10-digit phone fails the
     * length check, so isPhoneNumber is never called for it.
     */
    private boolean isFormValid() {
        if (BrandSelectTextView.getText().toString().equals("") ||
                BrandSelectTextView.getText().toString().equals("请选择")) {
            CoreToast.showToast("请选择汽车型号", Toast.LENGTH_SHORT);
            return false;
        }

        if (mPhone.getText().toString().equals("") ||
                mPhone.getText().toString().length() != 11 ||
                !DisplayUtil.isPhoneNumber(mPhone.getText().toString())) {
            CoreToast.showToast("请输入手机号", Toast.LENGTH_SHORT);
            return false;
        }

        if (mCityTextView.getText().toString().equals("") ||
                mCityTextView.getText().toString().equals("请选择")) {
            CoreToast.showToast("请选择城市");
            return false;
        }

        return true;
    }

    /**
     * Opens MoreWebActivity with the address under the url extra; submitEvaluation uses it for
     * both the success page and the warning page.
     */
    private void openWebPage(String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        presentControllerFromFragment(MoreWebActivity.class, intent);
    }

    private void onShareClicked(View v) {
        MobclickAgent.onEvent(getActivity(), "evalua_share");
        showShareDialog();
    }

    /**
     * Shows the cursor on tap; focus was already requested in onCreateView.
     */
    private void onPhoneClicked(View v) {
        mPhone.setCursorVisible(true);
    }

    /**
     * 提交评估
     */
    private void encryptAndSubmit() {
        // The phone is the only field encrypted, and its encrypted form comes back as the first
        // item of the result list.
        List<String> encryptList = new ArrayList<>();
        encryptList.add(mPhone.getText().toString());
        RsaPubHelper.getInstance().encryptFields(new RsaPubHelper.OnEncryptListener() {
            @Override
            public void onFailed(String msg) {
                // Progress was shown by onClick before encryption began, so a failure dismisses it
                // here.
                dismissProgress();
                if (!TextUtils.isEmpty(msg)) {
                    CoreToast.showToast(msg);
                }
            }

            @Override
            public void onEncrypted(String algorithm, String key, List<String> value) {
                // Only a non-empty result goes on; the submit is handed to LoginActionRunner as a
                // callback.
                if (!DisplayUtil.isEmpty(value)) {
                    LoginActionRunner.run(getActivity(), () -> submitEncrypted(value));
                }
            }

            private void submitEncrypted(List<String> value) {
                submitEvaluation(value.get(0));
            }
        }, encryptList);
    }

    private void showValuationTips() {
        // The dialog body is capped at 65% of screen height and scrolls beyond that; for example,
        // a 2000 px screen gives 1300 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (DisplayUtil.getScreenHeight(getActivity()) * 0.65));
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setLayoutParams(params);
        scrollView.setBackgroundResource(R.color.transparent);
        scrollView.setVerticalScrollBarEnabled(false);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.desc_content, null);
        // FrameLayout params fit the child because ScrollView extends FrameLayout; the margins put
        // 30 px on the left and right.
        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(30, 0, 30, 0);
        layout.setLayoutParams(layoutParams);
        scrollView.addView(layout);

        PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
        builder.setContentView(scrollView).setTitle("二手车价格如何评估?").setCancelable(true).show();
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // The count is fetched once the base view model is bound, and again after each successful
        // submission.
        loadEvaluationCount();
    }

    /**
     * Fetches the city list for the current city and opens CityActivity with it under request code
     * 1000; if building the params throws, the error is printed and no request is sent.
     */
    public void requestCityList() {
        HashMap<String, Object> params = null;
        try {
            params = BaseServiceParams.getCity(CityManager.getCurrentCity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == params) return;
        ((ConsumerApi) ServiceFactory.getService())
                .getCityList(params)
                .launch(this, new ConsumerHttpListener<CitysBean, Object>() {
                    @Override
                    public void onSuccess(CitysBean citysBean) {
                        super.onSuccess(citysBean);
                        Intent intent = new Intent();
                        intent.putExtra("data", citysBean);
                        // The city now shown is passed along with the list.
                        intent.putExtra("city", mCityTextView.getText());
                        presentControllerFromFragment(CityActivity.class, intent, 1000);
                        dismissProgress();
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        dismissProgress();
                    }
                });
    }

    /**
     * Requests the evaluation count and shows it inside the valuation_count_txt string, with the
     * count in color.
     */
    public void loadEvaluationCount() {
        ((ConsumerApi) ServiceFactory.getService())
                .getEvluationCount(BaseServiceParams.getEvluationCount())
                .launch(this, new ConsumerHttpListener<String, Object>() {
                    @Override
                    public void onSuccess(String count) {
                        super.onSuccess(count);
                        String showTxt = String.format(getString(R.string.valuation_count_txt), count);
                        // The colored range starts at index 5 and spans the count's length; for
                        // example, count "1234" colors indices 5 to 9, so the span covers the
                        // number only when the formatted text places it at index 5.
                        SpannableString spannableString = DisplayUtil.buildColorSpan(
                                showTxt, getResources().getColor(R.color.orange_button),
                                5, 5 + count.length(), 18, getActivity());
                        mCountTv.setText(spannableString);
                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A recreated view reuses the cached titleBar, so the inflate, the ButterKnife binding and
        // the listener setup below run once per fragment instance.
        if (titleBar == null) {
            View view = inflater.inflate(R.layout.fragment_valuation, container, false);
            titleBar = (TitleBar) view;
            ButterKnife.bind(this, view);
            ImageView mShareIv = new ImageView(getActivity());
            mShareIv.setImageResource(R.mipmap.icon_share_new);
            // The share icon box is 130 by 96 with padding of 32 by 27, all passed through
            // SizeUtil.scale.
            AutoFrameLayout.LayoutParams layoutParams = new AutoFrameLayout.LayoutParams(SizeUtil.scale(130), SizeUtil.scale(96));
            layoutParams.gravity = Gravity.CENTER;
            mShareIv.setPadding(SizeUtil.scale(32), SizeUtil.scale(27), SizeUtil.scale(32), SizeUtil.scale(27));
            titleBar.setRightView(mShareIv, layoutParams);
            titleBar.setRightClickListener(v -> onShareClicked(v));
            titleBar.setTitleColor(ContextCompat.getColor(ConsumerApplicationLike.appContext, com.dortania.core.R.color.white));
            titleBar.setTitleTextColor(ContextCompat.getColor(ConsumerApplicationLike.appContext, R.color.black_22));

            mPhone.setFocusable(true);
            mPhone.setFocusableInTouchMode(true);
            mPhone.requestFocus();
            mPhone.setOnClickListener(v -> onPhoneClicked(v));
        }
        return titleBar;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onResume starts under the same name.
        MobclickAgent.onPageEnd("ValuationFragment");

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ValuationFragment");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes match the ones used to open the screens: 1000 for CityActivity and
        // 1001 for BrandSelcetEvluationActivity; any other code or a non-OK result leaves the
        // fields unchanged.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            mCityTextView.setText(data.getStringExtra("city"));

        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // submitEvaluation later splits this brand text on spaces.
            String models = data.getStringExtra("brand");
            BrandSelectTextView.setText(models);
        }
    }

    @OnClick({R.id.city_tv, R.id.evluation_select_tv,
            R.id.evluation_success_btn, R.id.evluation_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.city_tv:
                try {
                    // Progress is shown before the request, and the request listener dismisses it.
                    showProgress();
                    requestCityList();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.evluation_select_tv:
                // Returns early when DisplayUtil.isFastClick reports a fast click, so a quick
                // repeat tap does not open the brand screen again.
                if (DisplayUtil.isFastClick()) return;
                MobclickAgent.onEvent(getActivity(), "evalua_brand");
                Intent intent = new Intent();
                presentControllerFromFragment(BrandSelcetEvluationActivity.class, intent, 1001);
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.evluation_success_btn:
                // Nothing is sent unless all three fields pass; isFormValid shows its own toast.
                if (isFormValid()) {
                    showProgress();
                    MobclickAgent.onEvent(getActivity(), "evalua_button");
                    encryptAndSubmit();
                }
                break;
            case R.id.evluation_tips:
                MobclickAgent.onEvent(getActivity(), "evalua_article");
                showValuationTips();
                break;

            default:
                break;
        }
    }

    /**
     * phone is the encrypted value from encryptAndSubmit, not the typed text, and that encrypted
     * value also goes into the page addresses below.
     */
    public void submitEvaluation(String phone) {
        // The brand text is split on spaces, and the second word is passed before the first; for
        // example, "A B" passes brands[1] = "B" and then brands[0] = "A".
        String[] brands = BrandSelectTextView.getText().toString().split(" ");
        HashMap<String, Object> params = BaseServiceParams.getEvlationResult(DeviceInfoUtil.getDeviceId(), phone,
                mCityTextView.getText().toString(), brands[1], brands[0]);
        ((ConsumerApi) ServiceFactory.getService())
                .getEvlationResult(params)
                .launch(this, new ConsumerHttpListener<SellCarResult, Object>() {
                    @Override
                    public void onSuccess(SellCarResult result) {
                        super.onSuccess(result);
                        // The phone field is cleared and the count reloaded before the null check,
                        // so both happen even when the result is null.
                        mPhone.setText("");
                        loadEvaluationCount();
                        if (null == result) {
                            return;
                        }

                        // Phone and city are URL-encoded; the result id is appended as carId and
                        // is reported below as auctionId.
                        openWebPage("https://m.carshop.example/apply-success?urlSource=1&mobile=" + Uri.encode(phone) + "&city=" +
                                Uri.encode(mCityTextView.getText().toString()) + "&carId=" + result.getId());
                        HashMap track = new HashMap<>();
                        track.put("auctionId", result.getId());
                        AnalyticsTracker.getInstance().getReporter().report("submitAssessSuccess", "evaluate", AnalyticsTracker.getInstance().getPageParams("evaluate"), track);

                    }

                    @Override
                    public void onError(int code, Object body, String msg) {
                        super.onError(code, body, msg);
                        try {
                            // Only code 1101 with a body opens the warning page; code 1101 with a
                            // null body shows nothing, and any other code shows msg in a toast
                            // when msg is present.
                            if (code == 1101) {
                                // 1101 时打开提醒页面
                                if (null != body) {
                                    // The error body is turned back into JSON and parsed as
                                    // SellCarResult to read its code and reminder id.
                                    SellCarResult result = JsonUtils.fromJson(JsonUtils.toJson(body), SellCarResult.class);
                                    String code1 = result.getCode();
                                    openWebPage("https://m.carshop.example/apply-warning?urlSource=1&mobile=" + Uri.encode(phone) + "" +
                                            "&city=" + Uri.encode(mCityTextView.getText().toString()) + "&source=2-68-288-7978&code=" + code1 + "&reminderId=" + result.getReminderId());
                                }
                            } else {
                                if (!TextUtils.isEmpty(msg)) {
                                    CoreToast.showToast(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while parsing or opening the page falls back to msg,
                            // or to a generic retry message when msg is empty.
                            CoreToast.showToast(TextUtils.isEmpty(msg) ? "提交失败，请重试" : msg);
                        }
                        // The failure is reported on every error path, with msg as ext1 when msg
                        // is not empty.
                        HashMap track = new HashMap<>();
                        if (!TextUtils.isEmpty(msg)) {
                            track.put("ext1", msg);
                        }

                        AnalyticsTracker.getInstance().getReporter().report("submitAssessFail", "evaluate", AnalyticsTracker.getInstance().getPageParams("evaluate"), track);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        // onFinal dismisses the progress shown in onClick before the submit.
                        dismissProgress();
                    }
                });


    }

    /**
     * Builds the share arguments for WXDialogFragment, including a mini program path, and shows
     * the dialog on TabHomeActivity.instance's fragment manager, not this fragment's own.
     */
    public void showShareDialog() {
        String shareTitle = "示例车行二手车估价";
        Bundle bundle = new Bundle();
        bundle.putString("web_title", shareTitle);
        bundle.putString("web_desc", "看看您的爱车值多少钱");
        bundle.putString("web_wx_mini_program_title", shareTitle);
        bundle.putString("web_wx_mini_program_desc", shareTitle);
        bundle.putString("web_url", "https://m.carshop.example/shanghai/pinggu/");
        bundle.putString("web_imageUrl", "http://cdn01.carshopcdn.example/carshop/appimages/cons8241/sharelogo.png");
        bundle.putString("share_wx_mini_program_bitmap_resid", "http://cdn01.carshopcdn.example/carshop/appimages/cons8241/mianfeigujia.png");
        bundle.putInt("web_shareType", 2);
        bundle.putString(WXDialogFragment.miniProgramOriginIdKey, "MINI_PROGRAM_ORIGINAL_ID");
        bundle.putString(WXDialogFragment.miniProgramPathKey, "pages/evaluate/evaluate");
        WXDialogFragment fragment = new WXDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(TabHomeActivity.instance.getSupportFragmentManager(), WXDialogFragment.class.getName());
    }
}
