/*
 * Starts the app: onCreate lets the superclass restore state, then inflates activity_main; the
 * activity keeps no state of its own.
 */
package com.quarivex.resistormark;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher activity: its layout holds the SMD screen, ResistorFragmentSmd.
 */

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
