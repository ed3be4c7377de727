/*
 * Lets the user pick a car brand and then one of its series, and returns the choice to the calling
 * activity. Brands come from a service call and fill a letter-indexed ListView whose header is a
 * four-column grid of eight fixed brands. Tapping either kind of brand requests that brand's
 * series, fills the right-hand drawer with them and opens it. Tapping a series puts "brand series"
 * into a RESULT_OK intent and finishes the activity. selectedBrand, seriesList and letterIndexMap
 * are shared between these callbacks, and the static selectedPosition keeps the tapped list row
 * until a header brand is picked or the fragment is destroyed.
 */
package com.dortania.consumer.controller.fragment.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortania.consumer.base.BaseServiceParams;
import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.base.IBaseServiceMediator;
import com.dortania.consumer.bean.EvluationHeaderBean;
import com.dortania.consumer.bean.response.CarBrandResult;
import com.dortania.consumer.bean.response.CarSecondBrandResult;
import com.dortania.consumer.service.BaiDuIpLocationApi;
import com.dortania.consumer.service.api.ConsumerApi;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.dortania.consumer.tools.PreferenceUtil;
import com.dortania.consumer.widget.AutoDrawerLayout;
import com.dortania.consumer.widget.LetterListView;
import com.dortania.consumer.widget.TitleBar;
import com.dortania.core.cores.utils.CoreDeviceUtil;
import com.dortania.widget.source.autolayout.AutoLinearLayout;
import com.umeng.analytics.MobclickAgent;

import com.dortania.consumer.bean.Brand;
import com.dortania.consumer.bean.BrandFamily;
import brandselect.BrandListAdapter;
import com.dortania.consumer.controller.activity.brand.EvluationRecyclerAdapter;

import consumer.ttpc.com.consumer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import guide.GuidePopup;
import com.chuanglan.shanyan_sdk.ServiceFactory;

public class BrandSelectEvluationFragment extends ConsumerBaseFragment implements LetterListView.OnTouchEventInterface, BrandListAdapter.OnItemClickListener,IBaseServiceMediator {
    @BindView(R.id.title_bar)
    TitleBar customTitleBar;
    @BindView(R.id.brand_drawlayout)
    AutoDrawerLayout mDrawerLayout;
    @BindView(R.id.lv_brands_listview)
    ListView mBrandListView;
    @BindView(R.id.net_reload)
    TextView mNetReload;
    @BindView(R.id.net_access_confirm)
    AutoLinearLayout mNetAccessConfirm;
    @BindView(R.id.tips_iv)
    ImageView tipsView;
    @BindView(R.id.left_drawer)
    ListView mListView;
    @BindView(R.id.gift_view_ll)
    LinearLayout mGiftViewLl;
    /**
     * Inflated once and reused, so later onCreateView calls return the same tree without binding
     * or loading again.
     */
    private View rootView;
    private GridLayoutManager gridManager;
    private LetterListView letterListView;
    private TextView letterHint;//字母提示
    private BrandListAdapter brandAdapter;
    private RecyclerView brandRecyclerView;
    /**
     * Filled in onCreate, before onCreateView hands this same list to the header grid adapter.
     */
    private List<EvluationHeaderBean> headerBeans = new ArrayList<>();

    private EvluationRecyclerAdapter headerAdapter;
    View headerView;
    /**
     * Maps an index letter to the ListView position of the first brand with that letter; positions
     * are one higher than list indexes because the header view takes position 0.
     */
    private HashMap<String, Integer> letterIndexMap = new HashMap<>();
    private List<Brand> brands = new ArrayList<>();
    private List<BrandFamily> seriesList = new ArrayList<>();

