/*
 * Plays a list of podcast episodes passed in the intent ("poad_Items", starting at "songNumber")
 * through one MediaPlayer, with play/pause, 4-second seeks, previous/next and a playlist dialog.
 * startPlay shows a progress dialog and prepares the stream on a worker thread. onPrepared then
 * starts playback and onPlaybackStarted begins a 500 ms position loop on the UI handler that
 * updates the labels and seek bar. Changing track resets the player with stopPlay before
 * startPlay, and a finished track advances to the next, wrapping to the first. onStop releases the
 * player and the loop; onRestart builds a new idle player that waits for a play tap.
 */
package com.beltenor.app42.appclay.gen.sampleapp.feeds;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.R;
import com.inmobi.androidsdk.IMAdView;
import com.beltenor.app42.appclay.gen.sampleapp.AdService;
import com.beltenor.app42.appclay.gen.sampleapp.AppContext;
import com.beltenor.app42.appclay.gen.sampleapp.ListAdapter;
import com.beltenor.app42.appclay.gen.sampleapp.Utils;

import java.util.ArrayList;

public class PoadCastChannel extends Activity {
	/**
	 * Index into poadCastItems of the current episode; every track change rewrites it before
	 * reading the link.
	 */
	int songIndex = 0;
	private SeekBar seekbar = null;
	private MediaPlayer player = null;
	private ImageButton playButton = null;
	private ImageButton prevButton = null;
	private ImageButton playListBtn = null;
	private ImageButton nextButton = null;
	private ImageButton seek_back_button = null;
	private ImageButton seek_forward_button = null;
	/**
	 * True only after onPrepared has started playback; it decides whether play resumes or prepares
	 * again, and whether stopPlay calls stop().
	 */
	private boolean isStarted = false;
	private String currentFile = "";
	/**
	 * Seek-button step in milliseconds.
	 */
	private static final int STEP_VALUE = 4000;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;
	/**
	 * True while the user holds the seek bar thumb; it lets onProgressChanged tell drags from loop
	 * updates.
	 */
	private boolean isMoveingSeekBar = false;
	private ArrayList<PoadCastItem> poadCastItems;
	/**
	 * Created on the UI thread, so the position loop runs there.
	 */
	private Handler handler = new Handler();
	private TextView header;
	private TextView description;
	private String titleName;
	/**
	 * Episode titles for the playlist dialog, built once on the first playlist tap.
	 */
	private String[] albumArr;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(AppContext.appThemeStyle);
		songIndex = 0;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		titleName = bundle.getString("pod_cast");
		System.out.println("starting activity 5");
		// getInt returns 0 when the extra is absent, so playback then starts at the first episode.
		songIndex = bundle.getInt("songNumber");
		poadCastItems = intent.getParcelableArrayListExtra("poad_Items");
		setContentView(R.layout.channel_audio);
		progressDialog = new ProgressDialog(this);
		// Must come after setContentView and after poadCastItems and songIndex are set, since it
		// reads the current title.
		buildHeader();

