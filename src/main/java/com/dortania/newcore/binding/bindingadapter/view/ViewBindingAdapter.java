package com.dortania.newcore.binding.bindingadapter.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.dortania.newcore.binding.command.ReplyCommand;

public class ViewBindingAdapter {

    /**
     * A click on the view runs the command; a null command leaves the view without a listener.
     */
    @BindingAdapter("clickCommand")
    public static void clickCommand(View view, final ReplyCommand clickCommand) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
        } else {
            view.setOnClickListener(v -> clickCommand.execute());
        }
    }
}
