/*
 * Backs a ListView with a list of PersonInfoBean that the caller owns and this adapter appends to.
 * addMessages turns each MessageInfoResult into a bean, and getView fills one item_person_info row
 * per bean, reusing a recycled row when one is given.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortania.consumer.bean.PersonInfoBean;
import com.dortania.consumer.bean.response.MessageInfoResult;

import java.util.List;

import consumer.ttpc.com.consumer.R;

/** Message centre list adapter: one row (title, content, time) per message. */
public class MessageListAdapter extends BaseAdapter {

    private final Context context;
    private final List<PersonInfoBean> list;

    public MessageListAdapter(Context context, List<PersonInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    /** Appends a page of messages. */
    public void addMessages(List<MessageInfoResult> messages) {
        // Appends to the caller's list in place, so that list must be modifiable. No
        // notifyDataSetChanged is called, so the ListView only redraws once the caller notifies; a
        // null messages list throws NullPointerException.
        for (MessageInfoResult message : messages) {
            list.add(new PersonInfoBean(message.getTitle(), message.getContent(), message.getCreateTime()));
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has its three text views, so only their texts are set again; the
        // views are looked up by id on every call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_person_info, parent, false);
        PersonInfoBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.person_info_title_tv)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.person_info_content_tv)).setText(bean.getContent());
        ((TextView) view.findViewById(R.id.person_info_time_tv)).setText(bean.getTime());
        return view;
    }
}
