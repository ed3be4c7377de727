/*
 * Drives the sell-car home tab. A pull-to-refresh fetches the home page payload and the ad list,
 * and bindHomePage fills banners, deal history cards, the recommendation, the share ticker, the
 * flow image and news from that payload, which stays in homePageResult for the click handlers. The
 * city is chosen through a city-list request and CityActivity, or set by the location listener
 * through CityManager, which loadHomePage reads. Submitting a phone number encrypts it, sends the
 * sell request and opens a result page. alreadyBindBaseViewModel starts the first load by
 * resetting the city and calling autoRefresh.
 */
package com.dortania.consumer.controller.fragment.tabs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dortania.consumer.base.BaseServiceParams;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.base.IBaseServiceMediator;
import com.dortania.consumer.bean.HomeCardBean;
import com.dortania.consumer.bean.SellCarShareList;
import com.dortania.consumer.bean.response.AdResult;
import com.dortania.consumer.bean.response.CitysBean;
import com.dortania.consumer.bean.response.HistoryCarResult;
import com.dortania.consumer.bean.response.HomePageResult;
import com.dortania.consumer.bean.response.SellCarResult;
import com.dortania.consumer.controller.activity.city.CityActivity;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.controller.moreWebView.MoreWebActivity;
import com.dortania.consumer.controller.web.moreproxy.MoreProxyActivity;
import com.dortania.consumer.controller.share.WXDialogFragment;
import com.dortania.consumer.service.api.ConsumerAdApi;
import com.dortania.consumer.service.api.ConsumerApi;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.chuanglan.shanyan_sdk.GPSPermissionUtils;
import com.dortania.core.cores.json.CoreJsonHandler;
import com.dortania.core.cores.utils.CoreDeviceUtil;
import com.dortania.consumer.tools.LoginActionRunner;
import com.dortania.consumer.tools.SharedPrefsUtil;
import com.dortania.consumer.tools.DeviceInfoUtil;
import com.dortania.consumer.tools.DisplayUtil;
import com.dortania.consumer.tools.LoginManager;
import com.dortania.consumer.widget.AnimationLayout;
import com.dortania.consumer.widget.ConsumerRefreshLayout;
import com.dortania.consumer.widget.DotViewPager;
import com.dortania.consumer.widget.ListenScrollView;
import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.fres.CoreImageLoader;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.core.cores.utils.CoreToast;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.widget.autoViewPager.WAutoViewPager;
import com.dortania.widget.pulltorefresh.PtrFrameLayout;
import com.dortania.widget.shadowLayout.ShadowLayout;
import com.dortania.widget.source.autolayout.AutoFrameLayout;
import com.dortania.widget.source.autolayout.AutoLinearLayout;
import com.dortania.widget.source.autolayout.AutoRelativeLayout;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.rsa.RsaPubHelper;

import com.dortania.consumer.tools.ChannelUtil;
import com.dortania.consumer.manager.CityManager;
import tracking.AnalyticsTracker;
import com.dortania.widget.pulltorefresh.RefreshHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import permission.PermissionListener;
import permission.PermissionRequest;

import com.chuanglan.shanyan_sdk.ServiceFactory;

/**
 * Serves as the banner pager's item click listener and receives share SDK responses in onResp.
 */
public class SellCarFragment extends ConsumerBaseFragment implements DotViewPager.OnItemClickListener, IBaseServiceMediator, IWXAPIEventHandler {
    @BindView(R.id.home_page_viewPager)
    DotViewPager mViewPager;
    @BindView(R.id.home_page_city_title_tv)
    TextView mCityTitleTv;
    @BindView(R.id.sell_car_about_me)
    AutoLinearLayout mAboutMeLayout;
    @BindView(R.id.home_page_pfl)
    ConsumerRefreshLayout ptrFrameLayout;
    @BindView(R.id.home_page_city_tv)
    TextView mCityTv;
    @BindView(R.id.home_page_sell_car_tv)
    TextView sellCar_tv;
    @BindView(R.id.home_page_sell_car_title_tv)
    TextView sellCarTitle_tv;
    @BindView(R.id.home_page_sell_car_count_tv)
    TextView sellCarCount_tv;
    @BindView(R.id.home_page_history_item1_fl)
    ShadowLayout mHistoryItem1Fl;
    @BindView(R.id.home_page_history_item2_fl)
    ShadowLayout mHistoryItem2Fl;
    @BindView(R.id.home_page_history_item3_fl)
    ShadowLayout mHistoryItem3Fl;
    @BindView(R.id.home_page_rec_iv)
    SimpleDraweeView mRecIv;
    @BindView(R.id.consumer_count_tv)
    TextView mConsumerCountTv;
    @BindView(R.id.more_tv)
    TextView MoreTextView;
    @BindView(R.id.sell_success_tv)
    TextView MoreSuccessTextView;
    @BindView(R.id.viewswitcher)
    AnimationLayout viewswitcher;
    @BindView(R.id.home_page_sell_car_title_ll)
    LinearLayout sellCarTitleLl;
    @BindView(R.id.home_page_share)
    ImageView mShare;
    @BindView(R.id.sell_afl)
    AutoFrameLayout mSellAfl;
    @BindView(R.id.home_page_viewPager_advertis)
    WAutoViewPager mAdvertisViewPage;
    @BindView(R.id.first_content)
    TextView mFirstContent;
    @BindView(R.id.second_content)
    TextView mSecondContent;
    @BindView(R.id.third_content)
    TextView mThirdContent;
    @BindView(R.id.four_content)
    TextView mFourContent;
    @BindView(R.id.home_page_progress_sdv)
    SimpleDraweeView progress;
    @BindView(R.id.login_avater_attention)
    ImageView mLoginAvaterAttention;
    @BindView(R.id.home_page_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.home_page_mobile_title_et)
    EditText mMobileTitleEt;
    @BindView(R.id.sell_content_ll)
    TextView mSellContentLl;
    @BindView(R.id.home_page_sv)
    ListenScrollView scrollView;

