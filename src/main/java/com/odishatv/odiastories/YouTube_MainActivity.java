package com.odishatv.odiastories;

import androidx.appcompat.app.AppCompatActivity;

public class YouTube_MainActivity extends AppCompatActivity {
}