		if (AppContext.isBackground) {
			RelativeLayout mainParent = (RelativeLayout) findViewById(R.id.rel_parent);
			mainParent.setBackgroundDrawable(AppContext.drawableBackground);
		}
		buildAdView();
		seekbar = (SeekBar) findViewById(R.id.seekBar1);
		playButton = (ImageButton) findViewById(R.id.play);
		prevButton = (ImageButton) findViewById(R.id.prev);
		nextButton = (ImageButton) findViewById(R.id.next);
		playListBtn = (ImageButton) findViewById(R.id.btnPlaylist);
		seek_back_button = (ImageButton) findViewById(R.id.seek_back);
		seek_forward_button = (ImageButton) findViewById(R.id.seek_forward);
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
		songCurrentDurationLabel.setTextColor(AppContext.textColor);
		songTotalDurationLabel.setTextColor(AppContext.textColor);
		player = new MediaPlayer();
		playButton.setOnClickListener(onButtonClick);
		seek_back_button.setOnClickListener(onButtonClick);
		seek_forward_button.setOnClickListener(onButtonClick);
		prevButton.setOnClickListener(onButtonClick);
		nextButton.setOnClickListener(onButtonClick);
		playListBtn.setOnClickListener(onButtonClick);
		// All listeners are set before the first startPlay, because onPrepared is what starts
		// playback.
		player.setOnCompletionListener(onCompletion);
		player.setOnErrorListener(onError);
		seekbar.setOnSeekBarChangeListener(seekBarChanged);
		currentFile = poadCastItems.get(songIndex).getLink();
		// Spaces are encoded so the link works as a data source: "my ep.mp3" becomes
		// "my%20ep.mp3".
		currentFile = currentFile.replace(" ", "%20");
		player.setOnPreparedListener(onPrepared);
		startPlay(currentFile);
	}

	public void onBackClicked(View view) {
		finish();
	}

	private void buildHeader() {
		LinearLayout lowestLayout = (LinearLayout) findViewById(R.id.player_header_bg);
		header = (TextView) findViewById(R.id.page_header);
		lowestLayout.setBackgroundResource(AppContext.headerimage);
		header.setText(titleName);
		header.setTextColor(AppContext.headerColor);
		description = (TextView) findViewById(R.id.feed_title);
		description.setText(poadCastItems.get(songIndex).getTitle());
		description.setTextColor(AppContext.textColor);
	}

	private void updateTextViews(int songIndex) {
		description.setText(poadCastItems.get(songIndex).getTitle());
	}

	private void buildAdView() {
		if (Utils.refreshTime > 0) {
			FrameLayout vserverAd = (FrameLayout) findViewById(R.id.vserver_banner);
			IMAdView inMobiAd = (IMAdView) findViewById(R.id.imAdview);
			if (!AppContext.vserveEnable) {
				vserverAd.setVisibility(View.GONE);
				AdService.showInMobiAds(inMobiAd, R.drawable.defaultad4);
			} else {
				inMobiAd.setVisibility(View.GONE);
				AdService.showVserveAds(vserverAd, this, R.drawable.defaultad4);
			}

		} else {

			LinearLayout linHeader = (LinearLayout) findViewById(R.id.add_layout);
			linHeader.setVisibility(View.GONE);

		}
	}

	private View.OnClickListener onButtonClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.play:
				currentFile = poadCastItems.get(songIndex).getLink();
				currentFile = currentFile.replace(" ", "%20");
				updateTextViews(songIndex);
				// The position loop is stopped before pausing so the labels freeze at the paused
				// time.
				if (player.isPlaying()) {
					handler.removeCallbacks(updatePositionRunnable);
					player.pause();
					playButton.setImageResource(R.drawable.btn_play);

				} else {
					// Resumes a prepared track; with none, for example after stopPlay or
					// onRestart, the current episode is prepared from scratch.
					if (isStarted) {
						player.start();
						playButton.setImageResource(R.drawable.btn_pause);
						updatePosition();
					} else {
						startPlay(currentFile);
					}
				}
				break;
			case R.id.btnPlaylist:
				if (albumArr == null)
					makeAlbum();
				// showDialog(0) goes through onCreateDialog, which has albumArr ready by now.
				showDialog(0);
				break;
			case R.id.seek_back:
				// Clamped at the start: at 2500 ms the target is -1500, so it becomes 0.
				int seekto = player.getCurrentPosition() - STEP_VALUE;
				if (seekto < 0) {
					seekto = 0;
				}
				// start() runs even if the player was paused, so a seek also resumes playback.
				player.pause();
				player.seekTo(seekto);
				player.start();
				break;
			case R.id.prev:
				// On the first episode, prev restarts it instead of wrapping. Both isPlaying
				// branches do the same stop-and-restart.
				if (songIndex == 0) {
					currentFile = poadCastItems.get(songIndex).getLink();
					currentFile = currentFile.replace(" ", "%20");
					updateTextViews(songIndex);
					if (player.isPlaying()) {
						stopPlay();
						startPlay(currentFile);
					} else {
						stopPlay();
						startPlay(currentFile);
					}
				} else {
					songIndex = songIndex - 1;
					currentFile = poadCastItems.get(songIndex).getLink();
					currentFile = currentFile.replace(" ", "%20");
					updateTextViews(songIndex);
					if (player.isPlaying()) {
						stopPlay();
						startPlay(currentFile);
					} else {
						stopPlay();
						startPlay(currentFile);
					}
				}
				break;
			case R.id.next:
				playNextSong();
				break;
			case R.id.seek_forward:

				// Clamped at the end: at 58000 ms in a 60000 ms track the target is 62000, so it
				// becomes 60000.
				int seekto1 = player.getCurrentPosition() + STEP_VALUE;
				if (seekto1 > player.getDuration()) {
					seekto1 = player.getDuration();
				}
				player.pause();
				player.seekTo(seekto1);
				player.start();
				break;
			}
		}
	};

	private MediaPlayer.OnCompletionListener onCompletion = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			// playNextSong calls stopPlay again; with isStarted already false, that second pass
			// only resets.
			stopPlay();
			playNextSong();
		}
	};

	private MediaPlayer.OnPreparedListener onPrepared = new MediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {

			if (progressDialog.isShowing())
				progressDialog.dismiss();
			mp.start();
			onPlaybackStarted();
		}
	};

	private MediaPlayer.OnErrorListener onError = new MediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// Returning false makes MediaPlayer call the completion listener after an error, so a
			// failing episode moves on to the next one.
			return false;
		}
	};

	/**
	 * Requires an idle player, either new or reset by stopPlay, because setDataSource is rejected
	 * in any other state.
	 */
	public void startPlay(final String Url) {
		progressDialog.setMessage("Please wait....");
		progressDialog.setCancelable(false);
		progressDialog.show();

		// Made on the calling UI thread, so the dialog is dismissed there after a failure.
		final Handler callerThreadHandler = new Handler();
		Thread thread = new Thread() {
			public void run() {
				try {

					player.setDataSource(Url);
					// prepare() blocks until the stream is ready, which is why it runs off the UI
					// thread.
					player.prepare();

					// Success needs nothing here; playback starts in onPrepared.
					callerThreadHandler.post(new Runnable() {
						@Override
						public void run() {

						}

					});

				} catch (final Exception ex) {
					// After a failure isStarted stays false, so the next play tap calls startPlay
					// again.
					callerThreadHandler.post(new Runnable() {
						@Override
						public void run() {
							ex.printStackTrace();
							progressDialog.dismiss();
						}
					});

				}
			}
		};
		thread.start();
	}

	private void onPlaybackStarted() {

		seekbar.setProgress(0);
		// The seek bar max is set in milliseconds, so progress values feed seekTo without
		// conversion.
		seekbar.setMax(player.getDuration());
		playButton.setImageResource(R.drawable.btn_pause);
		updatePosition();
		
		
		isStarted = true;
	}

	private void stopPlay() {
		// Only a prepared track is stopped; reset returns the player to idle so startPlay can
		// set a new data source.
		if (isStarted)
			player.stop();
		player.reset();
		playButton.setImageResource(R.drawable.btn_play);
		handler.removeCallbacks(updatePositionRunnable);
		seekbar.setProgress(0);
		isStarted = false;
	}

	private void updatePosition() {

		// Removing first keeps a single pending update even when play, resume and the loop all
		// call in.
		handler.removeCallbacks(updatePositionRunnable);

		long totalDuration = player.getDuration();
		long currentDuration = player.getCurrentPosition();
		songTotalDurationLabel.setText(Utils.milliSecondsToTimer(totalDuration));
		songCurrentDurationLabel.setText(Utils.milliSecondsToTimer(currentDuration));
		// Not while the user drags the thumb.
		if (!isMoveingSeekBar)
			seekbar.setProgress(player.getCurrentPosition());
		// Reschedules itself through updatePositionRunnable until stopPlay, pause or onStop
		// removes it.
		handler.postDelayed(updatePositionRunnable, UPDATE_FREQUENCY);
	}

	private Runnable updatePositionRunnable = new Runnable() {

		@Override
		public void run() {
			updatePosition();
		}
	};

	private static final int UPDATE_FREQUENCY = 500;

	private SeekBar.OnSeekBarChangeListener seekBarChanged = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			isMoveingSeekBar = false;
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			isMoveingSeekBar = true;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

			// Only drags seek the player; setProgress from updatePosition runs while the flag is
			// false and so does not seek back.
			if (isMoveingSeekBar) {
				player.seekTo(progress);
				Log.i("OnSeekBarChangeListener", "onProgressChanged");
			}
		}
	};

	private void makeAlbum() {
		int size = poadCastItems.size();
		// Parallel to poadCastItems, so a row's position in the dialog equals its songIndex.
		albumArr = new String[size];
		for (int i = 0; i < size; i++) {
			albumArr[i] = poadCastItems.get(i).getTitle();
		}
	}
	private void playNextSong(){
			// Wraps after the last episode: with three items, index 2 goes to 0.
			if (songIndex == (poadCastItems.size() - 1)) {
				songIndex = 0;
			} else {
				songIndex = songIndex + 1;
			}
			currentFile = poadCastItems.get(songIndex).getLink();
			currentFile = currentFile.replace(" ", "%20");
			updateTextViews(songIndex);
			if (player.isPlaying()) {
				stopPlay();
				startPlay(currentFile);
			} else {
				stopPlay();
				startPlay(currentFile);
			}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Activity keeps this dialog after the first call, so later showDialog(0) calls reuse it.
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.playlist);
		dialog.setTitle("Select Song");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		ListView dialog_ListView = (ListView) dialog.findViewById(R.id.player_list);
		ListAdapter adapter = new ListAdapter(this, albumArr);
		dialog_ListView.setAdapter(adapter);
		dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismissDialog(0);
				// The dialog position is used directly as the episode index.
				songIndex = position;
				currentFile = poadCastItems.get(songIndex).getLink();
				currentFile = currentFile.replace(" ", "%20");
				updateTextViews(songIndex);
				if (player.isPlaying()) {
					stopPlay();
					startPlay(currentFile);
				} else {
					stopPlay();
					startPlay(currentFile);
				}

			}
		});

		return dialog;
	}

	@Override
	protected void onStop() {
		super.onStop();

		// The player is released in onStop and made anew in onRestart; onDestroy's null check
		// skips a second release.
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			player = null;
		}
		player = null;
		handler.removeCallbacks(updatePositionRunnable);
		// Both the runnable and the handler are dropped here; onRestart creates new ones before
		// they are used again.
		updatePositionRunnable = null;
		handler = null;

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onStop released the player and the position updates: new ones, idle until a tap.
		handler = new Handler();
		// Replaces the runnable nulled in onStop with one that calls updatePosition the same way.
		updatePositionRunnable = () -> updatePosition();
		player = new MediaPlayer();
		player.setOnCompletionListener(onCompletion);
		player.setOnErrorListener(onError);
		player.setOnPreparedListener(onPrepared);
		// With isStarted false, the next play tap prepares currentFile from the beginning.
		isStarted = false;
		playButton.setImageResource(R.drawable.btn_play);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			player = null;
		}
		player = null;
		updatePositionRunnable = null;
		handler = null;
	}
}
