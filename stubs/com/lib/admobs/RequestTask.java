// Replacement for the ad-id library (served nowhere): fetches the JSON ids at url + packageName,
// handing them (null on any failure) to the listener on the main thread.
package com.lib.admobs;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RequestTask extends AsyncTask<String, Void, AdmobModel> {
    public interface OnCallBackListener {
        void onFinish(AdmobModel adsModel);
    }

    private final OnCallBackListener listener;

    public RequestTask(OnCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    protected AdmobModel doInBackground(String... urlAndPackage) {
        try (InputStream in = new URL(urlAndPackage[0] + urlAndPackage[1]).openStream()) {
            JSONObject ids = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return new AdmobModel(ids.optString("adUnitId_banner", null),
                    ids.optString("adUnitId_intersitial", null));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(AdmobModel adsModel) {
        listener.onFinish(adsModel);
    }
}
