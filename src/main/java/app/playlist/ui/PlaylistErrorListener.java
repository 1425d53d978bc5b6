package app.playlist.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import d.a.b.s;
import d.a.b.w;
import d.a.b.x;

/**
 * Reports a failed playlist request; it shares its dialog with PlaylistResponseListener.
 */
public class PlaylistErrorListener implements s.a_2 {
    public final PlaylistFragment fragment;
    public final ProgressDialog dialog;

    public PlaylistErrorListener(PlaylistFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void a(w error) {
        x.b(x.a, "Error: " + error.getMessage());
        // The toast appears only when error.a is present; the dialog is hidden either way.
        if(error.a != null) {
            Toast.makeText(fragment.e(), "Error code: " + error.a.a, Toast.LENGTH_SHORT).show();
        }
        this.dialog.hide();
    }
}
