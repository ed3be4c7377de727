package consumer.ttpc.com.httpmodule.Annotaion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The answer is not handed to a view model (BaseResult.isBindViewModel() is false). */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NOVIEWMODEL {
}
