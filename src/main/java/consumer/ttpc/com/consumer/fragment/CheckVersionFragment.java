/*
 * Shows the update dialog for a VersionJson passed in through newInstance. The title carries the
 * new version and the body shows its description. The negative button opens the download URL and
 * then tells the host activity through InitInterface. A suggestion level of "1" makes the update
 * mandatory: there is no positive button, and neither the back key nor an outside touch can
 * cancel. Otherwise the positive button records the offered version in MainActivity.sLatestVersion
 * and notifies the host.
 */
package consumer.ttpc.com.consumer.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import consumer.ttpc.com.consumer.MainActivity;
import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.bean.VersionJson;

/**
 * 检查更新
 */
public class CheckVersionFragment extends DialogFragment {
    public static final String DIALOG_UPDATE_VERSION_TAG = "CheckVersionFragment.dialog.update.version.tag";
    public static final String EXTRA_VERSION_INFO = "CheckVersionFragment.version.info";
    private VersionJson mVersionInfo;
    private static String TAG = CheckVersionFragment.class.getName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments that newInstance sets; without them getArguments() is null and this
        // line fails.
        mVersionInfo = (VersionJson)getArguments().getSerializable(EXTRA_VERSION_INFO);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The version string fills the placeholder in the title resource.
        String title = getResources().getString(R.string.dialog_version_update_title, mVersionInfo.getVersion());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity()).setTitle(title);

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the builder's setView attaches the view to the
        // dialog.
        View dialogView = layoutInflater.inflate(R.layout.fragment_check_version, null);
        TextView updateContentTextView = (TextView) dialogView.findViewById(R.id.dialog_version_update_content);

        updateContentTextView.setText(mVersionInfo.getDescription());

        dialogBuilder.setView(dialogView);

        /**
         * 左键同时也是一个下载按钮
         */
        dialogBuilder.setNegativeButton(R.string.dialog_version_update_negative_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse(mVersionInfo.getDownloadUrl());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                // ACTION_VIEW on the URL hands the download to an app that handles that URI.
                startActivity(it);

                // The host is notified only if it is still attached and implements InitInterface;
                // otherwise the click just starts the download.
                if((getActivity()!=null)&& (getActivity() instanceof InitInterface))
                {
                    ((InitInterface)getActivity()).negativeClick();
                }
            }
        });

        AlertDialog dialog;
        if (mVersionInfo.getSuggestionLevel().equals("1"))
        {
            //强制升级，右键不显示，返回键不关闭dialog
            dialogBuilder.setCancelable(false);
            dialog = dialogBuilder.create();
            // Returning true consumes every key, so Back cannot dismiss the dialog.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        }
        else
        {
            //在没有强制升级的情况下才显示下次再说,否则就不显示
            dialogBuilder.setPositiveButton(R.string.dialog_version_update_positive_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stores the offered version in a static field of MainActivity, where it stays
                    // for the life of the process.
                    MainActivity.sLatestVersion = mVersionInfo.getVersion();

                    if((getActivity()!=null)&& (getActivity() instanceof InitInterface))
                    {
                        ((InitInterface)getActivity()).positiveClick();
                    }
                }
            });
            dialog = dialogBuilder.create();

        }

        // By default an outside touch dismisses the dialog; the mandatory case turns this off just
        // below, once the dialog exists.
        dialog.setCanceledOnTouchOutside(true);
        if (mVersionInfo.getSuggestionLevel().equals("1"))
        {
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    /**
     * Puts the VersionJson in the arguments Bundle, which the framework keeps when the fragment is
     * re-created and which onCreate reads back.
     */
    public static CheckVersionFragment newInstance(VersionJson versionInfo) {
        CheckVersionFragment updateFragment = new CheckVersionFragment();
        Bundle args = new Bundle();
        args.putSerializable(CheckVersionFragment.EXTRA_VERSION_INFO, versionInfo);
        updateFragment.setArguments(args);
        return updateFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The hosting activity implements this to learn which button was pressed. Each method runs
     * after that button's own work.
     */
    public interface InitInterface
    {
        void positiveClick();
        void negativeClick();
    }
}
