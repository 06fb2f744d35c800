package app.story.list;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The owner argument is ignored. This listener calls only sDialog.dismissWithAnimation(), so the album is
 * neither finished nor restarted.
 */
public class AltDeleteSuccessListener implements  SweetAlertDialog.OnSweetClickListener{

    public AltDeleteSuccessListener(AltDeleteFilesRunnable owner) {
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {

                sDialog.dismissWithAnimation();


    }
}
