/*
 * Shows a lesson text screen where tapping a word or a sentence button plays a matching raw sound
 * and displays its translation, read from an XML resource, in the language picked with radio
 * buttons. onCreate restores the radio selection, wires the previous, next and menu buttons to
 * other installed apps, and blinks a warning text for twelve seconds. It then starts an empty
 * background task whose completion calls playText on the main thread to attach every click
 * listener. All listeners share the static MediaPlayer mp, and stopPlaying runs before each new
 * sound or screen change so that only one sound plays at a time.
 */
package com.nortevik.english_lesson_4;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TextActivity extends AppCompatActivity {

    /**
     * Holds one of four literals set by onRadioButtonClicked; verifLangue and lireXML match it
     * with ==, so it must only ever be assigned these same literals. Being static, the choice
     * carries over to new instances of this activity in the same process.
     */
    public static String langueChoisie = "francais";

    /**
     * Package names built on each click from the lesson number, for the plain and the no-ads
     * variant of the target lesson app.
     */
    static String nomPackageALancer;
    static String nomPackageALancerNoAds;
    /**
     * Scratch values overwritten by every playMot, playButton or openMenu call; the click handlers
     * read resRaw only right after setting it.
     */
    static int resId;
    static int resRaw;
    static String numeroLesson;
    static TextView linkInTrado;
    static Button boutonGenerique;
    static TextView monMessage;
    static TextView monTextView;
    static ImageButton monImageBouton;
    static RadioButton monBoutonRadio;
    /**
     * The single player in use, or null when none is loaded; stopPlaying releases it and resets it
     * to null.
     */
    static MediaPlayer mp;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_text);

        // The same view is later fetched into linkInTrado and monMessage, so all messages and
        // translations share one text area.
        final TextView myContent = (TextView) findViewById(R.id.zone_trado_scrollable);
        myContent.setMovementMethod(new ScrollingMovementMethod());

        // Must run after setContentView, since it looks up the radio buttons in the inflated
        // layout.
        verifLangue();

        // Each call stores its button in boutonGenerique and attaches the listener at once, so the
        // next call overwriting the field does not undo earlier wiring.
        openLesson("lesson3");
        openLesson("lesson5");
        openMenu();

        linkInTrado = (TextView) findViewById(R.id.zone_trado_scrollable);
        // Replaces the scrolling movement method set above; links in the HTML translations become
        // clickable and the text can still be scrolled.
        linkInTrado.setMovementMethod(LinkMovementMethod.getInstance());

        try {
            // Shows the warning text in the current language before the blink starts.
            lireXML("warning_sounds");

            //next line is for animation
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            // Fades in over 1.5 s after a 0.5 s delay, then reverses, so one full blink cycle
            // lasts 3 s.
            anim.setDuration(1500); //You can manage the time of the blink with this parameter
            anim.setStartOffset(500);
            anim.setRepeatMode(Animation.REVERSE);//fade back out after fading in
            anim.setRepeatCount(Animation.INFINITE);//Repeat animation infinitely
            myContent.startAnimation(anim);//attention c'est myContent et non pas monMessage !
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The task does no work in the background; its onPostExecute attaches the word listeners
        // on the main thread once this method has returned.
        new AttenteTask().execute();

        // The Handler is created on the main thread, so the runnable below can touch views; after
        // 12000 ms it swaps in the end text and stops the blink.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    lireXML("end_warning_sounds");
                    myContent.clearAnimation();//on deanime
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, 12000);
    }

    /**
     * Only a button that is now checked changes the language; the new value affects the next
     * lireXML call, and the text already shown is not re-read.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.english:
                if (checked)
                    langueChoisie = "english";
                break;
            case R.id.francais:
                if (checked)
                    langueChoisie = "francais";
                break;
            case R.id.espanol:
                if (checked)
                    langueChoisie = "espanol";
                break;
            case R.id.chinois:
                if (checked)
                    langueChoisie = "chinois";
                break;
        }
    }

    /**
     * Checks the radio button matching the stored language, and any value other than the three
     * listed falls back to the French button.
     */
    void verifLangue() {
        if (langueChoisie == "english") {monBoutonRadio = (RadioButton) findViewById(R.id.english);monBoutonRadio.setChecked(true);}
        else if (langueChoisie == "espanol") {monBoutonRadio = (RadioButton) findViewById(R.id.espanol);monBoutonRadio.setChecked(true);}
        else if (langueChoisie == "chinois") { monBoutonRadio = (RadioButton) findViewById(R.id.chinois); monBoutonRadio.setChecked(true); }
        else {monBoutonRadio = (RadioButton) findViewById(R.id.francais);monBoutonRadio.setChecked(true);}
    }


    /**
     * Scans R.xml.text for every word element whose text equals mot, ignoring case, then steps
     * forward to a following element's text. One nextTag, nextTag, next triple reaches the first
     * element after the word, the English text by the comment below; each extra triple skips one
     * more element. So French takes two triples, Spanish three and Chinese four, which assumes a
     * fixed sibling order after each word. Scanning continues after a match, so a later duplicate
     * word overwrites the text shown.
     */
    void lireXML(String mot) throws XmlPullParserException, IOException {

        TextView monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);

        XmlResourceParser monFichierXML = getResources().getXml(R.xml.text);


        // Moves off START_DOCUMENT so the loop starts on the root element.
        monFichierXML.next();
        int eventType = monFichierXML.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if ((eventType == XmlPullParser.START_TAG) && (monFichierXML.getName().equalsIgnoreCase("word"))) {
                // Moves to the text inside the word element, which is compared with mot.
                monFichierXML.next();
                if (monFichierXML.getText().equalsIgnoreCase(mot)) {
                    // From that text, nextTag reaches the word's end tag, the second nextTag
                    // reaches the next element's start tag, and next lands on its text.
                    monFichierXML.nextTag();
                    monFichierXML.nextTag();
                    monFichierXML.next();
                    //cette ligne permet de recuperer le texte en anglais


                    if (langueChoisie == "francais") {
                        // Same triple once more: close the current element, open the next one,
                        // land on its text.
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                    }

                    //cette ligne permet de recuperer le texte en francais

                    if (langueChoisie == "espanol") {
                        // Two triples skip two more elements, ending on the third text after the
                        // word.
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                        monFichierXML.nextTag();
                        monFichierXML.nextTag();
                        monFichierXML.next();
                    }
                    //recuperation du texte en espagnol du fr et de l'eng

                    if (langueChoisie == "chinois") {
                        // Three triples skip three more elements, ending on the fourth text after
                        // the word.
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
                    //cette ligne permet de recuperer le texte en chinois + la traduction espagnole + la traduction fr + eng

                    monMessage.setText(Html.fromHtml(monFichierXML.getText()));

                }
            }
            // Resumes from wherever the parser stopped, including just after a matched
            // translation; the loop exits at END_DOCUMENT.
            eventType = monFichierXML.next();
        }
    }




    // this function is called to play sound/word clicked on the screen
    void playMot(final String mot){
        // The same name serves as the view id, the raw sound name and the XML word, so all three
        // must exist under one name.
        resId = getResources().getIdentifier(mot, "id",  getPackageName());
        monTextView = (TextView) findViewById(resId);
        monTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases any sound still playing before a new player is created, so taps never
                // overlap.
                stopPlaying();
                // The raw resource is resolved and a new player is created on every tap, since
                // stopPlaying released the previous one.
                resRaw = getResources().getIdentifier(mot, "raw",  getPackageName());
                mp= MediaPlayer.create(TextActivity.this, resRaw);

                try {
                    // The translation is shown before playback begins; parse errors are only
                    // logged and the sound still plays.
                    lireXML(mot);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                mp.start();
            }
        });
    }

    // this function is called to play sound clicked on the screen
    void playButton(final String bouton){
        // Same flow as playMot, but bound to an ImageButton for whole-sentence sounds and
        // translations.
        resId = getResources().getIdentifier(bouton, "id",  getPackageName());
        monImageBouton = (ImageButton) findViewById(resId);
        monImageBouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlaying();
                resRaw = getResources().getIdentifier(bouton, "raw",  getPackageName());
                mp= MediaPlayer.create(TextActivity.this, resRaw);

                try {
                    lireXML(bouton);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                mp.start();
            }
        });
    }


    // stops and releases the sound currently playing, if any
    private void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            // Resetting to null makes later calls no-ops until a new player is created.
            mp = null;
        }
    }


    // this is the function which calls all others in order to plays words and sentences
    private void playText(){

        // Only registers click listeners; nothing plays until a tap. Numeric suffixes give each
        // occurrence its own view id and sound name, for example to1 and to2 for the two
        // occurrences of to.
        playButton("numero4");
        playMot("titre");
        playMot("tout");
        playButton("phrase_1");
        playMot("werner1"); playMot("i1"); playMot("am1"); playMot("going1"); playMot("to1"); playMot("the1");
        playMot("grocery1"); playMot("store1"); playMot("to2"); playMot("get1"); playMot("us1"); playMot("some1"); playMot("food1");
        playButton("phrase_2");
        playMot("we1"); playMot("need1"); playMot("a1"); playMot("well1"); playMot("balanced1"); playMot("diet1"); playMot("says1"); playMot("werner2");
        playButton("phrase_3");
        playMot("of1"); playMot("course1"); playMot("it1"); playMot("must1"); playMot("contain1");
        playMot("carbohydrates1"); playMot("proteins1"); playMot("and1"); playMot("fats1"); playMot("and2"); playMot("vitamins1");
        playButton("phrase_4");
        playMot("the2"); playMot("grocery2"); playMot("store2"); playMot("is1"); playMot("not1"); playMot("far1");
        playButton("phrase_5");
        playMot("it2"); playMot("is2"); playMot("fifteen1"); playMot("minutes1"); playMot("on1"); playMot("foot1"); playMot("from1"); playMot("the3"); playMot("flat1");
        playButton("phrase_6");
        playMot("there1"); playMot("francois1"); playMot("buys1"); playMot("spaghetti1"); playMot("olive1"); playMot("oil1");
        playMot("vegetables1"); playMot("cheese1"); playMot("and3"); playMot("fruit1");
        playButton("phrase_7");
        playMot("he1"); playMot("also1"); playMot("buys2"); playMot("the4"); playMot("ingredients1"); playMot("to3"); playMot("make1"); playMot("a2"); playMot("cake1");
        playButton("phrase_8");
        playMot("how1"); playMot("are1"); playMot("you1"); playMot("today1"); playMot("the5"); playMot("salesperson1"); playMot("at1"); playMot("the6"); playMot("checkout1"); playMot("counter1"); playMot("asks1"); playMot("him1");
        playButton("phrase_9");
        playMot("francois2"); playMot("is3"); playMot("surprised1");
        playButton("phrase_10");
        playMot("the7"); playMot("question1"); playMot("sounds1"); playMot("as1"); playMot("if1"); playMot("they1"); playMot("know1"); playMot("each1"); playMot("other1"); playMot("well2");
        playButton("phrase_11");
        playMot("after1"); playMot("a3"); playMot("few1"); playMot("seconds1"); playMot("he2"); playMot("answers1"); playMot("fine1"); playMot("and4"); playMot("you2");
        playButton("phrase_12");
        playMot("i_am1"); playMot("fine2"); playMot("too1"); playMot("thank1"); playMot("you3"); playMot("it_is1"); playMot("thirteen_dollars1");
        playButton("phrase_13");
        playMot("he3"); playMot("pays1"); playMot("and5"); playMot("leaves1"); playMot("the8"); playMot("store3");
        playButton("phrase_14");
        playMot("then1"); playMot("at2"); playMot("the9"); playMot("drugstore1"); playMot("nearby1"); playMot("he4"); playMot("buys3"); playMot("a4");
        playMot("bar1"); playMot("of2"); playMot("soap1"); playMot("shampoo1"); playMot("dishwashing1"); playMot("detergent1"); playMot("and6");
        playMot("a5"); playMot("couple1"); playMot("of3"); playMot("cleaning1"); playMot("sponges1");
        playButton("phrase_15");
        playMot("finally1"); playMot("he5"); playMot("goes1"); playMot("back1"); playMot("home1");
    }

    /**
     * Each navigation method stops the current sound first so it does not keep playing over the
     * next screen.
     */
    public void goToGrammar(View v){
        stopPlaying();
        Intent intent = new Intent(this, GrammarActivity.class);
        startActivity(intent);
    }

    public void goToExercises(View v){
        stopPlaying();
        Intent intent = new Intent(this, ExercisesActivity.class);
        startActivity(intent);
    }

    public void goToReview(View v){
        stopPlaying();
        Intent intent = new Intent(this, ReviewActivity.class);
        startActivity(intent);
    }

    public void goToGame(View v){
        stopPlaying();
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);
    }

    public void goToWords(View v){
        stopPlaying();
        Intent intent = new Intent(this, WordsActivity.class);
        startActivity(intent);
    }

    public void goToPhrases(View v){
        stopPlaying();
        Intent intent = new Intent(this, PhrasesActivity.class);
        startActivity(intent);
    }

    public void goToSpelling(View v){
        stopPlaying();
        Intent intent = new Intent(this, SpellingActivity.class);
        startActivity(intent);
    }

    /**
     * Picks the previous or next button by lesson name; any other name leaves boutonGenerique as
     * it was and rebinds that button.
     */
    private void openLesson(final String lesson){
        if (lesson.equalsIgnoreCase("lesson3")){
            boutonGenerique = (Button) findViewById(R.id.previous);
        } else if (lesson.equalsIgnoreCase("lesson5")){
            boutonGenerique = (Button) findViewById(R.id.next);
        }
        monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            public void onClick(View v) {
                stopPlaying();
                // Drops the six-letter lesson prefix: lesson5 gives 5, which is appended to build
                // both package names.
                numeroLesson = lesson.substring(6);
                monMessage.setText("you clicked on " + lesson);
                nomPackageALancer = "com.nortevik.english_lesson_"+numeroLesson;
                nomPackageALancerNoAds = "com.nortevik.english_lesson_"+numeroLesson+"_no_ads";
                // The not-installed message appears only when neither variant is present.
                if(!doesPackageExist(nomPackageALancer) && !doesPackageExist(nomPackageALancerNoAds)){
                    monMessage.setText("you clicked on " + lesson);
                    monMessage.append("\nthis lesson is not on your device");
                    monMessage.append("\ngo to menu to install it");
                }
                else {
                    // the version without ads is preferred when both are installed
                    if (doesPackageExist(nomPackageALancerNoAds)) {
                        // The no-ads variant is launched whenever it is installed, whatever the
                        // state of the plain one.
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(nomPackageALancerNoAds);
                        startActivity(launchIntent);
                    } else {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(nomPackageALancer);
                        startActivity(launchIntent);
                    }
                }
            }
        };
        boutonGenerique.setOnClickListener(monEcouteur);
    }

    private void openMenu(){
        Resources res=this.getResources();
        // The menu button id is resolved by name at runtime rather than through R.id.
        resId = res.getIdentifier("menu", "id",  this.getPackageName());
        boutonGenerique = (Button) findViewById(resId);
        monMessage = (TextView) findViewById(R.id.zone_trado_scrollable);
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            public void onClick(View v) {
                stopPlaying();
                monMessage.setText("you clicked on menu");
                nomPackageALancer = "com.nortevik.english_menu";
                // When the menu app is missing, the message is shown and loadApplis opens a web
                // page in its place.
                if(doesPackageExist(nomPackageALancer)){
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(nomPackageALancer);
                    startActivity(launchIntent);
                }
                else{
                    monMessage.setText("you clicked on menu");
                    monMessage.append("\nbut the app English menu" + " is not installed on your device");
                    loadApplis();
                }
            }
        };
        boutonGenerique.setOnClickListener(monEcouteur);
    }

    /**
     * Scans the installed applications, fetched with flags 0, and stops at the first exact,
     * case-sensitive package name match; no match returns false.
     */
    public boolean doesPackageExist(String targetPackage){
        boolean exist = false;
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages){
            if(packageInfo.packageName.equals(targetPackage)){
                exist = true;
                break;
            }
        }
        return exist;
    }

    public void loadApplis(){
        stopPlaying();
        // The page opens in whichever app handles ACTION_VIEW for this URI.
        Uri uri = Uri.parse("http://www.lessons.example/english/mobile/index.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Used only to defer playText until after onCreate; doInBackground returns null and the result
     * is ignored.
     */
    private class AttenteTask extends AsyncTask<String, Integer, String>{
        @Override
        protected String doInBackground(String... sons) {
            return null;
        }

        // views are only touched on the main thread
        @Override
        protected void onPostExecute(String resultat) {
            // Runs on the main thread, which findViewById and setOnClickListener inside playText
            // require.
            playText();
        }
    }
}
