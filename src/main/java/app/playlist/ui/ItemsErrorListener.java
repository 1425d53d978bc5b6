package app.playlist.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import d.a.b.s;
import d.a.b.w;
import d.a.b.x;

/**
 * Handles a failed request for TabTwoFragment; it shares the dialog with ItemsResponseListener.
 */
public class ItemsErrorListener implements s.a_2 {
    public final TabTwoFragment fragment;
    public final ProgressDialog dialog;

    public ItemsErrorListener(TabTwoFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void a(w error) {
        x.b(x.a, "Error: " + error.getMessage());
        // The toast appears only when error.a is present; the dialog is hidden in both cases.
        if(error.a != null) {
            Toast.makeText(this.fragment.e(), "Error code: " + error.a.a, Toast.LENGTH_SHORT).show();
        }
        this.dialog.hide();
    }
}
