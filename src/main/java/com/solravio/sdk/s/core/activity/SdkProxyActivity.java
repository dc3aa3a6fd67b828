/*
 * Activity whose onCreate only stores the "tag" string from its launch extras; nothing else here
 * reads it.
 */
package com.solravio.sdk.s.core.activity;

import android.app.Activity;
import android.os.Bundle;

public class SdkProxyActivity extends Activity {
	private String tag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag= this.getIntent().getExtras().getString("tag");
		
		
	}
}
