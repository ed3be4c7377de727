/*
 * Event bus for the point tracker: each hook is a string key with a list of consumers in a
 * registry. Callers pick a registry: the global one, the service one, or one per host activity
 * class from forHost. They get a Hook from one of the on... methods and subscribe to it, and
 * producers call post with the same key. Activity lifecycle events go only to the global registry.
 * Fragment events go through postFragment to each host registry whose class the fragment's
 * activity is an instance of.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Hook registry of the point tracker: the aspect (AspectManager) and the lifecycle callbacks that
 * registerLifecycleCallbacks registers post events to it; the tracker subscribes a consumer to each
 * hook with subscribe. global() is the global registry, services() the service-response one,
 * forHost(host) the one for fragments of activities of that class.
 */
public class PointHookRegistry {
    /**
     * These strings are the map keys that tie a Hook's subscription to a post; a post with any
     * other key reaches no consumer.
     */
    public static final String CLICK = "click";
    public static final String SERVICE = "service";
    public static final String ACTIVITY_CREATE = "activityCreate";
    public static final String ACTIVITY_START = "activityStart";
    public static final String ACTIVITY_STOP = "activityStop";
    public static final String ACTIVITY_DESTROY = "activityDestroy";
    public static final String FRAGMENT_CREATE = "fragmentCreate";
    public static final String FRAGMENT_DESTROY = "fragmentDestroy";
    public static final String FRAGMENT_SHOW = "fragmentShow";
    public static final String FRAGMENT_RESUME = "fragmentResume";
    public static final String FRAGMENT_VISIBLE = "fragmentVisible";
    public static final String FRAGMENT_INVISIBLE = "fragmentInvisible";
    public static final String REFRESH = "refresh";
    public static final String LOAD_MORE = "loadMore";
    public static final String VIEW_ENTER = "viewEnter";
    public static final String VIEW_EXIT = "viewExit";
    public static final String SCROLL = "scroll";
    public static final String DIALOG_SHOW = "dialogShow";
    public static final String DIALOG_DISMISS = "dialogDismiss";
    public static final String POPUP_SHOW = "popupShow";
    public static final String POPUP_DISMISS = "popupDismiss";

    private static final PointHookRegistry GLOBAL = new PointHookRegistry();
    private static final PointHookRegistry SERVICES = new PointHookRegistry();
    /**
     * Keyed by host activity class. It is read and written only under the PointHookRegistry class
     * lock, which forHost and postFragment both take.
     */
    private static final Map<Class, PointHookRegistry> SCOPED = new HashMap<>();
    /**
     * Guarded by the same class lock, through the synchronized registerLifecycleCallbacks.
     */
    private static boolean lifecycleRegistered;

    /**
     * One map per registry, from hook key to its consumers. The map is locked on itself, and each
     * list is a CopyOnWriteArrayList so post can walk it outside the lock.
     */
    private final Map<String, List<Consumer>> hooks = new HashMap<>();

    /**
     * One hook; subscribe subscribes a consumer to it and returns the registry for the next hook.
     */
    public class Hook<T> {
        private final String key;
        /**
         * Null for hooks without a class filter; the consumer then gets every event posted under
         * the key as it is.
         */
        private final Class<T> type;

        Hook(String key) {
            this(key, null);
        }

        Hook(String key, Class<T> type) {
            this.key = key;
            this.type = type;
        }

