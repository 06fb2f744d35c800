package com.velritia.storymaker.storyart;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Starts Fresco, which the sticker and texture lists' image views need before they are inflated.
 */
public class StoryMakerApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
