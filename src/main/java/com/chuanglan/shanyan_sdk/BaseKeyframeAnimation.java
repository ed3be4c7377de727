/*
 * Turns a progress value into an animated value by finding the keyframe that covers it and handing
 * that keyframe plus an eased fraction to a subclass's getValueInternal. setProgress clamps
 * progress to the span of the keyframe list and notifies registered listeners only when the value
 * actually changes. getValue then relies on findKeyframe, which caches the last matching keyframe
 * so the search is skipped while progress stays inside it. An optional value callback is linked
 * back to this animation when set.
 */
package com.chuanglan.shanyan_sdk;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation<K, A> {
    /**
     * Last keyframe returned by findKeyframe; reused while progress stays inside it, replaced on
     * the next lookup otherwise.
     */
    private AnimationKeyframe<K> cachedKeyframe;
    private final List<? extends AnimationKeyframe<K>> keyframes;
    final List<AnimationListener> listeners = new ArrayList<>();
    /**
     * Only setDiscrete changes this, and only to true; once set, the in-keyframe fraction is
     * always 0, so values jump from keyframe to keyframe.
     */
    private boolean discrete = false;
    /**
     * Changed only through setProgress, which clamps it to the keyframes' span.
     */
    private float progress = 0.0F;
    protected KeyframeValueCallback<A> valueCallback;

    public interface AnimationListener{
        void onValueChanged();
    }

    BaseKeyframeAnimation(List<? extends AnimationKeyframe<K>> list) {
        this.keyframes = list;
    }

    /**
     * Needs at least one keyframe. On a cache miss it starts from the last keyframe, which is kept
     * for any progress at or past its start, and scans backwards only when progress lies earlier.
     */
    private AnimationKeyframe<K> findKeyframe(){
        if(this.cachedKeyframe != null && this.cachedKeyframe.containsProgress(this.progress)){
            return this.cachedKeyframe;
        }
        AnimationKeyframe<K> keyframe = this.keyframes.get(this.keyframes.size() - 1);
        if(this.progress < keyframe.getStartProgress()){
            int keyframeSize = this.keyframes.size() - 1;
            while (true) {
                if (keyframeSize < 0) {
                    break;
                }
                // falls back to the first keyframe when none contains the progress
                keyframe = this.keyframes.get(keyframeSize);
                if (keyframe.containsProgress(this.progress)) {
                    break;
                }
                keyframeSize--;
            }
        }
        this.cachedKeyframe = keyframe;
        return keyframe;
    }

    /**
     * Static keyframes yield 0; otherwise the keyframe's interpolator eases the linear fraction,
     * which is 0 in discrete mode.
     */
    private float getInterpolatedProgress(){
        AnimationKeyframe<K> keyframe = findKeyframe();
        if(keyframe.isStatic()){
            return 0.0F;
        }
        return keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    private float getStartProgress(){
        return this.keyframes.isEmpty() ? 0.0F : this.keyframes.get(0).getStartProgress();
    }

    public void addUpdateListener(AnimationListener animationListener){
        this.listeners.add(animationListener);
    }

    abstract A getValueInternal(AnimationKeyframe<K> key, float f);

    float getLinearCurrentKeyframeProgress(){
        if(this.discrete){
            return 0.0F;
        }
        AnimationKeyframe<K> keyframe = findKeyframe();
        if(keyframe.isStatic()){
            return 0.0F;
        }
        // Position of progress inside the current keyframe; for example, start 0.2, end 0.6 and
        // progress 0.5 give 0.3 / 0.4 = 0.75.
        return (this.progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    float getEndProgress(){
        // With no keyframes the span defaults to 0..1, matching the empty case of
        // getStartProgress.
        return this.keyframes.isEmpty() ? 1.0F : this.keyframes.get(this.keyframes.size() - 1).getEndProgress();
    }

    public void notifyListeners(){
        // Index loop over the live list, so a listener added during notification is also called in
        // the same pass.
        for(int i = 0;i<this.listeners.size();i++){
            this.listeners.get(i).onValueChanged();
        }
    }

    public void setDiscrete(){
        this.discrete = true;
    }

    public float getProgress(){
        return this.progress;
    }

    public A getValue(){
        return getValueInternal(findKeyframe(),getInterpolatedProgress());
    }

    /**
     * Example: with keyframes spanning 0.2 to 0.8, setProgress(0.9) stores 0.8; a second call with
     * 0.9 clamps to 0.8 again and returns without notifying.
     */
    public void setProgress(float f) {
        if (f < getStartProgress()) {
            f = getStartProgress();
        } else if (f > getEndProgress()) {
            f = getEndProgress();
        }
        if (f == this.progress) {
            return;
        }
        this.progress = f;
        notifyListeners();
    }

    public void setValueCallback(KeyframeValueCallback<A> callback) {
        // The previous callback is detached first so it no longer points at this animation;
        // passing null only detaches.
        KeyframeValueCallback<A> oldCallback = this.valueCallback;
        if (oldCallback != null) {
            oldCallback.setAnimation(null);
        }
        this.valueCallback = callback;
        if (callback != null) {
            callback.setAnimation(this);
        }
    }
}
