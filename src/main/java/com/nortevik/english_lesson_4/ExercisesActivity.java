/*
 * Drives a listen-and-build sentence exercise screen. playText wires ten exercises at startup,
 * each with a play button, tappable word tiles and a check button, all found by resource names
 * built from strings. Play buttons and check buttons show a translation read from
 * res/xml/exercises and play a matching raw clip. Word tiles append to an answer field, and check
 * cleans that answer before comparing it with the expected sentence. The MediaPlayer is held in
 * one static field, so stopPlaying must run before each new clip or screen change so that only one
 * clip exists at a time.
 */
package com.nortevik.english_lesson_4;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExercisesActivity extends AppCompatActivity {

    /**
     * Holds the last view id looked up by playButton; it is overwritten on every call.
     */
    static int resId;
    static int resId_check;
    /**
     * Holds the raw resource id of the clip most recently created in a click handler.
     */
    static int resRaw;

    /**
     * Holds the only player the activity keeps; stopPlaying releases it and sets it to null, so a
     * null value means nothing is loaded.
     */
    static MediaPlayer mp;

    /**
     * Holds the shared translation and feedback area; lireXML, playButton and check each look it
     * up again before using it.
     */
    static TextView monAffichage;
    static TextView linkInTrado;
    static Button monBouton;
    static ImageButton monImageBouton;

    /**
     * Holds the cleaned answer of the last check click; it is static and rewritten on every click,
     * so it is only meaningful within one handler run.
     */
    static String maSolutionNettoyee;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercises);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The builder registers a test device id before building the request.
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF")
                 .build();
        mAdView.loadAd(request);

        TextView myXmlContent = (TextView) findViewById(R.id.zone_trado_scrollable);
        myXmlContent.setMovementMethod(new ScrollingMovementMethod());

        // Click listeners must be attached after setContentView, because every view lookup in
        // playText depends on the inflated layout.
        playText();

        // This looks up the same view as myXmlContent and replaces its movement method;
        // LinkMovementMethod extends ScrollingMovementMethod, so the text still scrolls and links
        // in the HTML translation become clickable.
        linkInTrado = (TextView) findViewById(R.id.zone_trado_scrollable);
        linkInTrado.setMovementMethod(LinkMovementMethod.getInstance());
    }



    // affiche la traduction de mot dans la langue choisie, lue dans res/xml/exercises
    void lireXML (String mot) throws XmlPullParserException, IOException {

        // Finds the first word element whose text matches mot, ignoring case, and shows one of the
        // following sibling elements' text as HTML. The number of siblings skipped depends on the
        // language. Scanning continues to the end of the document, so if several entries match,
        // the last one is the one displayed.
        monAffichage = (TextView) findViewById(R.id.zone_trado_scrollable);

        int eventType;
        XmlResourceParser monFichierXML = getResources().getXml(R.xml.exercises);
        // The first next() moves past START_DOCUMENT, so the loop begins on the root element.
        monFichierXML.next();
        eventType = monFichierXML.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            if(eventType == XmlPullParser.START_TAG && monFichierXML.getName().equalsIgnoreCase("word"))
            {
                // This moves from the word start tag onto its text content, which is compared with
                // mot.
                monFichierXML.next();
                if(monFichierXML.getText().equalsIgnoreCase(mot))
                {
                    // These go from the word's end tag to the next sibling's start tag and then
                    // onto its text, which is the translation shown when no listed language
                    // matches.
                    monFichierXML.nextTag();
                    monFichierXML.nextTag();
                    monFichierXML.next();

                    if(TextActivity.langueChoisie=="francais")
                    {
                        // Each extra nextTag, nextTag, next triple moves one more sibling forward,
                        // so French reads the second sibling, Spanish the third and Chinese the
                        // fourth; the XML must list translations in that order after each word.
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                    }

                    if(TextActivity.langueChoisie=="espanol")
                    {
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();

                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                    }

                    if(TextActivity.langueChoisie=="chinois")
                    {
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();

                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();

                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                    }

                    monAffichage.setText(Html.fromHtml(monFichierXML.getText()));
                }
            }
            eventType = monFichierXML.next();
        }
    }

    /**
     * Uses one name for three resources: the button's view id, the raw audio clip and the XML word
     * entry. For example, "exercise_a3" needs an ImageButton with id exercise_a3, raw/exercise_a3
     * and a word element with text exercise_a3.
     */
    void playButton(final String bouton)
    {
        monAffichage = (TextView) findViewById(R.id.zone_trado_scrollable);

        resId=this.getResources().getIdentifier(bouton,"id",this.getPackageName());
        monImageBouton = (ImageButton) findViewById(resId);
        monImageBouton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // This releases any clip still loaded before creating the new one, so repeated
                // taps never leave older players running.
                stopPlaying();

                resRaw=getResources().getIdentifier(bouton, "raw", getPackageName());
                mp = MediaPlayer.create(ExercisesActivity.this,resRaw);

                try {
                    lireXML(bouton);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The clip starts only after the translation text has been set, whether or not the
                // XML read failed.
                mp.start();
            }
        });
    }


    /**
     * Stops and releases the shared player and sets it to null, so calling it again does nothing.
     */
    private void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }


    /**
     * Makes the tile with id exo_mot append its word to the exo_solution field on each tap. A few
     * token names stand for text that is not a valid id. QM appends "?" with no leading space, so
     * tapping Is, she, your, friend, QM gives " Is she your friend?", with only a leading space
     * left for nettoyage to remove.
     */
    void addMot(final String exo, final String mot)    //exo_a5  mot "We"  OR exo_a6  QM
    {
        Resources res = getResources();

        int resIdMot = res.getIdentifier(exo+"_"+mot, "id", getPackageName());
        TextView monTextView = (TextView) findViewById(resIdMot);

        int resIdSolution = res.getIdentifier(exo+"_solution", "id", getPackageName());
        final EditText maSolution = (EditText) findViewById(resIdSolution);

        monTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mot == "QM") maSolution.append("?");
                else

                if (mot == "o_clock") maSolution.append(" o'clock");
                else
                if (mot == "Francois") maSolution.append(" François");
                else
                if (mot == "Margaret_s") maSolution.append(" Margaret's");
                else
                if (mot == "I_am") maSolution.append(" I'm");
                else
                maSolution.append(" "+mot);

            }
        });
    }

    /**
     * Wires the exo_check button to clean the typed answer, show the exercise's translation and
     * compare the two, ignoring case. A correct answer plays the clip; a wrong one replaces the
     * translation with feedback.
     */
    void check(final String exo, final String solution)   //exo_a5 "We need a well balanced diet"
    {

        monAffichage = (TextView) findViewById(R.id.zone_trado_scrollable);

        resId_check=getResources().getIdentifier(exo+"_check","id",getPackageName());
        monBouton = (Button) findViewById(resId_check);


        int resIdSolution = this.getResources().getIdentifier(exo+"_solution", "id", getPackageName());
        final EditText maSolution = (EditText) findViewById(resIdSolution);

        monBouton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Blank inputs of up to four spaces are set to "" without calling nettoyage, which
                // reads the first and last character of its argument.
                if(maSolution.getText().toString().equals("") || maSolution.getText().toString().equals(" ") || maSolution.getText().toString().equals("  ") || maSolution.getText().toString().equals("   ") || maSolution.getText().toString().equals("    "))
                {
                    maSolutionNettoyee = "";
                }
                else
                {
                    maSolutionNettoyee=maSolution.getText().toString();
                    maSolutionNettoyee=nettoyage(maSolutionNettoyee);         //enleve les espaces avant et apres
                }

                //affiche la traduction
                stopPlaying();

                // This derives the clip and XML entry name from the exercise name:
                // "exo_a5".substring(3) is "_a5", giving "exercise_a5", the same name playButton
                // uses for that exercise.
                resRaw=getResources().getIdentifier("exercise"+exo.substring(3), "raw", getPackageName());
                mp = MediaPlayer.create(ExercisesActivity.this,resRaw);

                try {
                    lireXML("exercise"+exo.substring(3));
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // These map accepted alternative spellings onto each stored solution: the full
                // form, a space before the question mark, or the comma in the answer. For example,
                // "is she your friend ?" becomes "Is she your friend?" and then matches.
                if(maSolutionNettoyee.equalsIgnoreCase("I am going to the grocery store")) {maSolutionNettoyee = "I'm going to the grocery store";}
                if(maSolutionNettoyee.equalsIgnoreCase("Is she your friend ?")) {maSolutionNettoyee = "Is she your friend?";}
                if(maSolutionNettoyee.equalsIgnoreCase("Is there a TV ?")) {maSolutionNettoyee = "Is there a TV?";}
                if(maSolutionNettoyee.equalsIgnoreCase("Is Werner French ?")) {maSolutionNettoyee = "Is Werner French?";}
                if(maSolutionNettoyee.equalsIgnoreCase("No, he is not")) {maSolutionNettoyee = "No he is not";}
                if(maSolutionNettoyee.equalsIgnoreCase("Where is Werner from ?")) {maSolutionNettoyee = "Where is Werner from?";}


                // On a wrong answer the new player is created but not started; it is released by
                // the next stopPlaying call.
                if(maSolutionNettoyee.equalsIgnoreCase(solution)) mp.start();  // check words and spaces
                // affiche vraie solution
                else
                {
                    monAffichage.setText(Html.fromHtml("<font color=\"red\">wrong</font>"));
                    monAffichage.append("\nthe correct solution was " + solution);
                    // This echoes the raw field text rather than the cleaned one, so the learner
                    // sees exactly what they typed.
                    monAffichage.append("\nbut yours was " + maSolution.getText().toString());
                }
            }
        });
    }

    /**
     * Each block registers one exercise in the same order: play button, one addMot per tile, then
     * check with the expected sentence. Tile tokens must match the layout ids, and the solution
     * must equal the tiles joined as addMot would append them, after trimming.
     */
    void playText()
    {
        playButton("exercise_a1");
        addMot("exo_a1", "She");
        addMot("exo_a1", "invites");
        addMot("exo_a1", "us");
        check("exo_a1", "She invites us");

        playButton("exercise_a2");
        addMot("exo_a2", "We");
        addMot("exo_a2", "go");
        addMot("exo_a2", "to");
        addMot("exo_a2", "her");
        addMot("exo_a2", "place");
        check("exo_a2", "We go to her place");

        playButton("exercise_a3");
        addMot("exo_a3", "Her");
        addMot("exo_a3", "house");
        addMot("exo_a3", "is");
        addMot("exo_a3", "not");
        addMot("exo_a3", "far");
        check("exo_a3", "Her house is not far");

        playButton("exercise_a4");
        addMot("exo_a4", "I_am");
        addMot("exo_a4", "going");
        addMot("exo_a4", "to");
        addMot("exo_a4", "the");
        addMot("exo_a4", "grocery");
        addMot("exo_a4", "store");
        check("exo_a4", "I'm going to the grocery store");

        playButton("exercise_a5");
        addMot("exo_a5", "We");
        addMot("exo_a5", "need");
        addMot("exo_a5", "a");
        addMot("exo_a5", "well");
        addMot("exo_a5", "balanced");
        addMot("exo_a5", "diet");
        check("exo_a5", "We need a well balanced diet");


        playButton("exercise_a6");
        addMot("exo_a6", "Is");
        addMot("exo_a6", "she");
        addMot("exo_a6", "your");
        addMot("exo_a6", "friend");
        addMot("exo_a6", "QM");
        check("exo_a6", "Is she your friend?");

        playButton("exercise_a7");
        addMot("exo_a7", "Is");
        addMot("exo_a7", "there");
        addMot("exo_a7", "a");
        addMot("exo_a7", "TV");
        addMot("exo_a7", "QM");
        check("exo_a7", "Is there a TV?");

        playButton("exercise_a8");
        addMot("exo_a8", "Is");
        addMot("exo_a8", "Werner");
        addMot("exo_a8", "French");
        addMot("exo_a8", "QM");
        check("exo_a8", "Is Werner French?");

        playButton("exercise_a9");
        addMot("exo_a9", "No");
        addMot("exo_a9", "he");
        addMot("exo_a9", "is");
        addMot("exo_a9", "not");
        check("exo_a9", "No he is not");

        playButton("exercise_a10");
        addMot("exo_a10", "Where");
        addMot("exo_a10", "is");
        addMot("exo_a10", "Werner");
        addMot("exo_a10", "from");
        addMot("exo_a10", "QM");
        check("exo_a10", "Where is Werner from?");

    }

    /**
     * Applies trimBlanks before trimDot, so "  We need a well balanced diet. " first becomes "We
     * need a well balanced diet." and then "We need a well balanced diet".
     */
    public static String nettoyage(String phrase)
    {
        return trimDot(trimBlanks(phrase));
    }
    /**
     * Removes at most two spaces at the end, then at most two at the start; spaces inside the
     * sentence are kept.
     */
    public static String trimBlanks(String phrase)
    {
        if(phrase.charAt(phrase.length()-1)==' ')
            phrase = phrase.substring(0, phrase.length()-1);
        if(phrase.charAt(phrase.length()-1)==' ')
            phrase = phrase.substring(0, phrase.length()-1);
        // enleve 2 espaces supplementaires
        if(phrase.charAt(0)==' ')
            phrase = phrase.substring(1, phrase.length());
        if(phrase.charAt(0)==' ')
            phrase = phrase.substring(1, phrase.length());
        return phrase;
    }
    /**
     * Removes at most one trailing period.
     */
    public static String trimDot(String phrase)
    {
        if(phrase.charAt(phrase.length()-1)=='.')
            phrase = phrase.substring(0, phrase.length()-1);

        return phrase;
    }



    /**
     * Releases audio and finishes without starting another activity, so the screen beneath this
     * one comes back.
     */
    public void goToText(View view) {
        stopPlaying();
        finish();
    }

    /**
     * Each navigation method releases the clip, opens its target screen, then finishes this one,
     * so it is not kept on the back stack.
     */
    public void goToGrammar(View view) {
        stopPlaying();
        Intent intent = new Intent(this, GrammarActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToReview(View view) {
        stopPlaying();
        Intent intent = new Intent(this, ReviewActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToGame(View view) {
        stopPlaying();
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToWords(View view) {
        stopPlaying();
        Intent intent = new Intent(this, WordsActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToPhrases(View view) {
        stopPlaying();
        Intent intent = new Intent(this, PhrasesActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToSpelling(View view) {
        stopPlaying();
        Intent intent = new Intent(this, SpellingActivity.class);
        startActivity(intent);
        finish();
    }
}
