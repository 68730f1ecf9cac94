/*
 * A secondary screen whose setup methods each bind part of the activity_mas layout after onCreate
 * sets it as content. One image returns to MainActivity, and one row opens a share chooser with a
 * fixed text. Two rows open store pages by a view intent, and another shows a policy dialog. The
 * chat row reads one value from the Firebase Realtime Database and opens a Telegram address built
 * from it. The version label shows the installed package's versionName.
 */
package com.tv.de.salvadorena;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class MasActivity extends AppCompatActivity {
	
	/**
	 * Starts empty and stays empty if the package lookup in version() throws, so the label then
	 * shows no text.
	 */
	private String your_version = "";
	private String package_name = "";
	/**
	 * Both intents are kept as fields and reused on every tap; each click handler sets the action
	 * and data again before starting it.
	 */
	private Intent devIntent = new Intent();
	private Intent appIntent = new Intent();
	
	private DatabaseReference rootRef;
	private DatabaseReference myRef;


	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_mas);
		
		// These run after setContentView because each one calls findViewById, which finds no views
		// before the layout is set.
		reg();
		color();
		version();
		links();
	}

	public void reg() {
		((ImageView)findViewById(R.id.reg)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				
				// setClass makes this an explicit intent, so MainActivity opens whatever the
				// action; this activity is not finished and stays on the back stack.
				Intent main = new Intent(Intent.ACTION_VIEW);
				main.setClass(getApplicationContext(),MainActivity.class);
				startActivity(main);
			}
		});
	}

	private void color(){
		((ScrollView)findViewById(R.id.sl)).setVerticalScrollBarEnabled(false);
		// setNavigationBarColor exists only from API 21, so older devices skip the call and keep
		// the default bar colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.setNavigationBarColor(Color.parseColor("#9E9E9E"));
		}
	}
	
	
	public void version () {

		final TextView textVV = ((TextView)findViewById(R.id.ver));
		package_name = "com.tv.de.salvadorena";
		
		try {
			// GET_ACTIVITIES only adds activity info to the result; versionName is all that is
			// read here.
			your_version = this.getPackageManager().getPackageInfo(package_name, PackageManager.GET_ACTIVITIES).versionName;
		} catch(Exception e){
		}
		textVV.setText(your_version);
	}
	
	
	private void links () {
		((LinearLayout)findViewById(R.id.com)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent enviar = new Intent(Intent.ACTION_SEND);
				enviar.setType("text/plain");
				String mensaje = "Me gustaría compartir con usted, esta aplicación de Canales de Televisión por internet, en El Salvador totalmente GRATIS!!! La puedes descargar desde PlayStore aquí:                           https://play.google.com/store/apps/details?id=com.tv.de.salvadorena";
				enviar.putExtra(Intent.EXTRA_TEXT, mensaje);
				// createChooser shows the app picker on every tap, even when the user has set a
				// default app for text/plain.
				startActivity(Intent.createChooser(enviar, "Compartir Aplicación"));
			}
		});
		
		((LinearLayout)findViewById(R.id.mas)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				devIntent.setAction(Intent.ACTION_VIEW);
				devIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Carlos+Mendez"));
				startActivity(devIntent);
			}
		});
		
		((LinearLayout)findViewById(R.id.cal)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				appIntent.setAction(Intent.ACTION_VIEW);
				appIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tv.de.salvadorena"));
				startActivity(appIntent);
			}
		});
		
		((LinearLayout)findViewById(R.id.pol)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// setCancelable(false) means back and taps outside do not close the dialog, so
				// button1 in the inflated view is the way out.
				final AlertDialog dialog = new AlertDialog.Builder(MasActivity.this).create();
				LayoutInflater inflater = getLayoutInflater();
				// Inflated with a null parent because the dialog, not an existing view group,
				// holds it.
				View convertView = inflater.inflate(R.layout.poli, null);
				dialog.setView(convertView);
				dialog.setCancelable(false);
				((Button)convertView.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        dialog.dismiss(); }});
				dialog.show();
			}
		});
		
		((LinearLayout)findViewById(R.id.chat)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				rootRef = FirebaseDatabase.getInstance().getReference();
				// A single-value read fires once with the node's current data and then removes
				// itself, so each tap makes a fresh read.
				FirebaseDatabase.getInstance().getReference("message").addListenerForSingleValueEvent(new ValueEventListener() { 
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) { 
						// Reads message/tex/sv and appends it to the Telegram address prefix.
						String tex =_dataSnapshot.child("tex").child("sv").getValue(String.class);
						Intent intent= new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("https://t.me/" + tex));
						startActivity(intent); 
					} 
					// A failed read opens nothing and says so.
					@Override public void onCancelled(DatabaseError databaseError) {
						Toast.makeText(MasActivity.this, "No se pudo abrir el chat", Toast.LENGTH_SHORT).show();
					} }); 
				
			}
		});
	}
}
