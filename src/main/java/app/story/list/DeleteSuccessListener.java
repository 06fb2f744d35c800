/*
 * Closes the success dialog after a StoryAlbumAdapter2 delete, then finishes the current album
 * activity and starts a new MyStoryAlbum through the adapter's openAlbum.
 */
package app.story.list;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DeleteSuccessListener implements  SweetAlertDialog.OnSweetClickListener{
    public final DeleteFilesRunnable owner;

    public DeleteSuccessListener(DeleteFilesRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {

                sDialog.dismissWithAnimation();
                owner.task.adapter.activity.finish();
                owner.task.adapter.openAlbum();
    }
}
