/*
 * Shows a bottom share sheet that sends a link, image or mini-program card to WeChat chat, WeChat
 * Moments, QQ, Qzone or Weibo, or copies the link to the clipboard. onCreate reads all share data
 * from the arguments bundle, onCreateView picks one of two layouts by shareType, and onClick
 * routes each button to a share method. WeChat and Weibo paths turn imageUrl into a Bitmap, from a
 * PNG data URI or through CoreImageLoader, and build an SDK message around a scaled thumbnail; QQ
 * paths pass image URLs instead. Every request goes to ShareManager with the one shareCallback,
 * whose onFinish closes the dialog.
 */
package com.dortania.consumer.controller.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.QQShareParams;
import com.chuanglan.shanyan_sdk.WxTransaction;
import com.chuanglan.shanyan_sdk.ShareCallback;
import com.chuanglan.shanyan_sdk.Tools;
import com.chuanglan.shanyan_sdk.ToastUtil;
import com.chuanglan.shanyan_sdk.QQShareRequest;
import com.chuanglan.shanyan_sdk.ShareManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.dortania.core.cores.fres.CoreImageLoader;
import com.dortania.core.cores.utils.CoreToast;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Serves as its own click listener, so both layouts funnel their buttons into the single onClick
 * switch.
 */
public class WXDialogFragment extends DialogFragment implements View.OnClickListener{
    @BindView(R.id.wx_dialog_fragment_cancel)
    ImageView cancelBt;

    @BindView(R.id.wx_dialog_fragment_link)
    TextView copyLinkBt;

    @BindView(R.id.wx_dialog_fragment_qq)
    TextView qqBt;

    @BindView(R.id.wx_dialog_fragment_wechat)
    TextView wechatBt;

    @BindView(R.id.wx_dialog_fragment_friends)
    TextView friendsBt;

    @BindView(R.id.wx_dialog_fragment_zone)
    TextView qqZoneBt;

    @BindView(R.id.wx_dialog_fragment_weibo)
    TextView weiboBt;

    /**
     * Set only in the image layout (shareType 1), by findViewById, and null otherwise.
     */
    SimpleDraweeView previewImage;
    TextView wechatImageBt;
    TextView closeTv;

    /**
     * Static, so it is shared by every instance: onCreate sets it, onSuccess reads it for
     * analytics, and onDestroy resets it.
     */
    public static boolean isBuyDetailShare = false;
    /**
     * 微信分享图标标题
     */
    private String webTitle = "「卖车超给力，易卖汽市在发红包，抢抢抢咯！」";

    /**
     * 微信分享图标内容
     */
    private String webDesc = "好价，好快，好放心，现在报名，多拿300红包！";

    /**
     * When the bundle has no mini-program title, shareMiniProgram falls back to webTitle; the
     * description is sent as read, even if null.
     */
    private String miniProgramTitle = "";
    private String miniProgramDesc = "";
    private String miniProgramPath;

    private String miniProgramUserName;
    private String miniProgramImageUrl;

    /**
     * Public bundle keys that callers use to pass the mini-program original id and page path that
     * onCreate reads.
     */
    public static String miniProgramOriginIdKey = "wx_mini_program_origin_id";
    public static String miniProgramPathKey = "wx_mini_program_path";


    /**
     * 微信分享的链接
     */
    private String webUrl = "";

    /**
     * Holds a remote URL or a PNG data URI; the share methods branch on which one it is.
     */
    private String imageUrl = "";

    /**
     * 0 shares a web page, 1 uses the image layout and sends a WeChat image message, and 2 makes
     * the WeChat chat button send a mini-program card.
     */
    private int shareType = 0;
    /**
     * 上下文引用
     */
    Activity hostActivity;


    private View rootView;

    public WXDialogFragment(){}


