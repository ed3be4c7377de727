/*
 * Sends a mobile number to the sendMsessage action by GET and copies the JSON reply's code and
 * message into a CodeVerifyResponse.
 */
package consumer.ttpc.com.consumer.network;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CodeVerifyRequest extends Request {
	private static final String TAG = "CodeVerifyRequest";
	
	public CodeVerifyResponse request(String mobile){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));

		String result = doGet("sendMsessage", params);

		CodeVerifyResponse resp = new CodeVerifyResponse();

		// A null result means the GET failed or got a non-200 status; the defaults, state "-1" and
		// the network-error text, are then returned.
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
	
	public class CodeVerifyResponse extends Response{
		public CodeVerifyResponse(){
			super();
		}
	}
}
