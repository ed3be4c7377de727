package consumer.ttpc.com.httpmodule.Annotaion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Request and answer travel as plain JSON (flagged IS_PLAINTEXT), not DES/Base64. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NOSECRET {
}
