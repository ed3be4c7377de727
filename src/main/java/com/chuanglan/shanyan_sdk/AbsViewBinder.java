/*
 * Base RecyclerView holder that binds items of type T to a row view. The constructor keeps the row
 * view, calls the subclass hook initViews, then attaches a click listener through AspectManager;
 * the closure it passes ends in invokeSetOnClickListener, which makes the actual
 * setOnClickListener call. A click reports the row view and whatever item was last passed to
 * setItem, so bind implementations must call setItem for onItemClick to see the current item.
 */
package com.chuanglan.shanyan_sdk;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsViewBinder<T> extends RecyclerView.ViewHolder {

    private static JoinPoint.StaticPart setOnClickListenerPart;
    /**
     * Starts null and changes only through setItem; the click listener reads it when the click
     * happens, not at construction.
     */
    private T item;
    private View itemView;

    static {
        initJoinPoints();
    }

    public AbsViewBinder(View itemView) {
        super(itemView);
        try {
            this.itemView = itemView;
            // Runs before any subclass constructor body or field initializer, so initViews must
            // not depend on subclass fields already being set.
            initViews();
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(itemView, item);
                }
            };
            // The click listener is installed through the aspect's around advice.
            JoinPoint joinPoint = Factory.makeJP(setOnClickListenerPart, this, itemView, listener);
            AspectManager aspect = AspectManager.aspectOf();
            Object[] args = {this, itemView, listener, joinPoint};
            aspect.aroundSetOnClickListener(new ViewClickClosure(args).linkClosureAndJoinPoint(4112), listener);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void initJoinPoints() {
        Factory factory;
        setOnClickListenerPart = (factory = new Factory("AbsViewBinder.java", AbsViewBinder.class))
                .makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "",
                "void"), 24);
    }

    /**
     * Performs the real call for the aspect's closure; the binder and join point arguments are not
     * used here.
     */
    static final void invokeSetOnClickListener(AbsViewBinder binder, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    protected abstract void initViews();

    public abstract void bind(T item);

    /**
     * Position is dropped here; subclasses override this to use it.
     */
    public void bindWithPosition(T item, int position) {
        bind(item);
    }

    protected void onItemClick(View view, T item) {
    }

    protected final Context getContext() {
        return itemView.getContext();
    }

    protected final void setItem(T item) {
        this.item = item;
    }

    protected final View getItemView() {
        return itemView;
    }

    public final <V extends View> V getView(int resId) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned, and an id not found gives null.
        return (V) itemView.findViewById(resId);
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
