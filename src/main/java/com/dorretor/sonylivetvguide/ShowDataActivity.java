package com.dorretor.sonylivetvguide;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Category screen that the nine category buttons of MenuActivity open. It is started with no
 * extras, so every category shows the same content.
 */
public class ShowDataActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_data);
    }
}
