/*
 * Assigns SmileSortFragment's recyclerView from the inflated layout in the constructor and clears
 * it in unbind, which throws IllegalStateException when the bindings are already cleared.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class SmileSortFragment_ViewBinding implements Unbinder
{
	private SmileSortFragment target;
	
	public SmileSortFragment_ViewBinding(SmileSortFragment target, View source)
	{
		this.target = target;
		
		target.recyclerView = Utils.findRequiredViewAsType(source,
				R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
	}
	
	@Override
	public void unbind()
	{
		SmileSortFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.recyclerView = null;
	}
}
