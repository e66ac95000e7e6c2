// Working replacement of the update plug-in's UpdateBuilder (org.lzh.framework.updatepluginlib), written from the
// app's calls: check() asks the configured version URL, lets the app's parser read the answer and, when it names a
// version code above the installed one, shows an update prompt (installing the APK is left to the device).
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateBuilder {

    private static final String TAG = "UpdateBuilder";
    private static final OkHttpClient client = new OkHttpClient();

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public void check() {
        final UpdateConfig config = UpdateConfig.getConfig();
        final WeakReference<Activity> target = new WeakReference<Activity>(config.getTopActivity());
        Request request = new Request.Builder().url(config.getUrl()).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "check failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    response.close();
                    final Update update = config.getJsonParser().parse(body);
                    if (update == null || update.getVersionCode() <= installedVersionCode(config)) return;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = target.get();
                            if (activity != null && !activity.isFinishing()) showPrompt(activity, update);
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "check failed", e);
                }
            }
        });
    }

    private static int installedVersionCode(UpdateConfig config) throws PackageManager.NameNotFoundException {
        String pkg = config.getApplication().getPackageName();
        return config.getApplication().getPackageManager().getPackageInfo(pkg, 0).versionCode;
    }

    private static void showPrompt(final Activity activity, final Update update) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本" + (TextUtils.isEmpty(update.getVersionName()) ? "" : " v" + update.getVersionName()))
                .setMessage(update.getUpdateContent())
                .setCancelable(!update.isForced())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(update.getUpdateUrl())) {
                            // This button only opens updateUrl through an ACTION_VIEW intent and
                            // leaves the download to whatever app handles that link. The update
                            // plug-in itself downloads the APK and starts its installation.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUpdateUrl())));
                        }
                    }
                });
        if (!update.isForced()) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
