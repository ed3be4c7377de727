package consumer.ttpc.com.httpmodule.httpcore;

/** Sees each answer before the listener does (on the worker thread). */
public interface IProcess<T> {
    void process(T t);
}
