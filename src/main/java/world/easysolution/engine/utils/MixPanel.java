/*
 * Sends analytics events to a fixed track endpoint. Each postValue overload builds a JSON event
 * string holding the per-install id, the token from resources and one to three custom string
 * properties, then hands it to postData. postData sends nothing when the resource flag
 * all_devices_for_test is set; otherwise a MixPanelTask base64-encodes the JSON off the main
 * thread and posts it through httpPost as form data. The id and token are read once in the
 * constructor and reused for every event of the instance.
 */
package world.easysolution.engine.utils;

import android.app.Activity;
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
import java.util.UUID;

import world.easysolution.russiangrammar.R;

public class MixPanel {
    /**
     * Endpoint that every task posts to.
     */
    private final static String baseURL = "http://api.mixpanel.com/track/";
    /**
     * The same preferences file that Settings uses, so "user_uid" sits beside the keys Settings
     * stores.
     */
    private final static String PREF_NAME = "settings";

    private Context context;
    private String distinctId;
    private String token;

    public MixPanel(Context context) {
        this.context = context;
        this.token = context.getString(R.string.mixPanelToken);
        // Read once here, so every event from this instance carries the same id.
        this.distinctId = getDistinctId();
    }

    /**
     * Returns the stored "user_uid", creating a random UUID on the first call; the value is
     * written back and committed on every call, even when it did not change.
     */
    public String getDistinctId() {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
        String id = pref.getString("user_uid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        SharedPreferences.Editor ed = pref.edit();
        ed.putString("user_uid", id);
        ed.commit();
        return id;
    }

    /**
     * Writes data as the request body and logs each response line. Any failure is only printed and
     * never reaches the caller; the streams are closed either way.
     */
    private void httpPost(String urlStr, String data) {
        URL url;
        URLConnection conn = null;
        OutputStreamWriter wr = null;
        BufferedReader rd = null;
        try {
            url = new URL(urlStr);
            conn = url.openConnection();
            conn.setDoOutput(true);
            wr = new OutputStreamWriter(
                    conn.getOutputStream());
            wr.write(data);
            wr.flush();

            rd = new BufferedReader(new InputStreamReader(
                    conn.getInputStream()));
            String line;
            while ((line = rd.readLine()) != null) {
                System.out.println(line);
                Log.d("MixPanel", line);
            }
        } catch (Exception e) {
            System.err.println(e);
            // The connection is disconnected only on failure; the finally block closes the streams
            // in both cases.
            if (conn instanceof HttpURLConnection) ((HttpURLConnection) conn).disconnect();
        } finally {
            try { if (wr != null) wr.close(); } catch (IOException e) { }
            try { if (rd != null) rd.close(); } catch (IOException e) { }
        }
    }

    /**
     * Builds one event whose properties are distinct_id, token and one custom pair; for example
     * postValue("Country", "code_lang", "en_US") adds "code_lang": "en_US". Names and values are
     * placed between quotes exactly as given.
     */
    public void postValue(String eventName, String keyCode, String keyValue){
        String data = "{ " +
                "\"event\": \"" + eventName + "\", " +
                "\"properties\": { " +
                " \"distinct_id\": \"" + distinctId + "\", " +
                " \"token\": \"" + token + "\", " +
                " \"" + keyCode + "\": \"" + keyValue + "\" " +
                "}}";
        postData(data);
    }

    /**
     * Same shape as the one-pair overload, with two custom pairs separated by a comma.
     */
    public void postValue(String eventName, String keyCode1, String keyValue1,
                          String keyCode2, String keyValue2){
        String data = "{ " +
                "\"event\": \"" + eventName + "\", " +
                "\"properties\": { " +
                " \"distinct_id\": \"" + distinctId + "\", " +
                " \"token\": \"" + token + "\", " +
                " \"" + keyCode1 + "\": \"" + keyValue1 + "\", " +
                " \"" + keyCode2 + "\": \"" + keyValue2 + "\" " +
                "}}";
        postData(data);
    }

    /**
     * Same shape again, with three custom pairs.
     */
    public void postValue(String eventName, String keyCode1, String keyValue1,
                          String keyCode2, String keyValue2,
                          String keyCode3, String keyValue3){
        String data = "{ " +
                "\"event\": \"" + eventName + "\", " +
                "\"properties\": { " +
                " \"distinct_id\": \"" + distinctId + "\", " +
                " \"token\": \"" + token + "\", " +
                " \"" + keyCode1 + "\": \"" + keyValue1 + "\", " +
                " \"" + keyCode2 + "\": \"" + keyValue2 + "\", " +
                " \"" + keyCode3 + "\": \"" + keyValue3 + "\" " +
                "}}";
        postData(data);
    }

    private void postData (String data) {
        // With this resource flag true, events are dropped here and no task is started.
        if (context.getResources().getBoolean(R.bool.all_devices_for_test)) {
            return;
        }
        // A new AsyncTask is made for each event; AsyncTask.execute is meant to be called from the
        // main thread, so callers of postValue should be on it too.
        new MixPanelTask(data).execute();

    }

    /**
     * Inner, non-static class, so it can call the outer httpPost and reads baseURL.
     */
    public class MixPanelTask extends AsyncTask<Void, Void, Void> {
        private String data;

        public MixPanelTask(String data) {
            this.data = data;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The body becomes "data=" plus the one-line base64 of the JSON, URL-encoded so that
            // its plus signs stay plus signs. getBytes() uses the platform default charset.
            String base64 = Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
            try {
                String urlParameters  = "data=" + URLEncoder.encode(base64, "UTF-8");
                httpPost(baseURL, urlParameters);
            } catch (Exception e) {
                // An encoding failure is only printed; the event is then lost without retry.
                System.err.println("postData exception:  " + e);
            }
            return null;
        }
    }




}
