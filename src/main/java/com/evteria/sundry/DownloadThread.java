package com.evteria.sundry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;

import com.evteria.util.HttpHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads an app to the external storage and hands it on to be installed.
 */
public class DownloadThread extends Thread {
	Handler messageHandler;
	File downloadDir;
	File apkFile;
	String url;
	Handler callback;
	Context context;
	String name;

	/**
	 * @param callback
	 *            gets message 4 with the downloaded app
	 * @param name
	 *            where the download comes from, handed on as its source
	 */
	public DownloadThread(Handler callback, Context context, String url,
			String name) {
		this.callback = callback;
		this.context = context;
		this.url = url;
		this.name = name;
		this.messageHandler = new DownloadResultHandler(context);
		this.downloadDir = new File(Environment.getExternalStorageDirectory(),
				"evteria");
		// The file is named after the last path segment, so ".../app/demo.apk" is saved as
		// evteria/demo.apk. A url without '/' is used whole; one ending in '/' gives an empty
		// name.
		this.apkFile = new File(downloadDir, url.substring(url
				.lastIndexOf('/') + 1));
	}

	@Override
	public void run() {
		// Works on the calling thread, so calling run() directly blocks until the task returns.
		new ApkCheckTask(this).run();
	}

	/**
	 * Returns the bytes written, 0 when the fetch failed. An empty body also gives 0 but leaves an
	 * empty file.
	 */
	long downloadFile(String url, File file) throws IOException {
		byte[] data = HttpHelper.getRequest(url);
		if (data == null) {
			return 0L;
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		}
		return data.length;
	}

	/**
	 * @return the package name of the app in the file, "" when it has none
	 */
	static String getApkPackageName(Context context, String path) {
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(
				path, 0);
		// The manager gives null for a file it cannot read as an app.
		return info == null ? "" : info.packageName;
	}
}
