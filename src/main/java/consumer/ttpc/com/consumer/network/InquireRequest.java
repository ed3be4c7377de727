/*
 * Two GET calls share one reply shape. request sends mobile and vcode to the verify action, and
 * buycarRequest sends mobile and token to index_app, which Request routes under the buycar path
 * rather than the user path. Each copies the JSON code and message into an InquireResponse and
 * keeps its defaults when the call fails.
 */
package consumer.ttpc.com.consumer.network;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class InquireRequest extends Request {
	private static final String TAG = "InquireRequest";
	
	//验证码登录请求
	public InquireResponse request(String mobile, String code){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("vcode", code));

		String result = doGet("verify", params);

		InquireResponse resp = new InquireResponse();

		if (result != null){
	        try {
	        	JSONObject jsonObject = new JSONObject(result);
				resp.setState(jsonObject.getString("code"));
				resp.setDesc(jsonObject.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return resp;
	}

	//买车请求（手机号 + token）
	public InquireResponse buycarRequest(String mobile, String token){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("token", token));

		String result = doGet("index_app", params);

		InquireResponse resp = new InquireResponse();

		// When code is present but message is missing, state is set and then getString throws, so
		// desc stays at its default text.
		if (result != null){
			try {
				JSONObject jsonObject = new JSONObject(result);
				resp.setState(jsonObject.getString("code"));
				resp.setDesc(jsonObject.getString("message"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return resp;
	}

	/**
	 * Shared by both methods; it adds nothing to Response.
	 */
	public class InquireResponse extends Response{
		public InquireResponse(){
			super();
		}
	}
}
