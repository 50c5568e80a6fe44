package com.lantera.kabiramritvaniaudio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.Toast;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Player screen: plays tracks 0 to 3 in order, each with its matching image, then shows the text
 * page. It offers wallpaper, ringtone and share actions for the current image and track.
 */
public class kahani extends Activity implements View.OnClickListener,AudioManager.OnAudioFocusChangeListener{
	/**
	 * IMAGES and Sound are parallel, so index i of one belongs with index i of the other, and
	 * imageIdx indexes both.
	 */
	private static final int[] IMAGES = { R.drawable.a1, R.drawable.a2,
			R.drawable.a3, R.drawable.a4};
	private static final int[] Sound = { R.raw.a1, R.raw.a2,
		R.raw.a3, R.raw.a4};
	private static final int[] SoundSankh = { R.raw.shankhsound};
	private static final int[] BellSound = { R.raw.bell};
	GestureDetector gestureDetector;
	private static Toast toastMain;
	private AudioManager mAudioManager;
	Product glbl;
	Context ctx;
	Integer selectedValue;
	MediaPlayer mp,mpo;
	Boolean IsRepeat = false;
	Boolean IsPaused = false;
	Boolean IsBellPaused = false;
	WebView mWebView = null;
	int imageIdx = 0;
	String strPackageName = "com.lantera.kabiramritvaniaudio";
	private StartAppAd startAppAd = new StartAppAd(this);
	private String strImageSavePath;
	@Override
	public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
			setContentView(R.layout.kahani1);

