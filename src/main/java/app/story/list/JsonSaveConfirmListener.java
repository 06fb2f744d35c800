package app.story.list;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.util.Log;

import java.io.File;

/**
 * Runs from the delete confirmation. It pairs the pressed card's image with its JSON file and
 * starts the delete task.
 */
public class JsonSaveConfirmListener  implements  SweetAlertDialog.OnSweetClickListener{
    public final DeleteClickListener owner;

    public JsonSaveConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        File directionryHq = android.os.Environment.getExternalStorageDirectory();
        File directory = new File(directionryHq + "/My_Story_Maker/Json");
        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
        }
        // The JSON name is the image name without extension plus ".json", so "trip.jpg" gives
        // "Json/trip.json".
        File jsonFile = new File(directory, "/"+owner.adapter.items.get(owner.position).name.replace(".png","").replace(".jpg","")+".json");
        Log.d(owner.adapter.logTag, "Story path -> " + owner.adapter.items.get(owner.position).path);
        Log.d(owner.adapter.logTag, "JSOn path -> " + jsonFile.getAbsolutePath());
        // The files and the position both come from the bind of the pressed delete button.
        DeleteStoryTask deleteStoryTask = new DeleteStoryTask(owner.adapter,new File(owner.adapter.items.get(owner.position).path),new File(jsonFile.getAbsolutePath()),owner.position,sDialog);
        deleteStoryTask.execute();
    }
}
