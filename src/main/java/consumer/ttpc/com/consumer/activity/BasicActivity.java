/*
 * Base screen that wraps every subclass's layout in a shared title bar (left button, title, right
 * text) and a content container filled through setContent. Subclasses call super.onCreate first
 * and then use the setters here, because every view field is looked up there. onCreate also
 * registers a connectivity receiver that this activity listens to, and onDestroy unregisters it.
 * The first connected callback in the process loads version info in the background, updates the
 * app domain and may show an update dialog. With setHome(true), two back presses within 2000 ms
 * finish the activity, clear the image loader's disk cache and kill the process.
 */
package consumer.ttpc.com.consumer.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import consumer.ttpc.com.consumer.AutoConfig;
import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.bean.VersionJson;
import consumer.ttpc.com.consumer.fragment.CheckVersionFragment;
import consumer.ttpc.com.consumer.manager.VersionManager;
import consumer.ttpc.com.consumer.service.ConnectionChangeReceiver;
import consumer.ttpc.com.consumer.utils.AppUrlInfo;
import consumer.ttpc.com.consumer.weight.ConsumerToast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 所有的Activity类都需要继承此类
 *
 */
public abstract class BasicActivity extends FragmentActivity implements ConnectionChangeReceiver.OnConnectionChangedListener {

