/*
 * Base class for fragments hosted by BasicActivity that lets a fragment drive the host's title
 * bar. It covers the title text, the left and right buttons, the right-button text, click
 * listeners and the home flag. Each helper fetches the current activity and forwards the call only
 * when it is a BasicActivity; otherwise the call does nothing. The two getters return an empty
 * string in that case. Subclasses supply onClick and their own view.
 */
package consumer.ttpc.com.consumer.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import consumer.ttpc.com.consumer.activity.BasicActivity;

public abstract class BasicFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout relativeLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Returns no view, so a subclass that needs a layout must override this.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setLeftRes(int i) {
        // getActivity() is null before attach and after detach, and instanceof is false for null,
        // so calls made then are ignored without error.
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).setLeftRes(i);
        }
    }

    /**
     * Same forwarding as the resource-id overload, passing the drawable through.
     */
    public void setLeftRes(Drawable drawable) {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).setLeftRes(drawable);
        }
    }

    /**
     * Visibility helpers for the host's left and right buttons and title. Each does nothing
     * without a BasicActivity host.
     */
    public void hideLeft() {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).hideLeft();
        }
    }

    public void showLeft() {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).showLeft();
        }
    }

    public void hideRight() {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).hideRight();
        }
    }

    public void showRight() {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).showRight();
        }
    }

    public void setTitle(int i) {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).setTitleText(i);
        }
    }

    public void setTitle(String s) {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).setTitleText(s);
        }
    }

    public void setRightText(int i) {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).setRightText(i);
        }
    }

    public void setRightText(String s) {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).setRightText(s);
        }
    }

    /**
     * Only the host activity keeps the listener; if the fragment is not attached to a
     * BasicActivity, the listener is dropped.
     */
    public void setRightListener(View.OnClickListener onClickListener) {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).setRightListener(onClickListener);
        }
    }

    /**
     * The listener goes to the host through setTitleListener; nothing is stored in the fragment.
     */
    public void setTitlrListener(View.OnClickListener onClickListener) {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).setTitleListener(onClickListener);
        }
    }

    public String getRightText() {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            return ((BasicActivity) activity).getRightText();
        }
        // Returns an empty string rather than null when there is no BasicActivity host, so callers
        // can compare the result without a null check.
        return "";
    }

    public String getTitleText() {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            return ((BasicActivity) activity).getTitleText();
        }
        return "";
    }

    public void showTitle() {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).showTitle();
        }
    }

    public void hideTitle() {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).hideTitle();
        }
    }

    /**
     * The flag is passed unchanged to the host's setHome, which defines its effect.
     */
    public void setHome(boolean flag) {
        Activity activity = getActivity();
        if (activity instanceof BasicActivity) {
            ((BasicActivity) activity).setHome(flag);
        }
    }

    /**
     * These lifecycle overrides only call super, leaving hooks for subclasses.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
