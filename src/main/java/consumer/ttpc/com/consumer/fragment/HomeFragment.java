/*
 * Builds a home screen whose header image zooms on pull and whose title bar fades in as the page
 * scrolls. The layout is inflated once into a cached FrameLayout, and init hands the zoom, content
 * and footer views to the scroll view. Once the zoom view is first laid out, its measured height
 * becomes the header height and the divisor for scroll progress. Only then is this fragment
 * registered for scroll callbacks, which drive the title bar opacity, the text and icon tint, and
 * the back-to-top icon.
 */
package consumer.ttpc.com.consumer.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevo.com.ttpc.pulltozoomview.PullToZoomScrollViewEx;
import com.pelnevo.observableviews.ScrollUtils;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.utils.SystemBarTintManager;

public class HomeFragment extends BasicFragment implements PullToZoomScrollViewEx.OnScrollViewCallbacks {
   public static final String info = ("http://m.carsite.example/client/");
   private SystemBarTintManager tintManager;

   private FrameLayout wrapper;
   /**
    * Measured zoom header height in pixels; it stays 0 until the zoom view's first layout, which
    * is also when scroll callbacks begin.
    */
   private int mZoomViewHeight;

   private final String ttpc = "1000-0000";
   private PullToZoomScrollViewEx scrollView;
   private View headViewContanier;

   private RelativeLayout titleRl;
   private ImageView callIv;
   private ImageView topIv;
   private TextView titleTv;
   private LinearLayout callTv;
   private Button topBt;

   @Override
   @Nullable
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The hierarchy is built once per fragment instance; later calls return the same wrapper
      // with its views and listeners intact.
      if (wrapper == null) {
         wrapper = new FrameLayout(getActivity());
         hideTitle();
         // With attachToRoot true, inflate returns the root, so v is the wrapper and the lookups
         // below search the layout inside it.
         View v = inflater.inflate(R.layout.fragment_simple_info_home, wrapper, true);
         scrollView = (PullToZoomScrollViewEx) v.findViewById(R.id.home_pscrollview);
         headViewContanier = v.findViewById(R.id.home_head_contanier);
         titleTv = (TextView) v.findViewById(R.id.tv_home_title);
         callIv = (ImageView) v.findViewById(R.id.iv_home_call);
         topIv = (ImageView) v.findViewById(R.id.home_top);
         titleRl = (RelativeLayout) v.findViewById(R.id.home_title_rl);
         topIv.setOnClickListener(this);
         callIv.setOnClickListener(this);
         init();
      }
      return wrapper;
   }

   private void init() {
      final View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_zoom, null);
      View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_content, null);
      callTv = (LinearLayout) contentView.findViewById(R.id.tv_call_ttpc);
      topBt = (Button) contentView.findViewById(R.id.bt_home_top);
      topBt.setOnClickListener(this);
      callTv.setOnClickListener(this);

      View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_footer, null);
      // The height is known only after layout, so the header size and the scroll callback are set
      // here rather than directly in init.
      zoomView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

         @Override
         public void onGlobalLayout() {
            mZoomViewHeight = zoomView.getMeasuredHeight();
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
            int mScreenWidth = localDisplayMetrics.widthPixels;

            LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                  mZoomViewHeight);
            scrollView.setHeaderLayoutParams(localObject);
            scrollView.setOnScrollViewCallbacksLisener(HomeFragment.this);
            // The listener removes itself so it runs only once; removeOnGlobalLayoutListener
            // exists from API 16, so older releases use the earlier name.
            if (Build.VERSION.SDK_INT < 16) {
               zoomView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
               zoomView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
         }
      });


      // Starts the header at the same 10% white floor that onScrollChanged keeps, matching the
      // unscrolled state.
      headViewContanier.setBackgroundColor(ScrollUtils.getColorWithAlpha(0.1f, getResources().getColor(R.color.white)));

      scrollView.setZoomView(zoomView);
      scrollView.setScrollContentView(contentView);
      scrollView.setFooterView(footerView);
   }

   @Override
   public void onClick(View v) {
      // Each action has two triggers: an icon in the title bar and a control in the scroll
      // content.
      switch (v.getId()) {
         case R.id.iv_home_call:
         case R.id.tv_call_ttpc:
            callTtpc();
            break;
         case R.id.home_top:
         case R.id.bt_home_top:
            scrollView.scroll2Top();
            break;
         default:
            break;
      }
   }


   @Override
   public void onScrollChanged(float y) {
      // Progress is the offset divided by the header height, capped at 1; with a 400 px header, y
      // = 200 gives 0.5 and any y of 400 or more gives 1.
      float alpha = Math.min(1.0f, y / mZoomViewHeight);
      // Background opacity never drops below 0.1: y = 20 gives 0.05, which is raised to 0.1.
      if (alpha >= 0.1f) {
         headViewContanier.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, getResources().getColor(R.color.white)));
      } else {
         headViewContanier.setBackgroundColor(ScrollUtils.getColorWithAlpha(0.1f, getResources().getColor(R.color.white)));
      }


      // Negative progress leaves the colors unchanged; otherwise text and icon get white blended
      // toward black by alpha.
      if (alpha >= 0) {
         int color = ScrollUtils.mixColors(getResources().getColor(R.color.white),
               getResources().getColor(R.color.black), alpha);
         PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
         titleTv.setTextColor(color);
         callIv.setColorFilter(colorFilter);
      }

      // The top icon appears only when alpha is exactly 1 and hides as soon as it drops; the
      // isShown checks skip redundant changes.
      if (alpha == 1 && !topIv.isShown()) {
         topIv.setVisibility(View.VISIBLE);
      } else if (alpha != 1 && topIv.isShown()) {
         topIv.setVisibility(View.GONE);
      }

   }

   private void callTtpc() {
      AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
      alert.setTitle("提示");
      alert.setMessage("确认拨打示例公司服务电话" + ttpc);
      alert.setNegativeButton("取消", null);
      alert.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

         @Override
         public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ttpc));
            // ACTION_CALL throws SecurityException without the CALL_PHONE permission; ACTION_DIAL
            // only opens the dialer with the number filled in.
            try {
               startActivity(intent);
            } catch (SecurityException e) {
               startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ttpc)));
            }
         }
      });
      alert.show();
   }


}
