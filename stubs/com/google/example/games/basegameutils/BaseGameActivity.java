// Stand-in for Play Games' BaseGameActivity: no sign-in service here. Signed out until
// beginUserInitiatedSignIn is called.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
    private final GoogleApiClient apiClient = new GoogleApiClient();
    private boolean signedIn;

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    /**
     * Always succeeds at once here; the library connects to Play Games and may fail.
     */
    public void beginUserInitiatedSignIn() {
        signedIn = true;
        onSignInSucceeded();
    }

    protected boolean isSignedIn() { return signedIn; }
    public GoogleApiClient getApiClient() { return apiClient; }
    protected void showAlert(String title, String message) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).create().show(); }
}
