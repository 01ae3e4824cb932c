package com.welvovio.styleradio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

// The launcher: a way to the wish form.
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    // The button's onClick.
    public void openWishes(View button) {
        startActivity(new Intent(this, wishes.class));
    }
}
