// Stand-in for Google Play's in-app billing service (API version 3): there is no Play Store here,
// so Stub is the service itself, whatever binder the connection hands over. It answers unpaid:
// nothing is owned, and its purchase screen comes back not paid (response 1). Only a test's own
// call to setPaid(true) makes the screen answer paid. It makes no signature.
package com.android.vending.billing;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public interface IInAppBillingService {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    class Stub implements IInAppBillingService {
        private static final Stub service = new Stub();
        private static final Map<String, String> owned = new LinkedHashMap<String, String>();
        private static boolean paid;
        private static String pendingSku;

        public static IInAppBillingService asInterface(IBinder binder) { return service; }

        public static void setPaid(boolean answerPaid) { paid = answerPaid; }

        /** What the purchase screen of the last buy intent answers, or null when none is open. */
        public static Intent purchaseScreenResult() {
            if (pendingSku == null) return null;
            Intent data = new Intent().putExtra("RESPONSE_CODE", paid ? 0 : 1);
            if (paid) {
                String token = UUID.randomUUID().toString();
                owned.put(token, "{\"productId\":\"" + pendingSku + "\",\"purchaseToken\":\"" + token + "\"}");
                data.putExtra("INAPP_PURCHASE_DATA", owned.get(token));
            }
            pendingSku = null;
            return data;
        }

        public int isBillingSupported(int apiVersion, String packageName, String type) { return apiVersion == 3 && "inapp".equals(type) ? 0 : 3; }

        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(owned.values()));
            return bundle;
        }

        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            pendingSku = sku;
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(ActivityThread.currentApplication(), 0,
                    new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }

        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) { return owned.remove(purchaseToken) != null ? 0 : 8; }
    }
}
