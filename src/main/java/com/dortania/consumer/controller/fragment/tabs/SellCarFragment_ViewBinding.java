/*
 * Connects SellCarFragment to its inflated layout. The constructor looks up required views by id,
 * casts each one to the field's declared type, and assigns thirty fields on the fragment. Twelve
 * views also get a debounced click listener, and every one of them forwards to the same
 * target.onClick, so that method must tell them apart by view id. unbind clears the thirty fields
 * and the twelve listeners, and it can run only once.
 */
package com.dortania.consumer.controller.fragment.tabs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortania.consumer.widget.AnimationLayout;
import com.dortania.consumer.widget.ConsumerRefreshLayout;
import com.dortania.consumer.widget.DotViewPager;
import com.dortania.consumer.widget.ListenScrollView;
import com.dortania.widget.autoViewPager.WAutoViewPager;
import com.dortania.widget.shadowLayout.ShadowLayout;
import com.dortania.widget.source.autolayout.AutoFrameLayout;
import com.dortania.widget.source.autolayout.AutoLinearLayout;

import consumer.ttpc.com.consumer.R;

public class SellCarFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, where it also serves as the check that rejects a
   * second unbind.
   */
  private SellCarFragment target;

  /**
   * Each of these twelve View fields holds a clickable view only so unbind can detach its
   * listener. One of them, viewLoginAvater, has no matching field on the fragment.
   */
  private View viewHistoryItem1;

  private View viewHistoryItem2;

  private View viewHistoryItem3;

  private View viewSellCar;

  private View viewCity;

  private View viewRec;

  private View viewCityTitle;

  private View viewSellCarTitle;

  private View viewSellSuccess;

  private View viewMore;

  private View viewShare;

  private View viewLoginAvater;

  public SellCarFragment_ViewBinding(final SellCarFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which looks up and casts in one step and throws if
    // the id is missing or the type differs.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_page_viewPager, "field 'mViewPager'", DotViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_page_sv, "field 'scrollView'", ListenScrollView.class);
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast with castView. The same View object is therefore stored both in the fragment field and
    // in viewHistoryItem1.
    view = Utils.findRequiredView(source, R.id.home_page_history_item1_fl, "field 'mHistoryItem1Fl' and method 'onClick'");
    target.mHistoryItem1Fl = Utils.castView(view, R.id.home_page_history_item1_fl, "field 'mHistoryItem1Fl'", ShadowLayout.class);
    viewHistoryItem1 = view;
    // Every listener in this constructor calls target.onClick with the tapped view; none carries
    // its own logic.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_history_item2_fl, "field 'mHistoryItem2Fl' and method 'onClick'");
    target.mHistoryItem2Fl = Utils.castView(view, R.id.home_page_history_item2_fl, "field 'mHistoryItem2Fl'", ShadowLayout.class);
    viewHistoryItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_history_item3_fl, "field 'mHistoryItem3Fl' and method 'onClick'");
    target.mHistoryItem3Fl = Utils.castView(view, R.id.home_page_history_item3_fl, "field 'mHistoryItem3Fl'", ShadowLayout.class);
    viewHistoryItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The description strings passed to each lookup only appear in the exception message when a
    // view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.home_page_sell_car_tv, "field 'sellCar_tv' and method 'onClick'");
    target.sellCar_tv = Utils.castView(view, R.id.home_page_sell_car_tv, "field 'sellCar_tv'", TextView.class);
    viewSellCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mCityTv here and mCityTitleTv below are separate views with separate ids, yet both send taps
    // to the same onClick.
    view = Utils.findRequiredView(source, R.id.home_page_city_tv, "field 'mCityTv' and method 'onClick'");
    target.mCityTv = Utils.castView(view, R.id.home_page_city_tv, "field 'mCityTv'", TextView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.home_page_mobile_et, "field 'mMobileEt'", EditText.class);
    target.sellCarCount_tv = Utils.findRequiredViewAsType(source, R.id.home_page_sell_car_count_tv, "field 'sellCarCount_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_page_rec_iv, "field 'mRecIv' and method 'onClick'");
    target.mRecIv = Utils.castView(view, R.id.home_page_rec_iv, "field 'mRecIv'", SimpleDraweeView.class);
    viewRec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views are bound for use by the fragment but get no click listener, so no listener
    // field is kept for them.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.home_page_pfl, "field 'ptrFrameLayout'", ConsumerRefreshLayout.class);
    target.sellCarTitleLl = Utils.findRequiredViewAsType(source, R.id.home_page_sell_car_title_ll, "field 'sellCarTitleLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_page_city_title_tv, "field 'mCityTitleTv' and method 'onClick'");
    target.mCityTitleTv = Utils.castView(view, R.id.home_page_city_title_tv, "field 'mCityTitleTv'", TextView.class);
    viewCityTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mMobileTitleEt = Utils.findRequiredViewAsType(source, R.id.home_page_mobile_title_et, "field 'mMobileTitleEt'", EditText.class);
    // sellCarTitle_tv is a distinct view from sellCar_tv above; both are click targets and both
    // need handling in onClick.
    view = Utils.findRequiredView(source, R.id.home_page_sell_car_title_tv, "field 'sellCarTitle_tv' and method 'onClick'");
    target.sellCarTitle_tv = Utils.castView(view, R.id.home_page_sell_car_title_tv, "field 'sellCarTitle_tv'", TextView.class);
    viewSellCarTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewswitcher = Utils.findRequiredViewAsType(source, R.id.viewswitcher, "field 'viewswitcher'", AnimationLayout.class);
    target.mLoginAvaterAttention = Utils.findRequiredViewAsType(source, R.id.login_avater_attention, "field 'mLoginAvaterAttention'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sell_success_tv, "field 'MoreSuccessTextView' and method 'onClick'");
    target.MoreSuccessTextView = Utils.castView(view, R.id.sell_success_tv, "field 'MoreSuccessTextView'", TextView.class);
    viewSellSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'MoreTextView' and method 'onClick'");
    target.MoreTextView = Utils.castView(view, R.id.more_tv, "field 'MoreTextView'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.home_page_progress_sdv, "field 'progress'", SimpleDraweeView.class);
    target.mSellAfl = Utils.findRequiredViewAsType(source, R.id.sell_afl, "field 'mSellAfl'", AutoFrameLayout.class);
    target.mConsumerCountTv = Utils.findRequiredViewAsType(source, R.id.consumer_count_tv, "field 'mConsumerCountTv'", TextView.class);
    target.mAdvertisViewPage = Utils.findRequiredViewAsType(source, R.id.home_page_viewPager_advertis, "field 'mAdvertisViewPage'", WAutoViewPager.class);
    // The declared type here is TextView, so the view with id sell_content_ll must be a TextView
    // or a subclass for the cast to succeed.
    target.mSellContentLl = Utils.findRequiredViewAsType(source, R.id.sell_content_ll, "field 'mSellContentLl'", TextView.class);
    target.mAboutMeLayout = Utils.findRequiredViewAsType(source, R.id.sell_car_about_me, "field 'mAboutMeLayout'", AutoLinearLayout.class);
    target.mFirstContent = Utils.findRequiredViewAsType(source, R.id.first_content, "field 'mFirstContent'", TextView.class);
    target.mSecondContent = Utils.findRequiredViewAsType(source, R.id.second_content, "field 'mSecondContent'", TextView.class);
    target.mThirdContent = Utils.findRequiredViewAsType(source, R.id.third_content, "field 'mThirdContent'", TextView.class);
    target.mFourContent = Utils.findRequiredViewAsType(source, R.id.four_content, "field 'mFourContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_page_share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.home_page_share, "field 'mShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // login_avater_ib is wired for clicks only. No fragment field receives it, so the fragment
    // sees it only as the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.login_avater_ib, "method 'onClick'");
    viewLoginAvater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SellCarFragment target = this.target;
    // The target reference is cleared before anything else, so the binding counts as unbound from
    // this point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment drop its views while the fragment object itself
    // lives on.
    target.mViewPager = null;
    target.scrollView = null;
    target.mHistoryItem1Fl = null;
    target.mHistoryItem2Fl = null;
    target.mHistoryItem3Fl = null;
    target.sellCar_tv = null;
    target.mCityTv = null;
    target.mMobileEt = null;
    target.sellCarCount_tv = null;
    target.mRecIv = null;
    target.ptrFrameLayout = null;
    target.sellCarTitleLl = null;
    target.mCityTitleTv = null;
    target.mMobileTitleEt = null;
    target.sellCarTitle_tv = null;
    target.viewswitcher = null;
    target.mLoginAvaterAttention = null;
    target.MoreSuccessTextView = null;
    target.MoreTextView = null;
    target.progress = null;
    target.mSellAfl = null;
    target.mConsumerCountTv = null;
    target.mAdvertisViewPage = null;
    target.mSellContentLl = null;
    target.mAboutMeLayout = null;
    target.mFirstContent = null;
    target.mSecondContent = null;
    target.mThirdContent = null;
    target.mFourContent = null;
    target.mShare = null;

    // Listeners are removed before the view references are dropped. Each anonymous listener
    // captures target, so leaving one attached would keep the fragment reachable through its view.
    viewHistoryItem1.setOnClickListener(null);
    viewHistoryItem1 = null;
    viewHistoryItem2.setOnClickListener(null);
    viewHistoryItem2 = null;
    viewHistoryItem3.setOnClickListener(null);
    viewHistoryItem3 = null;
    viewSellCar.setOnClickListener(null);
    viewSellCar = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewRec.setOnClickListener(null);
    viewRec = null;
    viewCityTitle.setOnClickListener(null);
    viewCityTitle = null;
    viewSellCarTitle.setOnClickListener(null);
    viewSellCarTitle = null;
    viewSellSuccess.setOnClickListener(null);
    viewSellSuccess = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    // viewLoginAvater is cleared like the others even though no fragment field points to its view.
    viewLoginAvater.setOnClickListener(null);
    viewLoginAvater = null;
  }
}
