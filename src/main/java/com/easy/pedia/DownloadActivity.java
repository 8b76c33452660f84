/*
 * Reads the "url" extra, derives a file name from it, and queues one download through the system
 * DownloadManager into the app's external Downloads directory. It then shows that file name and
 * URL. All of this runs once in onCreate. The download runs in the system service, so leaving this
 * screen does not cancel it, and the activity keeps no handle on the queued request.
 */
package com.easy.pedia;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

/**
 * Downloads the "url" extra, the new version that the update prompt offers, through Android's
 * DownloadManager, and shows what it downloads.
 */
public class DownloadActivity extends AppCompatActivity {

	private String url = "";
	private String file_name = "";

	private TextView file;
	private TextView link;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.download);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		file = (TextView) findViewById(R.id.file);
		link = (TextView) findViewById(R.id.link);
	}

	private void initializeLogic() {
		// The extra is required: every later step reads url, and Uri.parse is given it directly.
		url = getIntent().getStringExtra("url");
		// With no Content-Disposition or MIME type, the name comes from the URL's last path
		// segment; for example ".../files/app.apk" gives "app.apk".
		file_name = URLUtil.guessFileName(url, null, null);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(file_name);
		request.setDescription(url);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// An app-specific external directory, so the file is written without a storage permission
		// and lives under this app's own files.
		request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, file_name);
		((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		file.setText("Downloading ".concat(file_name));
		link.setText(url);
	}
}
