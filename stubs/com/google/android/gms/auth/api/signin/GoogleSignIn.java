// Stand-in for Google Sign-In: the picked account's "email" and "name", as the sign-in's result, are saved.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    private static Context context;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        context = activity.getApplicationContext();
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences saved = context.getSharedPreferences("signin", Context.MODE_PRIVATE);
        String email = saved.getString("email", null);
        return email == null ? null : new GoogleSignInAccount(email, saved.getString("name", null));
    }

    /**
     * Unlike Google's, this takes the account from the email and name extras, and needs getClient
     * called first to set context.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return new Task<GoogleSignInAccount>(null);
        }
        context.getSharedPreferences("signin", Context.MODE_PRIVATE).edit().putString("email", data.getStringExtra("email"))
                .putString("name", data.getStringExtra("name")).apply();
        return new Task<GoogleSignInAccount>(getLastSignedInAccount(context));
    }
}
