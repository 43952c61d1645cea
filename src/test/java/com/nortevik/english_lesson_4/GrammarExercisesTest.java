package com.nortevik.english_lesson_4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GrammarExercisesTest {

    private ExercisesActivity exercices;
    private TextView message;

    @Before
    public void avant() {
        // The language is a static field on TextActivity that the other screens also read, so it
        // is set to French before each test; the grammar test switches it to Spanish before
        // building its own activity.
        TextActivity.langueChoisie = "francais";
        // Clearing the static player means the assertions only see a player created by this test's
        // clicks.
        ExercisesActivity.mp = null;
        Hote.sons();
        exercices = Robolectric.buildActivity(ExercisesActivity.class).setup().get();
        message = exercices.findViewById(R.id.zone_trado_scrollable);
    }

    private void cliquer(int id) {
        exercices.findViewById(id).performClick();
    }

    /**
     * Types an answer into an exercise's field, clicks its check button and returns what the
     * message area then shows.
     */
    private String verifier(int solution, int check, String reponse) {
        ((EditText) exercices.findViewById(solution)).setText(reponse);
        cliquer(check);
        return message.getText().toString();
    }

    @Test
    public void aGrammarNoteIsShownInTheChosenLanguage() {
        TextActivity.langueChoisie = "espanol";
        GrammarActivity grammaire = Robolectric.buildActivity(GrammarActivity.class).setup().get();
        TextView note = grammaire.findViewById(R.id.zone_trado_scrollable);
        grammaire.findViewById(R.id.phrase_4).performClick();
        assertEquals("is not far: la negación de 'to be' es 'is not' (forma corta: isn't).", note.getText().toString());
        assertEquals(R.raw.phrase_4, shadowOf(GrammarActivity.mp).getSourceResId());
        grammaire.findViewById(R.id.I_am_going).performClick();
        assertTrue(note.getText().toString().startsWith("I am going: el presente continuo"));
    }

    @Test
    public void anExercisePlaysItsSentenceAndShowsItsTranslation() {
        cliquer(R.id.exercise_a1);
        assertEquals("She invites us. = Elle nous invite.", message.getText().toString());
        assertEquals(R.raw.exercise_a1, shadowOf(ExercisesActivity.mp).getSourceResId());
        assertTrue(ExercisesActivity.mp.isPlaying());
    }

    @Test
    public void aSentenceBuiltWithTheTilesIsRight() {
        int[] tuiles = {R.id.exo_a4_I_am, R.id.exo_a4_going, R.id.exo_a4_to, R.id.exo_a4_the, R.id.exo_a4_grocery, R.id.exo_a4_store};
        for (int tuile : tuiles) {
            cliquer(tuile);
        }
        // Each tile click appends a space and its text, so six tiles give a leading space; the
        // check still accepts the result because the answer is trimmed before it is compared.
        assertEquals(" I'm going to the grocery store", ((EditText) exercices.findViewById(R.id.exo_a4_solution)).getText().toString());
        cliquer(R.id.exo_a4_check);
        assertEquals("I'm going to the grocery store. = Je vais à l'épicerie.", message.getText().toString());
        assertEquals(R.raw.exercise_a4, shadowOf(ExercisesActivity.mp).getSourceResId());
        assertTrue(ExercisesActivity.mp.isPlaying());

        cliquer(R.id.exo_a6_she);
        cliquer(R.id.exo_a6_QM);
        assertEquals(" she?", ((EditText) exercices.findViewById(R.id.exo_a6_solution)).getText().toString());
    }

    @Test
    public void aWrongOrEmptyAnswerShowsTheSolution() {
        // A wrong answer is echoed unchanged after the solution, and an empty one leaves that last
        // line blank; neither case starts the player.
        assertEquals("wrong\nthe correct solution was She invites us\nbut yours was She invite us",
                verifier(R.id.exo_a1_solution, R.id.exo_a1_check, "She invite us"));
        assertEquals("wrong\nthe correct solution was We go to her place\nbut yours was ",
                verifier(R.id.exo_a2_solution, R.id.exo_a2_check, ""));
        assertFalse(ExercisesActivity.mp.isPlaying());
    }

    @Test
    public void theCheckCleansTheAnswerFirst() {
        String juste = "She invites us. = Elle nous invite.";
        assertEquals(juste, verifier(R.id.exo_a1_solution, R.id.exo_a1_check, "  She invites us. "));
        assertEquals(juste, verifier(R.id.exo_a1_solution, R.id.exo_a1_check, "she invites us"));
        assertEquals("Is she your friend? = Est-elle ton amie ?",
                verifier(R.id.exo_a6_solution, R.id.exo_a6_check, "Is she your friend ?"));
        assertEquals("I'm going to the grocery store. = Je vais à l'épicerie.",
                verifier(R.id.exo_a4_solution, R.id.exo_a4_check, "I am going to the grocery store."));
        // A doubled inner space is not collapsed, so this otherwise right answer fails.
        assertTrue(verifier(R.id.exo_a1_solution, R.id.exo_a1_check, "She  invites us").startsWith("wrong"));
    }
}
