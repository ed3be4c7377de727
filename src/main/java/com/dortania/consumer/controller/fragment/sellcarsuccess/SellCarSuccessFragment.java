package com.dortania.consumer.controller.fragment.sellcarsuccess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.controller.activity.login.LoginActivity;
import com.dortania.consumer.controller.web.moreproxy.MoreProxyActivity;
import com.dortania.consumer.tools.DisplayUtil;
import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Result screen shown after a sell-car submission. It shows one of two variants and reports the
 * user's next choice back to the hosting activity through its result intent.
 */
public class SellCarSuccessFragment extends ConsumerBaseFragment {

    @BindView(R.id.fragment_sell_car_success_gif)
    GifImageView mSellCarSuccessGif;

    @BindView(R.id.fragment_sell_car_title)
    TextView mSellCarTitle;

    @BindView(R.id.fragment_sell_car_content)
    TextView mSellCarContent;

    @BindView(R.id.fragment_sell_car_normal_question)
    TextView mSellCarNorMalQuestion;

    @BindView(R.id.fragment_sell_car_reward_tv)
    TextView mSellCarReWardTv;

    /**
     * Set when "check my progress" is tapped while logged out. The activity then stays open until
     * login() runs and finishes it.
     */
    private boolean loginPending;
    private boolean reservation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, reservation stays false and the success variant is shown.
        if (arguments != null) {
            reservation = arguments.getBoolean("whether_reservation");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before initContent, which writes into the bound fields.
        View view = inflater.inflate(R.layout.fragment_sell_car_success, null);
        ButterKnife.bind(this, view);
        initContent();
        return view;
    }

    private void initContent() {
        ClickableSpan fristClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(getActivity(), MoreProxyActivity.class);
                i.putExtra("title", "卖车须知");
                i.putExtra("url", "https://m.carauction.example/mcxuzhi");
                getActivity().startActivity(i);
            }
        };
        // Offsets 6 and 10 are positions in the sell_car_normal_question text, so they must move
        // with any rewording or translation of it.
        SpannableString spannableString = DisplayUtil.buildClickableText(getResources().getString(R.string.sell_car_normal_question), getResources().getColor(R.color.login_code), 6, 10, fristClickableSpan);
        mSellCarNorMalQuestion.setText(spannableString);
        // Without LinkMovementMethod the clickable span is drawn but does not react to taps.
        mSellCarNorMalQuestion.setMovementMethod(LinkMovementMethod.getInstance());

        // The same coupling applies here: 7 and 12 are positions in the sell_car_success_reward
        // text.
        SpannableString spannableString1 = DisplayUtil.buildColoredText(getResources().getString(R.string.sell_car_success_reward), getResources().getColor(R.color.login_code), 7, 12);
        mSellCarReWardTv.setText(spannableString1);

        if (reservation) {
            mSellCarSuccessGif.setImageResource(R.mipmap.common_icon_fail);
            mSellCarTitle.setText(getResources().getString(R.string.sell_car_fail_title));
            mSellCarContent.setText(getResources().getString(R.string.sell_car_fail_content));
        } else {
            mSellCarSuccessGif.setImageResource(R.mipmap.common_icon_successf);
            mSellCarTitle.setText(getResources().getString(R.string.sell_car_success_title));
            mSellCarContent.setText(getResources().getString(R.string.sell_car_success_content));
        }
    }

    /**
     * A missing token reads as "" through the default, and an empty token counts as logged out.
     */
    private boolean isLoggedIn() {
        return !TextUtils.isEmpty((String) CorePersistenceUtil.getParam("USER_TOKEN_KEY", ""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSellCarSuccessGif != null) {
            mSellCarSuccessGif = null;
        }
    }

    @OnClick({R.id.fragment_sell_car_success_check_my_progress_ll, R.id.fragment_sell_car_rec_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_sell_car_rec_rl:
                MobclickAgent.onEvent(getActivity(), "indexSuccess_invite");
                Intent data = new Intent();
                data.putExtra("frome_share", "1");
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                break;
            case R.id.fragment_sell_car_success_check_my_progress_ll:
                MobclickAgent.onEvent(getActivity(), "indexSuccess_progress");
                Intent i = new Intent();
                if (isLoggedIn()) {
                    CoreEventCenter.postMessage(21877, "");
                    //frome_share 区分点击分享按钮还是查看我的进度按钮的跳转   1:表示分享点击的 2:表示查看我的进度点击的
                    i.putExtra("frome_share", "2");
                    getActivity().setResult(Activity.RESULT_OK, i);
                } else {
                    // No result is set on this path. The activity stays open behind LoginActivity.
                    loginPending = true;
                    presentControllerFromFragment(LoginActivity.class, i);
                }
                // Only the logged-in path finishes here. The logged-out path is finished later by
                // login().
                if (!loginPending) getActivity().finish();
                break;
        }
    }

    /**
     * 登录
     */
    @Override
    protected void login() {
        super.login();
        // Only a login started from the progress button closes this screen.
        if (loginPending) {
            CoreEventCenter.postMessage(21877, "");
            getActivity().finish();
        }
    }

    /**
     * The flag goes into arguments so onCreate can read it back.
     */
    public static SellCarSuccessFragment newInstance(boolean reservation) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("whether_reservation", reservation);
        SellCarSuccessFragment sellCarSuccessFragment = new SellCarSuccessFragment();
        sellCarSuccessFragment.setArguments(bundle);
        return sellCarSuccessFragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SellCarSuccessFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SellCarSuccessFragment");
    }
}
