// Stand-in for the nabinbhandari android-permissions library's PermissionsActivity (see Permissions.java):
// a window-less activity that asks the system for the permissions and reports the outcome to the handler.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Asks the system once for the permissions from the intent and passes any refused ones to the
 * static handler's onDenied; unlike the library, it shows no rationale or settings dialog.
 */
public class PermissionsActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    static PermissionHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.isEmpty()) {
            finish();
            return;
        }
        requestPermissions(permissions.toArray(new String[0]), 6739);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        PermissionHandler permissionHandler = handler;
        handler = null;
        finish();
        if (permissionHandler != null) {
            if (denied.isEmpty()) {
                permissionHandler.onGranted();
            } else {
                permissionHandler.onDenied(this, denied);
            }
        }
    }
}
