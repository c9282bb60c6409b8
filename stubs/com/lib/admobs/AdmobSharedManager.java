// Replacement for the ad-id library (served nowhere): keeps fetched ids in SharedPreferences.
package com.lib.admobs;

import android.content.Context;
import android.content.SharedPreferences;

import com.lib.admobs.controls.ISharedAdsmob;

public class AdmobSharedManager implements ISharedAdsmob {
    private final SharedPreferences prefs;

    public AdmobSharedManager(Context context) {
        prefs = context.getSharedPreferences("admob", Context.MODE_PRIVATE);
    }

    @Override
    public AdmobModel getAdmob() {
        if (prefs.getAll().isEmpty()) {
            return null;
        }
        return new AdmobModel(prefs.getString("adUnitId_banner", null),
                prefs.getString("adUnitId_intersitial", null));
    }

    @Override
    public void addAdmob(AdmobModel model) {
        prefs.edit()
                .putString("adUnitId_banner", model.getAdUnitId_banner())
                .putString("adUnitId_intersitial", model.getAdUnitId_intersitial())
                .apply();
    }
}
