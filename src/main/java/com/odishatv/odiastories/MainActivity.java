package com.odishatv.odiastories;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.playlist.ui.TabbedFragment;

/**
 * The launcher: hosts the TabbedFragment, added once; a recreated activity gets it back from its
 * saved state.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new TabbedFragment()).commit();
        }
    }
}
