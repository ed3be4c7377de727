/*
 * Shows a fixed web page in a progress web view, loading it when the view is first built and again
 * each time the fragment becomes visible, and reports the page to Umeng analytics while resumed.
 */
package consumer.ttpc.com.consumer.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.weight.ProgressWebViewLayout;

public class HomeFragment2 extends BasicFragment {

   private View v;
   public static final String info = ("http://apply.carsite.example/");
   private ProgressWebViewLayout webView;

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // The title is set on every call, even when the cached view is returned.
       setTitle("高价卖车");
      if (v == null) {
         v = inflater.inflate(R.layout.fragment_simple_info_home2, container, false);
         webView = (ProgressWebViewLayout) v.findViewById(R.id.simple_info_wv);
         webView.requestFocus();
         webView.setUrl(info,true);
         webView.downloadUrl();
      }
      return v;
   }

   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      // Reloads only when the fragment is being shown, not when it is hidden.
      if (!hidden) {
         webView.setUrl(info,true);
         webView.downloadUrl();

      }
   }

   @Override
   public void onClick(View v) {
   }


    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeFragment2"); //统计页面
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment2");
    }

}
