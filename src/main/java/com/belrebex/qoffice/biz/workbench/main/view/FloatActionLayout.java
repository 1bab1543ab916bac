/*
 * A slide-in menu with four item rows and an add button. setListeners stores both callbacks and at
 * once expands the menu: it becomes visible, reports onShow, the rows slide in and the button
 * turns to -45 degrees. Any click on the backdrop, a row or the button collapses it. Collapsing
 * reverses the animations and, after animDuration, reports onHide and sets the view GONE. Row
 * clicks also pass a fixed position to the item listener. The expanded flag sets the direction of
 * every animation, so it is changed before the animators are built.
 */
package com.belrebex.qoffice.biz.workbench.main.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.ysx.R;

/**
 * 悬浮菜单，四个入口从侧边滑入滑出
 */
public class FloatActionLayout extends FrameLayout {

	@BindView(com.belrebex.uban.R.id.meet_layout)
	LinearLayout meetLayout;
	@BindView(com.belrebex.uban.R.id.remind_layout)
	LinearLayout remindLayout;
	@BindView(com.belrebex.uban.R.id.notify_layout)
	LinearLayout notifyLayout;
	@BindView(com.belrebex.uban.R.id.calendar_layout)
	LinearLayout calendarLayout;
	@BindView(R.id.add_btn)
	FloatingActionButton addBtn;

	private ItemClickListener itemClickListener;
	private VisibilityListener visibilityListener;

	/**
	 * Read by animateSlide and rotateAddButton to choose the animation direction, and by
	 * collapseIfExpanded to decide whether there is anything to close.
	 */
	private boolean expanded = false;
	/**
	 * Milliseconds, used both for every animator and as the delay before hide, so the view goes
	 * GONE only after the slide-out has had time to finish.
	 */
	private int animDuration = 200;

	public FloatActionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public FloatActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs);
	}

	private void initView(AttributeSet attrs) {
		// The layout is inflated into this view before ButterKnife.bind, since binding looks up
		// the ids inside it and fails if they are absent.
		inflate(getContext(), com.belrebex.uban.R.layout.float_action_layout, this);
		ButterKnife.bind(this);

		// A click on the root itself, outside the rows and button, closes the menu.
		setOnClickListener(this::onRootClick);
		meetLayout.setOnClickListener(this::onMeetClick);
		remindLayout.setOnClickListener(this::onRemindClick);
		notifyLayout.setOnClickListener(this::onNotifyClick);
		calendarLayout.setOnClickListener(this::onCalendarClick);
		addBtn.setOnClickListener(this::onAddClick);
	}

	private void onRootClick(View v) {
		collapse();
	}

	private void onMeetClick(View v) {
		collapse();
		if (itemClickListener != null) {
			itemClickListener.onItemClick(meetLayout, 0);
		}
	}

	private void onRemindClick(View v) {
		collapse();
		if (itemClickListener != null) {
			itemClickListener.onItemClick(v, 1);
		}
	}

	private void onNotifyClick(View v) {
		collapse();
		if (itemClickListener != null) {
			itemClickListener.onItemClick(v, 2);
		}
	}

	private void onCalendarClick(View v) {
		collapse();
		if (itemClickListener != null) {
			itemClickListener.onItemClick(v, 3);
		}
	}

	private void onAddClick(View v) {
		collapse();
	}

	public void setListeners(ItemClickListener itemClickListener, VisibilityListener visibilityListener) {
		this.itemClickListener = itemClickListener;
		this.visibilityListener = visibilityListener;
		// Registering the listeners is also what opens the menu, so onShow fires on the listener
		// that was just passed in.
		expand();
	}

	private void expand() {
		// The view is made visible before the animators start so the slide-in is seen.
		setVisibility(VISIBLE);
		expanded = true;
		if (visibilityListener != null) {
			visibilityListener.onShow();
		}
		animateSlide(meetLayout);
		animateSlide(remindLayout);
		animateSlide(notifyLayout);
		animateSlide(calendarLayout);
		rotateAddButton();
	}

	private void collapse() {
		// Cleared first because the animation helpers read it to run in the closing direction.
		expanded = false;
		animateSlide(meetLayout);
		animateSlide(remindLayout);
		animateSlide(notifyLayout);
		animateSlide(calendarLayout);
		rotateAddButton();
		// hide is posted with the animation length so the rows finish sliding out before
		// visibility becomes GONE.
		postDelayed(this::hide, animDuration);
	}

	private void hide() {
		if (visibilityListener != null) {
			visibilityListener.onHide();
		}
		setVisibility(GONE);
	}
	
	/**
	 * Returns true only when a collapse was started, so a caller can tell whether the menu was
	 * open.
	 */
	public boolean collapseIfExpanded() {
		if (!expanded) {
			return false;
		} else {
			collapse();
			return true;
		}
	}

	private void rotateAddButton() {
		ObjectAnimator rotate;
		if (expanded) {
			// Opening turns the button from 0 to -45 degrees; closing runs the same range back.
			rotate = ObjectAnimator.ofFloat(addBtn, "rotation", 0, -45);
		} else {
			rotate = ObjectAnimator.ofFloat(addBtn, "rotation", -45, 0);
		}
		rotate.setDuration(animDuration);
		rotate.start();
	}

	private void animateSlide(View view) {
		ObjectAnimator anim;
		if (expanded) {
			// Opening moves the row from one own-width to the right back to 0; for a 300 px wide
			// row it starts at translationX 300.
			anim = ObjectAnimator.ofFloat(view, "translationX", view.getWidth(), 0);
		} else {
			anim = ObjectAnimator.ofFloat(view, "translationX", 0, view.getWidth());
		}
		anim.setDuration(animDuration);
		anim.start();
	}

	/**
	 * pos is 0 for meet, 1 for remind, 2 for notify and 3 for calendar, as set by the click
	 * handlers above.
	 */
	public interface ItemClickListener {
		void onItemClick(View v, int pos);
	}

	/**
	 * onShow runs at the start of expand; onHide runs after the collapse delay, just before the
	 * view is set GONE.
	 */
	public interface VisibilityListener {
		void onShow();

		void onHide();
	}
}
