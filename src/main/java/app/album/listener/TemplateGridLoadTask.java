/*
 * Background task that builds one FolderInfo per entry of the activity's personNames, pairing each
 * name with the asset paths for the same index. On the UI thread it then builds a single-column
 * staggered layout and the template adapter, appends the activity's templateItems and attaches
 * both to the recycler view. doInBackground only appends to the shared items list, and
 * onPostExecute runs after it finishes, so the adapter receives the filled list.
 */
package app.album.listener;

import android.os.AsyncTask;
import android.util.Log;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.assets.AssetLists;
import app.editor.MyStoriesFragment;
import app.media.images.FolderInfo;
import app.story.list.TemplateCategoryAdapter;
import com.velritia.storymaker.storyart.Activities.TemplatesActivity;

import java.util.ArrayList;
import java.util.List;

public class TemplateGridLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Raw list passed in by the caller and filled in place off the main thread; it is the same
     * object later handed to the adapter.
     */
    private final ArrayList items;
    private final TemplatesActivity activity;

    public TemplateGridLoadTask(TemplatesActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;

    }


    @Override
    protected Void doInBackground(Void... params) {

        // Index i ties personNames[i] to AssetLists.getPaths(i), so both must keep the same order;
        // an empty personNames leaves items unchanged.
        for (int i = 0; i < activity.personNames.length; i++) {


            FolderInfo folderInfo = new FolderInfo();
            folderInfo.paths = AssetLists.getPaths(i);

            folderInfo.name = activity.personNames[i];

            items.add(folderInfo);


        }
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);


        Log.d(TemplatesActivity.getLogTag(activity),"List of name size  is -> "+activity.personNames.length);
        Log.d(TemplatesActivity.getLogTag(activity),"List of images size  is -> "+items.size());

        new MyStoriesFragment(activity);
        // One span in vertical orientation makes the staggered grid show a single column of items.
        activity.gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        activity.templatesAdapter = new TemplateCategoryAdapter(activity,activity.templatesRecyclerView, activity.gridLayoutManager,

                activity.personNames,  items);

        // append the template items and notify only the inserted range
        TemplateCategoryAdapter adapter = activity.templatesAdapter;
        List<Object> list = activity.templateItems;
        // size is read before addAll so the notified range starts at the first new position, e.g.
        // 5 existing items plus 3 added notifies positions 5 to 7; an empty list makes addAll
        // return false and nothing is notified.
        int size = adapter.items.size();
        if (adapter.items.addAll(list)) {
            adapter.notifyItemRangeInserted(size, list.size());
        }
        // The layout manager and adapter are attached last, after the adapter's items are in
        // place.
        activity.templatesRecyclerView.setHasFixedSize(true);
        activity.templatesRecyclerView.setLayoutManager(activity.gridLayoutManager);
        activity.templatesRecyclerView.setAdapter(activity.templatesAdapter);
    }

}
