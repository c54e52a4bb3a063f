/*
 * Receives a newly obtained messaging token, stores it, and reports a changed token. The token is
 * saved as JSON with the app version and the current time in the SharedPreferences of the
 * messaging store, under a key built from the app subtype and the string given at construction. If
 * the token differs from the one passed in at construction, or none was passed, a NEW_TOKEN intent
 * carrying it is sent, but only when app.b equals "[DEFAULT]". The token string is then handed to
 * k2.j_2.d, and its result is returned.
 */
package app.callbacks3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRegistrationCallback implements k2.f_2 {
    public final FirebaseMessaging messaging;
    /**
     * May be null, and a null value makes any received token count as changed.
     */
    public final com.google.firebase.messaging.a_2.a_3 cachedToken;
    /**
     * Used only as the middle part of the preference key.
     */
    public final String senderId;

    public TokenRegistrationCallback(FirebaseMessaging firebaseMessaging, String str, com.google.firebase.messaging.a_2.a_3 a_3) {
        this.messaging = firebaseMessaging;
        this.senderId = str;
        this.cachedToken = a_3;
    }

    @Override // k2.f_2
    public final k2.g_2 b(Object obj) {
        FirebaseMessaging firebaseMessaging = this.messaging;
        String str = this.senderId;
        com.google.firebase.messaging.a_2.a_3 previousToken = this.cachedToken;
        String token = (String) obj;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.c(firebaseMessaging.c);
        Z2.e_2 app = firebaseMessaging.a;
        app.a();
        // The default app uses an empty subtype, so for a senderId of "123" the key is "|T|123|*".
        String subtype = "[DEFAULT]".equals(app.b) ? "" : app.d();
        String appVersion = firebaseMessaging.i.a();
        // Persist the token together with the app version and the time it was obtained.
        synchronized (store) {
            long currentTimeMillis = System.currentTimeMillis();
            int i = com.google.firebase.messaging.a_2.a_3.e;
            String json;
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("token", token);
                jSONObject.put("appVersion", appVersion);
                jSONObject.put("timestamp", currentTimeMillis);
                json = jSONObject.toString();
            } catch (JSONException e) {
                // If building the JSON fails, json stays null and nothing is written. The change
                // check below still runs.
                e.toString();
                json = null;
            }
            if (json != null) {
                SharedPreferences sharedPreferences = store.a;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(subtype + "|T|" + str + "|*", json);
                // commit writes synchronously, blocking until the preference is saved.
                edit.commit();
            }
        }
        // Announce a token that differs from the cached one, for the default app only.
        if (previousToken == null || !token.equals(previousToken.a)) {
            Z2.e_2 defaultApp = firebaseMessaging.a;
            defaultApp.a();
            if ("[DEFAULT]".equals(defaultApp.b)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.a();
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                // The intent is handed to an object built from firebaseMessaging.c, through its
                // method b.
                new L3.m_2(firebaseMessaging.c).b(intent);
            }
        }
        return k2.j_2.d(token);
    }
}
