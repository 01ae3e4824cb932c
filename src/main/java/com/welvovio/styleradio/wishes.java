/*
 * Feedback screen that needs a Google sign-in. Without an account it opens Login and finishes.
 * Otherwise it takes the user's email from the "userdata" string in shared preferences, falling
 * back to the account's email. The submit button runs savewishes, which reads four text fields,
 * posts them with the email through apirequest, and opens MainActivity once the server answers.
 */
package com.welvovio.styleradio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welvovio.styleradio.webapi.VollyResponceListner;
import com.welvovio.styleradio.webapi.apirequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;
import java.util.Map;

public class wishes extends AppCompatActivity {
    private SharedPreferences myPrefs;

    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishes);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

        // Without an account this screen ends once Login starts, so the next form is made anew with the email.
        if (account == null) {
            // Not signed in, launch the Sign In activity
            startActivity(new Intent(this, Login.class));
            finish();

        } else {

            myPrefs = getSharedPreferences(DATAMANAGER.LOCAL_DATA ,MODE_PRIVATE);

            // The stored value is expected in Map.toString form, e.g. "{email=x, city=y}". The
            // default string uses the same form, so one parser handles both.
            Map<String,String> userdata = convertToStringToHashMap(myPrefs.getString("userdata","{email=" + account.getEmail() + "}"));


            email = userdata.get("email");

        }


        Button submitfeedback = findViewById(R.id.submitfeedback);
        submitfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                savewishes();
            }
        });
    }

    /**
     * Drops the first and last characters, splits on commas, then splits each part on "=". For
     * example, "{email=x, city=}" gives email→x and city→"". A part with no "=" maps its text to
     * "". A value containing "," or "=" is cut at that character. A string shorter than two
     * characters makes substring throw.
     */
    protected Map<String,String>  convertToStringToHashMap(String  strHmWithCurlyBrace) {

        // lets remove that curly braces from that string.
        String strHm = strHmWithCurlyBrace.substring(1,strHmWithCurlyBrace.length()-1);

        String[] tokens = strHm.split(",");

        Map<String,String> hm = new HashMap<String,String> ();

        for(String str: tokens) {

            // lets split on "="
            String[] tokenVals = str.split("=");

            // lets put that key and value into hm
            hm.put(tokenVals[0].trim(), tokenVals.length > 1 ? tokenVals[1].trim() : "");

        }

        return hm;
    }

    private void savewishes(){

        String fname = ((EditText) findViewById(R.id.feedname)).getText().toString();
        String mesg = ((EditText) findViewById(R.id.feedmesg)).getText().toString();
        String city = ((EditText) findViewById(R.id.feedcity)).getText().toString();
        String mobile = ((EditText) findViewById(R.id.feedmob)).getText().toString();

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("fname",fname);
        hashMap.put("wishmsg",mesg);
        hashMap.put("city",city);
        hashMap.put("mobile",mobile);
        // email is null when the stored userdata has no email key.
        hashMap.put("email",email);

        apirequest vollyRequest = new apirequest();

        // The base context is used only to build the Volley queue. The listener runs later and
        // uses wishes.this to start MainActivity.
        vollyRequest.web_request(getBaseContext(), DATAMANAGER.wishsubmit, hashMap, new VollyResponceListner() {

            @Override
            public void onError(String message) {
                Log.d("eroor", message);
            }

            @Override
            public void onResponse(String response) {
                Log.d("profile update:", response);
                // Any server response counts as success; its content is only logged.
                startActivity(new Intent(wishes.this, MainActivity.class));
            }
        });



    }
}
