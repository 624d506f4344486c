package com.dorretor.sonylivetvguide;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the guide text that LiveTvMenuActivity passes under the "guide" extra.
 */
public class GuideActivity extends AppCompatActivity {

    TextView guideText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        guideText = findViewById(R.id.guide_text);
        guideText.setText(getIntent().getStringExtra("guide"));
    }
}
