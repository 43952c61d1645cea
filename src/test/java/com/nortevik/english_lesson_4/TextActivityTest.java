/*
 * Tests the main text screen under Robolectric. A background task runs at start, and the click
 * handlers are attached only when the main looper next idles. A waiting message is replaced after
 * twelve seconds, and clicks on phrases and words play a sound and show a translation in the
 * static chosen language. Navigation buttons open other screens, installed lessons, a menu app or
 * a web page. Background work goes to a paused executor: ouvrir builds the activity, runs the
 * queued tasks and then drains the main looper before it reads the message view.
 */
package com.nortevik.english_lesson_4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /**
     * Holds background tasks until runAll is called, so a test can inspect the screen between the
     * task's run and its main-thread result.
     */
    private final PausedExecutorService attente = new PausedExecutorService();
    private TextActivity activite;
    private TextView message;

    @Before
    public void avant() {
        TextActivity.langueChoisie = "francais";
        TextActivity.mp = null;
        Hote.sons();
        // Routes AsyncTask work to the paused executor; otherwise loading would proceed on its
        // own, and the ordering test could not stop between its two steps.
        ShadowPausedAsyncTask.overrideExecutor(attente);
    }

    private void ouvrir() {
        activite = Robolectric.buildActivity(TextActivity.class).setup().get();
        attente.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        message = activite.findViewById(R.id.zone_trado_scrollable);
    }

    private void cliquer(int id) {
        activite.findViewById(id).performClick();
    }

    private Intent lancee() {
        // Returns the next intent recorded by startActivity, or null when none is left, so
        // consecutive calls read consecutive launches.
        return shadowOf(activite).getNextStartedActivity();
    }

    @Test
    public void theStartShowsTheWarningThenItsEndAfterTwelveSeconds() {
        ouvrir();
        assertEquals("Patientez : les sons se chargent...", message.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("Les sons sont prêts : cliquez sur une phrase ou un mot.", message.getText().toString());
    }

    @Test
    public void theSoundsAreWiredOnTheMainThreadNotInTheBackgroundTask() {
        activite = Robolectric.buildActivity(TextActivity.class).setup().get();
        attente.runAll();
        // Once the task has run, but before the main looper idles, no listener is set yet, which
        // shows that the handlers are attached in the main-thread step.
        assertFalse(activite.findViewById(R.id.phrase_1).hasOnClickListeners());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activite.findViewById(R.id.phrase_1).hasOnClickListeners());
    }

    @Test
    public void eachGoToButtonOpensItsScreenAndTheTextStays() {
        ouvrir();
        Class<?>[] ecrans = {GrammarActivity.class, ExercisesActivity.class, ReviewActivity.class, GameActivity.class,
                WordsActivity.class, PhrasesActivity.class, SpellingActivity.class};
        for (Class<?> ecran : ecrans) {
            // Each button is found by its text, which is the class name without "Activity":
            // GrammarActivity is reached through the button reading "Grammar".
            Hote.cliquer(activite, ecran.getSimpleName().replace("Activity", ""));
            assertEquals(ecran.getName(), lancee().getComponent().getClassName());
        }
        // The text screen stays open after it has launched each of the seven screens.
        assertFalse(activite.isFinishing());
    }

    @Test
    public void reviewAndSpellingShowTheirTitle() {
        for (Class<? extends android.app.Activity> ecran : new Class[] {ReviewActivity.class, SpellingActivity.class}) {
            ViewGroup contenu = Robolectric.buildActivity(ecran).setup().get().findViewById(android.R.id.content);
            // The first child of the content view is the layout root, expected to be a TextView
            // that shows the screen's name.
            assertEquals(ecran.getSimpleName().replace("Activity", ""), ((TextView) contenu.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void aPhraseOrAWordPlaysItsSoundAndShowsItsTranslation() {
        ouvrir();
        cliquer(R.id.phrase_4);
        assertEquals("The grocery store is not far. = L'épicerie n'est pas loin.", message.getText().toString());
        MediaPlayer phrase = TextActivity.mp;
        assertEquals(R.raw.phrase_4, shadowOf(phrase).getSourceResId());
        assertTrue(phrase.isPlaying());

        cliquer(R.id.grocery1);
        assertEquals("grocery : épicerie", message.getText().toString());
        assertEquals(R.raw.grocery1, shadowOf(TextActivity.mp).getSourceResId());
        // Playing a new sound releases the previous player, which Robolectric reports as the END
        // state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(phrase).getState());
    }

    @Test
    public void theChosenLanguageIsCheckedAndShownOnTheNextClick() {
        TextActivity.langueChoisie = "chinois";
        ouvrir();
        assertTrue(((RadioButton) activite.findViewById(R.id.chinois)).isChecked());
        cliquer(R.id.fifteen1);
        // Each language has its own separator: the Chinese text uses a full-width colon, while
        // English shows the word alone.
        assertEquals("fifteen：十五", message.getText().toString());

        cliquer(R.id.english);
        assertEquals("english", TextActivity.langueChoisie);
        cliquer(R.id.fifteen1);
        assertEquals("fifteen", message.getText().toString());

        cliquer(R.id.espanol);
        // The radio button changes the static language at once, so the title click right after it
        // already answers in Spanish.
        cliquer(R.id.titre);
        assertEquals("At the grocery store: En la tienda de comestibles", message.getText().toString());
    }

    @Test
    public void aLessonThatIsNotInstalledIsSaidSo() {
        ouvrir();
        cliquer(R.id.previous);
        assertEquals("you clicked on lesson3\nthis lesson is not on your device\ngo to menu to install it",
                message.getText().toString());
        assertNull(lancee());
    }

    @Test
    public void anInstalledLessonStartsTheVersionWithoutAdsFirst() throws Exception {
        Hote.installer("com.nortevik.english_lesson_3");
        Hote.installer("com.nortevik.english_lesson_5");
        // When both lesson 5 packages are installed, the no_ads one is launched; lesson 3 exists
        // only as the plain package.
        Hote.installer("com.nortevik.english_lesson_5_no_ads");
        ouvrir();
        cliquer(R.id.next);
        assertEquals("com.nortevik.english_lesson_5_no_ads", lancee().getComponent().getPackageName());
        cliquer(R.id.previous);
        assertEquals("com.nortevik.english_lesson_3", lancee().getComponent().getPackageName());
    }

    @Test
    public void theMenuOpensTheLessonsPageWhenItIsNotInstalled() {
        ouvrir();
        cliquer(R.id.menu);
        assertEquals("you clicked on menu\nbut the app English menu is not installed on your device", message.getText().toString());
        Intent page = lancee();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.lessons.example/english/mobile/index.html", page.getDataString());
    }

    @Test
    public void theMenuStartsTheInstalledMenuApp() throws Exception {
        Hote.installer("com.nortevik.english_menu");
        ouvrir();
        cliquer(R.id.menu);
        assertEquals("com.nortevik.english_menu", lancee().getComponent().getPackageName());
    }
}
