package com.velritia.storymaker.storyart;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsTitleAndBothButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Story Maker", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Start", activity.startButton.getText().toString());
        assertEquals("Language", activity.languageButton.getText().toString());
    }
}
