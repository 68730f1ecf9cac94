/*
 * Displays the activity_youtube layout as the whole screen; nothing else is set up in code.
 */
package com.tv.de.salvadorena;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class YoutubeActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_youtube);
	}

}
