/*
 * Sets up Fresco once per process in Application.onCreate, which runs before any activity is
 * created.
 */
package com.velritia.storymaker.storyart;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * Starts Fresco, which the sticker and texture lists' image views need before they are inflated.
 * Encoded images are kept in Java buffers, which need no native library.
 */
public class StoryMakerApp extends Application {
    @Override
    public void onCreate() {
        // The base onCreate runs first; Fresco is then set up with a config built from this
        // application context.
        super.onCreate();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build());
    }
}
