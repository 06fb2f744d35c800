/*
 * Holds the activity, the JSON key names and the template version shared with the parsing tasks it
 * creates. loadTemplate reads from the app's assets through JsonTemplateParser, while
 * loadDeviceTemplate points TemplateLoader at a .json file under My_Story_Maker/Json in external
 * storage. Both post their task with runOnUiThread, so parsing and rendering run on the UI thread.
 */
package app.filter.render;

import android.os.Environment;
import android.util.Log;

import app.config.TemplatePaths;
import app.util.TextBuilder;
import com.velritia.storymaker.storyart.Activities.Processing_Activity;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class TemplateManager {

    public Processing_Activity activity;
    /**
     * Order matters, because JsonTemplateParser reads these by index, from 0 for stickers to 4 for
     * top stickers.
     */
    public String[] templateKeys = new String[]{"stickers", "shapes", "textviews", "bkg", "top_stickers"};
    /**
     * Written by JsonTemplateParser after each parse and read back there to pick a builder.
     */
    public float version = 0.0f;

    public TemplateManager(Processing_Activity activity) {
        this.activity = activity;
    }

    public void loadTemplate(String str) {

        File sdcard = Environment.getExternalStorageDirectory();
        File dir = new File(sdcard, TextBuilder.start("/").append(TemplatePaths.templatePath).toString());
        new File(dir, TextBuilder.concat("/", str, ".json"));

        activity.runOnUiThread(new JsonTemplateParser(this, str));
    }

    public void loadDeviceTemplate(String str) {
        Log.d("myfilters", "Read from device file name -> " + str);
        File sdcard = Environment.getExternalStorageDirectory();
        //Get the text file
        File dir = new File(sdcard, "/My_Story_Maker/Json");
        File file = new File(dir, TextBuilder.concat("/", str, ".json"));
        activity.runOnUiThread(new TemplateLoader(this, file));
    }

    /**
     * Returns the whole asset decoded as UTF-8, or null after printing the stack trace when it
     * cannot be opened or read.
     */
    public String readAsset(String str) {
        try {
            InputStream open = activity.getAssets().open(str);
            byte[] bArr = new byte[open.available()];
            new DataInputStream(open).readFully(bArr);
            open.close();
            return new String(bArr, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
