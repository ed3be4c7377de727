package consumer.ttpc.com.httpmodule.httpcore;

/** What a Retrofit API method of this module returns. */
public interface ITask {
    void cancel();
}
