/*
 * Concrete version-check task: the worker thread fetches a VersionJson through VersionManager,
 * then the main thread either briefly shows a notice or passes the result on. The notice, from
 * R.string.check_version_info, appears only at suggestion level "4" with isShow set. A delayed
 * message to this class's own handler closes it after one second, and dispatchResponse never runs
 * in that case. Otherwise isShow chooses between showing the CheckDialogHelp update dialog and
 * calling the static listener set through setUpdateTips.
 */
package consumer.ttpc.com.consumer.weight;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.bean.VersionJson;
import consumer.ttpc.com.consumer.manager.VersionManager;
import consumer.ttpc.com.consumer.utils.AppUrlInfo;

/**
 * What: 检查版本对话框
 */
public class CheckVersionDialog extends AsyncProgressDialog<VersionJson> {

    private FragmentActivity mBarActivity;

    /**
     * Only the boolean constructor sets this; the String constructor leaves it false, so its
     * results go to the static listener.
     */
    private boolean isShow = false;


    public CheckVersionDialog(FragmentActivity mBarActivity, String msg) {
        super(mBarActivity.getSupportFragmentManager(), msg);
        this.mBarActivity = mBarActivity;
    }

    public CheckVersionDialog(FragmentActivity mBarActivity, boolean isShow) {
        super(mBarActivity.getSupportFragmentManager(), mBarActivity.getString(R.string.check_version_loading));
        this.mBarActivity = mBarActivity;
        this.isShow = isShow;
        // Lets the user close the progress dialog by tapping outside it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * 异步去请求检查新版
     *
     * @param data
     * @return
     * @throws Exception
     */
    @Override
    protected VersionJson doRequest(Object... data) throws Exception {
        VersionManager serverManager = new VersionManager();
        return serverManager.getInitInfo();
    }

    /**
     * 显示提示信息
     *
     * @param versionInfo
     * @return
     */
    @Override
    protected View showMyViewInDialog(VersionJson versionInfo) {
        View v = null;
        // Each non-null, uncancelled result passes through updateDomain before the level check,
        // whether or not a view is returned.
        AppUrlInfo.updateDomain(versionInfo);
        if (versionInfo.getSuggestionLevel().equals("4") && mBarActivity != null && isShow) {
            LayoutInflater factory = (LayoutInflater) mBarActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = factory.inflate(R.layout.fragment_dialog_message, null);
            ((TextView) v.findViewById(R.id.dialog_message)).setText(R.string.check_version_info);
            ((TextView) v.findViewById(R.id.dialog_message)).setTextColor(Color.WHITE);
            setCanceledOnTouchOutside(true);
            // Uses this class's private handler, which hides the parent's field of the same name,
            // so what 1 leads to dismiss rather than the error toast.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
        return v;
    }

    /**
     * 启动对话框，显示版本更新提示
     *
     * @param versionInfo
     */
    @Override
    protected void dispatchResponse(VersionJson versionInfo) {
        // With isShow false the static listener must be set beforehand; if it is null the call
        // throws and the parent shows its 10002 toast.
        if (isShow) {
            CheckDialogHelp checkDialogHelp = new CheckDialogHelp();
            checkDialogHelp.createDialog(mBarActivity, versionInfo);
            checkDialogHelp.showDialog();
        } else {
            mIVersionUpdateTipsListener.versionTips(versionInfo);
        }
    }

    /**
     * Bound to the constructing thread's looper; it acts only on what 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dismiss();
            }
        }
    };

    public interface IVersionUpdateTipsListener {
        public void versionTips(VersionJson versionInfo);
    }

    /**
     * Static, so one listener serves every instance until setUpdateTips replaces it.
     */
    private static IVersionUpdateTipsListener mIVersionUpdateTipsListener;

    /**
     * 设置版本更新监听
     *
     * @param l
     */
    public static void setUpdateTips(IVersionUpdateTipsListener l) {
        mIVersionUpdateTipsListener = l;
    }


}
