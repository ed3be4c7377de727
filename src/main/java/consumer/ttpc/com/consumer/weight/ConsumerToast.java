/*
 * Toast with a view built in code: a LinearLayout with the toast background holds one centered
 * white TextView carrying a fixed press-again-to-exit prompt. The layout fades in and the toast
 * shows briefly near the bottom of the screen.
 */
package consumer.ttpc.com.consumer.weight;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import consumer.ttpc.com.consumer.R;

/**
 * What: 提示框，继承自Toast
 */
public class ConsumerToast extends Toast {
    public ConsumerToast(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        LinearLayout toastView = new LinearLayout(context);
        toastView.setBackgroundResource(R.drawable.shape_toast_bg);
        //设置透明的动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        // Alpha runs from 0.1 to 1.0, so the content fades in from nearly transparent.
        toastView.setAnimation(alphaAnimation);

        //创建内容，并将内容加入显示框中
        TextView textView = new TextView(context);
        textView.setText("再点击一次退出程序");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        LinearLayout.LayoutParams Params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // Margins of 10 pixels left and right and 15 top and bottom pad the text inside the
        // background.
        Params2.setMargins(10, 15, 10, 15);
        textView.setLayoutParams(Params2);
        toastView.addView(textView);
        //把加载好的布局设置为Toast显示的view
        setView(toastView);
        // Short duration; the gravity call that follows anchors it to the bottom, raised 200
        // pixels.
        setDuration(Toast.LENGTH_SHORT);
        //为toast设置在窗口中的位置
        this.setGravity(Gravity.BOTTOM, 0, 200);
    }

    //显示
    public void doShow() {
        // Same as show, with no extra behaviour.
        this.show();
    }

}
