/*
 * Holds the arguments of an intercepted setOnClickListener call on the skip text, and run performs
 * that call through SplashActivity.setTextClickListener.
 */
package com.dortania.consumer.controller.splash;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure that performs the skip text's setOnClickListener call.
 */
public class TextClickListenerClosure extends AroundClosure {


  public TextClickListenerClosure(Object[] args) {
    super(args);
  }


  @Override
  public Object run(Object[] args) {
    // The state order must be activity, text view, listener, join point, or the casts below fail.
    Object[] state = this.state;
    SplashActivity.setTextClickListener((SplashActivity) state[0], (TextView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
    return null;
  }
}
