/*
 * Checks the fill-in answers of the words and phrases screens under Robolectric. Each numbered
 * field has a check button that writes "right", "wrong", a remark or a request for an answer into
 * the message area, and each numbered image clears its own field and the message. Views are found
 * by resource name, so the same helpers serve both screens' naming schemes.
 */
package com.nortevik.english_lesson_4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordsPhrasesTest {

    /**
     * JUnit makes a new test instance for each method, so both activities are rebuilt every time,
     * and no answer or finishing state carries over between tests.
     */
    private final Activity mots = Robolectric.buildActivity(WordsActivity.class).setup().get();
    private final Activity phrases = Robolectric.buildActivity(PhrasesActivity.class).setup().get();

    private static int id(Activity activite, String nom) {
        return activite.getResources().getIdentifier(nom, "id", activite.getPackageName());
    }

    private static String message(Activity activite) {
        return ((TextView) activite.findViewById(R.id.zone_trado_scrollable)).getText().toString();
    }

    /**
     * Sets the answer, clicks the named check button and returns the resulting message, so a test
     * reads the feedback of one check at a time.
     */
    private static String verifier(Activity activite, String solution, String check, String reponse) {
        ((EditText) activite.findViewById(id(activite, solution))).setText(reponse);
        activite.findViewById(id(activite, check)).performClick();
        return message(activite);
    }

    /**
     * For items 1 to 4 it first leaves a wrong answer and its message, so the image click is seen
     * to clear both. The names are format patterns that take the item number, e.g.
     * "word%d_solution" gives "word2_solution".
     */
    private static void effacer(Activity activite, String solution, String check) {
        for (int n = 1; n <= 4; n++) {
            verifier(activite, String.format(solution, n), String.format(check, n), "x");
            activite.findViewById(id(activite, "image" + n)).performClick();
            assertEquals("", ((EditText) activite.findViewById(id(activite, String.format(solution, n)))).getText().toString());
            assertEquals("", message(activite));
        }
    }

    @Test
    public void aWordCheckSaysRightOrWrong() {
        assertEquals("right", verifier(mots, "word3_solution", "word3_check", "ingredients"));
        assertEquals("wrong", verifier(mots, "word3_solution", "word3_check", "ingredient"));
        // Case, outer spaces and a final period are ignored, so " Shampoo. " matches.
        assertEquals("right", verifier(mots, "word4_solution", "word4_check", " Shampoo. "));
    }

    @Test
    public void theWordChecksHaveTheirRemarksAndAskForAnAnswer() {
        assertEquals("you must enter an answer", verifier(mots, "word1_solution", "word1_check", ""));
        assertEquals("right: In the early lessons, it's better that you follow the text and use 'grocery'.",
                verifier(mots, "word1_solution", "word1_check", "produce"));
        // A numeric answer is accepted with a remark about spelling.
        assertEquals("right: and it is spelled 'fifteen'.", verifier(mots, "word2_solution", "word2_check", "15."));
    }

    @Test
    public void aWordImageClearsItsAnswerAndTheMessage() {
        effacer(mots, "word%d_solution", "word%d_check");
    }

    @Test
    public void wordsFinishesOnTextAndStartsTheScreenItNames() {
        Hote.cliquer(mots, "Phrases");
        assertEquals(PhrasesActivity.class.getName(), shadowOf(mots).getNextStartedActivity().getComponent().getClassName());
        // Opening another screen finishes this one; the Text button only finishes the screen and
        // starts no new activity.
        assertTrue(mots.isFinishing());
        Activity autre = Robolectric.buildActivity(WordsActivity.class).setup().get();
        Hote.cliquer(autre, "Text");
        assertTrue(autre.isFinishing());
        assertEquals(null, shadowOf(autre).getNextStartedActivity());
    }

    @Test
    public void aPhraseCheckSaysRightOrWrong() {
        assertEquals("right", verifier(phrases, "solution1", "check1", "I am going to the grocery store."));
        assertEquals("wrong", verifier(phrases, "solution3", "check3", "as if they knew"));
        assertEquals("right", verifier(phrases, "solution7", "check7", " him to come with her to see them "));
        // Phrase answers tolerate both outer spaces and a final period.
        assertEquals("right", verifier(phrases, "solution7", "check7", "him to come with her to see them."));
    }

    @Test
    public void thePhraseChecksHaveTheirRemarksAndAskForAnAnswer() {
        assertEquals("you must enter an answer", verifier(phrases, "solution2", "check2", ""));
        assertEquals("wrong: don't forget the 's' at the end of the verb 'to leave'.",
                verifier(phrases, "solution4", "check4", "leave the store"));
        // Some near answers get a "more or less" remark instead of right or wrong.
        assertEquals("more or less: it's better that you follow the text, and write 'goes back home'",
                verifier(phrases, "solution5", "check5", "goes home"));
        assertEquals("wrong: don't forget to conjugate the verb to go: at the third person singular 'he goes...",
                verifier(phrases, "solution5", "check5", "go back home"));
        assertEquals("wrong: adjectives are invariable: write available with no 's'",
                verifier(phrases, "solution6", "check6", "clerk if there are flats availables"));
    }

    @Test
    public void eachPhraseImageClearsItsOwnAnswer() {
        effacer(phrases, "solution%d", "check%d");
    }
}
