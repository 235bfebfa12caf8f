/*
 * Runs one update in three steps: checkUpdateInfo asks the user, download shows a non-cancelable
 * progress dialog and saves the file on a worker thread, and the result is posted back to the main
 * thread to install or show a failure toast. The main-thread handler is the only path by which the
 * worker touches the dialog, both for progress and for the final dismiss.
 */
package com.syveto.meishi.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.syveto.meishi.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * New-version prompt: asks to update, downloads the APK from the given URL with a progress dialog
 * and hands it to the system installer.
 */
public class UpdateManager {
    private final Context mContext;
    private final String apkUrl;
    /**
     * Bound to the main looper so posts from the download thread run where dialogs may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;

    public UpdateManager(Context context, String apkUrl) {
        this.mContext = context;
        this.apkUrl = apkUrl;
    }

    /** Shows the "new version" dialog; "立即更新" starts the download. */
    public void checkUpdateInfo() {
        // Needs a Context that can show dialogs, such as an Activity.
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage("有新的版本可以更新，是否立即更新？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        download();
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void download() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Prefers the external cache dir and falls back to the internal cache when external
        // storage is unavailable; the fixed name means each download overwrites the previous file.
        final File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        final File apk = new File(dir, "meishi_update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = save(apk);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (ok) {
                            install(apk);
                        } else {
                            ToastUtil.showCenterTst(mContext, "下载失败，请稍后重试");
                        }
                    }
                });
            }
        }).start();
    }

    private boolean save(File apk) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            // getContentLength returns -1 when the server sends no length, in which case the
            // dialog stays at 0.
            final int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buf = new byte[8192];
                int n;
                int done = 0;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // Multiplies as long so large files don't overflow int; 5,000,000 of
                        // 20,000,000 bytes gives 25.
                        final int percent = (int) (done * 100L / total);
                        // Each chunk posts its own update, capturing that chunk's percent.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setProgress(percent);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Needed to start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
