/*
 * A settings row with a title, optional divider lines and three reminder labels, inflated from a
 * layout and set up from XML attributes. Clicking the message or phone label flips that label's
 * on/off flag, but only after the filter from setFilters accepts the new value. Clicking the app
 * label only shows a hint toast. setRemindStates sets both flags from outside. Every change ends
 * in updateState, which redraws the title, the label colours and backgrounds, and the divider
 * visibility from the stored fields.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.annimon.stream.function.Predicate;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.uban.R;

public class NotifyWayItemView extends RelativeLayout {

    private TextView titleView;
    private View topLine;
    private View bottomLine;

    private TextView appRemindView;
    private TextView msgRemindView;
    private TextView phoneRemindView;

    private String title;
    private int lineMode;
    private boolean msgRemindOn;//false:消息关闭
    private boolean phoneRemindOn;//false:来电关闭

    /**
     * Checks that run before a toggle and receive the state the label would switch to; returning
     * false keeps the current state.
     */
    private Predicate<Boolean> msgFilter;
    private Predicate<Boolean> phoneFilter;


    public NotifyWayItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public NotifyWayItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(@Nullable AttributeSet attrs) {
        inflate(getContext(), R.layout.notify_way_item_view, this);
        topLine = findViewById(com.belrebex.ysx.R.id.top_line);
        bottomLine = findViewById(com.belrebex.ysx.R.id.bottom_line);
        titleView = (TextView) findViewById(com.belrebex.mail.R.id.title_tv);
        appRemindView = (TextView) findViewById(R.id.app_remind_tv);
        msgRemindView = (TextView) findViewById(R.id.msg_remind_tv);
        phoneRemindView = (TextView) findViewById(R.id.phone_remind_tv);

        // With no attributes the title stays null and lineMode stays 0, so both dividers are
        // hidden.
        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, com.belrebex.base.R.styleable.NotifyWayItemView);
            // The title comes from styleable index 1 and the line mode from index 0, which
            // defaults to 0; the array is recycled once both are read.
            title = ta.getString(1);
            lineMode = ta.getInt(0, 0);
            ta.recycle();
        }

        // Listeners are attached before the first updateState, so the row responds to clicks and
        // is drawn with both flags false until setRemindStates is called.
        setupClickListeners();

        updateState();
    }

    private void setupClickListeners() {
        appRemindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ToastUtils.showToast(getContext(),getContext().getString(R.string.meet_app_remind_hint));
            }
        });

        msgRemindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // With no filter set, the click is ignored and the flag never changes. The
                // predicate gets the proposed value, for example true when the label is currently
                // off.
                if (null != msgFilter && msgFilter.test(!msgRemindOn)) {
                    msgRemindOn = !msgRemindOn;
                    updateState();
                }
            }
        });

        phoneRemindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (null != phoneFilter && phoneFilter.test(!phoneRemindOn)) {
                    phoneRemindOn = !phoneRemindOn;
                    updateState();
                }
            }
        });
    }

    /**
     * 修改状态的过滤器。 做一些状态修改之前的检查工作
     */
    public void setFilters(Predicate<Boolean> msgFilter, Predicate<Boolean> phoneFilter) {
        // Either filter may be null, which blocks toggling for that label.
        this.msgFilter = msgFilter;
        this.phoneFilter = phoneFilter;
    }

    /**
     * Replaces both flags without asking the filters and redraws at once.
     */
    public void setRemindStates(boolean msgRemindEnabled,boolean phoneRemindEnabled){
        this.msgRemindOn = msgRemindEnabled;
        this.phoneRemindOn = phoneRemindEnabled;
        updateState();
    }


    /**
     * Rebuilds every visual from the fields, so calling it again with the same fields gives the
     * same result.
     */
    private void updateState() {

        // A null or empty title clears the text rather than keeping a previous one.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }

        // An enabled reminder shows white text on the bg_3 background; a disabled one shows black
        // text on bg_4.
        if(msgRemindOn){
            msgRemindView.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
            msgRemindView.setBackgroundResource(R.drawable.brand_color_round_bg_3);
        }else{
            msgRemindView.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_black));
            msgRemindView.setBackgroundResource(R.drawable.brand_color_round_bg_4);
        }

        if(phoneRemindOn){
            phoneRemindView.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
            phoneRemindView.setBackgroundResource(R.drawable.brand_color_round_bg_3);
        }else{
            phoneRemindView.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_black));
            phoneRemindView.setBackgroundResource(R.drawable.brand_color_round_bg_4);
        }


        // Mode 0 hides both lines, 1 shows only the top, 2 only the bottom and 3 both. Any other
        // value leaves the current visibility as it is.
        switch (lineMode) {
            case 0:
                topLine.setVisibility(GONE);
                bottomLine.setVisibility(GONE);
                break;
            case 1:
                topLine.setVisibility(VISIBLE);
                bottomLine.setVisibility(GONE);
                break;
            case 2:
                topLine.setVisibility(GONE);
                bottomLine.setVisibility(VISIBLE);
                break;
            case 3:
                topLine.setVisibility(VISIBLE);
                bottomLine.setVisibility(VISIBLE);
                break;
        }
    }
}
