package com.dortania.widget.flowlayout;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original body with the captured state
public class TagFlowLayoutClickCall extends AroundClosure {
  public TagFlowLayoutClickCall(Object[] objects) {
    super(objects);
  }

  @Override
  public Object run(Object[] objArray) {
    // Slot order matters: layout, tag view, click listener, then the JoinPoint value; each cast depends
    // on it.
    Object[] state = this.state;
      TagFlowLayout.setTagClickListenerBody((TagFlowLayout) state[0], (TagView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
    return null;
  }
}
