/*
 * Dialog for a chosen file that lists Share, for regular files only, and Delete, and forwards a
 * tap on either to the ChooserListener. onViewCreated creates the list and its adapter and
 * bindData fills that adapter, so bindData depends on onViewCreated having run first.
 */
package com.chuanglan.shanyan_sdk;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didichuxing.doraemonkit.R;

import java.io.File;

public class FileChooserDialog2 extends BaseDialog<File> {
    private RecyclerView chooserList;
    private SettingItemAdapter adapter;
    private ChooserListener listener;

    public FileChooserDialog2(File data, DialogParams params) {
        super(data, params);
    }

    @Override
    protected void onViewCreated(View layout) {
        chooserList = (RecyclerView) layout.findViewById(R.id.choose_list);
        adapter = new SettingItemAdapter(getContext());
        chooserList.setAdapter(adapter);
        chooserList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dk_dialog_file_explorer_choose;
    }

    public void setOnButtonClickListener(ChooserListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindData(File data) {
        if (data.isFile()) {
            // Directories and other non-regular files get only Delete.
            adapter.addItem(new SettingItem(R.string.dk_share));
        }
        adapter.addItem(new SettingItem(R.string.dk_delete));
        // The listener field is read at click time, so setOnButtonClickListener may come after
        // binding; with none set, taps do nothing. Binding a second time adds the items again.
        adapter.setOnSettingItemClickListener(new SettingItemAdapter.OnSettingItemClickListener() {
            @Override
            public void onSettingItemClick(View view, SettingItem data) {
                if (data.titleRes == R.string.dk_delete) {
                    if (listener != null) {
                        listener.onDeleteClick(FileChooserDialog2.this);
                    }
                } else if (data.titleRes == R.string.dk_share) {
                    if (listener != null) {
                        listener.onShareClick(FileChooserDialog2.this);
                    }
                }
            }
        });
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    /**
     * Both callbacks receive the dialog itself.
     */
    public interface ChooserListener {
        void onShareClick(FileChooserDialog2 dialog);

        void onDeleteClick(FileChooserDialog2 dialog);
    }
}
