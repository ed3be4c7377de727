/*
 * Shows a paged message list in a CustomListView, requesting one page at a time through
 * ConsumerApi and passing each page to the y51 adapter, which is built over the items list. The
 * first request runs from alreadyBindBaseViewModel with page 1, set in onCreate, and each onLoad
 * callback from the list raises page and requests again. The success handler turns load-more off
 * on an empty page or once the adapter count reaches total, and the error handler turns it off and
 * shows the message. The root view is built once and reused when the view is recreated.
 */
package com.dortania.consumer.controller.fragment.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chuanglan.shanyan_sdk.fv1;
import com.chuanglan.shanyan_sdk.ServiceFactory;
import com.chuanglan.shanyan_sdk.nf;
import com.chuanglan.shanyan_sdk.y51;
import com.dortania.consumer.base.BaseServiceParams;
import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.bean.PersonInfoBean;
import com.dortania.consumer.bean.response.MessageInfoListResult;
import com.dortania.consumer.bean.response.MessageInfoResult;
import com.dortania.consumer.service.BaiDuIpLocationApi;
import com.dortania.consumer.service.api.ConsumerApi;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.dortania.consumer.widget.CustomListView;
import com.dortania.consumer.widget.WebTitleBar;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 车主个人信息中心Fragment
 */
public class PersonInfoCenterFragment extends ConsumerBaseFragment implements CustomListView.OnLoadListener {

    @BindView(R.id.person_info_list)
    CustomListView mList;

    @BindView(R.id.title_bar)
    WebTitleBar title_bar;

    /**
     * Created in the constructor and handed to the adapter when the root view is first built; it
     * is never reassigned.
     */
    private List<PersonInfoBean> items;
    private y51 adapter;
    private View rootView;
    /**
     * Page number sent with each request: 1 after onCreate, raised by one in onLoad, and set to 0
     * in onDestroy.
     */
    private int page;
    private View noDataView;


    public PersonInfoCenterFragment() {
        items = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // The view is inflated and bound only once; later calls return the cached rootView with
        // its adapter and listener in place, and only the title is set again.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_person_info_center, null);
            ButterKnife.bind(this, rootView);
            adapter = new y51(getActivity(), items);
            mList.setAdapter(adapter);

            mList.setOnLoadListener(this);
            noDataView = inflater.inflate(R.layout.fragment_chlid_tab_no_data, null, false);
            // Integer division runs first: if fv1.t returns 1920, that gives 1920 / 3 = 640, then
            // 1280 as the minimum height.
            noDataView.setMinimumHeight(fv1.t(getActivity()) / 3 * 2);
        }
        title_bar.setTitle("消息中心");
        return rootView;
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // super runs first, then the page currently held in page is requested.
        loadMessages();

    }

    /**
     * Requests the page number currently in page without changing it, so calling it twice repeats
     * the same page.
     */
    public void loadMessages() {
        ((ConsumerApi) ServiceFactory.getService())
                .getMessageList(BaseServiceParams.getmessage(page))
                .launch(this, new ConsumerHttpListener<MessageInfoListResult, Object>() {
                    @Override
                    public void onSuccess(MessageInfoListResult baseResult) {
                        super.onSuccess(baseResult);

                        List<MessageInfoResult> mData = baseResult.getDatalist();
                        int total = baseResult.getTotal();
                        // An empty page disables load-more and, when the list has no rows, shows
                        // noDataView as a list header.
                        if (mData.size() == 0) {
                            mList.setCanLoadMore(false);
                            mList.onLoadMoreComplete();
                            if (adapter.getCount() == 0) {
                                mList.addHeaderView(noDataView);
                            }
                        } else {
                            // Load-more is turned on for every non-empty page, before the total
                            // check below may turn it off again.
                            mList.setCanLoadMore(true);
                            adapter.d(mData);
                            adapter.notifyDataSetChanged();
                            mList.onLoadMoreComplete();
                            // Load-more stops when the adapter count reaches total. For example,
                            // with total 25 it stops once 25 items are held.
                            if (adapter.getCount() >= total) {
                                mList.setCanLoadMore(false);
                                mList.onLoadMoreComplete();
                            }

                        }

                    }

                    @Override
                    public void onError(int errorCode, Object info, String msg) {
                        super.onError(errorCode, info, msg);
                        // A failed request turns load-more off as an empty page does, and page
                        // keeps the value onLoad raised it to.
                        mList.setCanLoadMore(false);
                        mList.onLoadMoreComplete();
                        nf.a(getActivity(), msg, Toast.LENGTH_SHORT);
                    }
                });
    }

    @Override
    public void onLoad() {
        // For example, after the first page the first onLoad sets page to 2 before the request.
        page = page + 1;
        loadMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PersonInfoCenterFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonInfoCenterFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        page = 0;
    }
}
