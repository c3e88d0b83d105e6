/*
 * Reacts to the system download-complete broadcast by showing a toast, then looking up that
 * download by id through DownloadManager. When the status is successful, it asks the media scanner
 * to index the local file so the file shows in the gallery.
 */
package com.nordavia.android.App.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

public class DownLoadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // When the extra is absent, the id is -1 and the query filters on that id; if no row
            // matches, moveToFirst is false and nothing is scanned.
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The toast is shown before the status is read, so it appears whatever the outcome of
            // the download.
            Toast.makeText(context, "视频下载完成", Toast.LENGTH_SHORT).show();
            DownloadManager.Query query = new DownloadManager.Query();
            DownloadManager dm= (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            query.setFilterById(downloadApkId);
            Cursor cursor = dm.query(query);
            if(cursor != null){
                try {
                if (cursor.moveToFirst()) {
                    String filename = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // The scan intent takes the file as its data, so the local path is wrapped
                        // as a file URI.
                        Uri efile = Uri.fromFile(new File(filename));
                        Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent2.setData(efile);
                        context.sendBroadcast(intent2);
                        //刷新相册
                    }
                }
            }catch (Exception e){
                    // Errors while reading the row are printed and swallowed, and the finally
                    // block still closes the cursor.
                    e.printStackTrace();
                }finally {
                    cursor.close();
                }

            }

        }

    }
}
