/*
 * Shows a list of five entries built from two string arrays. On a tap it stores the entry's file
 * name in the shared static Product.StrSelected and starts the kahani screen, which parses that
 * value when it is created. The ad library is set up before the layout, and an interstitial is
 * shown and reloaded after each launch. Buttons open the store page, the rate page or a share
 * chooser, and exiting takes two back presses within five seconds.
 */
package com.lantera.kabiramritvaniaudio;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity {

	private static Toast toastMain;
	long lastPress;
	private StartAppAd startAppAd = new StartAppAd(this);
	String strPackageName = "com.lantera.kabiramritvaniaudio";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
	    StartAppAd.showSplash(this, savedInstanceState);
		
		setContentView(R.layout.activity_main);

		// Fetch listView1 of activity_main.xml
		ListView lv = findViewById(R.id.listView1);
		Resources res = getResources();
		// Each Product pairs entry i of the FileName and DisplayName arrays.
		final String[] fileNames = res.getStringArray(R.array.FileName);
		final String[] displayNames = res.getStringArray(R.array.DisplayName);
		// Intialize objects
		Product p1 = new Product(fileNames[0], displayNames[0]);
		Product p2 = new Product(fileNames[1], displayNames[1]);
		Product p3 = new Product(fileNames[2], displayNames[2]);
		Product p4 = new Product(fileNames[3], displayNames[3]);
		Product p5 = new Product(fileNames[4], displayNames[4]);
		// The adapter renders each Product through toString, which returns its display name.
		Product[] objects = { p1, p2, p3, p4, p5 };

		// Set the adapter to display elements in objects(array) in the ListView
		// use mylist.xml file for Layout of each Row
		ArrayAdapter<Product> adapter = new ArrayAdapter<Product>(this,
				R.layout.mylist, objects);

		lv.setAdapter(adapter);

		// When an item of the ListView is clicked, remember its file entry
		// and open the player screen
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// Rows keep the order of objects, so position also indexes fileNames: tapping the
				// third row stores fileNames[2]. kahani reads it with Integer.valueOf, so each
				// entry must be a whole number.
				Product.StrSelected = fileNames[position];
				Intent launchactivity = new Intent(getApplicationContext(),
						kahani.class);
				startActivity(launchactivity);
				startAppAd.showAd(); 
				startAppAd.loadAd(); 
			
			}
		});

	}


	public void moreappClick(View btnMore) {
		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri
				.parse("https://play.google.com/store/apps/developer?id=ACME+STUDIO"));
		// startActivity throws when no app can handle the view intent; the catch turns that into a
		// toast.
		try {
			startActivity(intent);
		} catch (Exception e) {
			textToast("Something went wrong !");
		}
	}

	public void rate(View btnRate) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+ strPackageName));
		try {
			startActivity(intent);
		} catch (Exception e) {
			textToast("Something went wrong !");
		}
	}

	/**
	 * One static toast is reused, and cancelling it before setText makes a new message replace the
	 * shown one instead of queueing behind it.
	 */
	private void textToast(String m) {
		if (toastMain == null) {
			toastMain = Toast.makeText(getApplicationContext(), m, Toast.LENGTH_SHORT);
		}
		toastMain.cancel();

		// Set the text of the Toast that will be shown
		toastMain.setText(m);
		// Display the Toast
		toastMain.show();
	}

	// share event handler
	public void shareToUser(View btnShare) {
		startShareMenuHandler();
	}

	private void startShareMenuHandler() {
		try {

			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "ACME STUDIO: Download Link Kabir Amritvani HD App");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+strPackageName);	
			
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
		} catch (Exception ie) {
			Toast.makeText(getBaseContext(),
					"Something went wrong in memory !", Toast.LENGTH_SHORT)
					.show();
		}
	}
	 // A second back press within 5 seconds exits the app
	 @Override
	    public void onBackPressed() {
	        long currentTime = System.currentTimeMillis();
	        // lastPress starts at 0, so the first press always lands here. Presses at t and t+3000
	        // ms exit, while t and t+6000 ms show the hint again and restart the window.
	        if (currentTime - lastPress > 5000) {
	            Toast.makeText(getBaseContext(), "Press back again to exit",
	                    Toast.LENGTH_LONG).show();
	            lastPress = currentTime;
	            startAppAd.onBackPressed();
	        } else {
	        	startAppAd.onBackPressed();
	            super.onBackPressed();
	            super.finish();
	           
	        }
	    }
}
