/*
 * An abstract activity that gives editor screens shared helpers. It provides a full-screen flag, a
 * permission check-then-request whose outcome comes back through the abstract onPermissionResult,
 * one reusable progress dialog and short toasts. Subclasses must implement onPermissionResult.
 */
package app.poster.core.editor.base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Base of the two editor screens: full screen, the storage permission check and request (the
 * answer reaches onPermissionResult), a progress dialog and short messages.
 */
public abstract class BaseActivity extends b.b.c.h {

    /**
     * onRequestPermissionsResult only acts on results carrying this request code.
     */
    public static final int PERMISSION_REQUEST = 52;

    public ProgressDialog progressDialog;

    /** Hides the status bar. */
    public void makeFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** True when permission is granted; otherwise asks for it and returns false. */
    public boolean requestPermission(String permission) {
        // The check and request are the platform's runtime permission calls; a false return means
        // an answer will arrive later, not that the permission was refused.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{permission}, PERMISSION_REQUEST);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission and its result are passed on; an empty result, as when the
        // request is cancelled, produces no callback.
        if (requestCode == PERMISSION_REQUEST && permissions.length > 0) {
            onPermissionResult(grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
        }
    }

    /** The answer to requestPermission. */
    public abstract void onPermissionResult(boolean isGranted, String permission);

    public void showLoading(String message) {
        // One dialog is made and reused by every later call, which only changes its message; not
        // cancelable, so back cannot close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideLoading() {
        // Does nothing if showLoading was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
