/*
 * Runs a vocabulary quiz screen with four questions. Each question has an answer field, a check
 * button and an image button that clears it, and all four share one scrollable text view for
 * feedback. onCreate loads a banner ad, makes the feedback view scrollable, then attaches the
 * eight click listeners. Each check listener rejects empty input, normalizes the answer with
 * nettoyage (trimBlanks, then trimDot) and compares it to the expected word, ignoring case. The
 * goTo methods start another lesson activity and finish this one; goToText only finishes.
 */
package com.nortevik.english_lesson_4;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WordsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mAdView.loadAd(adRequest);

        TextView myXmlContent = (TextView) findViewById(R.id.zone_trado_scrollable);
        // ScrollingMovementMethod lets the TextView scroll its own text when a long feedback
        // message is taller than the view.
        myXmlContent.setMovementMethod(new ScrollingMovementMethod());

        // Each setup call looks up its widgets and attaches one listener, so all of them must run
        // after setContentView; before it, findViewById returns null and setOnClickListener would
        // throw.
        bouton1();
        clear1();
        bouton2();
        clear2();
        bouton3();
        clear3();
        bouton4();
        clear4();
    }

    public void bouton1(){
        Button boutonGenerique = (Button) findViewById(R.id.word1_check);
        // The views are final so the anonymous listener can capture them; the listener reads them
        // at click time, not when it is created.
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = (EditText) findViewById(R.id.word1_solution);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                // The emptiness test runs on the raw text, so an answer of only spaces passes
                // here, is trimmed to "" by nettoyage and is then reported as wrong.
                if (maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                } else {
                    // Example: " Grocery. " has its blanks removed to give "Grocery.", then its
                    // dot removed to give "Grocery", which matches "grocery" because case is
                    // ignored.
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);
                    if (maSolutionNettoyee.equalsIgnoreCase("grocery")) {
                        // Html.fromHtml turns the font tag into styled text, so only the word
                        // "right" is shown in blue.
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    }
                    else if (maSolutionNettoyee.equalsIgnoreCase("produce")) {
                        // "produce" is also accepted as right, but the message adds a hint that
                        // points the learner to the lesson's word.
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>: In the early lessons, it's better that you follow the text and use 'grocery'."));
                    }
                    else
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }
            }

        };
        boutonGenerique.setOnClickListener(monEcouteur);
    }

    /**
     * Clears both the shared feedback view and this row's answer field, so any row's clear button
     * also erases feedback that another row's check displayed.
     */
    public void clear1(){
        ImageButton imageGenerique = (ImageButton) findViewById(R.id.image1);
        final EditText maSolution = (EditText) findViewById(R.id.word1_solution);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            public void onClick(View v) {
                monMessage.setText("");
                maSolution.setText("");
            }
        };
        imageGenerique.setOnClickListener(monEcouteur);
    }

    public void bouton2(){
        Button boutonGenerique = (Button) findViewById(R.id.word2_check);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = (EditText) findViewById(R.id.word2_solution);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                } else {
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);
                    // Only the spelled-out word counts as fully right; the digits "15" are
                    // accepted with a spelling reminder, and anything else is wrong.
                    if (maSolutionNettoyee.equalsIgnoreCase("fifteen"))
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    else if (maSolutionNettoyee.equalsIgnoreCase("15"))
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>: and it is spelled 'fifteen'."));
                    else
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }
            }

        };
        boutonGenerique.setOnClickListener(monEcouteur);
    }

    public void clear2(){
        ImageButton imageGenerique = (ImageButton) findViewById(R.id.image2);
        final EditText maSolution = (EditText) findViewById(R.id.word2_solution);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            public void onClick(View v) {
                monMessage.setText("");
                maSolution.setText("");
            }
        };
        imageGenerique.setOnClickListener(monEcouteur);
    }

    public void bouton3(){
        Button boutonGenerique = (Button) findViewById(R.id.word3_check);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = (EditText) findViewById(R.id.word3_solution);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                } else {
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);
                    // This question and the fourth accept a single word with no alternative
                    // answers.
                    if (maSolutionNettoyee.equalsIgnoreCase("ingredients"))
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    else
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }
            }

        };
        boutonGenerique.setOnClickListener(monEcouteur);
    }

    public void clear3(){
        ImageButton imageGenerique = (ImageButton) findViewById(R.id.image3);
        final EditText maSolution = (EditText) findViewById(R.id.word3_solution);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            public void onClick(View v) {
                monMessage.setText("");
                maSolution.setText("");
            }
        };
        imageGenerique.setOnClickListener(monEcouteur);
    }

    public void bouton4(){
        Button boutonGenerique = (Button) findViewById(R.id.word4_check);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        final EditText maSolution = (EditText) findViewById(R.id.word4_solution);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                } else {
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);
                    if (maSolutionNettoyee.equalsIgnoreCase("shampoo"))
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    else
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }
            }

        };
        boutonGenerique.setOnClickListener(monEcouteur);
    }

    public void clear4(){
        ImageButton imageGenerique = (ImageButton) findViewById(R.id.image4);
        final EditText maSolution = (EditText) findViewById(R.id.word4_solution);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            public void onClick(View v) {
                monMessage.setText("");
                maSolution.setText("");
            }
        };
        imageGenerique.setOnClickListener(monEcouteur);
    }

    // trim up to two blanks at the beginning and at the end, then the ending dot (no dealing with blanks in the middle)
    public static String nettoyage(String phrase) {
        return trimDot(trimBlanks(phrase));
    }

    /**
     * Each of the four steps removes at most one space, trailing spaces first, then leading ones.
     * So "  cat  " becomes "cat", but "   cat" (three spaces) becomes " cat" and will not match.
     * Only the space character is checked, not tabs or other whitespace.
     */
    public static String trimBlanks(String phrase) {
        // The isEmpty guard keeps charAt off an empty string. Example: " " becomes "" after the
        // first step, and the remaining steps are then skipped.
        if (!phrase.isEmpty() && phrase.charAt(phrase.length() - 1) == ' ')
            phrase = phrase.substring(0, phrase.length() - 1);
        if (!phrase.isEmpty() && phrase.charAt(phrase.length() - 1) == ' ')
            phrase = phrase.substring(0, phrase.length() - 1);
        if (!phrase.isEmpty() && phrase.charAt(0) == ' ')
            phrase = phrase.substring(1, phrase.length());
        if (!phrase.isEmpty() && phrase.charAt(0) == ' ')
            phrase = phrase.substring(1, phrase.length());

        return phrase;
    }

    /**
     * Removes a single trailing dot, so "cat.." becomes "cat.". It runs after trimBlanks, so "cat.
     * " first loses its space and then its dot; in the other order the space would hide the dot
     * and "cat." would remain.
     */
    public static String trimDot(String phrase) {
        if (!phrase.isEmpty() && phrase.charAt(phrase.length() - 1) == '.')
            return phrase.substring(0, phrase.length() - 1);
        else
            return phrase;
    }

    /**
     * Starts nothing, so once this activity finishes, the activity below it in the task's back
     * stack, if there is one, is shown again.
     */
    public void goToText(View view) {
        this.finish();
    }

    /**
     * The new activity is started before finish is called, and this screen is removed from the
     * back stack. Pressing back from the grammar screen therefore does not return here; the same
     * pattern is used by every goTo method below.
     */
    public void goToGrammar(View view) {
        Intent intent = new Intent(this, GrammarActivity.class);
        startActivity(intent);
        this.finish();
    }

    public void goToExercises(View view) {
        Intent intent = new Intent(this, ExercisesActivity.class);
        startActivity(intent);
        this.finish();
    }

    public void goToReview(View view) {
        Intent intent = new Intent(this, ReviewActivity.class);
        startActivity(intent);
        this.finish();
    }

    public void goToGame(View view) {
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);
        this.finish();
    }

    public void goToPhrases(View view) {
        Intent intent = new Intent(this, PhrasesActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * Like the other navigation methods, this takes a View argument it never reads, and it
     * replaces this screen with the spelling activity.
     */
    public void goToSpelling(View view) {
        Intent intent = new Intent(this, SpellingActivity.class);
        startActivity(intent);
        this.finish();
    }
}
