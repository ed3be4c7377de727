/*
 * Builds an expandable question-and-answer row. XML attributes supply the question, its number,
 * the answer and whether the bottom line shows. A tap anywhere on the view toggles the answer and
 * swaps the arrow icon between down and up.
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

public class QuestionAnswerView extends FrameLayout implements View.OnClickListener {
    private TextView questionTv;
    private TextView questionNumTv;
    private ImageView questionIv;
    private View bottom;
    private TextView answerTv;
    private String question;
    private String questionNum;
    private String answer;
    private boolean needBottom;
    public QuestionAnswerView(Context context) {
        super(context);
        init(context, null);
    }

    public QuestionAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public QuestionAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * When attrs is null, as with the one-argument constructor, no text is read. needBottom then
     * keeps its field default of false, so the bottom line is hidden, unlike the XML default of
     * true.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QuestionAnswerView);

            question = array.getString(R.styleable.QuestionAnswerView_question);
            questionNum = array.getString(R.styleable.QuestionAnswerView_question_num);
            answer = array.getString(R.styleable.QuestionAnswerView_answer);
            needBottom = array.getBoolean(R.styleable.QuestionAnswerView_needBottomLine, true);
            array.recycle();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_question_answer, this);
        questionTv  = (TextView) view.findViewById(R.id.question_tv);
        questionNumTv  = (TextView) view.findViewById(R.id.question_num_tv);
        questionIv  = (ImageView) view.findViewById(R.id.question_iv);
        answerTv  = (TextView) view.findViewById(R.id.answer_tv);
        bottom = view.findViewById(R.id.question_answer_bottom);

        // An empty or missing attribute leaves the text the layout already has.
        if (!TextUtils.isEmpty(question))
            questionTv.setText(question);

        if (!TextUtils.isEmpty(answer))
            answerTv.setText(answer);

        if (!needBottom)
            bottom.setVisibility(GONE);

        if (!TextUtils.isEmpty(questionNum))
            questionNumTv.setText(questionNum);
        // The listener sits on the whole view, so taps land on the row as a whole.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // isShown is true only when answerTv and every ancestor are visible and attached to a
        // window. When it is false the answer is made visible and the arrow points up.
        if (answerTv.isShown()) {
            questionIv.setImageResource(R.mipmap.arrow_black_down);
            answerTv.setVisibility(View.GONE);
        } else {
            questionIv.setImageResource(R.mipmap.arrow_black_up);
            answerTv.setVisibility(View.VISIBLE);
        }

    }
}
