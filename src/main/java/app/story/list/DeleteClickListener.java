package app.story.list;

import android.util.Log;
import android.view.View;

/**
 * Asks for confirmation before deleting the story at the position captured when its row was bound.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final StoryAlbumAdapter2 adapter;

    public final int position;

    public DeleteClickListener(StoryAlbumAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.d(adapter.logTag,"Btn Delete is clciked");

        d.a.a.p sDialog = new d.a.a.p(adapter.activity, 3);

        sDialog.c("Are you sure you want to delete it?");
        sDialog.b("You Would not be able to recover this file!");
        sDialog.s = "Yes,delete it!";
        if (sDialog.E != null && sDialog.s != null) {
            sDialog.E.setText(sDialog.s);

        }
        // The deletion itself starts from this listener, not from the click.
        sDialog.K = new JsonSaveConfirmListener(this);
        sDialog.show();

    }
}
