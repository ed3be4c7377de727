/*
 * A layout that shows one SellCarShareList entry at a time, as an avatar and two text lines, and
 * cycles through a list. setData(List, int) shows the first entry and queues message 0 on the
 * handler. The handler then advances index, shows the next entry and requeues itself every
 * rotationInterval ms. Showing an entry plays the hide animation, whose end callback writes the
 * entry into the views and plays the show animation. Attaching and detaching drop and requeue the
 * pending message, and the rotating flag decides whether attaching resumes the cycle.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import android.animation.ObjectAnimator;
import android.animation.Animator;
import android.animation.AnimatorSet;
import com.dortania.consumer.bean.SellCarShareList;
import com.dortania.widget.source.autolayout.AutoRelativeLayout;

import consumer.ttpc.com.consumer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * setData plays hideAnimator. onAnimationEnd(Animator) writes currentData into the views and plays showAnimator.
 */
public class AnimationLayout extends AutoRelativeLayout implements Animator.AnimatorListener, ViewTreeObserver.OnGlobalLayoutListener {

    private Context context;
    private ImageView avatar;
    private TextView tipsOne;
    private TextView tipsTwo;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    private View container;
    private ViewTreeObserver observer;
    /**
     * Set once by onGlobalLayout. The animators read it only when they are first built, so a later
     * size change does not alter how far they move.
     */
    private float height;
    private List<SellCarShareList> shareList = new ArrayList<>();
    private int index = 0;
    private SellCarShareList currentData = new SellCarShareList();
    /**
     * Seeded with 10, so every instance picks the same sequence of avatar images.
     */
    private Random random = new Random(10);
    private long rotationInterval = 10000L;
    /**
     * True only after a non-empty list was set, which lets onAttachedToWindow resume the rotation.
     */
    private boolean rotating = false;

    // 收到消息 0 时切换到下一条数据，并在 rotationInterval 毫秒后再次切换
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                // Wraps to the start: with 3 entries, index 2 becomes 3 and is reset to 0.
                index = index + 1;
                if (index >= shareList.size()) {
                    index = 0;
                }
                setData(shareList.get(index));
                // Reposting every rotationInterval ms keeps the rotation going. Message 0 is posted only here, so
                // the first one has to be sent by a caller.
                AnimationLayout.this.handler.sendEmptyMessageDelayed(0, rotationInterval);
            }
        }
    };

    private JumpListener jumpListener;

    public AnimationLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        container = LayoutInflater.from(context).inflate(R.layout.item_view_switcher, this);
        avatar = (ImageView) container.findViewById(R.id.user_avater_homepage);
        tipsOne = (TextView) container.findViewById(R.id.tips_one);
        tipsTwo = (TextView) container.findViewById(R.id.tips_two);
        observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(this);
    }

    private void showAnimation() {
        // Moves up from half the height below its rest position while fading in. With a height of
        // 100 px it travels from 50 to 0 in 200 ms, and the hide set then moves from 0 to -50.
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(this, "translationY", height / 2, 0);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        showAnimator = new AnimatorSet();
        showAnimator.play(translationAnim).with(alphaAnim);
        showAnimator.setDuration(200);
    }

    private void hideAnimation() {
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(this, "translationY", 0f, -(height / 2));
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        hideAnimator = new AnimatorSet();
        hideAnimator.play(translationAnim).with(alphaAnim);
        hideAnimator.setDuration(200);
        // Only the hide set has this listener, so the end of the hide set, not of the show set,
        // drives the content swap.
        hideAnimator.addListener(this);
    }

    private void updateContent(String contentOne, String contentTwo) {
        int rand = random.nextInt();
        // nextInt can be negative, and an odd value then gives -1, so only even values choose the
        // first image.
        avatar.setImageBitmap(BitmapFactory.decodeResource(getResources(), ((rand % 2 == 0) ? R.mipmap.chezhufenxiang : R.mipmap.chezhutoux)));
        tipsOne.setText(contentOne);
        tipsTwo.setText(contentTwo);
    }

    public AnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public AnimationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        updateContent(currentData.getLatitude(), currentData.getCarDealerPhone() + " " + currentData.getZoneName() + " " + currentData.getDealDateText() + " 成交");
        if (showAnimator == null) {
            showAnimation();
        }
        showAnimator.start();
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onGlobalLayout() {
        try {
            // Removing the listener limits this to the first layout pass. Any exception from the
            // removal is ignored, and the height is still read.
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } catch (Exception e) {

        }
        height = getHeight();
    }

    public void setIJumpListener(final JumpListener listener) {
        this.jumpListener = listener;
        // setOnClickListener also makes the view clickable, so taps are consumed without any
        // action.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // JumpListener 没有声明方法，点击时不回调
            }
        });
    }

    public void setData(SellCarShareList data) {
        // The new content is written in onAnimationEnd(Animator), not here.
        currentData = data;
        if (hideAnimator == null) {
            hideAnimation();
        }
        hideAnimator.start();
    }

    /**
     * Shows the entries one after another, the first at once and then a new one every interval ms.
     * An empty list shows nothing.
     */
    public void setData(List<SellCarShareList> list, int interval) {
        // Dropping any queued message first keeps a repeated call from running two rotations at
        // once.
        handler.removeMessages(0);
        rotating = false;
        // A null or empty list leaves the rotation stopped and the current content on screen.
        if (list == null || list.isEmpty()) {
            return;
        }
        shareList = list;
        index = 0;
        setData(list.get(0));
        // Assigned after the first entry is shown, and the handler reads it for every later step.
        // With interval 3000, entry 0 is shown now and entry 1 after 3000 ms.
        rotationInterval = interval;
        handler.sendEmptyMessageDelayed(0, interval);
        rotating = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts with a full interval and keeps index, so the next entry follows the one shown
        // before detaching.
        if (rotating) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, rotationInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops queued steps while detached; rotating stays true, so reattaching resumes the
        // cycle.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public interface JumpListener {
    }

    /** The click binding that the AspectJ closure in this package replays. */
    static void callSetOnClickListener(AnimationLayout owner, AnimationLayout view, View.OnClickListener listener, org.aspectj.lang.JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }
}
