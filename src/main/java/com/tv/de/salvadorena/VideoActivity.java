/*
 * A full-screen player for the stream address passed in the intent extra "url". onCreate keeps the
 * screen on, binds the views, then starts playback. One shared Timer runs two repeating tasks: a
 * position label refresh, scheduled from initializeLogic, and an overlay auto-hide, added in
 * onStart and cancelled in onStop. onDestroy cancels the whole timer. A progress bar follows the
 * player's buffering events, and an error shows textview1 instead of the video.
 */
package com.tv.de.salvadorena;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Timer;
import java.util.TimerTask;

public class VideoActivity extends Activity {
	
	/**
	 * All tasks run on this one timer thread. Each task posts its view work through runOnUiThread,
	 * because views may only be changed on the main thread.
	 */
	private Timer _timer = new Timer();
	
	private String url = "";
	
	private FrameLayout layout_video;
	private VideoView videoview1;
	private LinearLayout media_control;
	private LinearLayout linear_gone;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private ImageView imageview1;
	private TextView textview1;
	private ProgressBar progressbar1;
	private LinearLayout linear_gone1;
	private ImageView playpause;
	private TextView timer;
	private SeekBar seekbar1;
	private TextView textview4;
	
	private MediaPlayer mMediaPlayer = null;
	private Intent mainIntent = new Intent();
	
	private TimerTask ti;
	private TimerTask hide;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_video);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		layout_video = (FrameLayout) findViewById(R.id.layout_video);
		videoview1 = (VideoView) findViewById(R.id.videoview1);
		// initializeLogic later sets the controller to null, so on-screen control comes from the
		// layout's own views such as playpause.
		MediaController mediaController = new MediaController(this);
		
		videoview1.setMediaController(mediaController);
		media_control = (LinearLayout) findViewById(R.id.media_control);
		linear_gone = (LinearLayout) findViewById(R.id.linear_gone);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		textview1 = (TextView) findViewById(R.id.textview1);
		progressbar1 = (ProgressBar) findViewById(R.id.progressbar1);
		linear_gone1 = (LinearLayout) findViewById(R.id.linear_gone1);
		playpause = (ImageView) findViewById(R.id.playpause);
		timer = (TextView) findViewById(R.id.timer);
		seekbar1 = (SeekBar) findViewById(R.id.seekbar1);
		textview4 = (TextView) findViewById(R.id.textview4);
		
		// A tap on linear4 shows both overlays. The periodic hide task from onStart hides them
		// again.
		linear4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear_gone.setVisibility(View.VISIBLE);
				linear_gone1.setVisibility(View.VISIBLE);
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				mainIntent.setAction(Intent.ACTION_VIEW);
				mainIntent.setClass(getApplicationContext(), MainActivity.class);
				startActivity(mainIntent);
			}
		});
		
		playpause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The choice follows the current state, and the icon then shows the action the
				// next tap will take, for example the play icon after pausing.
				if  (videoview1.isPlaying()){
					videoview1.pause();
					playpause.setImageResource(R.drawable.play);
				}
				else {
					videoview1.start();
					playpause.setImageResource(R.drawable.pause);
				}
			}
		});
	}
	
	private void initializeLogic() {
		url = getIntent().getStringExtra("url");
		
		videoview1.setVideoURI(Uri.parse(url));
		videoview1.setMediaController(null);
		videoview1.requestFocus();
		// VideoView keeps a start request made before preparation and plays once prepared;
		// onPrepared starts it as well.
		videoview1.start();
		videoview1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer con) {
				con.start();
				videoview1.start();
				// The listener is set on the prepared player. The progress bar stays up until the
				// first frame renders and returns during buffering stalls. Returning false marks
				// the info as not handled.
				con.setOnInfoListener(new MediaPlayer.OnInfoListener() {
					@Override
					public boolean onInfo(MediaPlayer mp, int what, int extra) {
						if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
							progressbar1.setVisibility(View.GONE);
						}
						if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START ) {
							progressbar1.setVisibility(View.VISIBLE);
						}
						if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END ) {
							progressbar1.setVisibility(View.GONE);
						}
						return false;
					}
				});
			}
		});
		
		// Schedules the position task on _timer before onStart adds the hide task.
		_showPosition();
		textview1.setVisibility(View.GONE);
		// Returning true marks the error as handled, so VideoView shows no error dialog of its own
		// and the completion listener is not called.
		videoview1.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer con, int arg1, int arg2) {
				textview1.setVisibility(View.VISIBLE);
				return true;
			}
		});
		// Both overlays start hidden until linear4 is tapped.
		linear_gone.setVisibility(View.GONE);
		linear_gone1.setVisibility(View.GONE);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		seekbar1.getThumb().setColorFilter(Color.WHITE,PorterDuff.Mode.SRC_IN);
		// MULTIPLY with white keeps the drawable's own colours, while SRC_IN on the thumb paints
		// it plain white.
		seekbar1.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white),PorterDuff.Mode.MULTIPLY);
		videoview1.start();
		// Immersive sticky hides the status and navigation bars; a swipe brings them back for a
		// moment before they hide again.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		// Every 3000 ms the outer task queues a one-shot hide 500 ms later. An overlay shown by a
		// tap stays at most about 3.5 s. The field ti ends up referencing the latest task, and hide
		// keeps the outer one so that onStop can cancel it.
		ti = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ti = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										linear_gone.setVisibility(View.GONE);
										linear_gone1.setVisibility(View.GONE);
									}
								});
							}
						};
						_timer.schedule(ti, 500);
					}
				});
			}
		};
		// onStart runs on each return to the foreground, and onStop cancels the task it added.
		hide = ti;
		_timer.scheduleAtFixedRate(ti, 0, 3000);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Only the hide task is cancelled here; the position task keeps running while stopped
		// until onDestroy.
		hide.cancel();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Timer.cancel drops every scheduled task and ends the timer thread, and the timer cannot
		// schedule anything after this.
		_timer.cancel();
	}
	
	public void _showPosition() {
		ti = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Values are in ms. The label shows the position's hours, minutes and seconds, with
						// no zero padding, so 3,725,000 ms shows "1.2.5".
						int horas = videoview1.getCurrentPosition() / 1000 / 60 / 60;
						int minutos = (videoview1.getCurrentPosition() / 1000 / 60) % 60;
						int segundos = ((videoview1.getCurrentPosition() / 1000) % 60);
					timer.setText((String.valueOf(horas).concat(".".concat(String.valueOf(minutos).concat(".".concat(String.valueOf(segundos)))))));
					}
				});
			}
		};
		// A 5 ms period asks for about 200 label updates per second. Fixed-rate scheduling runs
		// missed executions late to catch up.
		_timer.scheduleAtFixedRate(ti, 0, 5);
	}
	
}
