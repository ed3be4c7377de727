/*
 * Static relay that passes tab-switch requests to one registered listener; setCurrentListener must
 * be called before setTab, and a later registration replaces the earlier one.
 */
package consumer.ttpc.com.consumer.utils;

public class CurrentTabManager {
    private static CurrentTabListener mListener;
    public static void setCurrentListener(CurrentTabListener listener){
        mListener = listener;
    }
    public static void setTab(int currentTab ){
        mListener.setCurrentTab(currentTab);
    }
    public interface CurrentTabListener{
        void setCurrentTab(int currentTab);
    }
}
