/*
 * Wraps an EditableField in a full-size EditText. The constructor shows the field's current value,
 * b() hands out that editor, and e() turns the edited text back into a value through the field's
 * parseValue.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * DoraemonKit底部视图中单个项的UI实现。
 */
public class EditTextItemView extends com.didichuxing.doraemonkit.widget.bottomview.a {

    private final EditText editText;
    private EditableField item;

    public EditTextItemView(Context context, EditableField item, int inputType) {
        this.item = item;
        editText = new EditText(context);
        editText.setText(item.value.toString());
        // The caller's inputType bits are combined with the multi-line flag rather than replacing
        // it.
        editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | inputType);
        editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Puts the cursor after the last character. item.value must be non-null, since its
        // toString() is called here and above.
        editText.setSelection(item.value.toString().length());

    }

    @Override
    public View b() {
        return editText;
    }

    @Override
    public void d() {

    }

    @Override
    public Object e() {
        return item.parseValue(editText.getText().toString());
    }

    @Override
    public void a() {

    }

    @Override
    public void c() {

    }
}
