/*
 * Shows one icon, title and content block from layout_advantage, filled once at construction from
 * the HomeAdvantageView XML attributes; with no setters, the values cannot change after init.
 */
package consumer.ttpc.com.consumer.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import consumer.ttpc.com.consumer.R;

public class HomeAdvantageView extends FrameLayout {
    private String title;
    private String content;
    private int iconId;
    private TextView titleTv;
    private TextView contentTv;
    private ImageView iconIv;

    public HomeAdvantageView(Context context) {
        super(context);
        init(context, null);
    }

    public HomeAdvantageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HomeAdvantageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Without attributes, as from the one-argument constructor, the fields stay null and 0 and
        // the layout's own values show.
        if (attributeSet != null) {
            // Attributes are read by raw index: 1 goes to title, 2 to content and 0 to iconId,
            // with -1 when no resource is given.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HomeAdvantageView);
            title = typedArray.getString(1);
            content = typedArray.getString(2);
            iconId = typedArray.getResourceId(0, -1);
            typedArray.recycle();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.layout_advantage, this);
        titleTv = (TextView) view.findViewById(R.id.tv_advantage_title);
        contentTv = (TextView) view.findViewById(R.id.tv_advantage_content);
        iconIv = (ImageView) view.findViewById(R.id.iv_advantage);

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }

        // Both the -1 default and an unset 0 fail this check, so the layout's own image is kept.
        if (iconId >0) {
            iconIv.setImageResource(iconId);
        }
    }
}
