/*
 * Loads a JSON template file, stores its format version on the manager, and passes the background,
 * image, shape and text arrays to a renderer chosen by that version. All arrays come from the
 * first entry of the "template" array, under names held in the manager's templateKeys. run reads
 * the file, then parses it, then dispatches. Any exception from parsing onward is logged and
 * dismisses the activity's loading dialog.
 */
package app.filter.render;

import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateLoader implements Runnable {
    public final TemplateManager manager;
    public final File file;

    public TemplateLoader(TemplateManager manager, File file) {
        this.manager = manager;
        this.file = file;
    }

    @Override
    public void run() {
        BufferedReader br;
        try {
            StringBuilder sb = new StringBuilder();
            try {
                // readLine strips line terminators, so the lines are joined with nothing between
                // them. This is harmless for JSON, because whitespace between tokens is optional.
                br = new BufferedReader(new FileReader(this.file));
                while (true) {
                    String wireMessage = br.readLine();
                    if (wireMessage == null) {
                        break;
                    } else {
                        sb.append(wireMessage);
                    }
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A read failure is reported but not rethrown, so parsing continues on whatever
                // was appended. If nothing was read, the JSONObject constructor throws and control
                // lands in the outer catch.
                Toast.makeText(this.manager.activity, "Not Saved", Toast.LENGTH_SHORT).show();
            }
            JSONObject JSONarry = new JSONObject(sb.toString());
            try {
                // A missing or non-numeric version falls back to 0.0, which the dispatch below
                // sends to the version 1 builder.
                this.manager.version = Float.parseFloat(JSONarry.getString("version"));
            } catch (Exception ex) {
                this.manager.version = 0.0f;
            }
            Log.d("myfilters", "Vesion Code Value  is -> " + this.manager.version);
            JSONArray jarr = JSONarry.getJSONArray("template");
            // The four arrays are named by templateKeys 0 to 3. A missing key throws and aborts
            // the whole load.
            JSONArray imagesarry = jarr.getJSONObject(0).getJSONArray(this.manager.templateKeys[0]);
            JSONArray shapesarry = jarr.getJSONObject(0).getJSONArray(this.manager.templateKeys[1]);
            JSONArray textsarry = jarr.getJSONObject(0).getJSONArray(this.manager.templateKeys[2]);
            JSONArray backgroundsarry = jarr.getJSONObject(0).getJSONArray(this.manager.templateKeys[3]);
            // Pick the renderer matching the template format version
            if (this.manager.version <= 1.0d) {
                new JsonLayoutBuilder(this.manager.activity).startRenderTask(backgroundsarry, imagesarry, shapesarry, textsarry);
            } else if (this.manager.version == 2.0d) {
                new StickerBuilder(this.manager.activity).startRenderTask(backgroundsarry, imagesarry, shapesarry, textsarry);
            } else if (this.manager.version == 3.0d) {
                new ElementBuilder(this.manager.activity).startRenderTask(backgroundsarry, imagesarry, shapesarry, textsarry);
            } else if (this.manager.version == 4.0d) {
                JSONArray overlayarry = jarr.getJSONObject(0).getJSONArray(this.manager.templateKeys[4]);
                new TemplateRenderer(this.manager.activity).startRenderTask(backgroundsarry, imagesarry, shapesarry, textsarry, overlayarry);
            } else {
                // Any other version lands here, including values between whole numbers such as 1.5
                // or 2.5. This path takes no images array.
                OverlayRenderer renderer = new OverlayRenderer(this.manager.activity);
                BackgroundLoadTask task = new BackgroundLoadTask(renderer, backgroundsarry, shapesarry, textsarry);
                task.execute(new Void[0]);
            }
            Log.d("myfilters", "ReadingJsonno json found");
        } catch (Exception ea) {
            Log.d("myfilters", "Error while parsing JSON " + ea.getMessage());
            ea.printStackTrace();
            this.manager.activity.loadingDialog.dismiss();
        }
    }
}