    /**
     * These views are only found in onCreate, so every setter below needs super.onCreate to have
     * run first.
     */
    private TextView iv_left, tv_right, tv_title;
    private RelativeLayout container, rl_title;
    /**
     * Static, so the flag is shared by every activity instance in the process and the version
     * check runs at most once per process.
     */
    private static boolean isFirst = true;
    /**
     * Set per instance through setHome and read in onKeyDown.
     */
    private boolean isHome;// 标示是否为主页面
    /**
     * Static, so it is shared across instances. It is true only between a first back press and the
     * 2000 ms timer reset.
     */
    private static Boolean isExit = false;// 是否退出
    /**
     * Static, so a second press on any home activity can cancel the pending reset task.
     */
    private static Timer tExit;
    /**
     * The instance is kept so onDestroy unregisters exactly the receiver that onCreate registered.
     */
    private ConnectionChangeReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids looked up below come from activity_basic, so this must come before the
        // findViewById calls.
        setContentView(R.layout.activity_basic);
        iv_left = (TextView) findViewById(R.id.iv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        container = (RelativeLayout) findViewById(R.id.container);
        rl_title = (RelativeLayout) findViewById(R.id.basic_title_rl);

        // Default behaviour only. setLeftListener replaces this listener.
        iv_left.setOnClickListener(new View.OnClickListener() {// 默认左键点击finish当前页
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        registerBroadCast();
    }

    /**
     * 注册广播接受者
     */
    private void registerBroadCast() {
        receiver = new ConnectionChangeReceiver();
        // The activity itself is the listener, so connectivity changes reach onConnected and
        // onDisConnected.
        receiver.setOnConnectionChangedListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in registerBroadCast, which runs once per onCreate.
        unregisterReceiver(receiver);
    }

    /**
     * 设置标题背景颜色
     *
     * @param resId 颜色值
     */
    public void setTitleColor(int resId) {
        // The argument goes straight to setBackgroundColor, so it must be a color value, not a
        // resource id. TabHomeActivity resolves it with getColor first.
        rl_title.setBackgroundColor(resId);
    }

    /**
     * 隐藏标题
     */
    public void hideTitle() {
        if (rl_title != null) {
            rl_title.setVisibility(View.GONE);
        }
    }

    /**
     * 显示标题
     */
    public void showTitle() {
        if (rl_title != null) {
            rl_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置布局
     *
     * @param resId 布局id
     */
    public void setContent(int resId) {
        // Inflates into container and attaches, so it appends to any existing children. Unlike
        // setContent(View), it does not clear the container first.
        getLayoutInflater().inflate(resId, container);
    }

    /**
     * 设置布局
     *
     * @param v view
     */
    public void setContent(View v) {
        RelativeLayout.LayoutParams lp;
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Removes earlier content so v becomes the only child, filling the container.
        container.removeAllViews();
        container.addView(v, lp);
    }

    /**
     * 设置左边图片资源
     *
     * @param resId 图片资源Id
     */
    public void setLeftRes(int resId) {
        // Ids of zero or below are ignored and the current drawable stays.
        if (resId > 0) {
            Drawable drawable = getResources().getDrawable(resId);
            // setCompoundDrawables draws using the drawable's bounds, so they are set here to its
            // minimum size. The Drawable overload expects the caller to have set them.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            iv_left.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 设置左边图片资源
     *
     * @param drawable 图片
     */
    public void setLeftRes(Drawable drawable) {
        if (drawable != null) {
            iv_left.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 隐藏左侧按钮
     */
    public void hideLeft() {
        // INVISIBLE keeps the view's layout space, unlike hideTitle, which uses GONE.
        iv_left.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示左侧按钮
     */
    public void showLeft() {
        iv_left.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏右侧按钮
     */
    public void hideRight() {
        tv_right.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示右侧按钮
     */
    public void showRight() {
        tv_right.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题
     *
     * @param text 字符串
     */
    public void setTitleText(String text) {
        // Null or empty text is ignored, leaving the previous title.
        if (!TextUtils.isEmpty(text)) {
            tv_title.setText(text);
        }
    }

    /**
     * 设置标题
     *
     * @param resId 字符串资源id
     */
    public void setTitleText(int resId) {
        if (resId > 0) {
            tv_title.setText(resId);
        }
    }

    /**
     * 设置右侧文字
     *
     * @param text 字符串
     */
    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Only this overload also makes the right view visible. The other setRightText
            // variants leave visibility unchanged.
            showRight();
            tv_right.setText(text);
        }
    }

    /**
     * 获取右侧文字
     *
     * @return text
     */
    public String getRightText() {
        return tv_right.getText().toString().trim();
    }

    /**
     * 设置右侧文字及响应事件
     *
     * @param text     字符串
     * @param listener
     */
    public void setRightText(String text, View.OnClickListener listener) {
        // The listener is only attached when the text is non-empty. Otherwise neither text nor
        // listener changes.
        if (!TextUtils.isEmpty(text)) {
            tv_right.setText(text);
            tv_right.setOnClickListener(listener);
        }
    }

    /**
     * 设置右侧文字
     *
     * @param resId 字符串资源id
     */
    public void setRightText(int resId) {
        if (resId > 0) {
            tv_right.setText(resId);
        }
    }

    /**
     * 设置右侧文字及响应事件
     *
     * @param resId    字符串资源id
     * @param listener 点击事件监听
     */
    public void setRightText(int resId, View.OnClickListener listener) {
        if (resId > 0) {
            tv_right.setText(resId);
            tv_right.setOnClickListener(listener);
        }
    }

    /**
     * 设置左侧响应事件
     *
     * @param listener
     */
    public void setLeftListener(View.OnClickListener listener) {
        iv_left.setOnClickListener(listener);
    }

    /**
     * 设置右侧相应事件
     *
     * @param listener
     */
    public void setRightListener(View.OnClickListener listener) {
        tv_right.setOnClickListener(listener);
    }

    /**
     * 设置标题相应事件
     *
     * @param listener
     */
    public void setTitleListener(View.OnClickListener listener) {
        tv_title.setOnClickListener(listener);
    }

    /**
     * 为true时，连续按两次返回键将退出程序
     *
     * @param bool
     */
    public void setHome(boolean bool) {
        // TabHomeActivity calls this with true in onCreate, enabling the double-press exit in
        // onKeyDown.
        isHome = bool;
    }

    /**
     * 获取标题
     *
     * @return
     */
    public String getTitleText() {
        return tv_title.getText().toString().trim();
    }

    /**
     * 连续按两次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back on a home screen, super.onKeyDown is skipped, so the default back handling is
        // not started from this event.
        if (isHome && keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Example: a press at 0 ms sets isExit, shows the toast and schedules the reset at 2000 ms. A
     * press at 1500 ms finds isExit true, cancels the timer and exits. A press at 2500 ms finds
     * isExit reset and starts over.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出

            ConsumerToast toast = new ConsumerToast(this);
            toast.doShow();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's thread. Cancelling stops that timer after this single
                    // task.
                    tExit.cancel();
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            //2000ms内再次点击，退出程序
            if (tExit != null) {
                // Stops the pending reset so it cannot run during exit.
                tExit.cancel();// 将原任务从队列中移除
            }
            exit();
        }
    }

    /**
     * 退出
     */
    private void exit() {
        // Finishes, clears the image loader's disk cache, then kills this process, which ends all
        // of its activities.
        finish();
        AutoConfig.getImageLoader().clearDiskCache();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    //网络连接监听:网络可用
    @Override
    public void onConnected(Context context) {
        // Called on every connected event. checkVersion lets only the first one through.
        checkVersion();
    }

    //网络连接监听:网络不可用
    @Override
    public void onDisConnected(Context context) {

    }

    /**
     * 版本更新
     */
    private void checkVersion() {
        // The flag is cleared before the request starts, so later connectivity events start no
        // second request. A failed request is not retried in this process.
        if (isFirst) {
            isFirst = false;
            //获取最新版本信息
            new AsyncTask<Object, Object, VersionJson>() {
                @Override
                protected VersionJson doInBackground(Object... params) {
                    VersionManager serverManager = new VersionManager();
                    VersionJson info = null;
                    try {
                        // Any exception is printed and info stays null, so onPostExecute does
                        // nothing.
                        info = serverManager.getInitInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return info;
                }

                @Override
                protected void onPostExecute(VersionJson result) {
                    super.onPostExecute(result);
                    if (result != null) {
                        isFirst = false;
                        // The domain is updated from any non-null result, whether or not a dialog
                        // follows.
                        AppUrlInfo.updateDomain(result);
                        // Suggestion level "4" shows no dialog. isStateSaved guards the show,
                        // whose fragment commit would throw IllegalStateException after the state
                        // is saved.
                        if (!result.getSuggestionLevel().equals("4")
                                && !getSupportFragmentManager().isStateSaved()) {
                            CheckVersionFragment fragment = CheckVersionFragment
                                    .newInstance(result);
                            fragment.show(getSupportFragmentManager(),
                                    "CheckVersionFragment.dialog.update.version.tag");
                        }
                    }
                }
            }.execute();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The container parameter is a view id and shadows the field. A missing fragment is added, an
     * added one is shown, otherwise the old one is removed before newFragment is added.
     */
    protected void fragmentStart(int container, Fragment newFragment) {
        FragmentManager fmgr = getSupportFragmentManager();
        Fragment oldFragment = fmgr.findFragmentById(container);
        //没有就add
        if (oldFragment == null) {
            fmgr.beginTransaction().add(container, newFragment).commit();
        } else {
            //如果添加了，就直接show
            if (oldFragment.isAdded()) {
                // Here newFragment is not used; the existing fragment is simply shown.
                fmgr.beginTransaction().show(oldFragment).commit();
            } else {
                //否则，remove
                fmgr.beginTransaction().remove(oldFragment).commit();
                //再add
                fmgr.beginTransaction().add(container, newFragment).commit();
            }
        }
    }
}
