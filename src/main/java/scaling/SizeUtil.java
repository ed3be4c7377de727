package scaling;

import com.dortania.widget.source.autolayout.utils.AutoLayoutHelper;

/** Design pixels to screen pixels, scaled by width as the auto layouts do. */
public class SizeUtil {

    public static int scale(int designPx) {
        return AutoLayoutHelper.scaleWidth(designPx);
    }
}
