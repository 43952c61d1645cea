/*
 * Inflates the activity_spelling layout when created; the screen has no handlers or state of its
 * own.
 */
package com.nortevik.english_lesson_4;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SpellingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spelling);
    }
}