    /**
     * Sets no arguments, so callers must call setArguments before the dialog is created, since
     * onCreate reads the bundle without a null check.
     */
    public static WXDialogFragment newInstance() {
        return new WXDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog can't be dismissed by back or outside touch, see setCancelable below, so only
        // the close buttons and onFinish close it.
        setStyle(STYLE_NO_TITLE, R.style.MyDialogTheme);
        Bundle bundle = getArguments();
        // A missing web_title or web_desc keeps the field default, so the contains checks below
        // always have a text.
        webUrl = bundle.getString("web_url");
        webTitle = bundle.getString("web_title", webTitle);
        webDesc = bundle.getString("web_desc", webDesc);
        miniProgramTitle = bundle.getString("web_wx_mini_program_title");
        miniProgramDesc = bundle.getString("web_wx_mini_program_desc");
        imageUrl = bundle.getString("web_imageUrl", imageUrl);
        shareType = bundle.getInt("web_shareType",0);
        miniProgramImageUrl = bundle.getString("share_wx_mini_program_bitmap_resid");
        miniProgramUserName = bundle.getString(miniProgramOriginIdKey);
        miniProgramPath = bundle.getString(miniProgramPathKey);

        // 图片地址缺少协议头时补上 http:
        String http = "http:";
        // A protocol-relative value starting with // gains the http: prefix; data URIs also match
        // neither check and get it too, which the later contains tests still find.
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http") && !imageUrl.startsWith("https")) {
            imageUrl = http + imageUrl;
        }

        // Marks a vehicle-detail share so onSuccess sends the buy_detail_share analytics event.
        if(webTitle.contains("发现一辆好车") || webDesc.contains("发现一辆好车")) {
            isBuyDetailShare = true;
        }

        hostActivity = getActivity();
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The image layout wires its two buttons by hand and loads the preview; any other
        // shareType uses ButterKnife, which also binds the @OnClick ids.
        if(shareType == 1){
            rootView = inflater.inflate(R.layout.wx_image_dialog_fragment, container, false);

            previewImage = rootView.findViewById(R.id.share_preview_image_v);
            wechatImageBt = rootView.findViewById(R.id.wx_image_dialog_fragment_wechat);
            closeTv = rootView.findViewById(R.id.share_close_tv);

            wechatImageBt.setOnClickListener(this);
            closeTv.setOnClickListener(this);

            CoreImageLoader.loadImage(previewImage, imageUrl);
        }else {
            rootView = inflater.inflate(R.layout.wx_dialog_fragment, null);
            ButterKnife.bind(this, rootView);
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static flag so a later dialog for a different page doesn't count as a detail
        // share.
        isBuyDetailShare = false;
    }


    private void loadMiniProgramImage(){
        // Loads the thumbnail asynchronously; a null bitmap is replaced by share_logo inside
        // shareMiniProgram.
        CoreImageLoader.loadImage(miniProgramImageUrl, bitmap -> shareMiniProgram(bitmap));
    }

    /**
     * Falls back to the bundled share_logo when the remote image fails to load, so a share is
     * still sent.
     */
    private void shareWechatWithImage(int type, Bitmap bitmap) {
        if (null != bitmap) {
            sendWechatMessage(bitmap, type);
        } else {
            Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
            sendWechatMessage(defaultBitmap, type);
        }
    }

    /**
     * Always targets WeChat chat, the release mini-program type and the fixed web page link, which
     * WeChat uses when the mini-program can't open.
     */
    private void shareMiniProgram(Bitmap bitmap) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://m.yimai.example"; // 网页链接
        miniProgramObj.miniprogramType = 0;//小程序类型。0为正式版
        miniProgramObj.userName = this.miniProgramUserName;     // 小程序原始id
        miniProgramObj.path = this.miniProgramPath;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        if(TextUtils.isEmpty(miniProgramTitle)) {
            msg.title = webTitle;                    // 小程序消息title
        } else {
            msg.title = miniProgramTitle;
        }
        msg.description = miniProgramDesc;               // 小程序消息desc

        if(bitmap == null){
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
        }

