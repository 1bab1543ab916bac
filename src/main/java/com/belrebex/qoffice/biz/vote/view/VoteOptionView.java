/*
 * Keeps an editable list of vote options, each row holding a text field, an optional image and a
 * delete control. optionLayouts maps each position to its row view. Adding a row appends at key
 * size, deleting shifts later keys down by one, and refreshOptionItems then rebinds each row's
 * hint, listeners and divider to its current key. Picture adds, picture clicks, text edits and row
 * adds or removals are reported to the VoteActionCallback when one is set. Callers read the
 * options back through getoptionsMapValue or getNotEmptyOptionsSize, which parse the name and
 * image URL from each row's views.
 */
package com.belrebex.qoffice.biz.vote.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.qoffice.biz.vote.callback.VoteActionCallback;
import com.belrebex.qoffice.biz.vote.model.VoteOption;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VoteOptionView extends LinearLayout{

	/**
	 * May stay null; every call into it is guarded by a null check.
	 */
	private VoteActionCallback optionListener;
	private LinearLayout optionsLayout;
	/**
	 * Row views by position. This is the source that getCount, the parsers and refreshOptionItems
	 * read, apart from the child list of optionsLayout.
	 */
	private Map<Integer,LinearLayout> optionLayouts = new HashMap<Integer,LinearLayout>();
	private LinearLayout addOptionLayout;
	private Context context;
	
	public void setOptionListener(VoteActionCallback listener){
		optionListener = listener;
	}
	/**
	 * Builds a new map on each call from the current view contents. The image URL is the hidden
	 * img_url text, which is empty when the row has no image.
	 */
	public Map<Integer,VoteOption> getoptionsMapValue(){
		Map<Integer,VoteOption> optionsValue = new HashMap<Integer, VoteOption>();
		for (Integer i : optionLayouts.keySet()) 
			optionsValue.put(i, parseOption(optionLayouts.get(i))); 
		return optionsValue;
	}
	
	/**
	 * Rows whose name StringUtils.isBlank reports as blank are not counted, so with names "A", ""
	 * and "B" the result is 2.
	 */
	public int getNotEmptyOptionsSize(){
		int notEmptyOptionCount=0;
		for (Integer i : optionLayouts.keySet()) 
			if(!StringUtils.isBlank(parseOption(optionLayouts.get(i)).getName()))
				notEmptyOptionCount++;
		return notEmptyOptionCount;
	}
	
	private VoteOption parseOption(View optionView){
		EditText editText = (EditText) optionView.findViewById(R.id.item_edit);
		TextView textView = (TextView) optionView.findViewById(R.id.img_url);
		VoteOption option = new VoteOption();
		option.setName(editText.getText().toString());
		option.setImgUrl(textView.getText().toString());
		return option;
	}
	
	public VoteOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public VoteOptionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	
	public int getCount() {
		return optionLayouts.size();
	}

	/**
	 * Called from both constructors, it starts the list with two rows at positions 0 and 1.
	 * Passing size 2 makes row 1 hide its divider as the last row.
	 */
	public void initView() {
		View rootView = LayoutInflater.from(context).inflate(R.layout.list_for_vote_option_root, null);
		optionsLayout = (LinearLayout) rootView.findViewById(com.belrebex.ysx.R.id.layout);
		optionsLayout.removeAllViews();
		addOptionLayout = (LinearLayout) rootView.findViewById(R.id.linear_for_add_options);
		addOptionLayout.setOnClickListener(new AddOptionClickListener(optionsLayout));
		for(int i = 0; i < 2; i++)
			optionsLayout.addView(createOptionItem(i, 2));
		this.addView(rootView);
	}
	
	/**
	 * Registers the row under position in optionLayouts, replacing any row already there, but does
	 * not add it to a container; the caller does that. Rows 0 and 1 show the name label instead of
	 * the delete control, so they cannot be deleted. The hint uses position + 1, so position 2
	 * shows option 3.
	 */
	public LinearLayout createOptionItem(int position, int size){
		LinearLayout optionItem = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.list_for_vote_option, null);
		View delete = optionItem.findViewById(R.id.item_delete);
		View name = optionItem.findViewById(R.id.item_name);
		//前两项不可以删除
		if(position==0||position==1){
			delete.setVisibility(View.GONE);
			name.setVisibility(View.VISIBLE);
		}else{
			name.setVisibility(View.GONE);
			delete.setVisibility(View.VISIBLE);
		}
		EditText et = (EditText)optionItem.findViewById(R.id.item_edit);
		et.setText("");
		et.setHint(context.getString(com.belrebex.ysx.R.string.vote_chose_value, position + 1));
		et.addTextChangedListener(new OptionTextWatcher(position, et));
		
		SimpleDraweeView img = (SimpleDraweeView)optionItem.findViewById(com.belrebex.ysx.R.id.img);
		img.setVisibility(View.GONE);
		View addBtn = optionItem.findViewById(com.belrebex.ysx.R.id.add_btn);
		addBtn.setVisibility(View.VISIBLE);
		addBtn.setOnClickListener(new OptionAddClickListener(position));
		delete.setOnClickListener(new DeleteOptionClickListener(position));
		if(position == getCount()-1){
			getCount();
		}
		optionLayouts.put(position, optionItem);
		View line=optionItem.findViewById(com.belrebex.ysx.R.id.line);
		// The divider is hidden only on the last row, judged by the size passed in.
		if (position==size-1) {
			line.setVisibility(View.GONE);
		}else {
			line.setVisibility(View.VISIBLE);
		}
		
		return optionItem;
	}
	
	/**
	 * Each row is registered by createOptionItem before setOptionImage looks it up by position.
	 * setText fires the row's text watcher, so the callback's refresh runs once per option while
	 * loading.
	 */
	public void setOption(ArrayList<VoteOption> options){
		optionsLayout.removeAllViews();
		for (int i = 0; i < options.size(); i++) {
			LinearLayout optionItem = createOptionItem(i, options.size());
			EditText et = (EditText)optionItem.findViewById(R.id.item_edit);
			et.setText(options.get(i).getName());
			setOptionImage(i, options.get(i).getImgUrl());
			optionsLayout.addView(optionItem);
		}
		refreshOptionItems();
	}

	public void setOptionImage(final int position, final String imgUrl) {
		LinearLayout item = optionLayouts.get(position);
		View addBtn = item.findViewById(com.belrebex.ysx.R.id.add_btn);
		SimpleDraweeView img = (SimpleDraweeView)item.findViewById(com.belrebex.ysx.R.id.img);
		TextView url = (TextView) item.findViewById(R.id.img_url);
		if (TextUtils.isEmpty(imgUrl)) {
			img.setVisibility(View.GONE);
			addBtn.setVisibility(View.VISIBLE);
			url.setText("");
			addBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(optionListener != null)
						optionListener.onAddPicture(position);
				}
			});
		} else {
			addBtn.setVisibility(View.GONE);
			addBtn.setOnClickListener(null);
			img.setVisibility(View.VISIBLE);
			String imgurl=imgUrl;
			if (!imgUrl.startsWith("http")) {
				imgurl="file://"+imgUrl;
			}
			img.setImageURI(imgurl);
			url.setText(imgUrl);
			img.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(optionListener != null)
						optionListener.onPictureClicked(position, imgUrl);
				}
			});
		}
	}
	
	/**
	 * Renumbers hints from the current keys and rebinds the delete and add-picture listeners with
	 * those keys. This keeps row actions pointing at the right position after a deletion shifts
	 * rows up.
	 */
	private void refreshOptionItems(){
		for (Integer i : optionLayouts.keySet()) {
			LinearLayout layout=optionLayouts.get(i);
			EditText et = (EditText)layout.findViewById(R.id.item_edit);
			et.setHint(context.getString(com.belrebex.ysx.R.string.vote_chose_value, i + 1));
			et.addTextChangedListener(new OptionTextWatcher(i, et));
			layout.findViewById(R.id.item_delete).setOnClickListener(new DeleteOptionClickListener(i));
			layout.findViewById(com.belrebex.ysx.R.id.add_btn).setOnClickListener(new OptionAddClickListener(i));
			
			SimpleDraweeView img = (SimpleDraweeView)layout.findViewById(com.belrebex.ysx.R.id.img);
			
			View line=layout.findViewById(com.belrebex.ysx.R.id.line);
			if (i==optionLayouts.size()-1) {
				line.setVisibility(View.GONE);
			}else {
				line.setVisibility(View.VISIBLE);
			}
		}
		// The add control is hidden once there are 500 or more rows.
		if(optionLayouts.size() >= 500)
			addOptionLayout.setVisibility(View.GONE);
		else
			addOptionLayout.setVisibility(View.VISIBLE);
	}
	
    /**
     * Appends a new row at key equal to the current row count and passes that count + 1 as size so
     * the new row hides its divider. With keys 0 to 2, the new row gets key 3 and hint 4.
     * refreshOptionItems then shows the divider on the row that was previously last.
     */
    class AddOptionClickListener implements OnClickListener{

    	private LinearLayout container;
    	
        public AddOptionClickListener(LinearLayout container) {
			super();
			this.container = container;
		}

		@Override
		public void onClick(View arg0) {
			int position = optionLayouts.size();
			LinearLayout newOption = createOptionItem(position, position + 1);
			EditText et = (EditText) newOption.findViewById(R.id.item_edit);
			et.setFocusable(true);
			et.setFocusableInTouchMode(true);
			et.requestFocus();
			et.requestFocusFromTouch();
			container.addView(newOption);
			optionLayouts.put(position, newOption);
			refreshOptionItems();
			if(optionListener != null)
				optionListener.onOptionAdded();
		}
    }

    
    /**
     * The position is fixed when the listener is created. It stays correct only because
     * refreshOptionItems installs fresh listeners after every add or delete.
     */
    class DeleteOptionClickListener implements OnClickListener{
    	private int position;
  		
    	public DeleteOptionClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			LinearLayout item = removeOptionLayout(optionLayouts, position);
			if(item != null)
				optionsLayout.removeView(item);
			refreshOptionItems();
			if(optionListener != null)
				optionListener.onOptionRemoved();
		}

    }

    /**
     * Forwards the row position so the callback knows which row should receive the picture.
     */
    class OptionAddClickListener implements OnClickListener{
    	private int position;
    	
    	public OptionAddClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View arg0) {
			if(optionListener != null)
				optionListener.onAddPicture(position);
		}

    }

    /**
     * Only afterTextChanged does anything. It asks the callback to refresh after each edit,
     * including text set in code.
     */
    class OptionTextWatcher implements TextWatcher{
    	private int position;
    	private EditText editText;
    	
    	public OptionTextWatcher(int position, EditText editText) {
			super();
			this.position = position;
			this.editText = editText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {}

		@Override
		public void afterTextChanged(Editable s) {
			if(optionListener != null)
				optionListener.refresh();
		}

    }

    //移除指定位置的选项，后面的选项依次前移
    private LinearLayout removeOptionLayout(Map<Integer,LinearLayout> source, int position){

    	// Given keys 0 to 3 and position 1, the loop does put(1, get(2)) and put(2, get(3)), then
    	// stops at position 3, and remove drops key 3. position++ is evaluated before
    	// get(position), so each key takes its successor's row. The removed row is returned so the
    	// caller can take it out of optionsLayout.
    	LinearLayout item = source.get(position);
    	while(position < source.size() - 1){
    		source.put(position++, source.get(position));
    	}
    	source.remove(source.size() - 1);
    	return item;
    	
    }
    

}
