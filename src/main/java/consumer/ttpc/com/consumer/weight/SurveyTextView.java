/*
 * Shows a title and a value. The title comes from the XML title attribute or from setTitle.
 * setValue keeps the raw string for getValue and shows a trimmed copy.
 */
package consumer.ttpc.com.consumer.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import consumer.ttpc.com.consumer.R;

public class SurveyTextView extends RelativeLayout {

    private Context mContext;
    private TextView titleTv;
    private TextView valueTv;
    private String title;
    private String value;
    public SurveyTextView(Context context) {
        super(context);
        init(context, null);
    }

    public SurveyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SurveyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Only the title is read from XML, so the value label starts with whatever text the layout
     * gives it.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SurveyTextView);
            title = array.getString(R.styleable.SurveyTextView_title);
            array.recycle();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_survey_text, this);
        titleTv = (TextView) view.findViewById(R.id.survey_text_title);
        valueTv = (TextView) view.findViewById(R.id.survey_text_value);

        // Unlike setTitle, an empty attribute here leaves the layout's text and does not show the
        // placeholder.
        if(!TextUtils.isEmpty(title))
            titleTv.setText(title);
    }


    /**
     * getValue returns the untrimmed argument, null included. A null or empty value clears the
     * label.
     */
    public void setValue(String value) {
        this.value = value;
        if(!TextUtils.isEmpty(value))
            valueTv.setText(value.trim());
        else
            valueTv.setText("");

    }

    /**
     * A null or empty title shows the placeholder "未知" instead of clearing the label. A value such
     * as " A " is shown as "A".
     */
    public void setTitle(String title) {
        this.title = title;
        if (!TextUtils.isEmpty(title))
            titleTv.setText(title.trim());
        else
            titleTv.setText("未知");
    }

    public String getValue() {
        return value;
    }
}
