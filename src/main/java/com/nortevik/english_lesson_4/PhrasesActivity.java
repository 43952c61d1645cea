/*
 * Runs a phrase-translation quiz screen: onCreate sets the layout, loads a banner ad and makes the
 * shared result view scrollable, then attaches listeners to seven check buttons and four clear
 * image buttons. Each check listener reads its own answer field at click time, cleans the text
 * with nettoyage and compares it case-insensitively against fixed phrases. It writes a colored
 * verdict into the one TextView that all exercises share. The goTo methods switch to other lesson
 * screens and close this one.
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

/**
 * Holds no fields; every setup method looks its views up again, and each listener keeps them as
 * captured final locals.
 */
public class PhrasesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise every lookup would
        // return null and the listener setup would fail.
        setContentView(R.layout.activity_phrases);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The request registers one device for test ads; loadAd fetches the banner asynchronously,
        // so the rest of onCreate does not wait for it.
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF")
                .build();
        mAdView.loadAd(request);

        TextView myXmlContent = (TextView) findViewById(R.id.zone_trado_scrollable);

        // Lets the shared result view scroll when a message is taller than the view, such as the
        // longer hints written by bouton5 and bouton6.
        myXmlContent.setMovementMethod(new ScrollingMovementMethod());

        // Each call looks up its views and attaches one listener, once per activity instance. The
        // check buttons use solution fields 1 to 7, and the clear calls use fields 1 to 4; every
        // one of them writes to the same result view.
        bouton1();
        clear1();
        bouton2();
        clear2();
        bouton3();
        clear3();
        bouton4();
        clear4();
        bouton5();
        bouton6();
        bouton7();
    }

    /**
     * Wires check button 1 to judge answer field 1, accepting both the contracted and the full
     * form of the sentence.
     */
    public void bouton1()
    {
        Button boutonGenerique = (Button)findViewById(R.id.check1);
        // This result view is shared by every exercise, so a verdict written here replaces
        // whatever another exercise showed before.
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);

        final EditText maSolution = (EditText)findViewById(R.id.solution1);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read on each click, not at setup, so the listener always sees the
                // current contents of the field.
                String maSolutionNettoyee = maSolution.getText().toString();
                // Emptiness is tested before cleaning, so an entry of two spaces passes this test,
                // is cleaned to an empty string and then gets the red wrong verdict.
                if (maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                }
                else
                {
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);

                    // equalsIgnoreCase makes letter case irrelevant, so "i AM GOING to the grocery
                    // store" is right, but the apostrophe must be the same character as in the
                    // literal.
                    if (maSolutionNettoyee.equalsIgnoreCase("I'm going to the grocery store") ||
                            maSolutionNettoyee.equalsIgnoreCase("I am going to the grocery store"))
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    else
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }
            }};

        boutonGenerique.setOnClickListener(monEcouteur);
    }

    /**
     * Clears exercise 1: blanks answer field 1 and the shared result view.
     */
    public void clear1()
    {
        ImageButton imageGenerique = (ImageButton)findViewById(R.id.image1);
        final EditText maSolution = (EditText)findViewById(R.id.solution1);
        final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the message view is shared, this also erases a verdict that a different
                // exercise was showing.
                monMessage.setText("");
                maSolution.setText("");
            }};

        imageGenerique.setOnClickListener(monEcouteur);
    }

    public void bouton2()
    {
        Button boutonGenerique = (Button)findViewById(R.id.check2);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);

        final EditText maSolution = (EditText)findViewById(R.id.solution2);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                }
                else
                {
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);

                    // Accepts either the full "is not" or the contraction; the match covers only
                    // this short fragment, not a whole sentence.
                    if (maSolutionNettoyee.equalsIgnoreCase("is not far") || maSolutionNettoyee.equalsIgnoreCase("isn't far"))
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    else
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }
            }};

        boutonGenerique.setOnClickListener(monEcouteur);
    }

    public void clear2()
    {
        ImageButton imageGenerique = (ImageButton)findViewById(R.id.image2);
        final EditText maSolution = (EditText)findViewById(R.id.solution2);
        final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monMessage.setText("");
                maSolution.setText("");
            }};

        imageGenerique.setOnClickListener(monEcouteur);
    }

    public void bouton3()
    {
        Button boutonGenerique = (Button)findViewById(R.id.check3);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);

        final EditText maSolution = (EditText)findViewById(R.id.solution3);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                }
                else
                {
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);

                    // Only one phrasing is accepted here, so any other wording gets the plain red
                    // verdict.
                    if (maSolutionNettoyee.equalsIgnoreCase("as if they know"))
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    else
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }
            }};

        boutonGenerique.setOnClickListener(monEcouteur);
    }

    public void clear3()
    {
        ImageButton imageGenerique = (ImageButton)findViewById(R.id.image3);
        final EditText maSolution = (EditText)findViewById(R.id.solution3);
        final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monMessage.setText("");
                maSolution.setText("");
            }};

        imageGenerique.setOnClickListener(monEcouteur);
    }

    public void bouton4()
    {
        Button boutonGenerique = (Button)findViewById(R.id.check4);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);

        final EditText maSolution = (EditText)findViewById(R.id.solution4);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                }
                else
                {
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);

                    // The exact answer is tested first; the near-miss test below runs only when it
                    // fails.
                    if (maSolutionNettoyee.equalsIgnoreCase("leaves the store"))
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    else {
                        // A missing third-person "s" gets a specific hint, e.g. "Leave the store."
                        // cleans to "leave the store" and lands here.
                        if (maSolutionNettoyee.equalsIgnoreCase("leave the store"))
                            monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>: don't forget the 's' at the end of the verb 'to leave'."));
                        else
                            monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                    }
                }
            }};

        boutonGenerique.setOnClickListener(monEcouteur);
    }

    public void clear4()
    {
        ImageButton imageGenerique = (ImageButton)findViewById(R.id.image4);
        final EditText maSolution = (EditText)findViewById(R.id.solution4);
        final TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monMessage.setText("");
                maSolution.setText("");
            }};

        imageGenerique.setOnClickListener(monEcouteur);
    }


    public void bouton5()
    {
        Button boutonGenerique = (Button)findViewById(R.id.check5);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);

        final EditText maSolution = (EditText)findViewById(R.id.solution5);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                }
                else
                {
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);

                    // Four outcomes are tested in order: the exact phrase is blue, "goes home" is
                    // purple and counted as half right, the unconjugated forms are red with a
                    // hint, and anything else is plain red.
                    if (maSolutionNettoyee.equalsIgnoreCase("goes back home"))
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    else {
                        // Example: "Goes home " loses its trailing space and matches here
                        // case-insensitively, so it gets the purple "more or less" message rather
                        // than red.
                        if (maSolutionNettoyee.equalsIgnoreCase("goes home"))
                            monMessage.setText(Html.fromHtml("<font color=\"purple\">more or less</font>: " +
                                    "it's better that you follow the text, and write 'goes back home'"));
                        else {
                            // Example: "Go home." cleans to "Go home", fails the two earlier tests
                            // and matches this one, so the conjugation hint is shown.
                            if (maSolutionNettoyee.equalsIgnoreCase("go back home") ||
                                    maSolutionNettoyee.equalsIgnoreCase("go home"))
                                monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>: " +
                                        "don't forget to conjugate the verb to go: at the third person singular 'he goes..."));
                            else
                                monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                        }
                    }
                }
            }};

        boutonGenerique.setOnClickListener(monEcouteur);
    }

    public void bouton6()
    {
        Button boutonGenerique = (Button)findViewById(R.id.check6);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);

        final EditText maSolution = (EditText)findViewById(R.id.solution6);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                }
                else
                {
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);

                    // Both phrasings, "they have" and "there are", count as right.
                    if (maSolutionNettoyee.equalsIgnoreCase("clerk if they have flats available") ||
                            maSolutionNettoyee.equalsIgnoreCase("clerk if there are flats available"))
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    else {
                        // The same two phrasings with a plural "availables" get the
                        // invariable-adjective hint instead of the plain wrong verdict.
                        if (maSolutionNettoyee.equalsIgnoreCase("clerk if they have flats availables") ||
                                maSolutionNettoyee.equalsIgnoreCase("clerk if there are flats availables"))
                            monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>: " +
                                    "adjectives are invariable: write available with no 's'"));
                        else
                            monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                    }
                }}};

        boutonGenerique.setOnClickListener(monEcouteur);
    }

    public void bouton7()
    {
        Button boutonGenerique = (Button)findViewById(R.id.check7);
        final TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);

        final EditText maSolution = (EditText)findViewById(R.id.solution7);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String maSolutionNettoyee = maSolution.getText().toString();
                if (maSolutionNettoyee.length() == 0) {
                    monMessage.setText("you must enter an answer");
                }
                else
                {
                    maSolutionNettoyee = nettoyage(maSolutionNettoyee);

                    // Only this exact word order is accepted; pronoun variants fall through to the
                    // plain red verdict.
                    if (maSolutionNettoyee.equalsIgnoreCase("him to come with her to see them"))
                        monMessage.setText(Html.fromHtml("<font color=\"blue\">right</font>"));
                    else
                        monMessage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                }}};

        boutonGenerique.setOnClickListener(monEcouteur);
    }

    /**
     * Cleans an answer before comparison. Blanks are trimmed before the dot, so "go home. "
     * becomes "go home." and then "go home"; in the reverse order the trailing space would hide
     * the dot and it would stay.
     */
    public static String nettoyage(String phrase)
    {
        return trimDot(trimBlanks(phrase));
    }

    // Removes up to two spaces at each end of the phrase
    public static String trimBlanks(String phrase)
    {
        // Each end is checked twice, and the length guard keeps charAt away from an empty string.
        // Example: "   x" loses two leading spaces and comes back as " x".
        if (phrase.length() > 0 && phrase.charAt(phrase.length()-1)==' ')
            phrase = phrase.substring(0,phrase.length()-1);

        if (phrase.length() > 0 && phrase.charAt(phrase.length()-1)==' ')
            phrase = phrase.substring(0,phrase.length()-1);

        if (phrase.length() > 0 && phrase.charAt(0)==' ')
            phrase = phrase.substring(1,phrase.length());

        if (phrase.length() > 0 && phrase.charAt(0)==' ')
            phrase = phrase.substring(1,phrase.length());
        return phrase;
    }

    public static String trimDot(String phrase)
    {
        // At most one final dot is removed: "ok.." becomes "ok.", and an empty string is returned
        // unchanged.
        if (phrase.length() > 0 && phrase.charAt(phrase.length()-1)=='.')
            return phrase.substring(0,phrase.length()-1);

        return phrase;
    }

    /**
     * The View parameter matches the click-handler signature. This method only finishes, so the
     * user returns to whichever activity sits beneath this one in the back stack, and nothing new
     * is started.
     */
    public void goToText(View view)
    {
        finish();
    }

    public void goToGrammar(View view)
    {
        // The target is started before finish is called, so this screen leaves the back stack and
        // Back from the target does not return here. The other goTo methods follow the same
        // pattern.
        Intent intent = new Intent(this,GrammarActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToExercises(View view)
    {
        Intent intent = new Intent(this,ExercisesActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToReview(View view)
    {
        Intent intent = new Intent(this,ReviewActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToGame(View view)
    {
        Intent intent = new Intent(this,GameActivity.class);
        startActivity(intent);
        finish();
    }


    public void goToWords(View view)
    {
        Intent intent = new Intent(this,WordsActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToSpelling(View view)
    {
        Intent intent = new Intent(this,SpellingActivity.class);
        startActivity(intent);
        finish();
    }

}
