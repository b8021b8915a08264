/*
 * Sends a GET or POST request with form parameters and parses the response body into a JSONObject,
 * or returns null if any step fails. The stream, body and result are held in static fields, so
 * every instance shares the last request's values. Errors are logged or printed and never thrown
 * to the caller.
 */
package app.pager;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;

public class JsonHttpClient {
    private static InputStream responseStream = null;
    
    private static JSONObject result = null;
    private static String responseBody = "";
 
    public JsonHttpClient() {
    }
 
    /**
     * The method must be exactly "POST" or "GET". Any other value sends nothing and leaves the
     * stream null, so reading fails, the body stays empty and null is returned.
     */
    public JSONObject request(String url, String method, List<NameValuePair> params) {
        // A failed request or read gives null, not the answer of an earlier call.
        responseStream = null;
        responseBody = "";
        result = null;
        
        if(method.equals("POST")) {
            try {
                HttpClient client = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                // For POST the parameters travel form-encoded in the request body.
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                responseStream = client.execute(httpPost).getEntity().getContent();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e) {
            	e.printStackTrace();
    	    }
        } else if(method.equals("GET")){
            try {    	            
                HttpClient client = new DefaultHttpClient();
                // For GET the parameters become a query string, so a=1 and b=2 give url?a=1&b=2. A
                // "?" is added even when there are no parameters.
                String paramString = URLEncodedUtils.format(params, "utf-8");
                url += "?" + paramString;
                HttpGet httpGet = new HttpGet(url);
                responseStream = client.execute(httpGet).getEntity().getContent();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        try {
            // Each line read gets a newline appended, so the body keeps its line breaks plus a
            // trailing newline.
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "utf-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            // The body is set only after the whole stream is read, so a failed read leaves it
            // empty.
            responseBody = sb.toString();

           } catch (Exception e) {
           	Log.e("Buffer Error", "Error converting result " + e.toString());
            try {
                responseStream.close();
            } catch (Exception closeError) {
                // No stream, or it is closed already.
            }
        }

        try {
            // An empty or non-JSON body throws here and the result stays null.
            result = new JSONObject(responseBody);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
 
	    return result;
    }
}
