/*
 * Shows the channel names from the canales string array in a list, and a tap on a row starts
 * VideoActivity with the matching entry of canales_url as the "url" extra. The youtube and mas
 * buttons start YoutubeActivity and MasActivity.
 */
package com.tv.de.salvadorena;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: the channel list, where a tap plays that channel, and the ways to YouTube and to
 * the extra actions.
 */
public class MainActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// urls is final so the anonymous listener can capture it. The tapped position indexes it
		// directly, so canales and canales_url must have the same length and order. A tap on row 1
		// sends urls[1]; a shorter canales_url throws ArrayIndexOutOfBoundsException.
		final String[] urls = getResources().getStringArray(R.array.canales_url);
		ListView lista = (ListView) findViewById(R.id.lista);
		lista.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.canales)));
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
				Intent video = new Intent();
				video.setClass(getApplicationContext(), VideoActivity.class);
				video.putExtra("url", urls[_position]);
				startActivity(video);
			}
		});
		
		findViewById(R.id.youtube).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent youtube = new Intent();
				youtube.setClass(getApplicationContext(), YoutubeActivity.class);
				startActivity(youtube);
			}
		});
		
		findViewById(R.id.mas).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Intent mas = new Intent();
				mas.setClass(getApplicationContext(), MasActivity.class);
				startActivity(mas);
			}
		});
	}
}
