/*
 * Shows recorded block entries from BlockMonitorManager in a list, newest first, and lets the user
 * open one as a text detail view. onViewCreated builds the views, loads and sorts a copy of the
 * manager's entries, then registers this fragment so new entries arrive through onResult and are
 * inserted at the top. onDestroyView removes that registration. Tapping an item swaps the list for
 * the detail text and changes the title, and onBackPressed reverses that swap before letting the
 * back press through.
 */
package com.chuanglan.shanyan_sdk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didichuxing.doraemonkit.R;
import com.didichuxing.doraemonkit.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BlockMonitorFragment extends BaseKitFragment implements OnBlockInfoUpdateListener {
    private RecyclerView blockList;
    private BlockListAdapter adapter;
    private TextView detailText;
    private TitleBar titleBar;

    private void initViews(){
        this.blockList = (RecyclerView) findViewById(R.id.block_list);
        this.detailText = (TextView) findViewById(R.id.tx_block_detail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.blockList.setLayoutManager(layoutManager);
        this.adapter = new BlockListAdapter(getContext());
        this.blockList.setAdapter(this.adapter);
        ListDividerDecoration divider = new ListDividerDecoration(1);
        divider.setDrawable(getResources().getDrawable(R.drawable.dk_divider));
        this.blockList.addItemDecoration(divider);
        // The handler reads titleBar, which is assigned further down; this works because clicks
        // can only arrive after initViews has returned.
        this.adapter.setOnItemClickListener(new BlockListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BlockInfo blockInfo) {
                LogHelper.debug("BlockMonitorIndexFragment", blockInfo.toString());
                BlockMonitorFragment.this.detailText.setText(blockInfo.toString());
                BlockMonitorFragment.this.detailText.setVisibility(View.VISIBLE);
                BlockMonitorFragment.this.blockList.setVisibility(View.GONE);
                BlockMonitorFragment.this.titleBar.h(BlockMonitorFragment.this.getResources().getString(R.string.dk_kit_block_monitor_detail), false);
            }
        });
        this.titleBar = (TitleBar) findViewById(R.id.title_bar);
        this.titleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
                BlockMonitorFragment.this.getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onResult(BlockInfo blockInfo) {
        // Position 0 puts each new entry on top, keeping the newest-first order that loadBlocks
        // sets up.
        this.adapter.insertItem(blockInfo,0);
    }

    private void loadBlocks(){
        // Copies the manager's list so sorting does not reorder the manager's own collection.
        ArrayList arrayList = new ArrayList<>(BlockMonitorManager.getInstance().getBlockInfoList());
        Collections.sort(arrayList, new Comparator<BlockInfo>() {
            @Override
            public int compare(BlockInfo o1, BlockInfo o2) {
                // Comparing o2 to o1 sorts by descending time: entries at times 100 and 300 come
                // out as 300, then 100.
                return Long.valueOf(o2.time).compareTo(Long.valueOf(o1.time));
            }
        });
        this.adapter.setData(arrayList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dk_fragment_block_list;
    }

    @Override
    public boolean onBackPressed() {
        // While the detail text is shown, back returns to the list, restores the list title and
        // consumes the event; otherwise the base class decides.
        if (detailText.getVisibility() == View.VISIBLE) {
            this.detailText.setVisibility(View.GONE);
            this.blockList.setVisibility(View.VISIBLE);
            this.titleBar.setTitle(R.string.dk_kit_block_monitor_list);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the registration so the manager stops calling onResult on this fragment once its
        // views are torn down.
        BlockMonitorManager.getInstance().setOnBlockInfoUpdateListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Views and adapter must exist before loadBlocks fills them, and the listener is
        // registered last so onResult never reaches a null adapter.
        initViews();
        loadBlocks();
        BlockMonitorManager.getInstance().setOnBlockInfoUpdateListener(this);
    }
}
