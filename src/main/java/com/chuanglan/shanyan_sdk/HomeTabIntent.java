/*
 * Builds the Intent that opens TabHomeActivity on a tab chosen by the stored tab index. The
 * one-argument constructor leaves ownerName null.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Intent;
import android.text.TextUtils;

import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.pushHander.BasicMessage;

public class HomeTabIntent extends BasicMessage {
    private String ownerName;
    private String tabIndex;

    public HomeTabIntent(String tabIndex) {
        this(null, tabIndex);
    }

    @Override // com.chuanglan.shanyan_sdk.ClickIntentProvider
    public Intent click() {
        Intent intent = new Intent(ConsumerApplicationLike.appContext, TabHomeActivity.class);
        // Only the exact string "0" selects tab 0. Null, empty, "1" or any other value selects tab
        // 2.
        if (TextUtils.isEmpty(this.tabIndex) || !this.tabIndex.equals(String.valueOf(0))) {
            intent.putExtra("tab_index", 2);
        } else {
            intent.putExtra("tab_index", 0);
        }
        // The intent is built from the application context, so starting it outside an activity
        // needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public HomeTabIntent(String ownerName, String tabIndex) {
        this.ownerName = ownerName;
        this.tabIndex = tabIndex;
    }
}
