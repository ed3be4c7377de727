/*
 * Shows the personal center message list in a CustomListView and loads it one page per request.
 * The first page is requested once the base view model is bound, and each onLoad callback from the
 * list bumps pageNumber and asks for the next page. Each page is handed to the adapter, and paging
 * stops when a page comes back empty, when the adapter count reaches the reported total, or on any
 * error. An empty result while the adapter has no rows adds a placeholder header instead.
 */
package com.dortania.consumer.controller.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chuanglan.shanyan_sdk.MessageListAdapter;
import com.chuanglan.shanyan_sdk.ServiceFactory;
import com.chuanglan.shanyan_sdk.Tools;
import com.chuanglan.shanyan_sdk.ToastUtil;
import com.dortania.consumer.base.BaseServiceParams;
import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.bean.PersonInfoBean;
import com.dortania.consumer.bean.response.MessageInfoListResult;
import com.dortania.consumer.bean.response.MessageInfoResult;
import com.dortania.consumer.service.api.ConsumerApi;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.dortania.consumer.widget.CustomListView;
import com.dortania.consumer.widget.WebTitleBar;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心的信息中心
 * 
 *@deprecated
 */
@Deprecated
public class PersonInfoCenterFragment extends ConsumerBaseFragment implements CustomListView.LoadListener{
	// 布局
	private View rootView;

	// listview控件
	@BindView(R.id.person_info_list)
	CustomListView mList;

	// 消息列表数据实体
	private List<PersonInfoBean> dataList = new ArrayList<PersonInfoBean>();
	// adapter
	private MessageListAdapter adapter;
	/**
	 * Number of the next page to request; set to 1 in onCreate and raised before each load-more
	 * request.
	 */
	private int pageNumber;
	// 导航
	@BindView(R.id.title_bar)
	WebTitleBar title_bar;
	private View emptyView;

	@Override
	public void onLoad() {
		// Raised before the request, so the first onLoad after page 1 asks for page 2.
		pageNumber++;
		requestMessageList();
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		// Loads the first page with the pageNumber that onCreate set to 1.
		requestMessageList();
	}

	public void requestMessageList() {

		((ConsumerApi) ServiceFactory.getService()).getMessageList(BaseServiceParams.getmessage(pageNumber))
				.launch(this, new ConsumerHttpListener<MessageInfoListResult, Object>() {
					@Override
					public void onSuccess(MessageInfoListResult result) {
						super.onSuccess(result);
						// datalist must not be null here, because its size is read without a
						// check.
						List<MessageInfoResult> datalist = result.getDatalist();
						int total = result.getTotal();
						// An empty page stops further loading and, when the list has no rows,
						// shows emptyView as a list header.
						if (datalist.size() == 0) {
							mList.setCanLoadMore(false);
							mList.onLoadMoreComplete();
							if (adapter.getCount() == 0) {
								mList.addHeaderView(emptyView);
							}
						} else {
							mList.setCanLoadMore(true);
							adapter.addMessages(datalist);
							adapter.notifyDataSetChanged();
							mList.onLoadMoreComplete();
							// Loading stops once the adapter holds at least total items, for
							// example 25 rows shown when total is 25.
							if(adapter.getCount()>=total){
								mList.setCanLoadMore(false);
								mList.onLoadMoreComplete();
							}
						}
					}
					@Override
					public void onError(int errorCode, Object errorInfo, String postErrorMsg) {
						super.onError(errorCode, errorInfo, postErrorMsg);
						mList.setCanLoadMore(false);
						mList.onLoadMoreComplete();
						// The toast shows the error message supplied to onError.
						ToastUtil.show(getActivity(), postErrorMsg, Toast.LENGTH_SHORT);
					}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset on each onCreate, so a new fragment instance always starts from page 1.
		pageNumber = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// rootView is cached, so a second onCreateView returns the same tree without binding,
		// inflating or creating the adapter again; only the title is set each time.
		if (rootView == null) {
			rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_person_info_center, null);
			ButterKnife.bind(this, rootView);
			adapter = new MessageListAdapter(getActivity(), dataList);
			mList.setAdapter(adapter);
			mList.setOnLoadListener(this);
			
			emptyView = inflater.inflate(R.layout.fragment_chlid_tab_no_data, null, false);
			int screenHeight = Tools.getScreenHeight(getActivity());
			// The division runs before the multiplication, so a 1000-pixel screen gives 333 * 2 =
			// 666, not 667.
			emptyView.setMinimumHeight(screenHeight / 3 * 2);
			
		}
		title_bar.setTitle("消息中心");
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// onCreate sets it back to 1 before it is used again.
		pageNumber = 0;
		}
	
	@Override
	public void onPause() {
		super.onPause();
		// onPageEnd here pairs with onPageStart in onResume under the same page name.
		MobclickAgent.onPageEnd("PersonInfoCenterFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PersonInfoCenterFragment");
	}
}
