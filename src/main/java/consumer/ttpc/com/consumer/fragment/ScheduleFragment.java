/*
 * Builds the account and settings screen: a login name and avatar, rows for phone contact, about
 * page, store list and version check, and an account switch. Views are inflated once and cached.
 * Creating them reads the installed version, starts a version check and registers a listener that
 * fills in the update tip. onResume refreshes the login name from shared preferences, and
 * rippleOnClick routes row taps to the login screen, a call dialog, a web page or a visible
 * version check.
 */
package consumer.ttpc.com.consumer.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.activity.LoginActivity;
import com.dortania.consumer.controller.web.moreproxy.MoreProxyActivity;
import consumer.ttpc.com.consumer.bean.VersionJson;
import consumer.ttpc.com.consumer.utils.AppInfo;
import consumer.ttpc.com.consumer.utils.ShareDB;
import consumer.ttpc.com.consumer.weight.CheckVersionDialog;
import consumer.ttpc.com.consumer.weight.CircleImageView;
import consumer.ttpc.com.consumer.weight.RippleLinearLayout;
import consumer.ttpc.com.consumer.weight.RippleOnClickListener;
import consumer.ttpc.com.consumer.weight.RippleTextView;

public class ScheduleFragment extends BasicFragment implements RippleOnClickListener {
    private static final String TAG = "ScheduleFragment";
    private final String ttpc = "1000-0000";

    private View v;
    private CircleImageView mAvater;
    private RippleTextView mAccountChange;
    private RippleLinearLayout mContactUs;
    private RippleLinearLayout mAboutUS;
    private RippleLinearLayout mShopList;
    private RippleLinearLayout mVersionUpdate;
    private TextView mLoginAccout;
    private String currentVerson;
    private TextView mVersionUpdateTips;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views and listeners are set up only on first creation; later calls reuse the cached
        // view.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_simple_info_schedule, container, false);

            mLoginAccout = (TextView) v.findViewById(R.id.number_tv);
            mContactUs = (RippleLinearLayout) v.findViewById(R.id.contact_us_ll);
            mContactUs.setRippleOnClickListener(this);
            mAboutUS = (RippleLinearLayout) v.findViewById(R.id.about_us_ll);
            mAboutUS.setRippleOnClickListener(this);
            mShopList = (RippleLinearLayout) v.findViewById(R.id.shop_ll);
            mShopList.setRippleOnClickListener(this);
            mVersionUpdate = (RippleLinearLayout) v.findViewById(R.id.version_update_ll);
            mVersionUpdate.setRippleOnClickListener(this);
            mAccountChange = (RippleTextView) v.findViewById(R.id.accout_change_tv);
            mAccountChange.setRippleOnClickListener(this);
            mAvater = (CircleImageView) v.findViewById(R.id.avater_image);
            mVersionUpdateTips = (TextView) v.findViewById(R.id.version_update_tips);
            // If the version cannot be read, currentVerson stays null, so the comparison below
            // treats any server version as newer.
            try {
                currentVerson = AppInfo.getVersion();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Passes false for this automatic check; a tap on the version row passes true.
            checkVersion(false);
            CheckVersionDialog.setUpdateTips(new CheckVersionDialog.IVersionUpdateTipsListener() {
                @Override
                public void versionTips(VersionJson versionInfo) {
                    // An exact string match with the installed version shows an up-to-date note in
                    // gray; any difference shows the server version in red as an available update.
                    if(versionInfo.getVersion().equals(currentVerson)){
                        mVersionUpdateTips.setText("目前是最新版本V"+currentVerson);
                        mVersionUpdateTips.setTextColor(getResources().getColor(R.color.gray));
                    }else{
                        mVersionUpdateTips.setText("可更新至最新版本V"+versionInfo.getVersion());
                        mVersionUpdateTips.setTextColor(getResources().getColor(R.color.red));
                    }
                }
            });
        }

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // The name is read on every resume, so a name stored while this screen was away shows up
        // on return; when none is stored, the views keep their current state.
        String username = new ShareDB(getActivity(), "client_preferences").get("USER_NAME_KEY");
        if (!TextUtils.isEmpty(username)) {
            mLoginAccout.setText(username);
            mAvater.setImageResource(R.mipmap.login_avater);
            mAccountChange.setVisibility(View.VISIBLE);
        }
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("ScheduleFragment"); //统计页面
    }



    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ScheduleFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Taps arrive through the ripple listener rather than onClick; ids with no case are ignored.
     */
    public void rippleOnClick(View view) {
        switch (view.getId()) {
            case R.id.accout_change_tv :
                // Opens the login screen and records an analytics event named exit.
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                MobclickAgent.onEvent(getActivity(),"exit");
                break;
            case R.id.contact_us_ll :
                callTtpc();
                break;
            case R.id.about_us_ll :
                // These flag values match the ones MoreProxyFragment uses to pick its page.
                startActivity(new Intent(getActivity(), MoreProxyActivity.class).putExtra("flag","about_us"));
                break;
            case R.id.shop_ll :
                startActivity(new Intent(getActivity(), MoreProxyActivity.class).putExtra("flag","shop_list"));
                break;
            case R.id.version_update_ll:
              checkVersion(true);
                break;

        }
    }

    /**
     * Creates a new CheckVersionDialog for each check and runs it with execute.
     */
    private void checkVersion(boolean isShow) {
        CheckVersionDialog checkVersionDialog = new CheckVersionDialog(getActivity(),isShow);
        checkVersionDialog.execute();
    }


    /**
     * Same confirmation flow as the home screen: the positive button tries a direct call and falls
     * back to the dialer when the call permission is missing.
     */
    private void callTtpc() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("联系示例公司电话客服");
        alert.setMessage("是否拨打电话" + ttpc);
        alert.setNegativeButton("取消", null);
        alert.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ttpc));
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ttpc)));
                }
            }
        });
        alert.show();
    }






}
