/*
 * Shows a question that expands or collapses its answer when the whole view is tapped. initView
 * reads the question, number, answer text and starting expanded state from XML attributes and
 * applies them to an inflated layout. Each tap flips the answer's visibility and the arrow icon.
 * Each expansion also sends an analytics event chosen by which string resource the answer matches.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortania.consumer.base.ConsumerApplicationLike;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

/**
 * 点击展开/收起答案的问题回答控件
 */
public class QuestionAnswerView extends FrameLayout implements View.OnClickListener{

    private String questionNumString;
    private String questionString;
    private String answerString;
    /**
     * Starting state only, read from XML; afterwards the answer TextView's visibility is the state
     * that onClick checks.
     */
    private boolean expanded;

    private TextView questionText;
    private TextView answerText;
    private ImageView questionIcon;
    private TextView questionNumText;
    private View bottomView;

    public QuestionAnswerView(Context context) {
        super(context);
        initView(context, null);
    }

    public QuestionAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public QuestionAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dortania.consumer.R.styleable.QuestionAnswerView);
            // Indices follow the attribute order in the QuestionAnswerView styleable: 0 answer, 1
            // expanded, 2 question, 3 question number.
            questionString = typedArray.getString(2);
            questionNumString = typedArray.getString(3);
            answerString = typedArray.getString(0);
            expanded = typedArray.getBoolean(1, false);
            typedArray.recycle();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_question_answer, this);
        questionText = (TextView) view.findViewById(R.id.question_tv);
        questionNumText = (TextView) view.findViewById(R.id.question_num_tv);
        questionIcon = (ImageView) view.findViewById(R.id.question_iv);
        answerText = (TextView) view.findViewById(R.id.answer_tv);
        bottomView = view.findViewById(R.id.question_answer_bottom);

        // Empty or missing texts leave whatever the inflated layout already shows.
        if (!TextUtils.isEmpty(questionString)) {
            questionText.setText(questionString);
        }
        if (!TextUtils.isEmpty(answerString)) {
            answerText.setText(answerString);
        }
        // Only the expanded case sets the arrow; when collapsed, the icon is whatever the layout
        // defines.
        if (!expanded){
            answerText.setVisibility(GONE);
        } else {
            answerText.setVisibility(VISIBLE);
            questionIcon.setImageResource(R.mipmap.arrow_uphomepage_new);
        }
        if (!TextUtils.isEmpty(questionNumString)) {
            questionNumText.setText(questionNumString);
        }
        // The listener is on the whole frame, so a tap anywhere in it toggles the answer.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // isShown is also false when an ancestor is hidden, so in that case a tap expands the
        // answer.
        if (answerText.isShown()) {
            questionIcon.setImageResource(R.mipmap.arrow_downhomepage_new);
            answerText.setVisibility(GONE);
        } else {
            questionIcon.setImageResource(R.mipmap.arrow_uphomepage_new);
            answerText.setVisibility(VISIBLE);
            // Three known answers map to events index_faq1 to index_faq3; any other answer,
            // including null, logs index_faq4.
            if (TextUtils.equals(answerString, ConsumerApplicationLike.getAppContext()
                    .getResources().getString(R.string.answer_one))){
                MobclickAgent.onEvent(ConsumerApplicationLike.appContext, "index_faq1");
            } else if (TextUtils.equals(answerString, ConsumerApplicationLike.getAppContext()
                    .getResources().getString(R.string.answer_two))){
                MobclickAgent.onEvent(ConsumerApplicationLike.appContext, "index_faq2");
            } else if (TextUtils.equals(answerString, ConsumerApplicationLike.getAppContext()
                    .getResources().getString(R.string.answer_three))){
                MobclickAgent.onEvent(ConsumerApplicationLike.appContext, "index_faq3");
            } else {
                MobclickAgent.onEvent(ConsumerApplicationLike.appContext, "index_faq4");
            }
        }
    }

    /** The click binding that the AspectJ closure in this package replays. */
    static void attachClickListener(QuestionAnswerView owner, QuestionAnswerView view, View.OnClickListener listener, org.aspectj.lang.JoinPoint joinPoint) {
        // Binds listener to view; owner and joinPoint are not read.
        view.setOnClickListener(listener);
    }
}
