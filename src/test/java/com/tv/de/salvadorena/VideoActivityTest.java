/*
 * Robolectric tests that start VideoActivity with a "url" extra. They check playback, the
 * play/pause toggle, the position timer, the timer stopping after teardown, the error text, the
 * self-hiding overlays and the back control. Checks that depend on the timer sleep real time and
 * then run the main looper through esperar, so they depend on the activity's timer periods and can
 * slow down or flake if those grow.
 */
package com.tv.de.salvadorena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

	/**
	 * The controller is kept so leavingTheScreenStopsTheTimer can drive pause, stop and destroy on
	 * the same activity.
	 */
	private final ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class,
			new Intent().putExtra("url", "https://example.com/canal.m3u8")).setup();
	private final VideoActivity video = controller.get();
	private final VideoView videoview1 = video.findViewById(R.id.videoview1);

	// The activity's timer tasks reach the screen through the main looper, once their real delay
	// has passed.
	private void esperar(int ms) throws InterruptedException {
		Thread.sleep(ms);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void playsTheUrl() {
		assertEquals("https://example.com/canal.m3u8", shadowOf(videoview1).getVideoURIString());
		assertTrue(videoview1.isPlaying());
	}

	@Test
	public void playPauseToggles() {
		ImageView playpause = video.findViewById(R.id.playpause);
		playpause.performClick();
		assertFalse(videoview1.isPlaying());
		// getCreatedFromResId shows which drawable the image was last set from: the play icon
		// after pausing, and the pause icon again after resuming.
		assertEquals(R.drawable.play, shadowOf(playpause.getDrawable()).getCreatedFromResId());
		playpause.performClick();
		assertTrue(videoview1.isPlaying());
		assertEquals(R.drawable.pause, shadowOf(playpause.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void theTimerShowsThePosition() throws Exception {
		// 3725000 ms is 3725 s, which is 1 h 2 min 5 s. The timer shows this as "1.2.5",
		// dot-separated and without zero padding.
		videoview1.seekTo(3725000);
		esperar(100);
		assertEquals("1.2.5", ((TextView) video.findViewById(R.id.timer)).getText().toString());
	}

	@Test
	public void leavingTheScreenStopsTheTimer() throws Exception {
		// Lets the timer run before teardown, so the check below covers a timer that had already
		// started.
		esperar(50);
		controller.pause().stop().destroy();
		esperar(50);
		TextView timer = video.findViewById(R.id.timer);
		// Clears the text after teardown. If any timer task still posted an update, the text would
		// no longer be empty after the wait.
		timer.setText("");
		esperar(100);
		assertEquals("", timer.getText().toString());
	}

	@Test
	public void anErrorShowsTheMessage() {
		View textview1 = video.findViewById(R.id.textview1);
		assertEquals(View.GONE, textview1.getVisibility());
		// Calls the registered error listener directly with what 1, extra 0 and no player, the
		// same path a playback failure takes.
		shadowOf(videoview1).getOnErrorListener().onError(null, 1, 0);
		assertEquals(View.VISIBLE, textview1.getVisibility());
	}

	@Test
	public void aTapShowsTheOverlaysAndTheyHideThemselves() throws Exception {
		View linear_gone = video.findViewById(R.id.linear_gone);
		View linear_gone1 = video.findViewById(R.id.linear_gone1);
		video.findViewById(R.id.linear4).performClick();
		assertEquals(View.VISIBLE, linear_gone.getVisibility());
		assertEquals(View.VISIBLE, linear_gone1.getVisibility());
		// Polls at most 40 times at 100 ms, about 4 s, and stops as soon as the overlay hides. Any
		// hide delay under that bound passes.
		for (int i = 0; i < 40 && linear_gone.getVisibility() == View.VISIBLE; i++) {
			esperar(100);
		}
		assertEquals(View.GONE, linear_gone.getVisibility());
		assertEquals(View.GONE, linear_gone1.getVisibility());
	}

	@Test
	public void theBackControlGoesHome() {
		video.findViewById(R.id.imageview1).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
	}
}
