/*
 * Plays the word-guessing screen of GameActivity under Robolectric by clicking its select and
 * letter buttons, then reads back the blank slots, the imagePendu drawable, the message area, the
 * score counters and the media player. GameActivity keeps the wins, the losses, the mystery word
 * and the player in static fields, so each test starts from zeroed counters and a null player.
 * Views are reached by resource name, built from patterns such as letterX and positionN.
 */
package com.nortevik.english_lesson_4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private GameActivity jeu;
    private TextView message;

    @Before
    public void avant() {
        // Without this reset, the counters asserted as "1" would include wins and losses from
        // earlier tests in the same run.
        GameActivity.wins = 0;
        GameActivity.losses = 0;
        GameActivity.mp = null;
        Hote.sons();
        jeu = Robolectric.buildActivity(GameActivity.class).setup().get();
        message = jeu.findViewById(R.id.zone_trado_scrollable);
    }

    private TextView vue(String nom) {
        // Resolves an id from its name at run time, so a test can address a letter button or slot
        // by building a string such as "letterQ" or "position3".
        return jeu.findViewById(jeu.getResources().getIdentifier(nom, "id", jeu.getPackageName()));
    }

    private void lettre(char c) {
        vue("letter" + c).performClick();
    }

    private int image() {
        return shadowOf(((ImageView) jeu.findViewById(R.id.imagePendu)).getDrawable()).getCreatedFromResId();
    }

    private String choisir() {
        jeu.findViewById(R.id.buttonSelect).performClick();
        return GameActivity.mysteryWord;
    }

    @Test
    public void aLetterBeforeSelectingAWordAsksForOne() {
        lettre('A');
        assertEquals("click on Select word first", message.getText().toString());
        assertEquals("A", vue("letterA").getText().toString());
    }

    @Test
    public void selectWordShowsOneBlankPerLetterAndTheWholeAlphabet() {
        // A hit and a miss are played first, so the second selection must bring a partly played
        // board back to blanks, the full alphabet and the first image.
        lettre(choisir().charAt(0));
        lettre('Q');
        String mot = choisir();
        assertTrue(Arrays.asList(GameActivity.MOTS).contains(mot.toLowerCase()));
        for (int i = 1; i <= 12; i++) {
            // Slots past the word's length stay empty: for a five-letter word, slots 1 to 5 show
            // "_" and slots 6 to 12 show nothing.
            assertEquals(i <= mot.length() ? "_" : "", vue("position" + i).getText().toString());
        }
        for (String s : GameActivity.ALPHABET) {
            assertEquals(s, vue("letter" + s).getText().toString());
        }
        assertEquals(R.drawable.pendu1, image());
    }

    @Test
    public void lettersFillTheWordOrHangUntilTheGameIsLost() {
        String mot = choisir();
        char bonne = mot.charAt(0);
        lettre(bonne);
        assertEquals("", vue("letter" + bonne).getText().toString());
        for (int i = 0; i < mot.length(); i++) {
            assertEquals(mot.charAt(i) == bonne ? String.valueOf(bonne) : "_", vue("position" + (i + 1)).getText().toString());
        }
        int manquees = 0;
        // Clicks the first nine letters from 'A' upward that are absent from the word; the first
        // miss shows pendu2 and the ninth shows pendu10, which ends the game.
        for (char c = 'A'; manquees < 9; c++) {
            if (mot.indexOf(c) < 0) {
                lettre(c);
                manquees++;
                if (manquees == 1) {
                    assertEquals(R.drawable.pendu2, image());
                }
            }
        }
        assertEquals(R.drawable.pendu10, image());
        assertEquals("you lost\nthe word was " + mot, message.getText().toString());
        assertEquals("1", ((TextView) jeu.findViewById(R.id.nr_losses)).getText().toString());
        // Takes a letter of the word other than the one already found; after the loss its click
        // leaves the button showing the letter instead of clearing it.
        char autre = mot.replace(String.valueOf(bonne), "").charAt(0);
        lettre(autre);
        assertEquals(String.valueOf(autre), vue("letter" + autre).getText().toString());
    }

    @Test
    public void findingEveryLetterWinsAndSaysTheWord() {
        String mot = choisir();
        for (char c : mot.toCharArray()) {
            lettre(c);
        }
        assertTrue(message.getText().toString().endsWith("\nthe word was indeed " + mot));
        assertEquals("1", ((TextView) jeu.findViewById(R.id.nr_wins)).getText().toString());
        // The win sound is the raw resource named by the lowercased word plus "1"; getIdentifier
        // returns 0 when no such resource exists, hence the non-zero check.
        int son = jeu.getResources().getIdentifier(mot.toLowerCase() + "1", "raw", jeu.getPackageName());
        assertTrue(son != 0);
        assertEquals(son, shadowOf(GameActivity.mp).getSourceResId());
        assertTrue(GameActivity.mp.isPlaying());
    }
}
