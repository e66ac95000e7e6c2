// Working replacement of the Acp runtime-permission library (com.mylhyl.acp), written from the app's calls: checks
// the permissions and asks Android for the missing ones through AcpActivity.
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {

    private static Acp instance;

    private final Context context;
    private AcpListener listener;

    private Acp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Acp(context);
        }
        return instance;
    }

    /**
     * Unlike the Acp library, no rationale dialog and no dialog leading to the app's settings are
     * shown; denied permissions go straight to onDenied.
     */
    public void request(AcpOptions options, AcpListener acpListener) {
        List<String> missing = new ArrayList<String>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            acpListener.onGranted();
            return;
        }
        listener = acpListener;
        Intent intent = new Intent(context, AcpActivity.class);
        intent.putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[missing.size()]));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    void onResult(List<String> denied) {
        AcpListener l = listener;
        listener = null;
        if (l == null) return;
        if (denied.isEmpty()) {
            l.onGranted();
        } else {
            l.onDenied(denied);
        }
    }
}
