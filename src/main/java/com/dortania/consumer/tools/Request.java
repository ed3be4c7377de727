/*
 * Sends GET requests with HttpURLConnection and returns the response body as a string, or null on
 * any failure. doGetRequest picks a base URL from an endpoint name and appends RequestBasicBean
 * key/value pairs as a query string. doGetByUrl takes a finished URL. Both read the body through
 * convertInputStreamToString. Response holds a state code and description that start with
 * defaults.
 */
package com.dortania.consumer.tools;

import android.util.Log;

import com.dortania.consumer.bean.RequestBasicBean;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class Request{
	
	private static final String TAG="Request";
	
	 /**
	  * Connect timeout in milliseconds (20 seconds); setConnectTimeout covers only connecting, not
	  * reading.
	  */
	 protected final int REQUEST_TIME_OUT=20000;
	
	/**
	 * One list per instance, reused across requests; getRequestBasicBeanList empties it before
	 * handing it out.
	 */
	protected List<RequestBasicBean> RequestBasicBeanList=new ArrayList<RequestBasicBean>();
	
	/**
	 * readLine strips line terminators, so a multi-line body comes back joined, e.g. "{\n}"
	 * becomes "{}"; the stream is closed once fully read.
	 */
	private  String convertInputStreamToString(InputStream inputStream) 
		throws IOException {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		String result="";
		String line="";
		while((line = bufferedReader.readLine()) != null)
			result += line;

		if(inputStream != null)
			inputStream.close();
		return result;
	}
	
	/**
	 * Starts with state "-1" and a default description until the setters replace them. errorStr
	 * URL-decodes the description as UTF-8 and appends the state in parentheses, and falls back to
	 * "code:" plus the state.
	 */
	public static class Response  implements Serializable{
		private String state = "-1";
		private String desc = "请检查网络连接是否正常。";
		protected Response(){}
		public String errorStr() {
			try {
				return URLDecoder.decode(desc, "UTF-8") + "(" + state + ")";
			} catch (UnsupportedEncodingException e) {
				return "code:" + state;
			}
		}
		public String getDesc() {
			return desc;
		}
		public String getState() {
			return state;
		}
		public void setDesc(String desc) {
			this.desc = desc;
		}
		public void setState(String state) {
			this.state = state;
		}	
	}
	
	//get请求
	protected String doGetByUrl(String url){
		// Logs only the part before the first '?', so query parameters stay out of the log.
		Log.d(TAG, "请求："+url.split("\\?")[0]);
		HttpURLConnection mHttpURLConnection = null;
		try {
			mHttpURLConnection = (HttpURLConnection)new URL(url).openConnection();
			mHttpURLConnection.setRequestProperty("Content-Type", "application/json");
			mHttpURLConnection.setRequestProperty("Accept", "application/json");
			mHttpURLConnection.setRequestMethod("GET");
			mHttpURLConnection.setConnectTimeout(REQUEST_TIME_OUT);
			
			//获取状态吗
			int responseCode =  mHttpURLConnection.getResponseCode();
			Log.d(TAG, "请求返回码："+responseCode);
			// Any status other than 200 becomes a MyHttpException, which the catch below logs, so
			// the caller just gets null.
			if (responseCode==HttpURLConnection.HTTP_OK) {
				
				InputStream responseInputStream = new BufferedInputStream(mHttpURLConnection.getInputStream());
				String json = convertInputStreamToString(responseInputStream); //获取json
				Log.d(TAG, "请求响应长度："+json.length());
				return json;
			}else{
				throw new MyHttpException(responseCode, "响应内容为空");
			}

		} catch (Exception e) {
			// Network, status and read failures all end here and are only logged, then the method
			// returns null.
			Log.d(TAG, String.valueOf(e.getLocalizedMessage()));
		} finally {
			// Runs on success and failure alike, after the body has already been copied into a
			// string.
			if (mHttpURLConnection != null)
				mHttpURLConnection.disconnect();
		}
		return null;
	}
	
	
	protected String doGetRequest(String abstractUrl,List<RequestBasicBean> parameter) {
		StringBuffer stringBuffer=new StringBuffer();
		// The endpoint name selects the base URL: four names are matched exactly, and any other
		// name goes under the user path.
		if(abstractUrl.equals("index_app"))
			stringBuffer.append("https://m.shop.example/buycar/"+abstractUrl);
		else if(abstractUrl.equals("access_token"))
		    stringBuffer.append("https://api.weixin.qq.com/sns/oauth2/"+abstractUrl);
		else if(abstractUrl.equals("userinfo"))
		    stringBuffer.append("https://api.weixin.qq.com/sns/"+abstractUrl);
		else if(abstractUrl.equals("signUp")){
			stringBuffer.append("https://rec.shop.example/apkRec/"+abstractUrl);
		}
		else
			stringBuffer.append("https://m.shop.example/user/"+abstractUrl);
		
		// Pairs are appended in list order and as given, with no encoding: (a,1),(b,2) yields
		// "?a=1&b=2", and an empty list leaves the URL bare.
		for (int i=0;i<parameter.size();i++) {
			if (i==0) {
				stringBuffer.append("?"+parameter.get(i).getKey()+"="+parameter.get(i).getValue());
			}else {
				stringBuffer.append("&"+parameter.get(i).getKey()+"="+parameter.get(i).getValue());
			}
		}
		String url=stringBuffer.toString();
		// Logs the endpoint name rather than the full URL.
		Log.d(TAG, "请求："+abstractUrl);
		HttpURLConnection mHttpURLConnection = null;
		try {
			mHttpURLConnection = (HttpURLConnection)new URL(url).openConnection();
			mHttpURLConnection.setRequestProperty("Content-Type", "application/json");
			mHttpURLConnection.setRequestProperty("Accept", "application/json");
			mHttpURLConnection.setRequestMethod("GET");
			mHttpURLConnection.setConnectTimeout(REQUEST_TIME_OUT);
			
			//获取状态吗
			int responseCode =  mHttpURLConnection.getResponseCode();
			Log.d(TAG, "请求返回码："+responseCode);
			// Same status handling as doGetByUrl: a non-200 code leads to a logged exception and a
			// null return.
			if (responseCode==HttpURLConnection.HTTP_OK) {
				
				InputStream responseInputStream = new BufferedInputStream(mHttpURLConnection.getInputStream());
				String json = convertInputStreamToString(responseInputStream); //获取json
				Log.d(TAG, "请求响应长度："+json.length());
				return json;
			}else{
				throw new MyHttpException(responseCode, "响应内容为空");
			}

		} catch (Exception e) {
			Log.d(TAG, String.valueOf(e.getLocalizedMessage()));
		} finally {
			if (mHttpURLConnection != null)
				mHttpURLConnection.disconnect();
		}
		return null;
	}
	
	protected List<RequestBasicBean> getRequestBasicBeanList(){
		// Clearing first means each call starts an empty parameter set, but whatever an earlier
		// caller added is discarded.
		RequestBasicBeanList.clear();
		return RequestBasicBeanList;
	}
	
}
