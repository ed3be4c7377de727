/*
 * Validates a phone string, returning true only when it is non-empty, starts with '1' and has
 * exactly 11 characters; each failed check shows its own short toast.
 */
package consumer.ttpc.com.consumer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class PhoneCheckUtils {


    public static boolean check(String phone,Context context){
        boolean flag =false;
        // Must stay first, since charAt(0) below would throw on an empty string.
        if (TextUtils.isEmpty(phone)) {

            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
        }
        else if (phone.charAt(0)!='1'){

            Toast.makeText(context, "手机号码格式错误", Toast.LENGTH_SHORT).show();
        }else if (phone.length()!=11) {

            Toast.makeText(context, "手机号码不是11位", Toast.LENGTH_SHORT).show();
        }else {
            flag=true;
        }
        return flag;
    }
}