    /**
     * Last home page payload; null until the first successful loadHomePage, which is why the click
     * handlers check it before use.
     */
    private HomePageResult homePageResult;
    /**
     * Current location client. startLocation replaces it and onDestroy stops it.
     */
    private LocationClient locationClient;
    /**
     * One listener instance for the fragment's whole life, so it can be unregistered from
     * whichever client holds it.
     */
    private CityLocationListener locationListener;
    private DrawerLayout drawerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_page, null);
        ButterKnife.bind(this, rootView);
        locationListener = new CityLocationListener();
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // TabHomeActivity. The drawer is opened by the avatar button in onClick.
        drawerLayout = ((TabHomeActivity) getActivity()).getDrawerLayout();

        // Pulling down reloads the home payload and the ad list in parallel. Each request ends the
        // refresh or hides its views on its own.
        ptrFrameLayout.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frane) {
                loadHomePage();
                loadAdList();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frane) {
                // Mode.BOTH enables load-more, but load-more fetches nothing and just ends the
                // gesture at once.
                ptrFrameLayout.refreshComplete();
            }
        });
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        mViewPager.setOnItemClickListener(this);

        // The compact title bar shows only once the scroll passes the measured height of mSellAfl.
        // For example, with mSellAfl 600 px tall, scrollY 601 shows the bar and scrollY 600 hides
        // it.
        scrollView.setOnScrollChangeListener((ListenScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > mSellAfl.getMeasuredHeight()) {
                sellCarTitleLl.setVisibility(View.VISIBLE);
            } else {
                sellCarTitleLl.setVisibility(View.GONE);
            }
        });

        adjustTitlePadding();

        // The flag stays false until the avatar button is clicked, so the attention badge shows on
        // every start until that first click stores true.
        boolean isFirst = SharedPrefsUtil.getInstance(getActivity()).getBoolean("login_avater_attention", false);
        mLoginAvaterAttention.setVisibility(isFirst ? View.GONE : View.VISIBLE);

        setupMobileInputs();
        // The view returned by super.onCreateView is discarded; rootView is what the fragment
        // shows.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // Runs the first load. A null banner list shows the default image, and an empty city name
        // stores the placeholder in CityManager and calls autoRefresh, which fires onRefreshBegin
        // and so loadHomePage and loadAdList.
        setBanners(null);
        setCityName("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check sits before the null-data return because this result may arrive with null
        // data. If location is now enabled, permissions are asked again, and startLocation runs
        // from the grant callback.
        if (GPSPermissionUtils.getInstance().isLocationEnabledAfterSettings(requestCode, getContext())) {
            requestLocationPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            );
        }
        if (data == null) {
            return;
        }
        // 1000 is the request code selectCity uses for CityActivity. A non-empty returned city
        // updates both labels and requests the new-car link for that city.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            //city
            String city = data.getStringExtra("city");
            if (!TextUtils.isEmpty(city)) {
                mCityTv.setText(city);
                mCityTitleTv.setText(city);
                loadBuyNewCarUrl(city);
            }
        }
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK){
            // The frome_share extra must be present for this result. The value "1" selects tab 2
            // and any other value selects tab 3.
            if(data.getStringExtra("frome_share").equals("1")){
                ((TabHomeActivity) getActivity()).selectTab(2);
            }else {
                ((TabHomeActivity) getActivity()).selectTab(3);
            }
        }
    }

    @OnClick({R.id.home_page_city_tv, R.id.home_page_city_title_tv,
            R.id.home_page_sell_car_tv, R.id.home_page_sell_car_title_tv, R.id.more_tv, R.id.sell_success_tv, R.id.home_page_rec_iv,
            R.id.home_page_history_item1_fl, R.id.home_page_history_item2_fl, R.id.home_page_history_item3_fl, R.id.home_page_share,
            R.id.login_avater_ib
    })
    public void onClick(View view) {
        // One handler serves every listed id. Both city labels share one action, both sell buttons
        // share another, the history cards differ only by index, and most branches also log an
        // analytics event.
        switch (view.getId()) {
            case R.id.home_page_city_title_tv:
            case R.id.home_page_city_tv:
                // The progress shown here is dismissed in selectCity's onFinal once the city list
                // request ends.
                showProgress();
                try {
                    selectCity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.more_tv:
                if (null != homePageResult) {
                    openWebPage(homePageResult.getNewsUrl(), "关于优选车行");
                }
                MobclickAgent.onEvent(getActivity(), "index_about_more");
                break;
            case R.id.sell_success_tv:
                if (null != homePageResult) {
                    openWebPage(homePageResult.getHistoryUrl(), "最新成交");
                }
                MobclickAgent.onEvent(getActivity(), "index_deal_more");
                break;
            // The title-bar button submits the title phone field with the title city label, while
            // the main button submits the main pair. Only the main button is guarded by
            // DisplayUtil.isFastClick against quick repeat taps.
            case R.id.home_page_sell_car_title_tv:
                submitPhoneAndCity(mMobileTitleEt.getText().toString(), mCityTitleTv.getText().toString());
                MobclickAgent.onEvent(getActivity(), "index_sellButton1");
                break;
            case R.id.home_page_sell_car_tv:
                if (DisplayUtil.isFastClick()) {
                    return;
                }
                submitPhoneAndCity(mMobileEt.getText().toString(), mCityTv.getText().toString());
                MobclickAgent.onEvent(getActivity(), "index_sellButton1");
                break;
            case R.id.home_page_history_item1_fl:
                // Indexes 0 to 2 match the three history slots; openHistoryDetail ignores an index
                // past the end of the loaded list.
                openHistoryDetail(0);
                MobclickAgent.onEvent(getActivity(), "index_deal_car1");
                break;
            case R.id.home_page_history_item2_fl:
                openHistoryDetail(1);
                MobclickAgent.onEvent(getActivity(), "index_deal_car2");
                break;
            case R.id.home_page_history_item3_fl:
                openHistoryDetail(2);
                MobclickAgent.onEvent(getActivity(), "index_deal_car3");
                break;
            case R.id.home_page_rec_iv:
                // The tab switches only when the last payload carried a recommendation; otherwise
                // the tap does nothing and logs nothing.
                if (null != homePageResult && null != homePageResult.getRec()) {
                    ((TabHomeActivity) getActivity()).selectTab(2);
                    MobclickAgent.onEvent(getActivity(), "index_invite");
                }
                break;
            case R.id.home_page_share:
                MobclickAgent.onEvent(getActivity(), "index_share");
                shareApp();
                break;
            case R.id.login_avater_ib:
                // Opening the drawer also stores the flag read in onCreateView and hides the badge
                // at once, so the badge stays hidden on later starts.
                drawerLayout.openDrawer(Gravity.LEFT);
                SharedPrefsUtil.getInstance(getActivity()).putBoolean("login_avater_attention", true);
                MobclickAgent.onEvent(getActivity(), "index_my");
                mLoginAvaterAttention.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * request location permissions
     */
    private void requestLocationPermissions(String... permissions) {
        // startLocation runs whenever onGranted fires, whatever isAllGranted says. Exceptions from
        // it are printed and dropped, leaving the city unchanged.
        PermissionRequest.with(this)
                .permissions(permissions)
                .request(new PermissionListener() {
                    @Override
                    public void onGranted(List<String> permissions, boolean isAllGranted) {
                        try {
                            startLocation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Both phone fields are made focusable and request focus in turn. A click on either field
     * makes its cursor visible through onMobileClick or onMobileTitleClick.
     */
    private void setupMobileInputs() {
        mMobileEt.setFocusable(true);
        mMobileEt.setFocusableInTouchMode(true);
        mMobileEt.requestFocus();
        mMobileEt.setOnClickListener(this::onMobileClick);
        mMobileTitleEt.setFocusable(true);
        mMobileTitleEt.setFocusableInTouchMode(true);
        mMobileTitleEt.requestFocus();
        mMobileTitleEt.setOnClickListener(this::onMobileTitleClick);
    }

    /**
     * Builds the image list in the same order as adList, so a pager position is also an index into
     * adList for click and display reports.
     */
    private void setupAdBanner(List<AdResult> adList) {
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            imgs.add(adList.get(i).getAdImgUrl());
        }

        // With a single ad the pager is frozen and the display of item 0 is reported here
        // directly. With more ads, each onPageSelected reports the page shown.
        if (imgs.size() == 1) {
            mAdvertisViewPage.setAutoScroll(false);
            mAdvertisViewPage.setCanScroll(false);
            reportAdDisplay(0, adList);
        }
        mAdvertisViewPage.setData(
                imgs,
                new WAutoViewPager.BannerCallbacks.BannerItemCallbacks<SimpleDraweeView>() {
                    @Override
                    public SimpleDraweeView createView() {
                        return (SimpleDraweeView) LayoutInflater.from(getActivity()).inflate(R.layout.viewpager_item, null);
                    }

                    @Override
                    public void bindView(SimpleDraweeView view, String data, int position) {
                        if (data.contains("http")) {
                            CoreImageLoader.loadImage(view, data);
                        } else {
                            CoreImageLoader.loadImage(view, "http:" + data);
                        }
                    }

                    @Override
                    public void onItemClick(SimpleDraweeView view, String data, int position) {
                        openAdLink(adList.get(position));
                        reportAdClick(position, adList);
                    }
                },
                new WAutoViewPager.OnPageSelectedListener() {
                    @Override
                    public void onPageSelected(int position) {
                        reportAdDisplay(position, adList);
                    }
                });
    }

    private void setCityName(String name) {
        // An empty name becomes the placeholder, and only then is CityManager updated; a non-empty
        // name is shown but not stored. In both cases autoRefresh starts a full reload.
        if (TextUtils.isEmpty(name)) {
            name = "请选择";
            CityManager.setCity(name);
        }
        mCityTv.setText(name);
        mCityTitleTv.setText(name);
        ptrFrameLayout.autoRefresh();
    }

    private void startLocation() {
        // Any earlier client is detached and stopped first, so only the new client delivers fixes
        // to locationListener.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        // The client is built on the application context and asks for an address, so
        // onReceiveLocation can read the city from the fix.
        locationClient = new LocationClient(ConsumerApplicationLike.appContext);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private void setShareList(ArrayList<SellCarShareList> list) {
        viewswitcher.setData(list, 10000);
    }

    private void adjustTitlePadding() {
        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar.
        int statusBarHeight = DisplayUtil.getStatusBarHeight(getContext());
        sellCarTitleLl.setPadding(0, statusBarHeight, 0, 0);
    }

    private void bindHomePage(HomePageResult result) {
        // Stored before any binding, so the click handlers and onItemClick see the same payload
        // that fills the views.
        homePageResult = result;

        String carCount = result.getCount();
        // An empty or null count shows "--" instead of a number.
        sellCarCount_tv.setText(TextUtils.isEmpty(carCount) ? "--" : carCount);
        mSellContentLl.setText("位车主成功报名卖车");
        setBanners(result.getBanner());

        setHistoryCards(result.getHistory());
        //推荐
        bindRecommend(result.getRec(), result.getRecCount());
        setShareList(result.getSellCarShareList());
        //--加载进度条
        loadFlowImage(result.getSellCarflowImg());
        bindNews(result.getNews());
    }

    /**
     * Ignores taps when there is no payload, no banner list, or the position is outside that list,
     * as with the default image from setBanners(null). Otherwise it opens the banner URL and logs
     * a 1-based event, e.g. position 0 logs index_banner1.
     */
    @Override
    public void onItemClick(int position) {
        if (null == homePageResult) {
            return;
        }
        if (homePageResult.getBanner() == null) {
            return;
        }
        if (position >= homePageResult.getBanner().size()) {
            return;
        }
        HomePageResult.Banner banner = homePageResult.getBanner().get(position);
        String url = banner.getUrl();
        openWebPage(url, "");
        MobclickAgent.onEvent(getActivity(), "index_banner" + (position + 1));
    }

    private void loadFlowImage(String sellCarflowImg) {
        CoreImageLoader.loadImage(progress, sellCarflowImg);
    }

    public void bindNews(ArrayList<HomePageResult.News> news) {
        // Hides the section for null or empty news. Otherwise only the first four items are shown:
        // six items fill four views and skip the rest, and with two items the third and fourth
        // views keep their earlier text.
        if (DisplayUtil.isEmpty(news)) {
            if (mAboutMeLayout.getVisibility() == View.VISIBLE) {
                mAboutMeLayout.setVisibility(View.GONE);
            }
        } else {
            if (mAboutMeLayout.getVisibility() == View.GONE) {
                mAboutMeLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < news.size(); i++) {
                if (i == 0) {
                    mFirstContent.setText(news.get(0).getContent());
                } else if (i == 1) {
                    mSecondContent.setText(news.get(1).getContent());
                } else if (i == 2) {
                    mThirdContent.setText(news.get(2).getContent());
                } else if (i == 3) {
                    mFourContent.setText(news.get(3).getContent());
                }
            }
        }
    }

    private void loadAdList() {
        // A non-empty result builds the ad banner; an empty list or any error hides the ad pager.
        ConsumerAdApi adApi = ServiceFactory.getService();
        HashMap<String, String> params = BaseServiceParams.getAdList();

        adApi.getAdList(params).launch(this, new ConsumerHttpListener<List<AdResult>, Object>() {
            @Override
            public void onSuccess(List<AdResult> result) {
                super.onSuccess(result);
                if (!DisplayUtil.isEmpty(result)) {
                    setupAdBanner(result);
                } else {
                    mAdvertisViewPage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorCode, Object detail, String message) {
                super.onError(errorCode, detail, message);
                mAdvertisViewPage.setVisibility(View.GONE);
            }
        });
    }

    private void reportAdDisplay(int position, List<AdResult> adList) {
        try {
            // No display report is sent when offline. If the network check itself throws, the
            // report is still attempted.
            if (!CoreDeviceUtil.isNetworkAvailable(getActivity())) return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConsumerAdApi api = ServiceFactory.getService();
        // position must be a valid index into adList; that ad's id is sent as a string.
        HashMap<String, String> map = BaseServiceParams.displayVolume(String.valueOf(adList.get(position).getId()));
        api.displayVolume(map).launch(this, new ConsumerHttpListener() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                LogUtil.d("addisplayVolume", adList.get(position).getId());
            }
        });
    }

    private void reportAdClick(int position, List<AdResult> adList) {
        ConsumerAdApi adApi = ServiceFactory.getService();
        HashMap<String, String> params = BaseServiceParams.clickVolume(String.valueOf(adList.get(position).getId()));
        // Launched with no listener, so the click report's result and errors are not observed
        // here.
        adApi.clickVolume(params).launch();
    }

    private void bindRecommend(HomePageResult.Rec rec, int num) {
        // Without a recommendation, the image, the stored URL and the count keep their earlier
        // values.
        if (rec == null)
            return;

        CoreImageLoader.loadImage(mRecIv, rec.getImage());
        // The recommendation URL is persisted under recUrl through CorePersistenceUtil.
        CorePersistenceUtil.setParam("recUrl", rec.getUrl());

        // getResources throws when the fragment is not attached, so the count text is set only
        // while isAdded is true. num fills the user_count format string.
        if (isAdded()) {
            mConsumerCountTv.setText(String.format(getResources().
                    getString(R.string.user_count), num));
        }
    }

    /**
     * True when the build channel equals one entry of specialChannels exactly; the comparison is
     * case-sensitive.
     */
    private boolean isSpecialChannel() {
        String market = ChannelUtil.getChannel(getContext());
        for (int i = 0; i < specialChannels.size(); i++) {
            String specialChannel = specialChannels.get(i);
            if (specialChannel.equals(market)) {
                return true;
            }
        }
        return false;
    }

    List<String> specialChannels = Arrays.asList("wdj", "samsung", "anzhi", "sogou", "360");

    private Object mapBannerUrl(String url) {
        // Only one fixed banner image URL is swapped, and only on a special channel; every other
        // URL passes through unchanged.
        if (url.equals("http://static.autosellercdn.example/down/app/customerapp/banner@2x.png") && isSpecialChannel()) {
            return "http://static.autosellercdn.example/down/app/customerapp/banner_R@2x.png";
        } else {
            return url;
        }
    }

    private void setBanners(ArrayList<HomePageResult.Banner> banners) {
        // Entries are image URL strings, or a single drawable resource id when there are no
        // banners, so the pager always has at least one item.
        ArrayList<Object> datas = new ArrayList<>();
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                datas.add(mapBannerUrl(banners.get(i).getImage()));
            }
        } else {
            datas.add(R.mipmap.common_def_sttpai);
        }
        mViewPager.setDateSorce(datas);
    }

    private void setHistoryCards(ArrayList<HistoryCarResult.HistoryCarDetail> history) {
        // A null list leaves the cards as they were. An empty list still reaches bindCardViews,
        // which fills all three slots with placeholders.
        if (history == null) {
            return;
        }
        // The first child of each ShadowLayout is the card layout, and bindCardViews keeps a
        // CardViewHolder in that child's tag.
        AutoRelativeLayout itemViews[] = new AutoRelativeLayout[]{
                (AutoRelativeLayout) mHistoryItem1Fl.getChildAt(0),
                (AutoRelativeLayout) mHistoryItem2Fl.getChildAt(0),
                (AutoRelativeLayout) mHistoryItem3Fl.getChildAt(0)
        };

        ArrayList<HomeCardBean> viewDatas = new ArrayList<>();
        for (int i = 0; i < history.size(); i++) {
            HistoryCarResult.HistoryCarDetail detail = history.get(i);
            HomeCardBean viewData = new HomeCardBean();
            viewData.setTitle(detail.getCityBrandText());
            viewData.setImageUrl(detail.getFirstPic());
            viewData.setPrice(detail.getDealPrice());
            // Packs date, distance and age into one string that bindCardViews splits again. For
            // example, dealTime T, distance D and carAge 2 give "T|D|2年车龄".
            viewData.setContent(detail.getDealTime() + "|" + detail.getDistance() + "|" + detail.getCarAge() + "年车龄");
            viewDatas.add(viewData);
        }
        // Cases fall through: size 2 enters case 2 and then case 1, showing slots 1 and 2. No case
        // hides a slot, and size 0 or a size above 3 changes no visibility.
        switch (viewDatas.size()) {
            case 3:
                mHistoryItem1Fl.setVisibility(View.VISIBLE);
                mHistoryItem2Fl.setVisibility(View.VISIBLE);
                mHistoryItem3Fl.setVisibility(View.VISIBLE);
            case 2:
                mHistoryItem1Fl.setVisibility(View.VISIBLE);
                mHistoryItem2Fl.setVisibility(View.VISIBLE);
            case 1:
                mHistoryItem1Fl.setVisibility(View.VISIBLE);
        }
        bindCardViews(itemViews, viewDatas, true);
    }

    private void bindCardViews(AutoRelativeLayout[] itemViews, List<HomeCardBean> cards, boolean isHistory) {
        if (cards == null || itemViews == null) return;
        for (int i = 0; i < itemViews.length; i++) {
            // The holder is created once per card view and reused from its tag, so ButterKnife
            // binding runs only on first use.
            CardViewHolder cardViewHolder = (CardViewHolder) itemViews[i].getTag();
            if (cardViewHolder == null) {
                cardViewHolder = new CardViewHolder(itemViews[i]);
                itemViews[i].setTag(cardViewHolder);
            }
            if (i < cards.size()) {
                HomeCardBean card = cards.get(i);
                CoreImageLoader.loadImage(cardViewHolder.cardPic_iv, card.getImageUrl());
                cardViewHolder.cardTitle_tv.setText("" + card.getTitle());
                // Content from setHistoryCards splits into three parts. Part 0 goes to the date
                // view and parts 1 and 2 to the content view, e.g. "T|D|2年车龄" shows T and " | D |
                // 2年车龄".
                String content[] = card.getContent().split("\\|");
                cardViewHolder.success_data_tv.setText(content[0]);
                cardViewHolder.cardContent_tv.setText(" | " + content[1] + " | " + content[2]);
                if (!TextUtils.isEmpty(card.getPrice())) {
                    cardViewHolder.cardPrice_tv.setVisibility(View.VISIBLE);
                    cardViewHolder.cardPrice_tv.setText(card.getPrice());
                } else {
                    cardViewHolder.cardPrice_tv.setVisibility(View.GONE);
                }
            } else {
                // Slots beyond the card list get an empty image, dash text and a hidden price.
                CoreImageLoader.loadImage(cardViewHolder.cardPic_iv, "");
                cardViewHolder.cardTitle_tv.setText("-");

                cardViewHolder.cardContent_tv.setText("-");
                cardViewHolder.cardPrice_tv.setVisibility(View.GONE);
            }
        }
    }

    private void openAdLink(AdResult data) {
        if (data != null) {
            // A missing ad title falls back to the fixed detail-page title.
            openWebPage(data.getAdLink(), TextUtils.isEmpty(data.getAdTitle()) ? "车辆详情" : data.getAdTitle());
        }
    }

    private void openHistoryDetail(int index) {
        // Returns silently when there is no payload, no history list, or the index is past its
        // end.
        if (homePageResult == null ||
                homePageResult.getHistory() == null ||
                index >= homePageResult.getHistory().size()) {
            return;
        }

        HistoryCarResult.HistoryCarDetail carItem = homePageResult.getHistory().get(index);

        openWebPage(carItem.getAuctionDetailUrl(), "车辆详情");
    }

    private void openWebPage(String url, String title) {
        // An empty or null URL opens nothing. Otherwise MoreProxyActivity receives the url and
        // title extras.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getActivity(), MoreProxyActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }

    /**
     * Fetches the city list for the stored city, then opens CityActivity with that list and the
     * current label text under request code 1000; the choice comes back in onActivityResult. If
     * building the params throws, the method returns without sending a request.
     */
    public void selectCity() {
        ConsumerApi consumerApi = ServiceFactory.getService();
        HashMap<String, Object> params = null;
        try {
            params = BaseServiceParams.getCity(CityManager.getCity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }
        consumerApi.getCityList(params).launch(this, new ConsumerHttpListener<CitysBean, Object>() {
            @Override
            public void onSuccess(CitysBean result) {
                super.onSuccess(result);
                Intent intent = new Intent();
                intent.putExtra("data", result);
                intent.putExtra("city", mCityTv.getText());
                presentControllerFromFragment(CityActivity.class, intent, 1000);
            }

            @Override
            public void onError(int errorCode, Object detail, String message) {
                super.onError(errorCode, detail, message);
                // Ends any running refresh; the progress shown by onClick is dismissed in onFinal.
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissProgress();
            }
        });
    }

    public void loadHomePage() {
        ConsumerApi homeApi = ServiceFactory.getService();
        String city = CityManager.getCity();
        // The placeholder is never sent to the server: an unselected city loads a fixed default
        // city's page instead.
        if (city.equals("请选择")) {
            city = "上海";
        }
        HashMap<String, Object> params = BaseServiceParams.getHomePageInfo(city);
        homeApi.getHomePageInfo(params).launch(this, new ConsumerHttpListener<HomePageResult, Object>() {
            @Override
            public void onSuccess(HomePageResult result) {
                super.onSuccess(result);
                // On success the refresh indicator stops after a 500 ms delay while binding runs
                // right away. An error stops it at once.
                ptrFrameLayout.postDelayed(() ->
                        ptrFrameLayout.refreshComplete(), 500);
                bindHomePage(result);
            }

            @Override
            public void onError(int errorCode, Object detail, String message) {
                super.onError(errorCode, detail, message);
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissProgress();
            }
        });
    }

    public void updateShareVisibility() {
        // Share stays visible by default because a missing param reads as "1". Only a stored "0"
        // hides it, and this method never shows it again.
        if ("0".equals(CorePersistenceUtil.getParam("isShowShare", "1"))) {
            mShare.setVisibility(View.GONE);
        }
    }

    public void loadBuyNewCarUrl(String city) {
        ConsumerApi consumerApi = ServiceFactory.getService();
        consumerApi.getBuyNewCarUrl(BaseServiceParams.getSupportBuyCar(city))
                .launch(this, new ConsumerHttpListener<String, Object>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        if (!TextUtils.isEmpty(result)) {
                            // A non-empty link gets the fixed source query appended and is posted
                            // as message 3 on CoreEventCenter. An empty reply posts nothing.
                            CoreEventCenter.postMessage(3, result + "?source=APPBM&from=CosumeApp");
                        }
                    }
                });
    }

    private void onMobileClick(View view) {
        mMobileEt.setCursorVisible(true);
    }

    private void onMobileTitleClick(View view) {
        mMobileTitleEt.setCursorVisible(true);
    }

    private void submitPhoneAndCity(String mobile, String city) {
        // Rejects the placeholder city first. The phone must then have 11 characters and pass
        // DisplayUtil.isPhoneNumber; for example, 10 digits shows the invalid-phone toast.
        if ("请选择".equals(city)) {
            CoreToast.showToast("请选择城市");
            return;
        }
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11 && DisplayUtil.isPhoneNumber(mobile)) {
            List<String> fields = new ArrayList<>();
            fields.add(mobile);
            // The phone is encrypted first, and only the first encrypted value is passed on; salt
            // and hashString are not used. The request and its progress run in the callback handed
            // to LoginActionRunner.run.
            RsaPubHelper.getInstance().encryptFields(new RsaPubHelper.OnEncryptListener() {
                @Override
                public void onEncrypted(String salt, String hashString, List<String> encriptValues) {
                    if (!DisplayUtil.isEmpty(encriptValues)) {
                        LoginActionRunner.run(getActivity(), () -> {
                            showProgress();
                            submitSellCarRequest(encriptValues.get(0), city);
                        });
                    }
                }

                @Override
                public void onFailed(String errMsg) {
                    CoreToast.showToast("提交失败，请重试");
                }
            }, fields);
        } else {
            CoreToast.showToast("请输入正确的手机号");
        }
    }

    /**
     * When called from submitPhoneAndCity, mobile is the encrypted value, so the success and
     * warning page URLs carry it URL-encoded.
     */
    public void submitSellCarRequest(String mobile, String city) {
        ConsumerApi consumerApi = ServiceFactory.getService();
        HashMap<String, Object> params = BaseServiceParams.getSellCarRequest(
                mobile, city, DeviceInfoUtil.getDeviceInfo());

        consumerApi.getSellCarResult(params).launch(this, new ConsumerHttpListener<SellCarResult, Object>() {
            @Override
            public void onSuccess(SellCarResult result) {
                super.onSuccess(result);
                if (result == null) {
                    return;
                }
                // The result id becomes carId in the page URL and auctionId in the analytics
                // event.
                String url = "https://m.autoseller.example/apply-success?urlSource=1&mobile=" + Uri.encode(mobile)
                        + "&city=" + Uri.encode(city) + "&carId=" + result.getId();
                openUrl(url);

                //统计提交信息成功
                HashMap params = new HashMap<>();
                params.put("auctionId", result.getId());
                AnalyticsTracker.getInstance().getReporter().onEvent("submitSellCarSuccess",
                        "sellCar", AnalyticsTracker.getInstance().getPageParams("sellCar"), params);
            }

            @Override
            public void onError(int errorCode, Object detail, String message) {
                super.onError(errorCode, detail, message);
                // 1101 carries a structured detail. It is turned into SellCarResult (code, reminderId) through a
                // JSON round trip, and the warning page is opened with its code and reminder id.
                // A conversion error shows a message instead.
                if (errorCode == 1101) {
                    if (detail != null) {
                        try {
                            String json = CoreJsonHandler.objectToJson(detail);
                            SellCarResult result = CoreJsonHandler.jsonToObject(json, SellCarResult.class);
                            String code = result.getCode();
                            String url = "https://m.autoseller.example/apply-warning?urlSource=1&mobile=" + Uri.encode(mobile) +
                                    "&city=" + Uri.encode(city) + "&source=2-68-288-7978&code=" + code +
                                    "&reminderId=" + result.getReminderId();
                            openUrl(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CoreToast.showToast(TextUtils.isEmpty(message) ? "提交失败，请重试" : message);
                        }
                    }
                } else {
                    // Any code other than 1101 only shows the server message, when there is one.
                    try {
                        if (!TextUtils.isEmpty(message)) {
                            CoreToast.showToast(message);
                        }
                    } catch (Exception e) {
                    }
                }
                // Progress is dismissed both here and again in onFinal.
                ptrFrameLayout.refreshComplete();
                dismissProgress();

                //提交失败的信息报告
                HashMap params = new HashMap<>();
                if (!TextUtils.isEmpty(message)) {
                    params.put("ext1", message);
                }
                AnalyticsTracker.getInstance().getReporter().onEvent("submitSellCarFail",
                        "sellCar", AnalyticsTracker.getInstance().getPageParams("sellCar"), params);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissProgress();
            }
        });
    }

    /**
     * Unlike openWebPage, this sends no title and does no empty-URL check, and the page opens in
     * MoreWebActivity.
     */
    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        presentControllerFromFragment(MoreWebActivity.class, intent);
    }

    private void shareApp() {
        //分享的标题
        String title = "优选车行高价卖车平台";
        String desc = "免费上门检测 全国竞价 最快一天成交";
        String miniProgramTitle = "优选车行高价卖车";
        //默认跳转链接
        String targetUrl = "https://m.autoseller.example/";
        String imageUrl = "http://cdn01.autosellercdn.example/autoseller/appimages/cons8241/sharelogo.png";
        String minRes = "http://cdn01.autosellercdn.example/autoseller/appimages/cons8241/maichexiaochengxu.png";
        String userName = "YOUR_WX_MINI_PROGRAM_ID";
        String path = "pages/index/index";

        // The dialog receives every share field through this Bundle: the web link, its texts and
        // image, and the mini-program title, image, origin id and path.
        Bundle bundle = new Bundle();

        bundle.putString("web_title", title);
        bundle.putString("web_desc", desc);
        bundle.putString("web_wx_mini_program_title", miniProgramTitle);
        bundle.putString("web_wx_mini_program_desc", miniProgramTitle);
        bundle.putString("web_url", targetUrl);
        bundle.putString("web_imageUrl", imageUrl);
        bundle.putString("share_wx_mini_program_bitmap_resid", minRes);
        bundle.putInt("web_shareType", 2);
        bundle.putString(WXDialogFragment.miniProgramOriginIdKey, userName);
        bundle.putString(WXDialogFragment.miniProgramPathKey, path);

        WXDialogFragment wxDialogFragment = new WXDialogFragment();
        wxDialogFragment.setArguments(bundle);
        wxDialogFragment.show(getActivity().getSupportFragmentManager(), WXDialogFragment.class.getName());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A success toast shows only for responses other than login (SendAuth) responses. Cancel
        // and denied are only logged, and other codes are ignored.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                LogUtil.e("---isDebug---", "ERR_OK");
                if (!(baseResp instanceof SendAuth.Resp)) {
                    Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LogUtil.e("---isDebug---", "ERR_USER_CANCEL");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                LogUtil.e("---isDebug---", "ERR_AUTH_DENIED");
                break;

        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same name, so analytics pairs this onResume with the matching
        // onPause.
        MobclickAgent.onPageStart("SellCarFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SellCarFragment");
    }

    @Override
    public void onDestroy() {
        // Detaches and stops the location client before teardown, so it delivers no further fixes
        // to this fragment.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Handles one fix per startLocation. It stores the city, or the placeholder when the address
     * has no city, and then unregisters itself from the client.
     */
    class CityLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.d(TAG, "onReceiveLocation city  = " + location.getAddress().city);
            if (TextUtils.isEmpty(location.getAddress().city)) {
                MobclickAgent.onEvent(getActivity(), "location_failed");
                CityManager.setCity("请选择");
            } else {
                CityManager.setCity(location.getAddress().city);
            }

            if (locationClient != null && locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }

            // CityManager is already updated at this point, so a detached fragment still keeps the
            // city for the next load; only the label update is skipped.
            if (getActivity() == null) {
                return;
            }
            // The label update is posted to the UI thread through runOnUiThread.
            getActivity().runOnUiThread(() -> updateCityText());
        }

        private void updateCityText() {
            mCityTv.setText(CityManager.getCity());
            mCityTitleTv.setText(CityManager.getCity());
        }
    }

    public void requestLogin() {
        // Logged-in users go straight to handleLoggedIn; everyone else starts the login flow from
        // TabHomeActivity.instance.
        if (LoginManager.isLogin()) {
            LoginManager.getInstance().handleLoggedIn(null);
        } else {
            LoginManager.getInstance().startLogin(TabHomeActivity.instance, locationListener, 1);
        }
    }

    /**
     * Holds one card's views. bindCardViews creates it once per card view and keeps it in that
     * view's tag.
     */
    static class CardViewHolder {
        @BindView(R.id.item_card_pic_iv)
        SimpleDraweeView cardPic_iv;
        @BindView(R.id.item_card_title_tv)
        TextView cardTitle_tv;
        @BindView(R.id.item_card_content_tv)
        TextView cardContent_tv;
        @BindView(R.id.item_card_price_tv)
        TextView cardPrice_tv;
        @BindView(R.id.success_data_tv)
        TextView success_data_tv;

        CardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