        public PointHookRegistry subscribe(Consumer<T> consumer) {
            Consumer target = consumer;
            if (type != null) {
                // The wrapper drops events that are not instances of type, so a consumer
                // subscribed for one fragment class never sees fragments of other classes.
                target = event -> {
                    if (type.isInstance(event)) {
                        consumer.accept(type.cast(event));
                    }
                };
            }
            // Creating the list and adding to it happen under one lock, so two first subscribers
            // of a key cannot each create a list and lose one of them.
            synchronized (hooks) {
                List<Consumer> list = hooks.get(key);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    hooks.put(key, list);
                }
                list.add(target);
            }
            // Returns the outer registry so subscriptions can be chained, as in
            // onClick().subscribe(a).onService().subscribe(b).
            return PointHookRegistry.this;
        }
    }

    public static PointHookRegistry global() {
        return GLOBAL;
    }

    public static PointHookRegistry services() {
        return SERVICES;
    }

    /**
     * Returns the same registry for the same class on every call, creating it on first use.
     */
    public static synchronized PointHookRegistry forHost(Class host) {
        PointHookRegistry scoped = SCOPED.get(host);
        if (scoped == null) {
            scoped = new PointHookRegistry();
            SCOPED.put(host, scoped);
        }
        return scoped;
    }

    /**
     * Hands the event to every consumer of the hook.
     */
    public void post(String key, Object event) {
        List<Consumer> list;
        // Only the lookup is locked, and consumers run without the lock. Because the list is
        // copy-on-write, a consumer subscribed during a post does not get the event being posted.
        synchronized (hooks) {
            list = hooks.get(key);
        }
        if (list != null) {
            for (Consumer consumer : list) {
                consumer.accept(event);
            }
        }
    }

    /**
     * Posts a fragment event to the registries of the classes its activity is an instance of.
     */
    public static void postFragment(String key, Fragment fragment) {
        List<PointHookRegistry> targets = new ArrayList<>();
        synchronized (PointHookRegistry.class) {
            // Matching includes superclasses: if a base activity class and its subclass both have
            // registries, a fragment in the subclass posts to both. A fragment with no activity
            // matches none, since isInstance(null) is false.
            for (Map.Entry<Class, PointHookRegistry> entry : SCOPED.entrySet()) {
                if (entry.getKey().isInstance(fragment.getActivity())) {
                    targets.add(entry.getValue());
                }
            }
        }
        // Matching registries are collected under the class lock and posted to after it is
        // released, so consumers never run while holding it.
        for (PointHookRegistry target : targets) {
            target.post(key, fragment);
        }
    }

    /**
     * Registers the activity and fragment lifecycle callbacks that feed the page hooks.
     */
    public static synchronized void registerLifecycleCallbacks(Application application) {
        // A second call returns here, so the callbacks are registered only once and each event is
        // posted once.
        if (lifecycleRegistered) {
            return;
        }
        lifecycleRegistered = true;
        // Every activity's fragment manager shares this one instance, and each callback hands the
        // fragment to postFragment. Paused is posted as FRAGMENT_INVISIBLE and view created as
        // FRAGMENT_CREATE.
        FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                postFragment(FRAGMENT_CREATE, f);
            }

            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                postFragment(FRAGMENT_RESUME, f);
            }

            @Override
            public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
                postFragment(FRAGMENT_INVISIBLE, f);
            }

            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                postFragment(FRAGMENT_DESTROY, f);
            }
        };
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Fragment callbacks attach to each activity as it is created, recursively, so
                // child fragments are reported too. Activities created before this registration
                // get none.
                if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
                }
                // Activity events go only to the global registry.
                GLOBAL.post(ACTIVITY_CREATE, activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                GLOBAL.post(ACTIVITY_START, activity);
            }

            // Resume, pause and save-state post nothing.
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                GLOBAL.post(ACTIVITY_STOP, activity);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                GLOBAL.post(ACTIVITY_DESTROY, activity);
            }
        });
    }

    /**
     * Hooks from methods that take no class are not filtered: the consumer gets whatever object is
     * posted under the key.
     */
    public Hook<View> onClick() {
        return new Hook<>(CLICK);
    }

    public Hook<ServiceResult> onService() {
        return new Hook<>(SERVICE);
    }

    public Hook<Activity> onActivityCreate() {
        return new Hook<>(ACTIVITY_CREATE);
    }

    public Hook<Activity> onActivityStart() {
        return new Hook<>(ACTIVITY_START);
    }

    public Hook<Activity> onActivityStop() {
        return new Hook<>(ACTIVITY_STOP);
    }

    public Hook<Activity> onActivityDestroy() {
        return new Hook<>(ACTIVITY_DESTROY);
    }

    /**
     * The fragment hooks pass the class on, so subscribe filters each posted fragment by it.
     */
    public <T> Hook<T> onFragmentCreate(Class<T> type) {
        return new Hook<>(FRAGMENT_CREATE, type);
    }

    public <T> Hook<T> onFragmentDestroy(Class<T> type) {
        return new Hook<>(FRAGMENT_DESTROY, type);
    }

    public <T> Hook<T> onFragmentShow(Class<T> type) {
        return new Hook<>(FRAGMENT_SHOW, type);
    }

    public <T> Hook<T> onFragmentResume(Class<T> type) {
        return new Hook<>(FRAGMENT_RESUME, type);
    }

    public <T> Hook<T> onFragmentVisible(Class<T> type) {
        return new Hook<>(FRAGMENT_VISIBLE, type);
    }

    public <T> Hook<T> onFragmentInvisible(Class<T> type) {
        return new Hook<>(FRAGMENT_INVISIBLE, type);
    }

    public Hook<View> onRefresh(ViewFilter filter) {
        return new Hook<>(REFRESH);
    }

    public Hook<RecyclerView> onLoadMore(ViewFilter filter) {
        return new Hook<>(LOAD_MORE);
    }

    public Hook<View> onViewEnter(ViewFilter filter) {
        return new Hook<>(VIEW_ENTER);
    }

    public Hook<View> onViewExit(ViewFilter filter) {
        return new Hook<>(VIEW_EXIT);
    }

    public Hook<NestedScrollView> onScroll(ViewFilter filter) {
        return new Hook<>(SCROLL);
    }

    public <T> Hook<T> onDialogShow(Class<T> type) {
        return new Hook<>(DIALOG_SHOW);
    }

    public <T> Hook<T> onDialogDismiss(Class<T> type) {
        return new Hook<>(DIALOG_DISMISS);
    }

    public <T> Hook<T> onPopupShow(Class<T> type) {
        return new Hook<>(POPUP_SHOW);
    }

    public <T> Hook<T> onPopupDismiss(Class<T> type) {
        return new Hook<>(POPUP_DISMISS);
    }
}
