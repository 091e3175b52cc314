/*
 * Sends analytics events to the tracking endpoint in baseURL as HTTP POSTs. Each event carries a
 * per-install id and a token taken from app resources. The constructor reads or creates the id in
 * the shared "settings" preferences. The postValue overloads build a JSON event with one to three
 * string properties, and postData passes it to an AsyncTask unless the all_devices_for_test
 * resource flag is set. The task base64-encodes and form-encodes the JSON and calls httpPost,
 * which writes the body, logs the response lines and prints any exception instead of throwing it.
 */
package world.easysolution.russiangrammar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import world.easysolution.russiangrammar.R;

public class MixPanel {
	
	private static final String PREF_NAME = "settings";
	private static final String baseURL = "http://api.mixpanel.com/track/";
	
	private String token;
	private String distinctId;
	private Context context;
	
	public MixPanel(Context context){
		this.context = context;
		token = context.getString(R.string.mixPanelToken);
		distinctId = getDistinctId();
	}
	
	/**
	 * Reuses the stored "user_uid" or generates a random UUID, then writes the value back with a
	 * synchronous commit. The same id therefore comes back on every later call and after restarts.
	 */
	public String getDistinctId() {
    	SharedPreferences sPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    	String value = sPref.getString("user_uid", null);
    	if (value==null) {
    		value = java.util.UUID.randomUUID().toString();  
    	}
    	
    	SharedPreferences.Editor ed = sPref.edit();
    	ed.putString("user_uid", value);
    	ed.commit();
	
    	return value;
	 }
	
	/**
	 * With output enabled the request goes out as a POST. Reading getInputStream is what completes
	 * the exchange, and each response line is echoed to stdout and logcat.
	 */
	private void httpPost(String urlStr, String content) {
	    URLConnection conn = null;
	    OutputStreamWriter wr = null;
	    BufferedReader rd = null;
	    try {
	        URL url = new URL(urlStr);
	        conn = url.openConnection();
	        conn.setDoOutput(true);
	        wr = new OutputStreamWriter(conn.getOutputStream());
	        wr.write(content);
	        wr.flush();

	        rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
	        String line;
	        while ((line = rd.readLine()) != null) {
	            System.out.println(line);
	            Log.d("MixPanel", line);
	        }
	    } catch (Exception e) {
	        System.err.println(e);
	        // On failure an HTTP connection is disconnected rather than left for reuse.
	        if (conn instanceof HttpURLConnection) ((HttpURLConnection) conn).disconnect();
	    } finally {
	        // Closed on failure too, so a network or server error leaves nothing open.
	        try { if (wr != null) wr.close(); } catch (IOException e) { }
	        try { if (rd != null) rd.close(); } catch (IOException e) { }
	    }
	}
	
	public void postValue(String path, String key, String value){
		
		// Keys and values are inserted without escaping, so they must not contain double quotes or
		// backslashes for the payload to stay valid JSON.
		String data = "{ \"event\": \"" + path + "\"," +
				" \"properties\": { " +
				" \"distinct_id\": \"" + distinctId + "\", " +
				" \"token\": \"" + token + "\", " +		
				" \"" + key + "\": \"" + value + "\"" +
				" }" +
				"}";

		postData(data);
	}
	
	/**
	 * Same event shape as the one-property overload, with two properties after distinct_id and
	 * token.
	 */
	public void postValue(String path, String key1, String value1,String key2, String value2){
		
		String data = "{ \"event\": \"" + path + "\"," +
				" \"properties\": { " +
				" \"distinct_id\": \"" + distinctId + "\", " +
				" \"token\": \"" + token + "\", " +		
				" \"" + key1 + "\": \"" + value1 + "\", " +
				" \"" + key2 + "\": \"" + value2 + "\"" +
				" }" +
				"}";

		postData(data);
	}
	
	public void postValue(String path, String key1, String value1,String key2, String value2,String key3, String value3){
		
		String data = "{ \"event\": \"" + path + "\"," +
				" \"properties\": { " +
				" \"distinct_id\": \"" + distinctId + "\", " +
				" \"token\": \"" + token + "\", " +		
				" \"" + key1 + "\": \"" + value1 + "\", " +
				" \"" + key2 + "\": \"" + value2 + "\", " +
				" \"" + key3 + "\": \"" + value3 + "\"" +
				" }" +
				"}";

		postData(data);
	}
	
	private void postData(String data) {
		
		// Events are queued only when the all_devices_for_test boolean resource is false;
		// otherwise the call does nothing.
		if (!context.getResources().getBoolean(R.bool.all_devices_for_test)) {
			// Each event gets its own task, so the network call runs off the calling thread.
			new MixPanelTask(data).execute();
		}
		
	}
	
	public class MixPanelTask extends AsyncTask<Void, Void, Void> {

		private String data;
		public MixPanelTask(String data) { 
			this.data = data;
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// The JSON is sent base64-encoded on one line, and URL-encoded in the form field "data"
			// so that its plus signs stay plus signs.
			String base64data = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP); 
			try {	

				// data.getBytes() uses the platform default charset, which is UTF-8 on Android.
				httpPost(baseURL,  "data=" + URLEncoder.encode(base64data, "UTF-8"));

			} catch (Exception e) {	
				System.err.println("postData exception:  " + e);
			}

			// The task has no result, so failures are only printed.
			return null;
		}
	}
}
