/*
 * Immutable record of one reactive stream event, either a next value, an error or completion.
 * Factory methods build each kind, and the completed kind is a single shared instance. equals and
 * hashCode compare kind, value and error, so two events with equal contents match.
 */
package com.chuanglan.shanyan_sdk;

/**
 * Reactive 流中的一条通知：OnNext 值、OnError 错误或 OnCompleted 完成。
 *
 * @param <T> 通知所携带值的类型
 */
public final class RxNotification<T> {

    /**
     * Holds no value or error, so one instance serves every T; empty() returns it by an unchecked
     * cast.
     */
    private static final RxNotification<Void> kind2 = new RxNotification<Void>(Kind.OnCompleted, null, null);

    public enum Kind {
        OnNext, OnError, OnCompleted
    }

    private final T value;
    private final Throwable error;
    private final Kind kind;


    private RxNotification(Kind kind, T value, Throwable error) {
        this.value = value;
        this.error = error;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public static <T> RxNotification<T> empty() {
        return (RxNotification<T>) kind2;
    }

    public static <T> RxNotification<T> error(Throwable e) {
        // The Throwable is stored as given, so error(null) is an OnError event whose hasError() is
        // false.
        return (RxNotification<T>) new RxNotification<Object>(Kind.OnError, null, e);
    }

    public static <T> RxNotification<T> next(T args) {
        return new RxNotification<T>(Kind.OnNext, args, null);
    }


    public Kind getKind() {
        return kind;
    }

    public Throwable getError() {
        return error;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }

        // Exact class check; a subclass could not pass it, and RxNotification is final anyway.
        if (o.getClass() != RxNotification.class) {
            return false;
        }

        RxNotification<T> n = (RxNotification<T>) o;

        // Two events are equal when kinds match and value and error are each both null or equal,
        // e.g. next("a") equals another next("a").
        return n.getKind() == getKind()
                && (value == n.value || (value != null && value
                .equals(n.value)))
                && (error == n.error || (error != null && error
                .equals(n.error)));
    }


    public T getValue() {
        return value;
    }

    public boolean hasError() {
        // Requires both the OnError kind and a non-null error; hasValue likewise needs OnNext and
        // a non-null value.
        return isError() && error != null;
    }

    public boolean hasValue() {
        return isNext() && value != null;
    }

    @Override
    public int hashCode() {
        int h = getKind().hashCode();

        // Null values and errors add nothing, so next(null) hashes like its kind alone, which
        // agrees with equals.
        if (hasValue()) {
            h = h * 31 + getValue().hashCode();
        }
        if (hasError()) {
            h = h * 31 + getError().hashCode();
        }

        return h;
    }

    public boolean isCompleted() {
        return getKind() == Kind.OnCompleted;
    }

    public boolean isError() {
        return getKind() == Kind.OnError;
    }

    public boolean isNext() {
        return getKind() == Kind.OnNext;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(64);
        b.append('[');
        // Object.toString adds the class name and identity hash, so two equal events still print
        // differently.
        b.append(super.toString());
        b.append(' ');

        b.append(getKind());

        if (hasValue()) {
            b.append(' ');
            b.append(getValue());
        }
        if (hasError()) {
            b.append(' ');
            b.append(getError().getMessage());
        }
        b.append(']');

        return b.toString();
    }


}
