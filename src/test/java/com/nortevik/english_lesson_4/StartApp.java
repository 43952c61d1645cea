package com.nortevik.english_lesson_4;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app as Android does (mvn test -Dtest=StartApp): TextActivity, the launcher,
// then prints the message area while the sounds load and after the 12-second timer.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // setup runs the whole start, so the first print shows the waiting warning.
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.zone_trado_scrollable);
        System.out.println("English Lesson 4: " + message.getText());
        // Advances the main looper clock 12 seconds so the delayed message change runs; without it
        // only the warning would print.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        System.out.println("English Lesson 4: " + message.getText());
    }
}
