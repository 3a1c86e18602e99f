/*
 * Plays the audio paths passed in the launching intent, starting at the given index, with
 * play/pause, previous, next, 4-second seeks and a playlist dialog. startPlay runs setDataSource
 * and prepare on a background thread behind a progress dialog. When preparation completes,
 * onPrepared starts the track, and onPlaybackStarted begins a 500 ms loop that refreshes the time
 * labels and seek bar. Previous, next, completion and playlist picks each call stopPlay, which
 * resets the shared player, before startPlay loads the new songIndex. onStop releases the player
 * and onRestart builds a fresh idle one.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.android.gms.R;
import com.inmobi.androidsdk.IMAdView;

import org.json.JSONObject;

public class Audio extends Activity {

	
	/**
	 * Parallel arrays from the intent, all indexed by songIndex: stream paths, image addresses and
	 * display names. The path array's length sets the range that next and previous move over.
	 */
	private String[] arrayForListOfSongs;
	private String[] arrayForAudioImages;
	private String[] arrayForAudioName;
	
	GlobalVar globalVar;
	JSONObject jsonObject;

	
	
	TextView header;
	
	int songIndex=0;
	private SeekBar seekbar = null;
	private MediaPlayer player = null;
	private ImageButton playButton = null;
	private ImageButton prevButton = null;;
	private ImageButton playListBtn = null;;
	private ImageButton nextButton = null;;
	private ImageButton seek_back_button = null;
	private ImageButton seek_forward_button =null ;
	private ImageView imageViewForAudioImage=null;
	
	/**
	 * Set once a track has been prepared and started. While true, the play button resumes with
	 * start; while false, it loads through startPlay. stopPlay only calls stop when it is true.
	 */
	private boolean isStarted = false;

	/**
	 * Path of the selected song, with spaces turned into %20 before it reaches the player.
	 */
	private String currentFile = "";
	private static final int UPDATE_FREQUENCY = 500;
	/**
	 * Milliseconds moved by each seek button, so each press moves four seconds.
	 */
	private static final int STEP_VALUE = 4000;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;
	
	/**
	 * True while the user drags the seek bar thumb. It gates seeking in onProgressChanged and
	 * stops the refresh loop from moving the thumb.
	 */
	private boolean isMoveingSeekBar = false;
	
	/**
	 * Main-thread handler that runs the position refresh loop; onStop drops it and onRestart makes
	 * a new one.
	 */
	private Handler handler = new Handler();
	
	private int width;
	ImageLoader imagelLoader;
	ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The theme is applied before setContentView so the inflated views pick it up.
		setTheme(AppContext.appThemeStyle);
		songIndex=0;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		arrayForListOfSongs = bundle.getStringArray("audioPathArray");
		arrayForAudioImages = bundle.getStringArray("audioImageArray");
		arrayForAudioName=bundle.getStringArray("audioNameArray");
		System.out.println("starting activity 5");
		// Bundle.getInt returns 0 when songNumber is absent, so playback then starts at the first
		// song.
		songIndex=bundle.getInt("songNumber");
		setContentView(R.layout.audio);
		progressDialog = new ProgressDialog(this);
		// buildHeader reads arrayForAudioName at songIndex, so it must come after the extras are
		// read and the layout is set.
		buildHeader();
		Display display = getWindowManager().getDefaultDisplay();
		// Half the display width goes to ImageLoader; a 720-pixel-wide screen gives 360.
		width = display.getWidth() / 2;	

		if(AppContext.isBackground)
		{
			RelativeLayout mainParent = (RelativeLayout) findViewById(R.id.rel_parent);
			mainParent.setBackgroundDrawable(AppContext.drawableBackground);
		}

		imagelLoader = new ImageLoader(this, width);
		
		//VServ ads
		buildAdView();
		
		/******************************************************************
		 * Get the jsonObject from the global var class
		 ******************************************************************/
		globalVar = ((GlobalVar) getApplicationContext());
		jsonObject = globalVar.getIndexJsonDataOfApp();
		
		imageViewForAudioImage=(ImageView)findViewById(R.id.imageView1);
		
		seekbar = (SeekBar) this.findViewById(R.id.seekBar1);
		playButton = (ImageButton) this.findViewById(R.id.play);
		prevButton = (ImageButton) this.findViewById(R.id.prev);
		nextButton = (ImageButton) this.findViewById(R.id.next);
		playListBtn = (ImageButton) this.findViewById(R.id.btnPlaylist);
		seek_back_button = (ImageButton) this.findViewById(R.id.seek_back);
		seek_forward_button = (ImageButton) this.findViewById(R.id.seek_forward);
		songCurrentDurationLabel = (TextView) this.findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) this.findViewById(R.id.songTotalDurationLabel);
		songCurrentDurationLabel.setTextColor(AppContext.textColor);
		songTotalDurationLabel.setTextColor(AppContext.textColor);
		// One player serves every track; stopPlay resets it between songs instead of creating a
		// new one.
		player = new MediaPlayer();
		
		playButton.setOnClickListener(onButtonClick);
		seek_back_button.setOnClickListener(onButtonClick);
		seek_forward_button.setOnClickListener(onButtonClick);
		prevButton.setOnClickListener(onButtonClick);
		nextButton.setOnClickListener(onButtonClick);
		playListBtn.setOnClickListener(onButtonClick);
		player.setOnCompletionListener(onCompletion);
		player.setOnErrorListener(onError);

		seekbar.setOnSeekBarChangeListener(seekBarChanged);

		Log.d("Audio array",""+arrayForListOfSongs[0]);
		currentFile = arrayForListOfSongs[songIndex];
		// Only spaces are encoded: a path ending in my song.mp3 becomes my%20song.mp3.
		currentFile=currentFile.replace(" ", "%20");

		// Set before startPlay so the prepared callback is in place however quickly preparation
		// finishes.
		player.setOnPreparedListener(onPrepared);
		startPlay(currentFile);
		
	}

	public void onBackClicked(View clicked) {
		finish();
	}
	
	private void buildHeader() {
		LinearLayout lowestLayout = (LinearLayout) findViewById(R.id.player_header_bg);
		header = (TextView) findViewById(R.id.page_header);

		lowestLayout.setBackgroundResource(AppContext.headerimage);
		header.setText(arrayForAudioName[songIndex]);
		header.setTextColor(AppContext.headerColor);
	}
	
	//VServ / InMobi ads Integration
	private void buildAdView() {
		if (Utils.refreshTime > 0) {
			FrameLayout vserverAd = (FrameLayout) findViewById(R.id.vserver_banner);
			IMAdView inMobiAd = (IMAdView) findViewById(R.id.imAdview);
			if (!AppContext.vserveEnable) {
				vserverAd.setVisibility(View.GONE);
				AdService.showInMobiAds(inMobiAd, R.drawable.defaultad4);
			} else {
				inMobiAd.setVisibility(View.GONE);
				AdService.showVserveAds(vserverAd, Audio.this, R.drawable.defaultad4);
			}
		} else {
			LinearLayout linHeader = (LinearLayout) findViewById(R.id.add_layout);
			linHeader.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Loads Url into the player, which must be idle (new or reset), and shows the song's image and
	 * a non-cancelable wait dialog meanwhile. setDataSource and prepare block, so they run on a
	 * worker thread, and success is handled by onPrepared. On failure, the dialog is dismissed on
	 * the calling thread and isStarted stays false, so a later play tap tries again.
	 */
	public void startPlay(final String Url) {
		
		imagelLoader.DisplayImage(arrayForAudioImages[songIndex], imageViewForAudioImage);
		progressDialog.setMessage("Please wait....");
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		// Bound to the calling thread's looper, the UI thread for the callers here, so posted work
		// may touch the dialog.
		final Handler callerThreadHandler = new Handler();
		Thread bgthread = new Thread() {
			public void run() {
				try {
					player.setDataSource(Url);
					player.prepare();
					callerThreadHandler.post(new Runnable() {
						
						@Override
						public void run() {
							
							
						}
					});
				
				} catch (final Exception e) {
					callerThreadHandler.post(new Runnable() {
						@Override
						public void run() {
							e.printStackTrace();
							progressDialog.dismiss();
						}
					});
				}
			}

		};
		bgthread.start();
	}

	private void onPlaybackStarted() {
		// The seek bar's maximum is the duration in milliseconds, so its progress is a playback
		// position; a three-minute track gives a maximum of 180000.
		seekbar.setProgress(0);
		seekbar.setMax(player.getDuration());
	
		playButton.setImageResource(R.drawable.btn_pause);
		updatePosition();
		isStarted = true;
	}

	/**
	 * stop, for a prepared track, then reset returns the player to the idle state required by
	 * setDataSource.
	 */
	private void stopPlay() {
		if (isStarted)
			player.stop();
		player.reset();
		playButton.setImageResource(R.drawable.btn_play);
		// Stops the refresh loop so it does not read positions from the reset player.
		handler.removeCallbacks(updatePositionRunnable);

		seekbar.setProgress(0);
		isStarted = false;
	}

	/**
	 * At the end of a track, the player is reset and the next song loads, wrapping to the first
	 * after the last. playNextSong calls stopPlay again, which then only resets because isStarted
	 * is already false.
	 */
	private MediaPlayer.OnCompletionListener onCompletion = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			stopPlay();
			playNextSong();
		}
	};
	

	
	private void updatePosition() {
		// Dropping any pending run first keeps a single loop alive however often this is called.
		handler.removeCallbacks(updatePositionRunnable);
		
		long totalDuration = player.getDuration();
		long currentDuration = player.getCurrentPosition();
		
		songTotalDurationLabel.setText(Utils.milliSecondsToTimer(totalDuration));
		songCurrentDurationLabel.setText(Utils.milliSecondsToTimer(currentDuration));

		// Not while the user drags the thumb.
		if (!isMoveingSeekBar)
			seekbar.setProgress(player.getCurrentPosition());


		// Schedules the next pass, about two a second, until stopPlay, a pause or onStop removes
		// it.
		handler.postDelayed(updatePositionRunnable, UPDATE_FREQUENCY);
	}

	private Runnable updatePositionRunnable = new Runnable() {
		public void run() {
			updatePosition();
		}
	};

	private OnClickListener onButtonClick = new OnClickListener() {
		public void onClick(View view) {

			switch (view.getId()) {
			case R.id.play:
			{
				currentFile = arrayForListOfSongs[songIndex];
				currentFile=currentFile.replace(" ", "%20");
				
				header.setText(arrayForAudioName[songIndex]);
				// Pausing removes the refresh loop but leaves isStarted true, so the next tap
				// resumes in place instead of reloading.
				if (player.isPlaying()) {
					handler.removeCallbacks(updatePositionRunnable);
					player.pause();
					playButton.setImageResource(R.drawable.btn_play);
				} else {
					if (isStarted) {
						player.start();
						playButton.setImageResource(R.drawable.btn_pause);
						updatePosition();
					} else
						startPlay(currentFile);
				}
			}
				break;
			case R.id.prev:
			{
				// At the first song, previous restarts that song instead of wrapping to the last.
				if(songIndex==0) 
				{
					// Already at the first song: restart it
					currentFile = arrayForListOfSongs[songIndex];
					currentFile=currentFile.replace(" ", "%20");
					
					header.setText(arrayForAudioName[songIndex]);
					
					if(player.isPlaying())
					{
						stopPlay();
						startPlay(currentFile);
					}
					else
					{
						stopPlay();
						startPlay(currentFile);
					}

				}
				else
				{
					// The index moves back first so the image, path and header all follow the new
					// song.
					songIndex--;
					imagelLoader.DisplayImage(arrayForAudioImages[songIndex], imageViewForAudioImage);
					currentFile = arrayForListOfSongs[songIndex];
					currentFile=currentFile.replace(" ", "%20");
					
					header.setText(arrayForAudioName[songIndex]);
					
					if(player.isPlaying()) {
						stopPlay();
						startPlay(currentFile);
					} else {
						stopPlay();
						startPlay(currentFile);
					}
				}
			}
				break;
			case R.id.next:
			{
				playNextSong();
			}
				break;
			case R.id.seek_back:
			{
				// Clamped at zero: at 2500 ms, 2500 minus 4000 gives -1500, so it seeks to 0.
				int seekto = player.getCurrentPosition() - STEP_VALUE;
				if (seekto < 0)
					seekto = 0;
				// Pausing, seeking and starting again also resumes playback when the track was
				// paused.
				player.pause();
				player.seekTo(seekto);
				player.start();
			}
				break;
			
			case R.id.seek_forward:
			{
				// Clamped at the end: at 178000 ms of a 180000 ms track, the target 182000 becomes
				// 180000.
				int seekto = player.getCurrentPosition() + STEP_VALUE;
				if (seekto > player.getDuration())
					seekto = player.getDuration();

				player.pause();
				player.seekTo(seekto);
				player.start();
			}
				break;
			
			case R.id.btnPlaylist:
			{
				// Managed dialog: onCreateDialog builds it on the first call and the activity
				// reuses it afterwards.
				showDialog(0);
			}
				break;
				

			default:
				break;
			}
		}
	};

	/**
	 * Advances songIndex, wrapping to 0 after the last song; with three songs, index 2 goes to 0.
	 * It then loads the new song through stopPlay and startPlay.
	 */
	private void playNextSong(){
		if(songIndex==arrayForListOfSongs.length-1)
		{
			songIndex=0;
		}
		else
		{
			songIndex++;	
		}
		imagelLoader.DisplayImage(arrayForAudioImages[songIndex], imageViewForAudioImage);
		currentFile = arrayForListOfSongs[songIndex];
		currentFile=currentFile.replace(" ", "%20");
		header.setText(arrayForAudioName[songIndex]);

		if(player.isPlaying()) {
			stopPlay();
			startPlay(currentFile);
		} else {
			stopPlay();
			startPlay(currentFile);
		}
	}
	
	/**
	 * Builds the playlist dialog for id 0, listing the song names; tapping an entry closes the
	 * dialog and loads that index.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.playlist);
		dialog.setTitle("Select Song");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		
		ListView dialog_ListView = (ListView) dialog.findViewById(R.id.player_list);				
		ListAdapter adapter = new ListAdapter(this, arrayForAudioName);
		dialog_ListView.setAdapter(adapter);
		
		dialog_ListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// dismissDialog keeps the managed dialog, so the next showDialog(0) reuses it.
				dismissDialog(0);
				songIndex=position;
				currentFile = arrayForListOfSongs[songIndex];
				currentFile=currentFile.replace(" ", "%20");
				header.setText(arrayForAudioName[songIndex]);
				
				if(player.isPlaying())
				{
					stopPlay();
					startPlay(currentFile);
					
				}
				else
				{
					stopPlay();
					startPlay(currentFile);
				}
			}
		});
		
		
		return dialog;
	}

	/**
	 * Returning false leaves the error unhandled, so the player calls the completion listener and
	 * a failing track moves on to the next song.
	 */
	private MediaPlayer.OnErrorListener onError = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			return false;
		}
	};

	private OnSeekBarChangeListener seekBarChanged = new OnSeekBarChangeListener() {
		public void onStopTrackingTouch(SeekBar seekBar) {
			isMoveingSeekBar = false;
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
			isMoveingSeekBar = true;
		}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Only drags seek the player; progress set by the refresh loop arrives while the flag
			// is false and is ignored.
			if (isMoveingSeekBar) {
				player.seekTo(progress);
				Log.i("OnSeekBarChangeListener","onProgressChanged");
			}
		}
	};
	
	private MediaPlayer.OnPreparedListener onPrepared = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			if(progressDialog.isShowing())
				progressDialog.dismiss();
			
			mp.start();
			// Runs after start so getDuration gives the prepared track's length for the seek bar.
			onPlaybackStarted();
		}
	};
	
	@Override
	protected void onStop() {
	
		
		super.onStop();
		// Releases the player when the activity stops; onRestart makes a new one.
		if(player != null)
		{
			if ( player.isPlaying() )
			{
			    player.stop();
			}   
			player.release();
			player = null;
		}   
		player=null;
		// The loop is removed before the handler is dropped, so no pending pass touches the
		// released player.
		handler.removeCallbacks(updatePositionRunnable);
		updatePositionRunnable=null;
		handler=null;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// onStop released the player and the position updates: new ones, idle until a tap.
		handler = new Handler();
		updatePositionRunnable = () -> updatePosition();
		player = new MediaPlayer();
		player.setOnCompletionListener(onCompletion);
		player.setOnErrorListener(onError);
		player.setOnPreparedListener(onPrepared);
		// With isStarted false, the next play tap loads the current song through startPlay.
		isStarted = false;
		playButton.setImageResource(R.drawable.btn_play);
	}

	@Override
	protected void onDestroy() {

	
		super.onDestroy();
		// After onStop the player is already null, so this only releases a player that is still
		// held.
		if(player != null)
		{
			if ( player.isPlaying() )
			{
			    player.stop();
			}   
			player.release();
			player = null;
		}   
		player=null;
		updatePositionRunnable=null;
		handler=null;
	}
}
