package app.story.list;

/**
 * The owner argument is ignored. This listener calls only sDialog.a(false), so the album is
 * neither finished nor restarted.
 */
public class AltDeleteSuccessListener implements  d.a.a.p.a_2{

    public AltDeleteSuccessListener(AltDeleteFilesRunnable owner) {
    }

    @Override
    public void a(d.a.a.p sDialog) {

                sDialog.a(false);


    }
}
