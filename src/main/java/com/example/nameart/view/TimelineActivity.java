/*
 * Only inflates activity_timeline; there are no fields, listeners or logic of its own.
 */
package com.example.nameart.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nameart.R;

public class TimelineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline);
    }
}
