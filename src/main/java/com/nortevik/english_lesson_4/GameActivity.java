/*
 * Runs a hangman-style spelling game over a fixed English word list, with a banner ad and buttons
 * that switch to other lesson screens. onCreate resets the round state and calls
 * ecouteursDeBoutons, which wires the select button through selectWord and each of the 26 letter
 * views through playLetter. Pressing select picks a random word, uppercases it, shows one
 * underscore per letter and restores the alphabet. Each letter click then fills the matching
 * positions or advances the gallows picture, until the word is complete or the tenth image is
 * reached. All game state lives in static fields shared by the listeners, so wins and losses carry
 * over to new instances of this screen while the process lives.
 */
package com.nortevik.english_lesson_4;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class GameActivity extends AppCompatActivity {

    static Button monBouton;
    static TextView monTextView ;
    static MediaPlayer mp;
    static int resId;
    static int resRaw;
    static int numberOfMots;
    /**
     * Index into MOTS drawn by selectWord for the current round.
     */
    static int numeroAuHasard;

    /**
     * Candidate mystery words. selectWord uppercases the chosen one so it can be compared with the
     * uppercase texts of the letter views. The longest entries have 11 letters, which fits within
     * the 12 position views that selectWord clears.
     */
    static final String[] MOTS = {"vegetable","cheese","ingredients","today",
            "salesperson","checkout","counter","surprised","question","sounds",
            "few","seconds","answers","fine","leaves","drugstore",
            "nearby","soap","shampoo","dishwashing","detergent",
            "couple","sponges","finally","vegetables","cleaning"  };

    /**
     * selectWord uses these to rebuild the view ids letterA to letterZ and to put each letter's
     * text back after playLetter has blanked it.
     */
    static final String[] ALPHABET = {"A", "B","C","D","E","F","G","H","I","J",
            "K","L","M","N","O","P","Q","R","S","T",
            "U","V","W","X","Y","Z"};

    /**
     * The value "vide" means no word has been chosen yet: letter clicks compare against it
     * case-insensitively and show a prompt instead of playing.
     */
    static String mysteryWord = "vide";
    /**
     * Number of the gallows image, pendu1 to pendu10. Each miss adds one, and reaching 10 ends the
     * round as a loss, so nine wrong letters lose.
     */
    static int numeroImage = 1;
    static boolean jeuFini = false;
    /**
     * Counts filled positions, not distinct letters: guessing E in CHEESE adds 3, so the win test
     * against the word length still works with repeated letters.
     */
    static int lettresDevinees = 0;
    /**
     * Neither onCreate nor selectWord resets wins and losses, so the totals accumulate for as long
     * as the process lives.
     */
    static int wins = 0;
    static int losses = 0;
    /**
     * Set false before each new guess and true when the guess matches at least one position; if it
     * is still false after the scan, the guess counts as a miss.
     */
    static Boolean maLettreAServi= false;
    /**
     * Texts of the letter views already clicked; a click whose current text is in this list does
     * nothing.
     */
    static ArrayList <CharSequence > lettresEssayees = new ArrayList<CharSequence>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // Chargement de la banniere pub
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("ACC8856B7BC8CE4ACF0CFAAC37F1A3CF")  // test device
                .build();
        mAdView.loadAd(request);

        TextView myXmlContent = (TextView)findViewById(R.id.zone_trado_scrollable);
        // Lets the message area scroll when a result message is longer than the view.
        myXmlContent.setMovementMethod(new ScrollingMovementMethod());

        // reinitialisation de l'etat du jeu
        mysteryWord = "vide";
        // The static state may still hold a finished round from an earlier instance, so it is
        // reset here; mysteryWord set back to "vide" forces the player to press select first.
        jeuFini = false;
        numeroImage = 1;
        lettresDevinees = 0;

        // Listeners must be attached after setContentView, since they look up views by id.
        ecouteursDeBoutons();

    }

      /**
       * Attaches the guess handler to the letter view whose id name is letter, e.g. "letterA"; the
       * letter tested on click is the view's current text, not this argument.
       */
      void playLetter(String letter) {

        //Ma lettre
        resId =  getResources().getIdentifier(letter, "id", getPackageName());
        monTextView = (TextView) findViewById(R.id.zone_trado_scrollable);
        final TextView maLettre = (TextView) findViewById(resId);
        maLettre.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // After a win or a loss, every letter click is ignored until select starts a new
                // round.
                if(!jeuFini) {
                    if (!mysteryWord.equalsIgnoreCase("vide")) {
                        //si la lettre que j'ai clique n'a pas encore ete selectionnee par le joueur
                        if (!lettresEssayees.contains(maLettre.getText())) {
                            //j'essaie de l'inclure (la lettre) dans le mot a trouver
                            //je donne une valeur Boole fausse a maLettreAServi . On verra au fur et a mesure si elle service
                            maLettreAServi = false;
                                // Scans every position so that repeated letters are all revealed.
                                // A match at index i fills the view positionN with N = i + 1, e.g.
                                // E in CHEESE fills position3, position4 and position6.
                                for (int i = 0; i < mysteryWord.length(); i++) {
                                    //si je trouve une position du mot a deviner qui est la lettre choisie
                                    if (String.valueOf(mysteryWord.charAt(i)).equals(maLettre.getText())) {
                                        int j = i + 1;
                                        resId = getResources().getIdentifier("position" + j, "id", getPackageName());
                                        TextView lettreADeviner = (TextView) findViewById(resId);
                                        lettreADeviner.setText(maLettre.getText());
                                        maLettreAServi = true;
                                        lettresDevinees++;
                                    }
                                }
                            //maintenant que je me suis ocuppe de savoir si la lettre choisie appartient ou pas
                            //au mot a deviner, j'efface le texte de la TextView pour que le joueur ne voit pas sa lettre
                            maLettre.setText("");
                                //j'ajoute a la liste de lettres essayees le texte (desormais vide) de la lettre
                            lettresEssayees.add(maLettre.getText());

                            // A letter that matched nothing advances the gallows by one image.
                            if (!maLettreAServi) {
                                numeroImage = numeroImage + 1;
                                // Images 2 to 9 only show progress; the tenth image ends the round
                                // as a loss and reveals the word.
                                if (numeroImage < 10) {
                                    ImageView monImage = (ImageView) findViewById(R.id.imagePendu);
                                    int imageId = getResources().getIdentifier("pendu" + numeroImage, "drawable", getPackageName());
                                    monImage.setImageResource(imageId);
                                } else {
                                    ImageView monImage = (ImageView) findViewById(R.id.imagePendu);
                                    int imageId = getResources().getIdentifier("pendu10", "drawable", getPackageName());
                                    monImage.setImageResource(imageId);
                                    jeuFini = true;
                                    // Html.fromHtml turns the font tag into colored text.
                                    monTextView.setText(Html.fromHtml("<font color=\"red\">you lost</font>"));
                                    monTextView.append("\nthe word was " + mysteryWord);
                                    losses++;
                                    TextView nombrePertes = (TextView) findViewById(R.id.nr_losses);
                                    nombrePertes.setText("" + losses);
                                }
                            }
                            // Every position is filled, so the round is won.
                            if (lettresDevinees == mysteryWord.length()) {
                                jeuFini = true;
                                //générer un nombre aléatoire entre 0 et 2
                                Random rand = new Random();
                                // n is 0, 1 or 2 and picks one of three congratulation messages.
                                int n = rand.nextInt(3);
                                //Si n est 0 j'affiche un message
                                if (n == 0) {
                                    monTextView.setText(Html.fromHtml("<font color=\"blue\">bravo!</font>"));

                                }
                                //Si n est 1 j'affiche un autre message
                                else if (n == 1) {
                                    monTextView.setText(Html.fromHtml("<font color=\"blue\">fantastic!</font>"));

                                    //si n=2 , j'affche un autre message
                                } else if (n == 2) {
                                    monTextView.setText(Html.fromHtml("<font color=\"blue\">you won</font>"));
                                }
                                monTextView.append("\nthe word was indeed " + mysteryWord);
                                // The win sound is a raw resource named after the lowercase word
                                // plus "1", e.g. CHEESE plays cheese1.
                                String son = mysteryWord.toLowerCase() + "1";

                                // Releases any player left from an earlier win before mp is
                                // replaced, so the old one does not keep playing.
                                stopPlaying();

                                //Je convertis le nom de fichier en identifiant de ressource
                                resRaw = getResources().getIdentifier(son, "raw", getPackageName());
                                mp = MediaPlayer.create(GameActivity.this, resRaw);
                                mp.start();

                                wins++;
                                TextView nombreGains = (TextView) findViewById(R.id.nr_wins);
                                nombreGains.setText("" + wins);
                            }
                        }

                    } else {
                        // A letter was pressed before any word was chosen.
                        monTextView.setText("click on Select word first");

                    }
                }

                }


        });

    }

    /**
     * Stops and releases the shared player, then sets it to null, so calling again or calling with
     * nothing playing does nothing.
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
       * Attaches the new-round handler to buttonSelect; it resets the round state, the gallows
       * image and the message before choosing a word.
       */
      void selectWord(){

        //Quel est le mot mystere?

        numberOfMots = MOTS.length;
        //Mon bouton
        monBouton = (Button)findViewById(R.id.buttonSelect);
        monTextView = (TextView)findViewById(R.id.zone_trado_scrollable);
        monBouton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                jeuFini = false;
                numeroImage = 1;
                lettresDevinees = 0;
                monTextView.setText("");
                ImageView  monImage = (ImageView) findViewById(R.id.imagePendu);
                int imageId= getResources().getIdentifier("pendu1", "drawable", getPackageName());
                monImage.setImageResource(imageId);

                Random rand = new Random();
                // nextInt(MOTS.length) yields 0 to length-1, so any word can be drawn, including
                // the same one twice in a row.
                numeroAuHasard = rand.nextInt(MOTS.length);

                mysteryWord =  MOTS[numeroAuHasard];
                // Uppercased to match the letter view texts that playLetter compares against.
                mysteryWord= mysteryWord.toUpperCase();
                int resId;
                //J'efface les lettres qui sont affichees sous le pendu
                for (int i = 1; i <= 12; i++) {
                    resId =  getResources().getIdentifier(("position" + i), "id", getPackageName());
                    TextView maLettre= (TextView) findViewById(resId);

                    if (i <= mysteryWord.length()) {
                        maLettre.setText("_");
                    } else {
                        maLettre.setText("");
                    }


                }

                //Je reaffiche les lettres de l'alphabet
                for (String s : ALPHABET) {
                    resId = getResources().getIdentifier("letter" + s, "id", getPackageName());
                    TextView lettreAlphabet = (TextView) findViewById(resId);
                    lettreAlphabet.setText(s);
                }
            }
        });
    }



    /**
     * Wires the select button and all 26 letter views; ids are looked up by name, so each one must
     * exist in activity_game.
     */
    private void ecouteursDeBoutons(){
        selectWord();
        playLetter("letterA");
        playLetter("letterB");
        playLetter("letterC");
        playLetter("letterD");
        playLetter("letterE");
        playLetter("letterF");
        playLetter("letterG");
        playLetter("letterH");
        playLetter("letterI");
        playLetter("letterJ");
        playLetter("letterK");
        playLetter("letterL");
        playLetter("letterM");
        playLetter("letterN");
        playLetter("letterO");
        playLetter("letterP");
        playLetter("letterQ");
        playLetter("letterR");
        playLetter("letterS");
        playLetter("letterT");
        playLetter("letterU");
        playLetter("letterV");
        playLetter("letterW");
        playLetter("letterX");
        playLetter("letterY");
        playLetter("letterZ");

    }


    /**
     * The navigation handlers take a View so the layout can bind them by name. Each releases the
     * sound first so it does not keep playing after the screen closes. This one only finishes,
     * which returns to the screen below in the back stack.
     */
    public void goToText(View view) {
        stopPlaying();
        finish();
    }


    /**
     * Starts the target screen and finishes this one, so switching lessons does not pile up game
     * screens.
     */
    public void goToGrammar(View view) {
        stopPlaying();
        Intent intent = new Intent(this, GrammarActivity.class);
        startActivity(intent);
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
