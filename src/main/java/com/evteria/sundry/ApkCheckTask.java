/*
 * Downloads the owner's url into its apkFile on external storage and reports the outcome through
 * the owner's messageHandler: code 1 on success, 2 on any exception. All paths, handlers and names
 * come from the DownloadThread passed in. After a successful download, if a callback handler is
 * set, it also sends a code 4 message that carries the package name read from the downloaded file,
 * its path and the owner's name.
 */
package com.evteria.sundry;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

class ApkCheckTask implements Runnable
{
  Message resultMessage;
  final DownloadThread owner;
  
  ApkCheckTask(DownloadThread downloadThread)
  {
    this.owner = downloadThread;
    // The result message is taken once here; run only changes its what code before sending it.
    this.resultMessage = downloadThread.messageHandler.obtainMessage();
  }
  
  public void run()
  {
    // Starts as success; the catch block overwrites it with 2.
    this.resultMessage.what = 1;
    try
    {
      if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
        throw new Exception("no permission");
      }
      if (!this.owner.downloadDir.exists()) {
        this.owner.downloadDir.mkdirs();
      }
      if (!this.owner.apkFile.exists()) {
        this.owner.apkFile.createNewFile();
      }
      // A byte count of zero or less falls through to the "no data" exception, so it is reported
      // as code 2.
      if (this.owner.downloadFile(this.owner.url, this.owner.apkFile) > 0L) {
        this.owner.messageHandler.sendMessage(this.resultMessage);
        if (this.owner.callback == null) {
          return;
        }
        Message message = this.owner.callback.obtainMessage(4);
        message.what = 4;
        String packageName = DownloadThread.getApkPackageName(this.owner.context, this.owner.apkFile.getPath());
        Bundle bundle = new Bundle();
        bundle.putString("packageNameStr", packageName);
        bundle.putString("filePath", this.owner.apkFile.getPath());
        bundle.putString("source", this.owner.name);
        message.setData(bundle);
        this.owner.callback.sendMessage(message);
        return;
      }
      throw new Exception("no data");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.i("test", e.toString());
      this.resultMessage.what = 2;
      this.owner.messageHandler.sendMessage(this.resultMessage);
    }
  }
}
