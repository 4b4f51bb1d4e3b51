package com.evteria.sundry;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

class ApkCheckTask implements Runnable
{
  Message resultMessage;
  final DownloadThread owner;
  
  ApkCheckTask(DownloadThread paramDownloadThread)
  {
    this.owner = paramDownloadThread;
    this.resultMessage = paramDownloadThread.messageHandler.obtainMessage();
  }
  
  public void run()
  {
    this.resultMessage.what = 1;
    try
    {
      boolean bool = "mounted".equals(Environment.getExternalStorageState());
      if (!bool) {
        throw new Exception("no permission");
      }
      if (!this.owner.downloadDir.exists()) {
        this.owner.downloadDir.mkdirs();
      }
      if (!this.owner.apkFile.exists()) {
        this.owner.apkFile.createNewFile();
      }
      if (this.owner.downloadFile(this.owner.url, this.owner.apkFile) > 0L) {
        this.owner.messageHandler.sendMessage(this.resultMessage);
        if (this.owner.callback == null) {
          return;
        }
        Message localMessage = this.owner.callback.obtainMessage(4);
        localMessage.what = 4;
        String str = DownloadThread.getApkPackageName(this.owner.context, this.owner.apkFile.getPath());
        Bundle localBundle = new Bundle();
        localBundle.putString("packageNameStr", str);
        localBundle.putString("filePath", this.owner.apkFile.getPath());
        localBundle.putString("source", this.owner.name);
        localMessage.setData(localBundle);
        this.owner.callback.sendMessage(localMessage);
        return;
      }
      throw new Exception("no data");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      Log.i("test", localException.toString());
      this.resultMessage.what = 2;
      this.owner.messageHandler.sendMessage(this.resultMessage);
    }
  }
}
