/*
 * Serves as the WeChat callback activity, passing each incoming intent to the WeChat SDK. When
 * launched with the login extra, it also starts a WeChat authorisation request. In onResp it turns
 * the SDK's reply into either a login with the returned code or a numeric share result. Every
 * response that reaches onResp closes the activity.
 */
package consumer.ttpc.com.consumer.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.chuanglan.shanyan_sdk.WxShareResultHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortania.consumer.usecase.WxLoginUseCase;

import consumer.ttpc.com.consumer.R;

public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private String action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx);
        action = getIntent().getAction();
        // Intents with this action close the activity at once, without creating the WeChat API.
        if ("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY".equals(action)) {
            finish();
            return;
        }
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Lets the SDK parse any response carried by the launching intent and call back onReq or
        // onResp on this activity.
        api.handleIntent(getIntent(), this);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from_action"))) {
            String key = getIntent().getStringExtra("from_action");
            // Only the value from_login_action sends an auth request; any other value leaves the
            // activity open, waiting for a response.
            if (key.equals("from_login_action")) {
                if (api.isWXAppInstalled()) {
                    // Asks for user-info scope; the state string comes back in the response and is
                    // passed on to the login use case.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "ttpc";
                    api.sendReq(req);
                } else {
                    // Without WeChat installed, the user sees a toast and the activity closes.
                    Toast.makeText(this, "尚未安装微信", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for later reads when this activity instance receives
        // the WeChat callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    //微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    //发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful auth response takes this branch, handing its code and state to
        // WxLoginUseCase; every other response is treated as a share result.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            WxLoginUseCase useCase = new WxLoginUseCase();
            SendAuth.Resp resp1 = (SendAuth.Resp) baseResp;
            String code = resp1.code;
            useCase.login(code, resp1.state);
            finish();
        } else {
            // Success gives 2, user cancel gives -2, and auth denied reports nothing; every other
            // code gives -3. ERR_OK arrives here only for non-auth responses, such as a share.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    WxShareResultHandler.getInstance().handleResult(-3);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    WxShareResultHandler.getInstance().handleResult(2);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    WxShareResultHandler.getInstance().handleResult(-3);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    WxShareResultHandler.getInstance().handleResult(-3);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    WxShareResultHandler.getInstance().handleResult(-2);
                    finish();
                    break;
                default:
                    WxShareResultHandler.getInstance().handleResult(-3);
                    finish();
                    break;
            }
        }
    }
}
