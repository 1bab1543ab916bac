/*
 * Binds MessageBoxFragment's list and empty views from the inflated layout in the constructor, and
 * unbind sets both fields back to null.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.uban.R;

public class MessageBoxFragment_ViewBinding implements Unbinder
{
	private MessageBoxFragment target;
	
	public MessageBoxFragment_ViewBinding(MessageBoxFragment target, View source)
	{
		this.target = target;
		
		target.mListView = Utils.findRequiredViewAsType(source,
				R.id.listview, "field 'mListView'", ListView.class);
		target.mEmptyView = Utils.findRequiredViewAsType(source,
				R.id.empty, "field 'mEmptyView'", StandardEmptyView.class);
	}
	
	@Override
	public void unbind()
	{
		MessageBoxFragment target = this.target;
		// Clearing target makes a second unbind call throw instead of running again.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mListView = null;
		target.mEmptyView = null;
	}
}
