// Replacement for the ad-id library (served nowhere): where fetched ids are kept.
package com.lib.admobs.controls;

import com.lib.admobs.AdmobModel;

public interface ISharedAdsmob {
    AdmobModel getAdmob();

    void addAdmob(AdmobModel model);
}
