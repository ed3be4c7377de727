/*
 * Shows a centered progress bar with a message in a DialogFragment whose window background is
 * fully transparent. newInstance stores the message in the fragment arguments, onCreate reads it
 * back and onCreateDialog puts it into the inflated view, so the views exist only after
 * onCreateDialog. showError and showInfo later replace the spinner with an error text or a
 * caller's view on the UI thread, and each dismissal is reported to the AsyncProgressDialog task
 * if one is set.
 */
package consumer.ttpc.com.consumer.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import consumer.ttpc.com.consumer.R;

public class MyProgressDialog extends DialogFragment {
	private static final String TAG = MyProgressDialog.class.getSimpleName();
	public static final String EXTRA_PROGRESS_TITLE = "MyProgressFragment.progress_title";
	public static final String DIALOG_PROGRESS_TAG = "MyProgressFragment.dialog.progress.tag";

	/**
	 * Set in onAttach; showError and showInfo do nothing while it is null.
	 */
	private Activity mActivity;
	private AsyncProgressDialog mTask;
	private ProgressBar mProgressBar;
	private TextView mTitle;
	private String mProgressMessage;
	private ViewGroup mDialogViewContainer;
	private ViewGroup mProgressContainer;

	private Dialog dialog;

	public void setTask(AsyncProgressDialog task) {
		this.mTask = task;
	}

	/**
	 * @param progressMessage 进度信息
	 * @return
	 */
	public static MyProgressDialog newInstance(String progressMessage) {
		MyProgressDialog f = new MyProgressDialog();

		Bundle args = new Bundle();
		args.putString(EXTRA_PROGRESS_TITLE, progressMessage);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fragment arguments are kept across recreation, so the message comes back when the
		// fragment is rebuilt.
		mProgressMessage = getArguments().getString(EXTRA_PROGRESS_TITLE);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.fragment_dialog_progress, null);

		mProgressBar = (ProgressBar) v.findViewById(R.id.progressbar);
		mTitle = (TextView) v.findViewById(R.id.progressbar_message);
		mDialogViewContainer = (ViewGroup) v.findViewById(R.id.dialog_view_container);
		mProgressContainer = (ViewGroup) v.findViewById(R.id.progressbar_container);

		setTitle(mProgressMessage);

		// A translucent no-title theme plus a zero-alpha background leaves only the inflated view
		// visible.
		dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        Drawable d = new ColorDrawable(Color.BLACK);
		d.setAlpha(0);
        dialog.getWindow().setBackgroundDrawable(d);// 设置透明背景
		dialog.getWindow().setContentView(v);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		// Touches outside do not close it; setCanceledOnTouchOutside can change this once the
		// dialog exists.
		dialog.setCanceledOnTouchOutside(false);// 设置屏幕外点击不消失

		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		Log.d(TAG, "==onDismiss==");
		// Runs in the fragment's onDismiss, so the task hears of dismissDialog and of any other
		// way the dialog closes.
		if (mTask != null) {
			mTask.dialogDismiss();
		}
	}


	/**
	 * 显示错误消息
	 *
	 * @param errorMessage
	 */
	public void showError(final String errorMessage) {
		if (mActivity != null) {
			// Posted to the UI thread so it can be called from a worker thread; the dialog stays
			// open with the spinner hidden and the title replaced by the error.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hiddenProgress(true);
					setTitle(errorMessage);
				}
			});
		}
	}

	public void showInfo(final View infoView) {
		if (mActivity != null) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mProgressContainer.setVisibility(View.GONE);
					mDialogViewContainer.setVisibility(View.VISIBLE);
					// Earlier content is cleared first, so repeated calls show only the latest
					// view.
					mDialogViewContainer.removeAllViews();
					mDialogViewContainer.addView(infoView);
				}
			});
		}
	}


	/**
	 * [隐藏进度ProgressBar]<br/>
	 * 
	 * @param hidden
	 */
	private void hiddenProgress(boolean hidden) {
		if (hidden) {
			mProgressBar.setVisibility(View.GONE);
		} else {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * [设置进度条的题头]<br/>
	 * 
	 * @param title
	 */
	private void setTitle(String title) {
		mTitle.setText(title);
	}
	
	
	public void dismissDialog() {
		// Only a dialog that is showing is dismissed; any exception from dismiss is caught and
		// ignored.
		if (dialog != null && dialog.isShowing()) {
			try{
				this.dismiss();
			}catch (Exception e){
				
			}

		}
	}

	public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		// Before onCreateDialog the dialog is null and this call has no effect.
		if (dialog != null) {
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		}
	}
}
