/*
 * Robolectric tests for MainActivity. They check the row texts, the intent a row tap starts and
 * where each button leads, and one test checks the first text of YoutubeActivity's layout. The
 * expected strings come from the app's resources, so editing canales or canales_url changes what
 * these tests need.
 */
package com.tv.de.salvadorena;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Field initializers run for each test instance, so every test gets its own activity, driven
	 * by setup() through create, start and resume.
	 */
	private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final ListView lista = main.findViewById(R.id.lista);

	private String started() {
		// getNextStartedActivity removes the oldest queued intent, so each call sees only the
		// start made by the click just before it.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsTheChannels() {
		assertEquals("Canal 1", ((TextView) lista.getChildAt(0)).getText().toString());
		assertEquals("Canal 2", ((TextView) lista.getChildAt(1)).getText().toString());
	}

	@Test
	public void aTapOnTheSecondChannelPlaysTheSecondAddress() {
		// Position 1 reaches the listener as _position, which selects urls[1], the second address.
		lista.performItemClick(lista.getChildAt(1), 1, 1);
		Intent video = shadowOf(main).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("https://example.com/canal2.m3u8", video.getStringExtra("url"));
	}

	@Test
	public void theButtonsOpenYoutubeAndMas() {
		main.findViewById(R.id.youtube).performClick();
		assertEquals(YoutubeActivity.class.getName(), started());
		main.findViewById(R.id.mas).performClick();
		assertEquals(MasActivity.class.getName(), started());
	}

	@Test
	public void youtubeShowsItsLayout() {
		YoutubeActivity youtube = Robolectric.buildActivity(YoutubeActivity.class).setup().get();
		// Child 0 of the content frame is the inflated layout root; its first child is the title
		// text.
		ViewGroup root = (ViewGroup) ((ViewGroup) youtube.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Canales en YouTube", ((TextView) root.getChildAt(0)).getText().toString());
	}
}
