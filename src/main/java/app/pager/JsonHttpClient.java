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

import pb.w_2;

public class JsonHttpClient {
    private static InputStream responseStream = null;
    
    private static JSONObject result = null;
    private static String responseBody = "";
 
    public JsonHttpClient() {
    }
 
    public JSONObject request(String url, String method, List<w_2> params) {
        
        if(method.equals("POST")) {
            try {
                ic.b_2 client = new ic.h_2();
                ub.e_2 httpPost = new ub.e_2(url);
                httpPost.f(new tb.a_2(params));
                responseStream = client.a(httpPost).b().f();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (sb.d_2 e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e) {
            	e.printStackTrace();
    	    }
        } else if(method.equals("GET")){
            try {    	            
                ic.b_2 client = new ic.h_2();
                String paramString = xb.c_2.b(params, "utf-8");
                url += "?" + paramString;
                ub.c_2 httpGet = new ub.c_2(url);
                responseStream = client.a(httpGet).b().f();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "utf-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            responseBody = sb.toString();

           } catch (Exception e) {
           	Log.e("Buffer Error", "Error converting result " + e.toString());
        }

        try {
            result = new JSONObject(responseBody);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
 
	    return result;
    }
}
