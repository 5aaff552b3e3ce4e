// Stand-in for Play services' GoogleApiClient: no Play Games here; it keeps the scores submitted.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {
    public final Map<String, Long> submittedScores = new HashMap<String, Long>();
}
