/*
 * Checks a token by a GET to the check_token action and copies the JSON reply's code and message
 * into a CheckTokenResponse.
 */
package consumer.ttpc.com.consumer.network;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckTokenRequest extends Request {
	private static final String TAG = "CheckTokenRequest";
	
	public CheckTokenResponse request(String token){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("token", token));

		String result = doGet("check_token", params);

		// Starts with state "-1" and the network-error text, and keeps them when doGet returns
		// null.
		CheckTokenResponse resp = new CheckTokenResponse();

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
	
	public class CheckTokenResponse extends Response{
		public CheckTokenResponse(){
			super();
		}
	}
}
