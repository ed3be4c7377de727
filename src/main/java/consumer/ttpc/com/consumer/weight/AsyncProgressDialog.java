/*
 * Base AsyncTask that runs a subclass's doRequest off the main thread while a MyProgressDialog
 * fragment, made in the constructor and shown in onPreExecute, covers the wait. On success
 * onPostExecute asks showMyViewInDialog for a view: a non-null view goes into the dialog, while
 * null closes the dialog, fires the dismiss callback and hands the result to dispatchResponse. A
 * throwing request becomes an error message posted to the handler for the error listener and a
 * long toast, and onPostExecute gets an error result. The handler binds to the thread that
 * constructs the task, so construct it on the main thread.
 */
package consumer.ttpc.com.consumer.weight;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import consumer.ttpc.com.consumer.ConsumerApplication;
import consumer.ttpc.com.consumer.utils.ErrorNotify;
import consumer.ttpc.com.consumer.utils.MyToast;

public abstract class AsyncProgressDialog<T> extends
        AsyncTask<Object, Void, AsyncProgressDialog.InternalTaskResult> {
    public static final String TAG = AsyncProgressDialog.class.getSimpleName();
    private FragmentManager mFm;
    private MyProgressDialog mProgressFragment;
    private OnNetErrorListener onNetErrorListener;
    private OnDiamissDialog onDiamissDialog;
    /**
     * When false, onPreExecute skips showing the fragment; it is still created and still receives
     * showInfo and dismiss calls.
     */
    private boolean needShow = true;

    /**
     * Leaves the manager and fragment null; every use is null-checked, so no dialog appears, no
     * dismiss callback fires and a null result shows no toast.
     */
    public AsyncProgressDialog() {

    }

    public AsyncProgressDialog(FragmentManager fm, final String progressTitle) {
        mFm = fm;
        mProgressFragment = MyProgressDialog.newInstance(progressTitle);
        mProgressFragment.setTask(this);
    }

    public AsyncProgressDialog(FragmentManager fm, final String progressTitle,
                               boolean needShow) {
        super();
        mFm = fm;
        mProgressFragment = MyProgressDialog.newInstance(progressTitle);
        mProgressFragment.setTask(this);
        this.needShow = needShow;
    }

    protected FragmentManager getFragmentManager() {
        return mFm;
    }

    /**
     * cancel(false) lets doInBackground finish, but AsyncTask then calls onCancelled instead of
     * onPostExecute, so the result is neither shown nor dispatched.
     */
    public void dialogDismiss() {
        cancel(false);
    }

    @Override
    protected InternalTaskResult doInBackground(Object... params) {
        InternalTaskResult ret = null;
        try {
            // Runs on the worker thread; any returned value, even null, is wrapped as a success.
            ret = new InternalTaskResult(doRequest(params));
        } catch (Exception e) {
            e.printStackTrace();
            String msg = new ErrorNotify(null, e, "").getErrorMessage();

            // The listener and toast must run on the handler's thread, so the message is posted
            // there; its what value is never read.
            Message message = new Message();
            message.obj = msg;
            message.what = 0;
            handler.sendMessage(message);
            if (!isCancelled()) {
                if ("".equals(msg)) {
                }
                // The error path closes the fragment here, on the worker thread, because
                // onPostExecute takes no action for error results; a failing dismiss is ignored.
                if (mProgressFragment != null) {
                    try {
                        mProgressFragment.dismiss();
                    } catch (Exception ex) {
                    }

                }
            }
            // Error results carry a null value, so the toast and listener above are the only error
            // reporting.
            ret = new InternalTaskResult(true);
        }
        return ret;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // Shows only when a fragment and manager exist, needShow is set and the fragment is
            // not yet added; a failure to show is printed and the task still runs.
            if (mProgressFragment != null && mFm != null && needShow && !mProgressFragment.isAdded()) {
                mProgressFragment.show(mFm,
                        "MyProgressFragment.dialog.progress.tag");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected void onPostExecute(InternalTaskResult result) {
        super.onPostExecute(result);

        // Error results fall through with no action.
        if (!result.hasError) {
            T t = (T) result.getResult();
            if (t != null) {

                if (!isCancelled()) {
                    // Example: a subclass returning a view keeps the dialog open showing it, and
                    // dispatchResponse is never called for this result.
                    View myView = showMyViewInDialog(t);
                    if (myView != null) {

                        if (mProgressFragment != null)
                            mProgressFragment.showInfo(myView);
                    } else {
                        if (mProgressFragment != null) {
                            mProgressFragment.dismissDialog();
                            if (onDiamissDialog != null)
                                onDiamissDialog.onDismiss();
                        }
                        // Exceptions from dispatchResponse are logged and turned into the 10002
                        // toast rather than reaching the main thread's caller.
                        try {
                            dispatchResponse(t);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("exception", e.toString());
                            MyToast.showToast(ConsumerApplication.appContext, "Error(10002):数据异常", Toast.LENGTH_SHORT);
                        }
                    }
                }

            } else {
                // A null success value closes the dialog and shows the 10001 toast, but only when
                // a progress fragment exists.
                Log.d(TAG, "Error(10001):数据异常");
                if (mProgressFragment != null) {

                    if (mProgressFragment != null) {
                        try {
                            mProgressFragment.dismiss();
                        } catch (Exception e) {
                        }

                    }
                    MyToast.showToast(ConsumerApplication.appContext, "Error(10001):数据异常", Toast.LENGTH_SHORT);
                }
            }
        }

    }

    /**
     * 加载完成后返回要在对话框中显示的视图，返回null则直接分发结果
     *
     * @param t
     * @return
     */
    protected View showMyViewInDialog(T t) {

        // The default returns null, so in this base class results go straight to dispatchResponse.
        return null;

    }

    /**
     * Runs on the worker thread; anything it throws takes the error path in doInBackground.
     */
    protected abstract T doRequest(Object... data) throws Exception;

    /**
     * Runs on the main thread after the dialog closes; the default ignores the result.
     */
    protected void dispatchResponse(T result) throws Exception {
    }


    public void setOnNetErrorListener(OnNetErrorListener onNetErrorListener) {
        this.onNetErrorListener = onNetErrorListener;
    }

    public void setOnDismissDialog(OnDiamissDialog onDiamissDialog) {
        this.onDiamissDialog = onDiamissDialog;
    }

    /**
     * Built with the no-argument Handler, so it delivers on the constructing thread's looper. It
     * calls the error listener, then toasts the same text; a null text makes toString throw, and
     * the catch toasts a message built from that exception.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (onNetErrorListener != null)
                    onNetErrorListener.onNetError((String) msg.obj);
                MyToast.showToast(ConsumerApplication.appContext, "" + msg.obj.toString(), Toast.LENGTH_LONG);
            } catch (Exception ex) {
                MyToast.showToast(ConsumerApplication.appContext, "" + (new ErrorNotify(null, ex, "")).getErrorMessage(), Toast.LENGTH_LONG);
            }
        }
    };

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (mProgressFragment != null)
            mProgressFragment.setCanceledOnTouchOutside(cancel);

    }

    public interface OnNetErrorListener {
        void onNetError(String msg);
    }

    public interface OnDiamissDialog {
        void onDismiss();
    }

    /**
     * Unlike dialogDismiss, this only closes the fragment and leaves the task running.
     */
    protected void dismiss() {
        if (mProgressFragment != null) {
            try {
                mProgressFragment.dismiss();
            } catch (Exception ex) {
            }

        }
    }

    /**
     * Non-static inner class used raw in the AsyncTask signature, so onPostExecute casts its value
     * to T unchecked.
     */
    public class InternalTaskResult<Result> {

        /**
         * Only doInBackground's catch uses this form, passing true, which leaves the value null.
         */
        public InternalTaskResult(boolean _hasError) {
            this.hasError = _hasError;
            this.result = null;
        }

        public InternalTaskResult(Result _result) {
            this.hasError = false;
            this.result = _result;
        }

        private Result result;
        private boolean hasError;

        public boolean isHasError() {
            return hasError;
        }

        public void setHasError(boolean hasError) {
            this.hasError = hasError;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

    }

}
