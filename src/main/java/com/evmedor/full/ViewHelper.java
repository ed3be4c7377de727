package com.evmedor.full;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * How the point tracker names what it sees: a page by its class name, a view by its page and its
 * id name (or its place under the page's root), a view's content by its text.
 */
final class ViewHelper {
    private static final int MAX_CONTENT = 100;
    private static final Map<View, Fragment> FRAGMENT_ROOTS = new WeakHashMap<>();

    private ViewHelper() {
    }

    static synchronized void bindFragment(View root, Fragment fragment) {
        FRAGMENT_ROOTS.put(root, fragment);
    }

    static synchronized void release(Object page) {
        Iterator<Map.Entry<View, Fragment>> it = FRAGMENT_ROOTS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<View, Fragment> entry = it.next();
            if (entry.getValue() == page || activityOf(entry.getKey().getContext()) == page) {
                it.remove();
            }
        }
    }

    /**
     * A fragment is tracked while it is added and has a view.
     */
    static boolean isFragmentTrackable(Fragment fragment) {
        return fragment.isAdded() && fragment.getView() != null;
    }

    static String getPageIdOf(Object page) {
        return page == null ? null : page.getClass().getName();
    }

    static String getPageLabel(Object page) {
        if (page instanceof Activity && ((Activity) page).getTitle() != null) {
            return ((Activity) page).getTitle().toString();
        }
        return page == null ? null : page.getClass().getSimpleName();
    }

    /**
     * The object a page's params are read from: a fragment's host (parent fragment or activity), a
     * dialog's owner activity, or the page itself.
     */
    static Object getParentObject(Object page) {
        if (page instanceof Fragment) {
            Fragment fragment = (Fragment) page;
            return fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity();
        }
        if (page instanceof Dialog && ((Dialog) page).getOwnerActivity() != null) {
            return ((Dialog) page).getOwnerActivity();
        }
        return page;
    }

    /**
     * The page of a view: the nearest bound fragment root above it, else its activity.
     */
    static synchronized Object getPage(View view) {
        for (View v = view; v != null; ) {
            Fragment fragment = FRAGMENT_ROOTS.get(v);
            if (fragment != null) {
                return fragment;
            }
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return activityOf(view.getContext());
    }

    static String getPageId(View view) {
        return getPageIdOf(getPage(view));
    }

    /**
     * pageId + "/" + the view's id name; a view without an id is named by its class and index
     * under each parent up to the root, e.g. "LinearLayout[0]/TextView[2]".
     */
    static String getActionId(View view) {
        String name = idName(view);
        if (name == null) {
            StringBuilder path = new StringBuilder();
            for (View v = view; v != null; ) {
                ViewParent parent = v.getParent();
                int index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(v) : 0;
                path.insert(0, "/" + v.getClass().getSimpleName() + "[" + index + "]");
                v = parent instanceof View ? (View) parent : null;
            }
            name = path.substring(1);
        }
        return getPageId(view) + "/" + name;
    }

    static Object getViewTag(View view) {
        return view.getTag();
    }

    /**
     * The view's text, or its children's texts joined, cut at 100 characters.
     */
    static String getContent(View view) {
        if (view == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        collectText(view, text);
        return text.length() > MAX_CONTENT ? text.substring(0, MAX_CONTENT) : text.toString();
    }

    static View getDialogRoot(Dialog dialog) {
        return dialog.getWindow() == null ? null : dialog.getWindow().getDecorView();
    }

    static View getPopupRoot(PopupWindow popupWindow) {
        return popupWindow.getContentView();
    }

    private static void collectText(View view, StringBuilder text) {
        if (text.length() >= MAX_CONTENT || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence s = ((TextView) view).getText();
            if (s != null && s.length() > 0) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(s);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
