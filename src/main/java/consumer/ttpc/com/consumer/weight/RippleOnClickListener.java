/*
 * Callback with one method that receives the view that was clicked.
 */
package consumer.ttpc.com.consumer.weight;

import android.view.View;

public interface RippleOnClickListener {
    void rippleOnClick(View v);
}
