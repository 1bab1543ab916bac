/*
 * A dialog with three text views, of which only one is visible after construction, chosen by a
 * style from 1 to 3. setStyle swaps which view shows, and setMessage writes into whichever view
 * the current style selects, so the style should be set before the message.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.ysx.R;

public class TipsDialog extends Dialog {

	/**
	 * Stays 0 until the constructor calls setStyle. 0 lies outside 1..3, so that first call never
	 * takes the early return.
	 */
	private int         style;

	private TextView    line1Tv;
	private TextView    line2Tv;
	private TextView    numTv;

	public TipsDialog(Context context, int style) {
		super(context, R.style.tips_dialog);
		// Checking first makes a bad style throw before any layout is inflated.
		validateStyle(style);
		initViews();
		setStyle(style);
	}

	private void initViews() {
		setContentView(R.layout.dialog_tips);
		line1Tv = (TextView) findViewById(R.id.tv_line1_tips);
		line2Tv = (TextView) findViewById(R.id.tv_line2_tips);
		numTv = (TextView) findViewById(R.id.tv_num_tips);
	}

	/**
	 * param style
	 * can be one of 1, 2, 3: first line, second line, number
	 * respectively
	 */
	public synchronized void setStyle(int style) {
		validateStyle(style);
		if (this.style == style) {
			return;
		}

		this.style = style;
		hideAll();
		if (this.style == 1) {			
			line1Tv.setVisibility(View.VISIBLE);
		}
		if (this.style == 2) {			
			line2Tv.setVisibility(View.VISIBLE);
		}
		if (this.style == 3) {			
			numTv.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideAll() {
		line1Tv.setVisibility(View.GONE);
		line2Tv.setVisibility(View.GONE);
		numTv.setVisibility(View.GONE);
	}

	public TipsDialog setMessage(String message) {
		if (style == 1) {
			line1Tv.setText(message);
		}
		if (style == 2) {			
			line2Tv.setText(message);
		}
		if (style == 3) {			
			numTv.setText(message);
		}
		return this;
	}
	
	private void validateStyle(int style){
		if (style > 3 || style < 1) {
			throw new IllegalArgumentException("Invalid style");
		}
	}
}
