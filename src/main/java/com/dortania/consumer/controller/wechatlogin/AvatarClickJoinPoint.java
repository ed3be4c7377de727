/*
 * AroundClosure whose run, reached when the surrounding advice proceeds, casts its captured state
 * by position to fragment, round image view, click listener and join point, and forwards all four
 * to WeChatLoginFragment.setImageClickListener.
 */
package com.dortania.consumer.controller.wechatlogin;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import com.dortania.consumer.widget.XCRoundRectImageView;

import org.aspectj.runtime.internal.AroundClosure;

public class AvatarClickJoinPoint extends AroundClosure {
    public AvatarClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WeChatLoginFragment.setImageClickListener((WeChatLoginFragment) state[0], (XCRoundRectImageView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