    private String selectedBrand;
    /**
     * Static, so every instance shares it; -1 means no list row is selected.
     */
    public static int selectedPosition=-1;
    private GuidePopup guidePopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeaderBrands();
    }

    /**
     * Message 0 hides the letter hint; onLetterTouch reposts it, so the hint disappears one second
     * after the last touch event.
     */
    private Handler letterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //更新ui操作
            if (msg.what == 0) {
                letterHint.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_brand_select_evluation, null);
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_evluation_brand_select, null);
            ButterKnife.bind(this, rootView);
            brandRecyclerView = headerView.findViewById(R.id.brand_recycler_view);
            // Four columns lay the eight header brands out in two rows.
            gridManager = new GridLayoutManager(getActivity(), 4);
            brandRecyclerView.setLayoutManager(gridManager);
            headerAdapter = new EvluationRecyclerAdapter(headerBeans, getActivity());
            brandRecyclerView.setAdapter(headerAdapter);
            //手动禁止右侧抽屉的滑动
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerLayout.setClickable(true);
            headerAdapter.setOnItemClickListener((brandId, position) -> onHeaderBrandClick(brandId,position));
            // The drawer is opened only from code in loadSeriesList; once open it is unlocked so
            // the user can swipe it shut, and closing locks it again.
            mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    // 首次打开抽屉时显示引导
                    if (!PreferenceUtil.getFlag(getActivity()).equals("IS_FIRST_EVLUATION")) {
                        // Saving the flag means the guide is shown on the first opening only, for
                        // as long as the stored flag remains.
                        PreferenceUtil.saveFlag(getActivity(), "IS_FIRST_EVLUATION");
                        setGuidePopup(new GuidePopup(getActivity(), mDrawerLayout));
                    }
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    if (getGuidePopup() != null && getGuidePopup().isShowing()) {
                        // Any offset below 1 means the drawer has started closing, so the guide is
                        // dismissed at once.
                        if (slideOffset < 1) {
                            getGuidePopup().dismiss();
                        }
                    }
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
            letterListView = (LetterListView) rootView.findViewById(R.id.llv_brands_letters);
            letterListView.setOnTouchEventInterface(this);
            letterHint = (TextView) rootView
                    .findViewById(R.id.tv_brand_show_key);
            customTitleBar.setRightClickListener(e -> onTitleRightClick(e));
            mNetReload.setOnClickListener(e -> onNetReloadClick(e));

            // Without a network the brands are not requested and the reload panel is shown
            // instead; onNetReloadClick retries.
            if (CoreDeviceUtil.isNetworkAvailable(getActivity())) {
                mDrawerLayout.setVisibility(View.VISIBLE);
                loadBrands();
            } else {
                mNetAccessConfirm.setVisibility(View.VISIBLE);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the static field stops a later instance from starting with this one's
        // selection.
        selectedPosition=-1;
    }

    private void onNetReloadClick(View v) {
        // A tap while still offline does nothing and leaves the reload panel in place.
        if (CoreDeviceUtil.isNetworkAvailable(getActivity())) {
            mDrawerLayout.setVisibility(View.VISIBLE);
            mNetAccessConfirm.setVisibility(View.GONE);
            loadBrands();
        }
    }

    private void onTitleRightClick(View v) {
        finishActivity();
    }

    private void onHeaderBrandClick(int brandId,int position) {
        // Clearing selectedPosition and refreshing drops any selected list row; brandAdapter
        // exists here because the header grid is added to the list only in setupBrandList, right
        // after that adapter is created.
        selectedPosition=-1;
        brandAdapter.notifyDataSetChanged();
        selectBrand(brandId,true);
    }

    private void initHeaderBrands() {
        // Fixed header entries, each pairing a display name and logo resource with the id that
        // selectBrand matches.
        EvluationHeaderBean headerBean1 = new EvluationHeaderBean();
        headerBean1.setBrand("大众");
        headerBean1.setBrandlogo(R.mipmap.sellcar_ccar_btn_volks);
        headerBean1.setId(1);
        headerBeans.add(headerBean1);

        EvluationHeaderBean headerBean2 = new EvluationHeaderBean();
        headerBean2.setBrand("丰田");
        headerBean2.setBrandlogo(R.mipmap.sellcar_ccar_btn_toyota);
        headerBean2.setId(3);
        headerBeans.add(headerBean2);

        EvluationHeaderBean headerBean3 = new EvluationHeaderBean();
        headerBean3.setBrand("奥迪");
        headerBean3.setBrandlogo(R.mipmap.sellcar_ccar_btn_audi);
        headerBean3.setId(33);
        headerBeans.add(headerBean3);

        EvluationHeaderBean headerBean4 = new EvluationHeaderBean();
        headerBean4.setBrand("宝马");
        headerBean4.setBrandlogo(R.mipmap.sellcar_ccar_btn_bmw);
        headerBean4.setId(15);
        headerBeans.add(headerBean4);

        EvluationHeaderBean headerBean5 = new EvluationHeaderBean();
        headerBean5.setBrand("本田");
        headerBean5.setBrandlogo(R.mipmap.sellcar_ccar_btn_honda);
        headerBean5.setId(14);
        headerBeans.add(headerBean5);

        EvluationHeaderBean headerBean6 = new EvluationHeaderBean();
        headerBean6.setBrand("奔驰");
        headerBean6.setBrandlogo(R.mipmap.sellcar_ccar_btn_benz);
        headerBean6.setId(36);
        headerBeans.add(headerBean6);

        EvluationHeaderBean headerBean7 = new EvluationHeaderBean();
        headerBean7.setBrand("雪佛兰");
        headerBean7.setBrandlogo(R.mipmap.sellcar_ccar_btn_chevrolet);
        headerBean7.setId(71);
        headerBeans.add(headerBean7);

        EvluationHeaderBean headerBean8 = new EvluationHeaderBean();
        headerBean8.setBrand("别克");
        headerBean8.setBrandlogo(R.mipmap.sellcar_ccar_btn_buck);
        headerBean8.setId(38);
        headerBeans.add(headerBean8);
    }

    /**
     * Falls back one letter at a time to the nearest earlier letter that has brands, and both "#"
     * and "A" end at position 0. For example, with no brand under E and D mapped to 12, asking for
     * E returns 12.
     */
    private int getLetterPosition(String letter) {
        if (letterIndexMap.get(letter) == null) {
            if ("#".equals(letter)) {
                return 0;
            }
            if (!"A".equals(letter)) {
                return getLetterPosition(String.valueOf((char) (letter.charAt(0) - 1)));
            } else {
                return 0;
            }
        }
        return letterIndexMap.get(letter);
    }

    // 触摸字母索引时跳转到对应品牌
    @Override
    public void onLetterTouch(String s, boolean isTouch) {
        // Any pending hide is cancelled first so the one-second timer restarts from this event,
        // including the release event where isTouch is false.
        letterHandler.removeMessages(0);
        if(isTouch){
            this.mBrandListView.setSelection(getLetterPosition(s));
            // "#" is also set to position 0, the header row.
            if (s.equals("#")) {
                this.mBrandListView.setSelection(0);
            }
            this.letterHint.setVisibility(View.VISIBLE);
            this.letterHint.setText(s);
        }
        letterHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void setupBrandList(final List<Brand> brands) {
        // The header view is added after the adapter is set, and this fragment receives the item
        // clicks.
        this.brandAdapter = new BrandListAdapter(brands, getActivity());
        mBrandListView.setDivider(null);
        mBrandListView.setAdapter(this.brandAdapter);
        mBrandListView.addHeaderView(headerView);
        brandAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onBrandItemClick(int brandId, String brand,int position) {
        // List taps request the series, record the tapped name and position, then refresh the list
        // against the new selectedPosition.
        selectBrand(brandId,false);
        selectedBrand = brand;
        selectedPosition = position;
        brandAdapter.notifyDataSetChanged();
    }

    private void finishActivity() {
        getActivity().finish();
        getActivity().overridePendingTransition(0, R.anim.activity_close);
    }

    private void selectBrand(int id,boolean isHeader) {
        // The series request is asynchronous, so selectedBrand is set below before selectSeries
        // can read it.
        loadSeriesList(id);
        if(isHeader){
            // Header taps take the brand name from headerBeans by id; the loop has no break, but
            // the ids are distinct, so at most one entry matches.
            for (int i = 0; i < headerBeans.size(); i++) {
                if (id == headerBeans.get(i).getId()) {
                    selectedBrand = headerBeans.get(i).getBrand();
                }
            }
        }
    }

    /**
     * Requests the series for brandId; on success the drawer list gets a new SeriesAdapter over
     * the returned family list and the right drawer opens, which unlocks it through the drawer
     * listener.
     */
    public void loadSeriesList(int brandId) {
        ((ConsumerApi) ServiceFactory.getService())
                .getCarBrandsSecondResult(BaseServiceParams.getCarBrandsSecondResult(brandId))
                .launch(this, new ConsumerHttpListener<CarSecondBrandResult, Object>() {
            @Override
            public void onSuccess(CarSecondBrandResult result) {
                super.onSuccess(result);
                // mGiftViewLl is hidden whether the request succeeds or fails.
                mGiftViewLl.setVisibility(View.GONE);

                if (getSeriesList() != null) {
                    setSeriesList(result.getFamilyList());
                }


                // The null checks skip these view updates when the bound views are not available.
                if (mListView != null){
                    mListView.setAdapter(new SeriesAdapter());
                }
                if (mDrawerLayout != null){
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
            }

            @Override
            public void onError(int code, Object error, String msg) {
                super.onError(code, error, msg);
                mGiftViewLl.setVisibility(View.GONE);
            }
        });
    }

    private class SeriesAdapter extends BaseAdapter {

        private SeriesViewHolder holder;

        @Override
        public int getCount() {
            // The count comes from seriesList, which each successful series response replaces.
            return getSeriesList().size();
        }

        /**
         * getItem and getItemId return null and 0; getView reads seriesList by position directly.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a holder is created and stored as the tag only for a new view,
            // and reused views get theirs back from the tag.
            if (convertView == null) {
                holder = new SeriesViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_brand_select, null);
                holder.setBrandInfo((TextView) convertView.findViewById(R.id.brand_info));
                convertView.setTag(holder);
            }
            holder = (SeriesViewHolder) convertView.getTag();
            holder.getBrandInfo().setText(getSeriesList().get(position).getName());

            // The listener is set again on every bind, so it captures the current position rather
            // than the one the view was created for.
            holder.getBrandInfo().setOnClickListener(e -> selectSeries(position, e));
            return convertView;
        }

        private void selectSeries(int position, View e) {
            // For example, brand "X" and series "Y" return the extra brand = "X Y".
            Intent intent = new Intent().putExtra("brand", getSelectedBrand() + " " + getSeriesList().get(position).getName());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    private class SeriesViewHolder {
        private TextView brandInfo;

        public TextView getBrandInfo() {
            return brandInfo;
        }

        public void setBrandInfo(TextView brandInfo) {
            this.brandInfo = brandInfo;
        }
    }

    /**
     * Requests all brands with no parameters, records where each letter's run starts, blanks the
     * letter of every brand after the first in its run, then builds the list.
     */
    public void loadBrands() {
        ((ConsumerApi) ServiceFactory.getService()).getCarBrandsResult(new HashMap<>())
                .launch(this, new ConsumerHttpListener<CarBrandResult, Object>() {

            @Override
            public void onSuccess(CarBrandResult result) {
                mGiftViewLl.setVisibility(View.GONE);
                if (result.getBrandList() != null) {
                    setBrands(result.getBrandList());
                    if (getBrands() != null) {
                        // "null" is the starting value, so the first brand starts a new run unless
                        // its letter is that same text. For letters A, A, B the map gets A to 1
                        // and B to 3, and the second A brand's letter becomes empty.
                        String letter = "null";
                        for (int i = 0; i < getBrands().size(); i++) {
                            if (!letter.equals(getBrands().get(i).getLetter())) {
                                letter = getBrands().get(i).getLetter();
                                getLetterIndexMap().put(getBrands().get(i).getLetter(), (i + 1));
                            } else {
                                getBrands().get(i).setLetter("");
                            }
                        }
                    }
                    setupBrandList(getBrands());
                }

            }

            @Override
            public void onError(int code, Object error, String msg) {
                super.onError(code, error, msg);
                mGiftViewLl.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end analytics are paired with onResume and onPause under this fragment's
        // name.
        MobclickAgent.onPageEnd("BrandSelectEvluationFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BrandSelectEvluationFragment");
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
    }

    private List<BrandFamily> getSeriesList() {
        return seriesList;
    }

    private void setSeriesList(List seriesList) {
        this.seriesList = seriesList;
    }

    private HashMap<String, Integer> getLetterIndexMap() {
        return letterIndexMap;
    }

    private List<Brand> getBrands() {
        return brands;
    }

    private void setBrands(List brands) {
        this.brands = brands;
    }

    private String getSelectedBrand() {
        return selectedBrand;
    }

    private GuidePopup getGuidePopup() {
        return guidePopup;
    }

    private void setGuidePopup(GuidePopup guidePopup) {
        this.guidePopup = guidePopup;
    }
}