        // Unlike the web-page path, the bitmap is passed at full size without scaleThumbnail.
        msg.setThumbImage(bitmap);         // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxTransaction.build("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        ShareManager.getInstance().shareToWeChat(hostActivity, req, shareCallback);
    }


    /**
     * Scales to 100 pixels wide keeping the aspect ratio: a 400x300 bitmap gives height
     * 300*100/400 = 75 and scale 0.25 on both axes, so 100x75. Integer division truncates, so
     * 300x199 gives height 66. Returns null for a zero width or height, and callers then send
     * nothing.
     */
    public Bitmap scaleThumbnail(Bitmap bitmap) {
        int thumbnailWidth = 100;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        if (0 != bitmapWidth && 0 != bitmapHeight) {
            int height = bitmapHeight * thumbnailWidth / bitmapWidth;
            Matrix matrix = new Matrix();
            matrix.postScale((float) thumbnailWidth / bitmapWidth, (float) height / bitmapHeight);

            return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

        } else {
            return null;
        }

    }

    /**
     * Toasts are posted with runOnUiThread so the callback can be invoked from any thread; the
     * getActivity() check skips them once the fragment has lost its activity.
     */
    ShareCallback shareCallback = new ShareCallback() {
        @Override
        public void onCancel() {
            if(getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CoreToast.showToast("取消分享", Toast.LENGTH_SHORT);
                    }
                });
            }
        }

        @Override
        public void onFinish() {
            // Closes the sheet after a share attempt, whatever the outcome.
            if(!isDetached()) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onFailure(String msg) {
            if(getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CoreToast.showToast("分享失败", Toast.LENGTH_SHORT);
                    }
                });
            }
        }

        @Override
        public void onSuccess() {
            if(getActivity() != null) {
                if(isBuyDetailShare) {
                    MobclickAgent.onEvent(getActivity(), "buy_detail_share");
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CoreToast.showToast("分享成功", Toast.LENGTH_SHORT);
                    }
                });
            }
        }
    };

    /**
     * Returns the same instance that every ShareManager call in this class receives.
     */
    public ShareCallback getShareCallback(){
        return shareCallback;
    }

    /**
     * Same fallback as shareWechatWithImage: a failed remote load still sends with share_logo.
     */
    private void shareWeiboWithImage(Bitmap bitmap) {
        if (null != bitmap) {
            sendWeiboMessage(bitmap);
        } else {
            Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
            sendWeiboMessage(defaultBitmap);
        }

    }

    /**
     * 分享至微博
     */
    private void shareWeibo() {
        // PNG data URIs go through Tools.base64ToBitmap and a null result sends nothing. The loader path falls
        // back to share_logo instead.
        if (imageUrl.contains("data:image/png;base64,")){
            Bitmap bitmap = Tools.base64ToBitmap(imageUrl);
            if(bitmap!=null){
                sendWeiboMessage(bitmap);
            }

        } else {
            CoreImageLoader.loadImage(imageUrl, bitmap -> shareWeiboWithImage(bitmap));
        }
    }

    /**
     * Builds a web-page object with the title and description plus a text object joining both,
     * each followed by "。".
     */
    private void sendWeiboMessage(Bitmap bitmap) {

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        WebpageObject mediaObject = new WebpageObject();
        // A fresh random identify is made for each message.
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = webTitle;
        mediaObject.description = webDesc;
        final TextObject textObject = new TextObject();
        textObject.text = webTitle+"。"+ webDesc+"。";
        // A zero-sized bitmap makes scaleThumbnail return null, and then nothing is sent and no
        // callback fires.
        Bitmap thumbBitmap = scaleThumbnail(bitmap);
        if(thumbBitmap==null){
            return;
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // JPEG at quality 85; if compression throws, thumbData stays unset and the message is
            // still sent.
            thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            mediaObject.thumbData = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

        }
        mediaObject.actionUrl = webUrl;
        mediaObject.defaultText = "Webpage 默认文案";

        weiboMessage.mediaObject = mediaObject;
        weiboMessage.textObject = textObject;
        ShareManager.getInstance().shareToWeibo(getActivity(), weiboMessage, shareCallback);

    }


    private void shareToWechat(int type) {

        // Same split as shareWeibo: a null Tools.base64ToBitmap result sends nothing, while a failed remote load
        // falls back to share_logo.
        if(imageUrl.contains("data:image/png;base64,")){
            Bitmap bitmap = Tools.base64ToBitmap(imageUrl);
            if(bitmap!=null) {
                sendWechatMessage(bitmap, type);
            }
        } else {
            CoreImageLoader.loadImage(imageUrl, bitmap -> shareWechatWithImage(type, bitmap));
        }
    }

    /**
     * The message starts from the web-page object; in image mode its media object is swapped for
     * the full image with no title or description.
     */
    private void sendWechatMessage(Bitmap bitmap, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        webpage.extInfo = "evmedor";

        WXImageObject imageObject = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage(webpage);

        if(shareType == 1) {
            msg.mediaObject = imageObject;
        } else {
            msg.title = webTitle;
            msg.description = webDesc;
            msg.mediaObject = webpage;
        }

        // A null thumbnail ends the share silently, as in sendWeiboMessage.
        Bitmap thumbBitmap = scaleThumbnail(bitmap);
        if(thumbBitmap==null){
            return;
        }

        msg.setThumbImage(thumbBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxTransaction.build("webpage");
        req.message = msg;
        // type is the WeChat scene chosen in onClick: chat or Moments.
        req.scene = type;
        ShareManager.getInstance().shareToWeChat(hostActivity, req, shareCallback);
    }

    /**
     * 分享至qq
     */
    private void shareQq() {
        // QQ takes an image URL rather than a bitmap, so an empty imageUrl or a data URI is
        // replaced by a fixed hosted logo.
        String qqShareImageUrl = TextUtils.isEmpty(imageUrl) || imageUrl.contains("data:image/png;base64,") ? "http://cdn.yimai.example/appimages/sharelogo.png" : imageUrl;
        QQShareRequest paramsq = QQShareParams.toQQ(webTitle, webUrl, qqShareImageUrl, webDesc, "易卖汽市");
        ShareManager.getInstance().shareToQQ(getActivity(), paramsq, shareCallback);
    }


    /**
     * 分享至qzone
     */
    private void shareQzone() {
        ArrayList<String> list = new ArrayList<>();
        // Same substitution as shareQq; Qzone takes a list, here always of one URL.
        String qqZoneShareImageUrl = TextUtils.isEmpty(imageUrl) || imageUrl.contains("data:image/png;base64,") ? "http://cdn.yimai.example/appimages/sharelogo.png" : imageUrl;
        list.add(qqZoneShareImageUrl);
        QQShareRequest paramQzone = QQShareParams.toQzone(webTitle, webUrl, list, webDesc, "易卖汽市");
        ShareManager.getInstance().shareToQQ(getActivity(), paramQzone, shareCallback);
    }

    @OnClick({R.id.wx_dialog_fragment_cancel, R.id.wx_dialog_fragment_wechat, R.id.wx_dialog_fragment_friends,
            R.id.wx_dialog_fragment_weibo, R.id.wx_dialog_fragment_qq, R.id.wx_dialog_fragment_zone,
            R.id.wx_dialog_fragment_link})
    @Override
    public void onClick(View v) {
        // ButterKnife delivers the text-sheet ids and the manual listeners deliver share_close_tv
        // and wx_image_dialog_fragment_wechat, so both layouts share this switch.
        switch (v.getId()) {
            case R.id.share_close_tv:
            case R.id.wx_dialog_fragment_cancel:
                if(!isDetached()) {
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.wx_dialog_fragment_link:
                // Copies webUrl as plain text; this button exists only in the text layout.
                ClipData mClipData = ClipData.newPlainText("text", webUrl);
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(getActivity(), "成功复制到剪切板", Toast.LENGTH_SHORT).show();
                break;
            case R.id.wx_dialog_fragment_qq:
                shareQq();
                break;
            case R.id.wx_image_dialog_fragment_wechat:
            case R.id.wx_dialog_fragment_wechat:
                // Only the chat button sends a mini-program card; the Moments button still shares
                // the web page when shareType is 2.
                if(shareType == 2) {
                    loadMiniProgramImage();
                } else {
                    shareToWechat(SendMessageToWX.Req.WXSceneSession);
                }
                break;
            case R.id.wx_dialog_fragment_friends:
                shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.wx_dialog_fragment_zone:
                shareQzone();
                break;
            case R.id.wx_dialog_fragment_weibo:
                // Catches what shareWeibo throws on this call and shows a toast asking the user to
                // pick another channel.
                try {
                    shareWeibo();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("微博分享异常,请使用其他分享");
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so the analytics tool records time spent on this
        // dialog as a page.
        MobclickAgent.onPageEnd("WXDialogFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WXDialogFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        // 去背景遮罩
        getDialog().getWindow().getAttributes().dimAmount = 0.0f;
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        // MATCH_PARENT on both axes makes that background cover the whole screen, while the bottom
        // gravity keeps the content at the bottom edge.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
