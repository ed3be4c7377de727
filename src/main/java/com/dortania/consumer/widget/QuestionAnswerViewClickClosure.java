/*
 * AroundClosure that keeps the arguments of a QuestionAnswerView.attachClickListener call and
 * replays them when AspectJ advice proceeds.
 */
package com.dortania.consumer.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class QuestionAnswerViewClickClosure extends AroundClosure {
    public QuestionAnswerViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the state array order: two QuestionAnswerView values, the listener,
        // then the JoinPoint. The args parameter is ignored.
        QuestionAnswerView.attachClickListener((QuestionAnswerView) state[0], (QuestionAnswerView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
