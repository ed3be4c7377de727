package consumer.ttpc.com.httpmodule.Annotaion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The service code a request goes out under (form field HTTP_CODE and the header's service). */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CODE {
    int value() default -1;
}
