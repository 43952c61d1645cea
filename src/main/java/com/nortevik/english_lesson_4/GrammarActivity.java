/*
 * Shows a grammar lesson screen where image buttons play a recorded sentence and display a
 * translation, and some text views display a translation only. playText attaches the handlers:
 * playButton ties one name to a view id, a raw sound and an entry in the grammar XML, while
 * playMot ties a name to a view id and an XML entry. Both call lireXML, which scans the XML for a
 * matching word element and shows the text of a following element chosen by
 * TextActivity.langueChoisie. The single static MediaPlayer is released by stopPlaying before each
 * new sound and before leaving the screen.
 */
package com.nortevik.english_lesson_4;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GrammarActivity extends AppCompatActivity {
    /**
     * Each setup call overwrites these fields; the listeners rely on their captured name argument,
     * while mp is shared by every sound handler.
     */
    static TextView monTextView ;
    static ImageButton monImageBouton;
    static MediaPlayer mp;
    static int resId;
    static int resRaw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar);

        // Chargement de la banniere pub
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF")  // test device
                .build();
        mAdView.loadAd(request);

        TextView myXmlContent = (TextView)findViewById(R.id.zone_trado_scrollable);
        // Lets the message area scroll when a translation is longer than the view.
        myXmlContent.setMovementMethod(new ScrollingMovementMethod());

        // Handlers are attached only after setContentView, so findViewById can resolve their ids.
        playText();

    }

    // cherche le mot dans grammar.xml et affiche son texte dans la langue choisie
    void lireXML(String mot) throws XmlPullParserException, IOException {
        TextView monMessage = (TextView)findViewById(R.id.zone_trado_scrollable);
        // A new parser over the compiled XML resource is opened on every call, so each lookup
        // scans from the start.
        XmlResourceParser monFichierXML = getResources().getXml(R.xml.grammar);
        // Skips START_DOCUMENT before the loop begins.
        monFichierXML.next();
        int eventType = monFichierXML.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG
                    && monFichierXML.getName().equalsIgnoreCase("word")) {
                // Moves to the text inside the word element and compares it with the key
                // case-insensitively.
                monFichierXML.next();
                if (monFichierXML.getText().equalsIgnoreCase(mot)){
                    // The two nextTag calls step past the closing word tag to the start of the
                    // next element, and next lands on its text, which is shown when none of the
                    // listed languages applies.
                    monFichierXML.nextTag();
                    monFichierXML.nextTag();

                    monFichierXML.next();

                    // Each language further down the list skips one more element by repeating the
                    // tag, tag, text step: once for francais, twice for espanol and three times
                    // for chinois.
                    if (TextActivity.langueChoisie == "francais") {
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next(); // position sur le texte francais
                    }
                    if (TextActivity.langueChoisie == "espanol") {
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next(); // position sur le texte francais
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next(); // position sur le texte espagnol
                    }
                    if (TextActivity.langueChoisie == "chinois") {
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next(); // position sur le texte francais
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next(); // position sur le texte espagnol
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next(); // position sur le texte chinois
                    }

                    // Html.fromHtml keeps any markup stored in the XML text. The scan continues
                    // after a match, so a later entry with the same key would replace this text.
                    monMessage.setText(Html.fromHtml(monFichierXML.getText()));

                }
            }
            eventType = monFichierXML.next();
        }
    }



    /**
     * Makes the text view named mot show its XML entry when clicked, with no sound.
     */
    void playMot(String mot) {

        resId =  getResources().getIdentifier(mot, "id", getPackageName());
        monTextView = (TextView)findViewById(resId);
        monTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    lireXML(mot);

                } catch (XmlPullParserException e) {
                    // Parse errors are only logged, and the message view keeps its previous text.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * The same name serves as view id, raw sound name and XML key; e.g. "phrase_3" needs an
     * ImageButton phrase_3, a raw sound phrase_3 and a word entry phrase_3.
     */
    void playButton(String bouton) {

        //Mon bouton
        resId =  getResources().getIdentifier(bouton, "id", getPackageName());
        monImageBouton = (ImageButton) findViewById(resId);
        monImageBouton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Releases the previous sound before mp is replaced, so only one plays at a time.
                stopPlaying();

                //Je convertis le nom de fichier en identifiant de ressource
                resRaw = getResources().getIdentifier(bouton, "raw", getPackageName());
                mp = MediaPlayer.create(GrammarActivity.this,resRaw);

                try {
                    lireXML(bouton);

                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Playback starts after the text is shown, and it starts even when the XML lookup
                // failed.
                mp.start();
            }
        });
    }


    /**
     * Stops, releases and nulls the shared player; does nothing when no sound has been created.
     */
    private void stopPlaying() {
        //if media player is playing, stop and release it
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    /**
     * Every name listed here must exist as a view id in activity_grammar, and each playButton name
     * also needs a raw sound.
     */
    void playText(){


        playButton("numero4");
        playMot("titre");
        playButton("phrase_1");
        playMot("I_am_going");
        playButton ("phrase_2");
        playButton ("phrase_3");
        playButton ("phrase_4");
        playButton ("phrase_5");
        playButton ("phrase_6");
        playButton ("phrase_7");
        playButton ("phrase_8");
        playButton ("phrase_9");
        playButton ("phrase_10");
        playButton ("phrase_11");
        playButton ("phrase_12");
        playButton ("phrase_13");
        playButton ("phrase_14");
        playButton ("phrase_15");
    }


    /**
     * The navigation handlers take a View so the layout can bind them by name, and each releases
     * the sound before leaving; this one only finishes, returning to the screen below.
     */
    public void goToText(View view) {
        stopPlaying();
        finish();
    }


    public void goToExercises(View view) {
        stopPlaying();
        Intent intent = new Intent(this, ExercisesActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToReview(View view) {
        stopPlaying();
        Intent intent = new Intent(this, ReviewActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts the target screen and finishes this one, so switching lessons does not pile up
     * grammar screens.
     */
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
