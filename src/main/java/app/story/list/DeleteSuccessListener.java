package app.story.list;

/**
 * After a successful delete, finishes the current album and starts a new one.
 */
public class DeleteSuccessListener implements  d.a.a.p.a_2{
    public final DeleteFilesRunnable owner;

    public DeleteSuccessListener(DeleteFilesRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void a(d.a.a.p sDialog) {

                sDialog.a(false);
                owner.task.adapter.activity.finish();
                owner.task.adapter.openAlbum();
    }
}
