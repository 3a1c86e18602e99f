/*
 * Builds a form under the AboutUs text page. For each entry of formJson's fields it adds a label,
 * then a radio group of its options, or a text field where options is missing or empty. formJson
 * is a JSON string inside index.json, and each call to form() parses it again.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The form of index.json's formJson: each question with its choices, or a text field where it
 * has none. Answers are sent nowhere.
 */
public class FormDataActivity extends AboutUs {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout body = (LinearLayout) findViewById(R.id.page_body);
		JSONArray fields = form().optJSONArray("fields");
		// A formJson without a fields array adds nothing, which leaves only the header.
		for (int i = 0; fields != null && i < fields.length(); i++) {
			JSONObject field = fields.optJSONObject(i);
			TextView label = new TextView(this);
			label.setText(field.optString("label"));
			label.setTextColor(AppContext.textColor);
			body.addView(label);
			JSONArray options = field.optJSONArray("options");
			if (options != null && options.length() > 0) {
				RadioGroup group = new RadioGroup(this);
				for (int j = 0; j < options.length(); j++) {
					RadioButton option = new RadioButton(this);
					option.setText(options.optString(j));
					group.addView(option);
				}
				body.addView(group);
			} else {
				body.addView(new EditText(this));
			}
		}
	}

	private JSONObject form() {
		try {
			return new JSONObject(appData().optString("formJson"));
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	@Override
	protected String getPageTitle() {
		// The isPoll extra replaces the form's own name as the title.
		return getIntent().getBooleanExtra("isPoll", false) ? "Poll" : form().optString("name");
	}

	@Override
	protected CharSequence getPageText() {
		// No text: the page body is the form built in onCreate.
		return "";
	}
}
