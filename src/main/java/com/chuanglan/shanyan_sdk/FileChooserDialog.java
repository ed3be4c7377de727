/*
 * Small dialog, not full screen, offering two choices, save and share, as rows in a RecyclerView.
 * A click on either row is forwarded to the registered OnActionListener along with the dialog
 * itself.
 */
package com.chuanglan.shanyan_sdk;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didichuxing.doraemonkit.R;

public class FileChooserDialog extends BaseDialog<Object> {

    private SettingItemAdapter adapter;
    private RecyclerView choiceList;

    public FileChooserDialog(Object values, DialogParams params) {
        super(values, params);
    }
    private OnActionListener listener;

    @Override
    protected void populateItems(Object values) {
        // adapter is created in bindViews, so this relies on bindViews having run before
        // populateItems; the values argument is not used.
        adapter.addItem(new SettingItem(R.string.dk_save));
        adapter.addItem(new SettingItem(R.string.dk_share));
        adapter.setOnSettingItemClickListener(new SettingItemAdapter.OnSettingItemClickListener() {
            @Override
            public void onSettingItemClick(View view, SettingItem settingItem) {
                // Rows are told apart by their title string resource. The listener is read at
                // click time, so it can be registered after the rows exist, and clicks are ignored
                // while it is null.
                if (settingItem.titleResId == R.string.dk_save) {
                    if(listener != null){
                        listener.onSaveClicked(FileChooserDialog.this);
                    }
                } else if (settingItem.titleResId == R.string.dk_share) {
                    if(listener != null){
                        listener.onShareClicked(FileChooserDialog.this);
                    }
                }
            }
        });
    }

    @Override
    protected void bindViews(View view) {
        choiceList = (RecyclerView) view.findViewById(R.id.choose_list);

        adapter = new SettingItemAdapter(getContext());
        choiceList.setAdapter(adapter);
        choiceList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dk_dialog_file_explorer_choose;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    public interface OnActionListener{
        void onSaveClicked(FileChooserDialog dialog);
        void onShareClicked(FileChooserDialog dialog);
    }

    /**
     * Replaces any previous listener; passing null stops clicks from being forwarded.
     */
    public void setOnButtonClickListener(OnActionListener listener){
        this.listener = listener;
    }
}
