package com.welvovio.styleradio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

// Signs in with Google, saves the user's data as "userdata" in the form that wishes parses, and ends.
public class Login extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        startActivityForResult(GoogleSignIn.getClient(this, gso).getSignInIntent(), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // A cancelled sign-in has no account and saves nothing.
        if (task.isSuccessful()) {
            String userdata = "{email=" + task.getResult().getEmail() + ", name=" + task.getResult().getDisplayName() + "}";
            getSharedPreferences(DATAMANAGER.LOCAL_DATA, MODE_PRIVATE).edit().putString("userdata", userdata).apply();
        }
        finish();
    }
}
