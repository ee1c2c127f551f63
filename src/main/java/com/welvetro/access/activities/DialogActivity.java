/*
 * Shows a one-button popup whose title, message and optional image come from a JSON string in the
 * launching intent's "DATA" extra. onCreate reads that extra and styles the logo and background.
 * Init then binds the views, and it must run before setData. setData fills and shows or hides the
 * views according to the JSON "type" field, then wires the OK button. OK sends the user to login
 * when the content marks a logout; otherwise it just closes this screen. The back key reuses the
 * OK handler.
 */
package com.welvetro.access.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvetro.access.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.ImageLoader;

public class DialogActivity extends MasterActivity {
	private TextView dialogTitle;
	private TextView dialogMessage;
	private Button dialogOK;

	private Bundle bundle;

	private String jsonResponse;

	private String contentType = "";

	private String contentTitle = "";

	/**
	 * These three start as "" so the OK click listener's contains and equalsIgnoreCase calls never
	 * see null when there is no extra or the JSON fails to parse.
	 */
	private String contentMessage = "";

	private ImageView dialogImage;
	

	private void Init()
	{
		dialogTitle = (TextView) findViewById(R.id.dialog_title);
		dialogMessage = (TextView) findViewById(R.id.dialog_message);
		dialogImage = (ImageView) findViewById(R.id.imageView1);

		dialogOK = (Button) findViewById(R.id.dialog_ok);
		this.setNormalButtonStyle(dialogOK);
		// Swaps between the focused and normal button styles as focus moves on or off OK.
		dialogOK.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					setFocusButtonStyle((Button) v);
				}else{
					setNormalButtonStyle((Button) v);
				}	
			}
		});

	}
	private void setData()
	{
		if(jsonResponse != null)
		{
			try {
				JSONObject jsonObject = new JSONObject(jsonResponse);

				// optString returns "" for a missing key, so the comparisons below need no null
				// checks.
				contentType = jsonObject.optString("type");
				contentTitle = jsonObject.optString("title");
				contentMessage = jsonObject.optString("body");

				// set dialog title and message
				dialogTitle.setText(contentTitle);
				dialogMessage.setText(contentMessage);


				// The "1" and "textonly" branches do the same thing; the image view keeps whatever
				// visibility the layout gives it.
				if(contentType.equalsIgnoreCase("1"))
				{
					dialogTitle.setVisibility(View.VISIBLE);
					dialogMessage.setVisibility(View.VISIBLE);
				}
				else if(contentType.equalsIgnoreCase("textonly"))
				{
					dialogTitle.setVisibility(View.VISIBLE);
					dialogMessage.setVisibility(View.VISIBLE);
				}
				else if(contentType.contains("imageonly"))
				{
					ImageLoader.load(DialogActivity.this,jsonObject.optString("imageurl") , null, null, dialogImage);
					dialogMessage.setVisibility(View.GONE);
					dialogImage.setVisibility(View.VISIBLE);
				}
				else if(contentType.contains("imageandtext"))
				{
					ImageLoader.load(DialogActivity.this,jsonObject.optString("imageurl") , null, null, dialogImage);
					dialogMessage.setVisibility(View.VISIBLE);
					dialogImage.setVisibility(View.VISIBLE);
				}else if(contentMessage.equals("You have been logged out by another device on your account.") || contentTitle.equalsIgnoreCase("Logout_User"))
				{
					dialogTitle.setVisibility(View.GONE);
					dialogImage.setVisibility(View.GONE);
				}

			} catch (JSONException e) {
				AppLogger.logException(e);
			}
		}

		// This listener is set even when there is no JSON or parsing failed, so OK always closes
		// the popup.
		dialogOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The message check has no trailing period, so it matches any message that
				// contains this sentence.
				if(contentMessage.contains("You have been logged out by another device on your account") || contentTitle.equalsIgnoreCase("Logout_User"))
				{
					// finishAffinity closes this activity and the ones below it in the task before
					// the login screen is opened.
					finishAffinity();
					MasterActivity.moveToLogin(R.string.key_401_err);
				}else{
					finish();
				}

			}
		});
	}

	@Override
	public void handleOnBackPressed() {
		// Routes back presses through the OK decision, so back also triggers the logout path when
		// it applies.
		dialogOK.performClick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog);
		bundle = getIntent().getExtras();
		
		if (bundle != null) {
			jsonResponse = bundle.getString("DATA");
		}
		
		// Logo and background failures are only logged, so the dialog still opens without them.
		try
		{
			setLogoInPopup( (ImageView)findViewById(R.id.imgLogo));
		}
		catch(Exception e)
		{
			AppLogger.logException(e);
		}
		
		try
		{
			setPopupBackground(findViewById(R.id.laMaster));
		}
		catch(Exception e)
		{
			AppLogger.logException(e);
		}
		
		Init();
		setData();
	}
}
