/*
 * Binds SmileManagerFragment's two layouts and two headings from the inflated layout. It also
 * routes clicks on the smile_custom view to onViewClicked through a DebouncingOnClickListener,
 * which drops clicks that arrive in rapid succession. unbind clears the fragment fields, detaches
 * that listener and drops the view reference.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SmileManagerFragment_ViewBinding implements Unbinder
{
	private SmileManagerFragment target;
	
	/**
	 * Kept so unbind can remove the click listener it installed.
	 */
	private View smileCustomView;
	
	public SmileManagerFragment_ViewBinding(SmileManagerFragment target, View source)
	{
		this.target = target;
		
		target.addedLayout = Utils.findRequiredViewAsType(source,
				R.id.added_layout, "field 'addedLayout'", LinearLayout.class);
		target.unaddedLayout = Utils.findRequiredViewAsType(source,
				R.id.unadded_layout, "field 'unaddedLayout'", LinearLayout.class);
		target.addedText = Utils.findRequiredViewAsType(source,
				R.id.added_text, "field 'addedText'", TextView.class);
		target.unaddedText = Utils.findRequiredViewAsType(source,
				R.id.unadded_text, "field 'unaddedText'", TextView.class);
		smileCustomView = Utils.findRequiredView(source, R.id.smile_custom,
				"method 'onViewClicked'");
		smileCustomView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.onViewClicked();
			}
		});
	}
	
	@Override
	public void unbind()
	{
		SmileManagerFragment target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.addedLayout = null;
		target.unaddedLayout = null;
		target.addedText = null;
		target.unaddedText = null;
		
		smileCustomView.setOnClickListener(null);
		smileCustomView = null;
	}
}
