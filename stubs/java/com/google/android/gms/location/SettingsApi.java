// Stand-in for Google Play services' SettingsApi (not usable here): the location settings always
// satisfy the request, so the check answers success.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                      LocationSettingsRequest request) {
        return new PendingResult<LocationSettingsResult>(
                new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SUCCESS, null)));
    }
}
