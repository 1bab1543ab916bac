/*
 * A vertical, labelled text-entry row whose label, hint, empty warning, divider and maximum length
 * come from XML attributes. The constructor reads these attributes, inflates its layout into
 * itself, binds the child views and then applies the attributes. getTextOrWarn returns the trimmed
 * input or, when asked, shows the empty-input warning as a toast and returns null.
 */
package com.belrebex.core.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.base.R;

public class EditTextLine extends LinearLayout {

	@BindView(R.id.line_name_tv)
	TextView nameTv;
	@BindView(R.id.line_name_et)
	EditText nameEt;
	@BindView(R.id.line_layout)
	LinearLayout lineLayout;
	@BindView(R.id.divider)
	View divider;

	private Context context;
	private String emptyHint;

	public EditTextLine(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EditTextLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.setOrientation(LinearLayout.VERTICAL);
		int paddingSize = AppUtils.dpToPx(this.context, 15f);
		this.setPadding(paddingSize, 0, paddingSize, 0);
		this.setBackgroundResource(com.belrebex.base.R.drawable.white_item_click);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextLine);
		boolean isDivider = typedArray.getBoolean(R.styleable.EditTextLine_line_divider, false);
		emptyHint = typedArray.getString(R.styleable.EditTextLine_line_empty_hint);
		String hint = typedArray.getString(R.styleable.EditTextLine_line_hint);
		String name = typedArray.getString(R.styleable.EditTextLine_line_name);
		// Without the attribute, the length filter below caps input at 10 characters.
		int limitSize = typedArray.getInt(R.styleable.EditTextLine_line_limitsize, 10);
		if (TextUtils.isEmpty(emptyHint))
			emptyHint = this.context.getString(R.string.content_empty);

		// Inflating with this as the parent attaches the layout and returns this view, so binding
		// fills this object's fields. It must come before any use of nameEt, nameTv or divider.
		ButterKnife.bind(inflate(context, R.layout.edit_text_line, this));

		InputFilter[] filters = {new InputFilter.LengthFilter(limitSize)};
		// setFilters replaces any filters the layout declares, leaving only this length limit.
		nameEt.setFilters(filters);

		nameEt.setHint(hint);
		// Without a name attribute, the label keeps whatever text the layout gives it.
		if (!TextUtils.isEmpty(name))
			nameTv.setText(name);
		divider.setVisibility(isDivider ? VISIBLE : GONE);
	}
	
	public EditText getEditText(){
	    return nameEt;
    }
	
	/**
	 * With warnIfEmpty true, blank or whitespace-only input shows the empty hint toast and returns null;
	 * with warnIfEmpty false it returns the trimmed text, possibly empty.
	 */
	public String getTextOrWarn(boolean warnIfEmpty){
		if ((nameEt.getText() == null || TextUtils.isEmpty(nameEt.getText().toString()) || TextUtils.isEmpty(nameEt.getText().toString().trim()))
				&& warnIfEmpty) {
			ToastUtils.showToast(context, emptyHint);
			return null;
		} else {
			return nameEt.getText().toString().trim();
		}

	}

}
