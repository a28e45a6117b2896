package com.jalronex.girlsquotes.ot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches MainActivity as a user does, waits for its load and prints what the
 * screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Screen.start();
        for (String text : Screen.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