		// StrSelected must hold a decimal integer set by the list click; any other text throws
		// NumberFormatException here.
		selectedValue = Integer.valueOf(Product.StrSelected);
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Focus changes arrive in onAudioFocusChange, and onDestroy gives focus back.
		mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);	
		strImageSavePath = Environment.getExternalStorageDirectory() + "/";
		mImageSwitcher = findViewById(R.id.imageSwitcher);	
		if (mp != null) {mp.release(); }		
		if (mpo != null) {mpo.release(); }		
		PlayFile(selectedValue);
		
	}


	private ImageSwitcher mImageSwitcher;

	/**
	 * Values 0 to 3 show image i and start track i, 4 swaps in the text page layout, and other
	 * values do nothing. imageIdx records the value for 0 to 4, and the menu and save actions read
	 * it.
	 */
	private void PlayFile(int file) {

		switch (file) {
		case 0:
			
			mImageSwitcher.setBackgroundResource(IMAGES[0]);
			imageIdx=0;
			mp = MediaPlayer.create(this, Sound[0]);			
			mp.start();
			mp.setOnCompletionListener(completeListener);
			break;
		case 1:
			mImageSwitcher.setBackgroundResource(IMAGES[1]);
			imageIdx=1;
			mp = MediaPlayer.create(this, Sound[1]);
			mp.start();
			mp.setOnCompletionListener(completeListener);			
			break;			
		case 2:
			mImageSwitcher.setBackgroundResource(IMAGES[2]);
			imageIdx=2;
			mp = MediaPlayer.create(this, Sound[2]);			
			mp.start();
			mp.setOnCompletionListener(completeListener);
			break;
		case 3:
			mImageSwitcher.setBackgroundResource(IMAGES[3]);
			imageIdx=3;
			mp = MediaPlayer.create(this, Sound[3]);			
			mp.start();
			mp.setOnCompletionListener(completeListener);
			break;

		case 4:
			imageIdx=4;
			// After this layout change the player buttons and imageSwitcher are no longer shown.
			setContentView(R.layout.htmlview);
			mWebView = findViewById(R.id.webview1);
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.loadUrl("file:///android_asset/text/meaninghindi.html");
			// onCreateOptionsMenu runs again with imageIdx 4, so the player's menu goes.
			invalidateOptionsMenu();
			
			
		    break;
	    default:
		}
	}

	// Moves on to the next track when the current one finishes
	private MediaPlayer.OnCompletionListener completeListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			// The finished player is released, and PlayFile then assigns a fresh one to the field.
			// After track 3 the next index is 4, which opens the text page.
			mp.release();
			imageIdx++;
			Log.i("PLAYER1",String.valueOf(imageIdx));
			if(imageIdx!=-1){
				Log.i("PLAYER2",String.valueOf(imageIdx));
			}
			

			PlayFile(imageIdx);
		}
	};

	public void btnToggleRepeatClick(View v) {
		// Animation for design view	
		Animation Shakeanim = AnimationUtils.loadAnimation(this, R.anim.shake);
		v.startAnimation(Shakeanim);

		// Change the State of Repeat flag and Play flag
		ImageButton btnToggleRepeat = findViewById(R.id.btnToggleRepeat);
		// While looping, MediaPlayer reports no completion, so the current track repeats instead
		// of advancing. The catch covers mp being null, for example when the screen opened on the
		// text page.
		IsRepeat = !IsRepeat;

		try {
			if (IsRepeat) {
				mp.setLooping(true);
				btnToggleRepeat.setImageResource(R.drawable.repeaton);
				Log.i("TAG", "repeat On");
			} else {
				mp.setLooping(false);
				btnToggleRepeat.setImageResource(R.drawable.repeatoff);
				Log.i("TAG", "repeat Off");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void btnTogglePlayPauseClick(View v) {

		// Animation for design view
		Animation Shakeanim = AnimationUtils.loadAnimation(this, R.anim.shake);
		v.startAnimation(Shakeanim);

		ImageButton btnTogglePlayPause = findViewById(R.id.btnTogglePlayPause);
		// While paused the button shows the play icon.
		IsPaused = !IsPaused;
		try {
			if (IsPaused) {
				mp.pause();
				btnTogglePlayPause.setImageResource(R.drawable.play);
				Log.i("TAG", "play");
			} else {
				mp.start();
				btnTogglePlayPause.setImageResource(R.drawable.pause);
				Log.i("TAG", "pause");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public void OnClick_PlayBellLeft(View v) {

		// Animation for design view
		Animation Shakeanim = AnimationUtils.loadAnimation(this, R.anim.shake);
		v.startAnimation(Shakeanim);
		// Each press releases the player held in mpo and creates a new bell player in its place.
		if (mpo != null) {mpo.release(); }
		mpo = MediaPlayer.create(this, BellSound[0]);
		mpo.start();

	}
	public void OnClick_PlayBellRight(View v) {

		// Animation for design view
		Animation Shakeanim = AnimationUtils.loadAnimation(this, R.anim.shake);
		v.startAnimation(Shakeanim);
		if (mpo != null) {mpo.release(); }
		mpo = MediaPlayer.create(this, BellSound[0]);
		mpo.start();

	}
	
	private boolean saveFile(boolean checkExists) {
		boolean isSuccessful = true;
		// Check if file exists. if it exists, back out. else if it does not
		// exist, create the file.
		try {
			// -- get the ImageSwitcher --
			ImageSwitcher imageSwitcher = findViewById(R.id.imageSwitcher);

			// The file is named after the image's resource id under the external storage root. For
			// example, R.drawable.a1 = 0x7f020000 gives "2130837504.jpg".
			File file = new File(strImageSavePath + IMAGES[imageIdx]
					+ ".jpg");
			// The non-short-circuit & still checks existence, but with checkExists false the file
			// is always rewritten and no success toast is shown. Sharing calls it that way.
			if (file.exists() & checkExists) {
				// Tell user that the file is already there and keep it
				textToast("File already exists.");
				isSuccessful = true;
			} else {
				file.createNewFile();
				// -- Save screen to output stream --
				FileOutputStream ostream = new FileOutputStream(file);
				// The drawing cache captures the switcher as it is displayed, compressed as JPEG
				// at quality 100.
				imageSwitcher.setDrawingCacheEnabled(true);
				imageSwitcher.getDrawingCache().compress(
						Bitmap.CompressFormat.JPEG, 100, ostream);

				ostream.flush();
				ostream.close();
				imageSwitcher.setDrawingCacheEnabled(false);
				if (checkExists) {
					textToast("File saved to disk.");
				}
			}
		} catch (Exception e) {
			textToast("Error saving file.");
			isSuccessful = false;
		}

		return isSuccessful;
	}
	
	private void startShareMenuHandler() {
		try {
			boolean hasPicSaved = saveFile(false); // No need to display msgbox
			if (hasPicSaved) {
				// share the saved image
				Uri uri = Uri.parse("file://" + strImageSavePath + IMAGES[imageIdx]+".jpg");
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "ACME STUDIO: Download Link below");
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				shareIntent.putExtra(Intent.EXTRA_TEXT,"ACME STUDIO : \n https://market.android.com/details?id="+strPackageName);
				startActivity(Intent.createChooser(shareIntent,"Share image via"));
			} else {
				textToast("Something went wrong in memory !");
			}
		} catch (Exception ie) {
			textToast("Something went wrong !");
		}
	}
	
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
	
	public void onReceiveAd(Ad arg0) {
		 try {
			 startAppAd.showAd(); 
	         startAppAd.loadAd(); 
	        	} catch (Exception e) {
	        		textToast("Error:startapp onReceiveAd!");      
	        	}	
	}

	public void onFailedToReceiveAd(Ad arg0) {
	}
	
	@Override
	public void onClick(View arg0) {
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Rotation or the system can destroy the screen without back, so the players go here too.
		if (mp != null) {mp.release(); }
		if (mpo != null) {mpo.release(); }
		mAudioManager.abandonAudioFocus(this);
	}
	@Override
	public void onAudioFocusChange(int focusChange) {
	// An IllegalStateException from a player in a state that cannot pause or start, such as after
	// reset, is only logged.
	try{
	      // Focus-loss codes are negative (AUDIOFOCUS_LOSS -1, LOSS_TRANSIENT -2,
	      // LOSS_TRANSIENT_CAN_DUCK -3) and gains are positive. Any loss pauses both players, and
	      // a gain resumes the track unless the user paused it, and the bell if the loss cut it off.
	      if (focusChange <= 0) {
	               if (mp != null) mp.pause();
	               IsBellPaused = mpo != null && mpo.isPlaying();
	               if (mpo != null) mpo.pause();
	      } else {
	               if (mp != null && !IsPaused) mp.start();
	               if (mpo != null && IsBellPaused) mpo.start();
	      }
	}catch (IllegalStateException e) {
		Log.e("ERROR",e.toString());
	}
	}
	
	
	@Override
	public void onResume(){
		try {
		super.onResume();
		startAppAd.onResume();
		}
		catch (Exception e){
		}
		}
	  @Override
	    public void onBackPressed() {
		  try{
			  // Both players are stopped and released before leaving, so playback does not outlive
			  // the screen. If stopping throws, the screen still closes and onDestroy releases them.
			  if (mp != null) {mp.stop(); mp.release();}		
				if (mpo != null) {mpo.stop(); mpo.release();}	
	            startAppAd.onBackPressed();
		  }catch (Exception e){}
		  super.onBackPressed();
	    }
	@Override
	public void onPause(){
		try{
			super.onPause();
			startAppAd.onPause();  		
		}catch(Exception ie){
			
		}
	}
	/**
	 * Returns false only when reading the resource or writing the copy throws an IOException.
	 * type is RingtoneManager.TYPE_RINGTONE, which also makes the copy the default ringtone,
	 * TYPE_ALARM, or 0 for a copy that is neither.
	 */
	public boolean saveas(int playRingSound, int type) {
		InputStream inputStream = null;
		inputStream = this.getBaseContext().getResources()
				.openRawResource(playRingSound);
		byte[] buffer = null;
		try {
			// The buffer is sized from available() and filled with one read call.
			buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			inputStream.close();
		} catch (IOException e1) {
			return false;

		}
		// Every call writes the same a.mp3 under the external storage folder, so each save
		// overwrites the previous copy. The menu_shareaudio branch builds this same path.
		String path = Environment.getExternalStorageDirectory() + "/Android/";
		String filename = "a.mp3";
		File file = null;
		boolean exists = (new File(path)).exists();
		if (!exists) {
			new File(path).mkdirs();
		}
		FileOutputStream outputStream;
		try {
			outputStream = new FileOutputStream(path + filename);
			outputStream.write(buffer);
			outputStream.flush();
			outputStream.close();
		} catch (FileNotFoundException e) {
			return false;

		} catch (IOException e) {
			return false;
		}
		// The scan broadcast and MediaStore insert make the copy visible to other apps. The new
		// row is flagged as the given type, and only a ringtone is made the default.
		sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				
				Uri.parse("file://" + path + filename)));
	
		file = new File(path, filename);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "Kabir Amritvani HD");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST, "Kabir Amritvani HD");

		values.put(MediaStore.Audio.Media.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);


		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file
				.getAbsolutePath());
		Uri newUri = this.getContentResolver().insert(uri, values);

		if (type == RingtoneManager.TYPE_RINGTONE) {
			RingtoneManager.setActualDefaultRingtoneUri(this,
					RingtoneManager.TYPE_RINGTONE, newUri);
		}
		return true;
	}
	private void setWallpaper() {
		// The image is taken now, as imageIdx moves on when a track ends while the dialog is open.
		final int image = IMAGES[imageIdx];
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage("Do you want to set as wallpaper? ");
		alertbox.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						WallpaperManager myWallpaperManager = WallpaperManager
								.getInstance(getApplicationContext());
						try {
							// Sets the wallpaper from the drawable resource for the current image,
							// not from a saved screenshot.
							myWallpaperManager
									.setResource(image);
									Toast.makeText(getBaseContext(),"Wallpaper set successfully!", Toast.LENGTH_SHORT)
											.show();
						} catch (IOException e) {
								e.printStackTrace();
						}
					}
				});
		alertbox.setNeutralButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
		alertbox.show();

	}


	private void SetRingTone() {
		// The track is taken now, as imageIdx moves on when a track ends while the dialog is open.
		final int track = Sound[imageIdx];
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage("Do you want to set as Ringtone? ");
		alertbox.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
				
						// Copies the chosen track and makes it the default ringtone. The toast
						// appears only when saveas returns true.
						if (saveas(track, RingtoneManager.TYPE_RINGTONE)) {
							Toast.makeText(getBaseContext(),"Ringtone set successfully!", Toast.LENGTH_LONG).show();
						}
					}

				});
		alertbox.setNeutralButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
		alertbox.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.i("imgidx",String.valueOf(imageIdx));
		// There is no menu on the text page, where imageIdx is 4.
		if(imageIdx !=4){
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.layout.menu, menu);
			return true;
		}
		else{
			return false;			
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		
		if (item.getItemId() == R.id.menu_wallpaper)
			setWallpaper();
		else if (item.getItemId() == R.id.menu_ringtone) {
			 SetRingTone();
			 startAppAd.showAd(); 
	        	startAppAd.loadAd(); 
		}
		else if (item.getItemId() == R.id.menu_alarm) {
			// The copy is flagged as an alarm, and the default ringtone stays as it was.
			if (saveas(Sound[imageIdx], RingtoneManager.TYPE_ALARM)) {
				Toast.makeText(getBaseContext(),"Alarm saved to your phone 'Android' folder. Open and Set by Alarm Widgets.", Toast.LENGTH_LONG).show();
			}
		}
		else if (item.getItemId() == R.id.menu_playconch) {
			if (mpo != null) {mpo.release(); }
			mpo = MediaPlayer.create(this, SoundSankh[0]);
			mpo.start();
		}
		else if (item.getItemId() == R.id.menu_sharepic) {
			startShareMenuHandler(); 
			startAppAd.showAd(); 
        	startAppAd.loadAd(); 
		}
		else if (item.getItemId() == R.id.menu_shareaudio) {
			if (saveas(Sound[imageIdx], 0)) {					
			// Must match the path saveas writes to.
			final String path1 = Environment.getExternalStorageDirectory()+ "/Android/a.mp3";
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("audio/*");
			share.putExtra(Intent.EXTRA_SUBJECT, "ACME STUDIO : Download Link Kabir Amritvani HD");
			share.putExtra(Intent.EXTRA_TEXT, "ACME STUDIO : \n https://market.android.com/details?id="+strPackageName);
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"+ path1));
			startActivity(Intent.createChooser(share,"Share audio via"));
			}
			 // These ad calls run whether or not saveas succeeded.
			 startAppAd.showAd(); 
	        	startAppAd.loadAd(); 
		}
	
		else
		{
			return super.onOptionsItemSelected(item);	
		}
		return true;
	
	}
}
