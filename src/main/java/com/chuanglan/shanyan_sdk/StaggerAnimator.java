/*
 * Groups three DelayAnimator items whose start delays are staggered.
 */
package com.chuanglan.shanyan_sdk;

public class StaggerAnimator extends AnimatorGroup {

    /**
     * 依次为每个小动画设置递增 200ms 的延时
     */
    @Override
    public void setDelays(AnimatorItem... items) {
        for(int i =0;i<items.length;){
            // i is incremented inside the expression, so the three delays come out as 200, 400 and
            // 600 ms.
            items[i].setDelay(++i*200);
        }
    }

    @Override
    public AnimatorItem[] createItems() {
        return new AnimatorItem[]{
                new DelayAnimator(),new DelayAnimator(),new DelayAnimator()
        };
    }
}
