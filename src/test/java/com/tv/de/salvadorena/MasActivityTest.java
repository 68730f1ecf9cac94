/*
 * Robolectric tests for MasActivity. tap clicks a view and returns the intent that click started,
 * which is used to check the share chooser, both store pages, the policy dialog, the chat link and
 * the home button. The chat test points the firebase.database.file system property at a temporary
 * JSON file. The database reads that file again on every request, so deleting it changes what the
 * next tap does.
 */
package com.tv.de.salvadorena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MasActivityTest {

	private final MasActivity mas = Robolectric.buildActivity(MasActivity.class).setup().get();

	/**
	 * Returns null when the click started nothing; the chat test relies on that.
	 */
	private Intent tap(int id) {
		mas.findViewById(id).performClick();
		return shadowOf(mas).getNextStartedActivity();
	}

	@Test
	public void showsTheVersionName() {
		assertEquals("1.0", ((TextView) mas.findViewById(R.id.ver)).getText().toString());
	}

	@Test
	public void sharesTheAppMessage() {
		Intent chooser = tap(R.id.com);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual share intent under EXTRA_INTENT, and the message is that
		// intent's EXTRA_TEXT.
		Intent enviar = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(enviar.getStringExtra(Intent.EXTRA_TEXT).startsWith("Me gustaría compartir con usted"));
	}

	@Test
	public void opensTheStorePages() {
		assertEquals("https://play.google.com/store/apps/developer?id=Carlos+Mendez", tap(R.id.mas).getDataString());
		assertEquals("https://play.google.com/store/apps/details?id=com.tv.de.salvadorena", tap(R.id.cal).getDataString());
	}

	@Test
	public void thePolicyClosesWithItsButton() {
		tap(R.id.pol);
		// getLatestDialog returns the dialog shown most recently, here the one the pol tap opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.button1).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void chatOpensTheHandleFromTheDatabaseAndNothingWithoutIt() throws Exception {
		File datos = File.createTempFile("datos", ".json");
		datos.deleteOnExit();
		// The handle sits at message/tex/sv, and the expected link is the fixed prefix followed by
		// that value, canal_sv.
		Files.write(datos.toPath(), "{\"message\": {\"tex\": {\"sv\": \"canal_sv\"}}}".getBytes("UTF-8"));
		// The property stays set for later tests in the same JVM.
		System.setProperty("firebase.database.file", datos.getPath());
		assertEquals("https://t.me/canal_sv", tap(R.id.chat).getDataString());
		// Once the file is gone, reading it throws, the listener gets onCancelled instead of
		// onDataChange, nothing starts, and tap returns null.
		datos.delete();
		assertNull(tap(R.id.chat));
	}

	@Test
	public void regGoesHome() {
		assertEquals(MainActivity.class.getName(), tap(R.id.reg).getComponent().getClassName());
	}
}
