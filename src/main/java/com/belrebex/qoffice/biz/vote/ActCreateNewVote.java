/*
 * Runs a form for creating or editing a vote: a title, text or image options, attenders, single or
 * multiple choice with lower and upper limits, result and anonymity switches, and a deadline.
 * Widget listeners write into one shared VoteVo, and collectFormData copies the title, deadline
 * and non-empty options into it. refresh then enables the finish button only when the form is
 * complete. Submitting runs submitVote, then uploadImagesThen, which uploads local option images
 * and swaps in the returned URLs, then createVote, which checks the deadline and limits, sends the
 * vote and returns it to the caller in a result intent and an EventBus event. Callers start it
 * through one of the three static launchers, which use startActivityForResult.
 */
package com.belrebex.qoffice.biz.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.imagepipeline.request.ImageRequest;
import com.belrebex.base.core.MBaseActivity;
import com.belrebex.base.core.util.ImageCacheManager;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.timepicker.PickerListener;
import com.belrebex.base.core.widget.timepicker.TimePicker;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.error.PictureVoFactory;
import com.belrebex.core.eventbus.EventVote;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.ImVoteVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.vote.callback.VoteActionCallback;
import com.belrebex.qoffice.biz.vote.model.RespCreateVote;
import com.belrebex.qoffice.biz.vote.model.VoteOption;
import com.belrebex.qoffice.biz.vote.model.VoteUser;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.biz.vote.repo.VoteApi;
import com.belrebex.qoffice.biz.vote.view.ChooseType;
import com.belrebex.qoffice.biz.vote.view.ChooseTypeListener;
import com.belrebex.qoffice.biz.vote.view.VoteOptionView;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements VoteActionCallback so that the option view can report added or removed options and
 * picture taps back to this activity.
 */
public class ActCreateNewVote extends MBaseActivity implements VoteActionCallback
{
    /**
     * Shown only in multiple-choice mode. The two limit text views below hold the limits as
     * display text, which createVote parses back into numbers with parseFirstNumber.
     */
    @BindView(R.id.limit_layout)
    LinearLayout limitLayout;
    @BindView(R.id.lower_limit_tv)
    TextView lowerLimitTv;
    @BindView(R.id.upper_limit_tv)
    TextView upperLimitTv;

    /**
     * 0 means single choice and 1 means multiple choice. createVote uses it to decide whether to
     * force both limits to 1 or read them from the limit text views.
     */
    private int choiceType = 0;

    /**
     * Uses request code 1000. When toDetail is true, a successful create also opens the detail
     * screen for the new vote.
     */
    public static void openForDetail(Activity context, boolean toDetail) {
        Intent intent = new Intent(context, ActCreateNewVote.class);
        intent.putExtra("toDetail", toDetail);
        context.startActivityForResult(intent, 1000);
    }

	/**
	 * Passes an existing vote under "mvote", and onCreate fills the form from it.
	 */
	public static void openForEdit(Activity context, VoteVo voteVo) {
		Intent intent = new Intent(context, ActCreateNewVote.class);
        IntentWrapper.putExtra(intent, "mvote", voteVo);
		context.startActivityForResult(intent, 1000);
	}

    /**
     * Uses the caller's request code. The preselected attenders become vote.attenders, and the
     * fromIm flag is copied onto the vote before it is sent.
     */
    public static void openFromIm(Activity context, int request, ArrayList<VoteUser> voteUsers) {
        Intent intent = new Intent(context, ActCreateNewVote.class);
        intent.putExtra("list", voteUsers);
        intent.putExtra("isFromIm", true);
        context.startActivityForResult(intent, request);
    }

	private TextView titleView;
	private TextView rightButton;
    private EditText titleEdit;
	private SwitchButton resultSwitch;
	private SwitchButton anonymousSwitch;
	private SwitchButton resultShownAtdSwitch;

	private RelativeLayout chooseMemberLayout;
	private TextView memberSizeText;

	private RelativeLayout chooseTypeLayout;
	private TextView typeText;

	private VoteOptionView optionView;

	private RelativeLayout alarmTimeLayout;
	private TextView alarmTimeText;
	/**
	 * Vote deadline in epoch milliseconds. The time picker keeps it in sync, and collectFormData
	 * copies it into the vote.
	 */
	private long endTime;

	private TimePicker timePicker;
	private Calendar calendar;

	private ChooseType chooseTypeView;

	private VoteVo vote;
	private VoteApi voteApi;

    /**
     * Initial attenders, taken from the "list" extra or from the edited vote. It is null when
     * neither supplies any.
     */
    private ArrayList<VoteUser> voteUsers;

    private int maxSelectCount = 1;

    private boolean fromIm = false;

    private boolean toDetail = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_new_vote);

        ButterKnife.bind(this);

		voteApi = DataManagerHub.getInstance().getVoteData();
		// default deadline: a little over one day from now
		endTime = System.currentTimeMillis() + 87000000L;

        // Null when the activity was started without a "list" extra, such as through
        // openForDetail.
        voteUsers = (ArrayList<VoteUser>) getIntent().getSerializableExtra("list");
        fromIm = getIntent().getBooleanExtra("isFromIm", false);
        toDetail = getIntent().getBooleanExtra("toDetail", false);

		// When editing, the vote's own attenders replace the "list" extra. Its deadline is kept
		// only while it is still in the future; otherwise the default set above stays.
		if (getIntent().hasExtra("mvote")){
			vote = (VoteVo) IntentWrapper.getExtra(getIntent(), "mvote");
            voteUsers = vote.getAttenders();
            maxSelectCount = vote.getOptCanBeSelected();
			if (vote.getEndTime() > System.currentTimeMillis()){
				endTime = vote.getEndTime();
			}
		} else{
			vote = new VoteVo();
		}
		// initViews reads fields of vote, so vote must be assigned first. refresh runs afterwards
		// so the finish button starts in the right enabled state.
		initViews();

        refresh();
	}

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * Field-initialised lambda, so it exists before initViews attaches it to the finish button.
     */
    private View.OnClickListener rightClickListener = v -> onFinishClick(v);

	private void initViews() {
        optionView = findViewById(R.id.voteOptionView);
        // Registers this activity for option add, remove and picture callbacks.
        optionView.setOptionListener(this);

		titleView = findViewById(com.belrebex.uban.R.id.title);
		titleView.setText(getString(R.string.activity_create_vote_title));
		// ButterKnife's debouncing listener drops a repeated tap that arrives before the previous
		// click has been handled, so a double tap cannot start two exits.
		findViewById(com.belrebex.uban.R.id.back).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				tryExit();
			}
		});

		rightButton = findViewById(R.id.btnRight);
		rightButton.setText(getString(R.string.finish));
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(rightClickListener);

        chooseMemberLayout = findViewById(R.id.vote_jump_to_chose_mamber);
		chooseMemberLayout.setOnClickListener(memberClickListener);

		titleEdit = findViewById(R.id.editText_for_vote_title);
		// Prefills the subject of an edited vote and places the cursor at its end.
		if (!TextUtils.isEmpty(vote.getSubject())) {
			titleEdit.setText(vote.getSubject());
			titleEdit.setSelection(vote.getSubject().length());
		}
		titleEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit re-runs refresh so the finish button follows the title-length rule.
				refresh();
			}
		});

		resultSwitch = findViewById(R.id.vote_see_result);
		anonymousSwitch = findViewById(R.id.vote_see_name);
		resultShownAtdSwitch = (SwitchButton) findViewById(R.id.public_result_time);

		// The three switches write straight into the shared vote fields, so no separate collection
		// step is needed for them.
		anonymousSwitch.setOnCheckedChangeListener(anonymousListener);
		resultSwitch.setOnCheckedChangeListener(resultShownListener);
		resultShownAtdSwitch.setOnCheckedChangeListener(resultShownAtdListener);

		resultSwitch.setChecked(vote.isResultShown());
		anonymousSwitch.setChecked(vote.isAnonymous());
		resultShownAtdSwitch.setChecked(vote.isRsltShownAtd());

		chooseTypeLayout = findViewById(R.id.rela_to_chose_pro);
		chooseTypeLayout.setOnClickListener(new ChooseTypeClickListener());

		typeText = findViewById(R.id.pro_content);

		memberSizeText = findViewById(R.id.vote_member_size);
		memberSizeText.setText(getString(R.string.vote_member_size,0));

		// After this branch vote.attenders is never null, and refresh relies on that when it calls
		// vote.attenders.size().
		if (voteUsers != null) {
            vote.attenders = voteUsers;
			memberSizeText.setText(getString(R.string.vote_member_size, vote.attenders.size()));
		} else{
            vote.attenders = new ArrayList<>();
		}

		initAlarmTime();

		timePicker = findViewById(R.id.time_picker);
		timePicker.setPickerListener(timePickerListener);
		// Seeded from endTime so the picker opens at the current deadline. Calendar.MONTH is
		// zero-based and is passed unchanged.
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(endTime);
		timePicker.setYear(calendar.get(Calendar.YEAR));
		timePicker.setDate(calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
		timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setMinute(calendar.get(Calendar.MINUTE));
		timePicker.setCheckValid(true);
		timePicker.setType(1);

		chooseTypeView = (ChooseType) findViewById(R.id.choose_Type);

		// Options are sorted with VoteOption's natural order before the view shows them, so an
		// edited vote lists them in a fixed order.
		if (!CollectionUtils.isEmpty(vote.getVoteOptions())) {
			Collections.sort(vote.getVoteOptions());
            optionView.setOption(vote.getVoteOptions());
		}

		String type;
		// Single choice only when both limits are 1. For example, optCanBeSelected 3 and
		// minSelectCount 1 gives multiple choice, with the labels filled from 1 and 3.
		if (vote.optCanBeSelected == 1 && vote.minSelectCount == 1) {
            choiceType = 0;
			type = getString(R.string.vote_single_choice);
		} else {
			choiceType = 1;
			type = getString(R.string.vote_multiple_choice);
            limitLayout.setVisibility(View.VISIBLE);
            lowerLimitTv.setText(getString(com.belrebex.uban.R.string.vote_opt, vote.minSelectCount));
            upperLimitTv.setText(getString(com.belrebex.uban.R.string.vote_opt, vote.optCanBeSelected));
		}

		typeText.setText(type);
		chooseTypeView.setSelected(0);
	}
	
	/**
	 * Copies the untrimmed title and the deadline into vote and rebuilds its option list from the
	 * view's map. Rows with neither a name nor an image are skipped, and each kept option gets
	 * optionId equal to its key plus 1. Skipped rows leave gaps: with keys 0 and 2 kept, the ids
	 * are 1 and 3. The VoteOption objects from the view are changed in place, not copied here.
	 */
	private void collectFormData(){
		vote.subject = titleEdit.getText().toString();
		vote.setEndTime(endTime);

        ArrayList<VoteOption> voteOptions = new ArrayList<>();
        Map<Integer, VoteOption> optionMap = optionView.getoptionsMapValue();
		for (Integer key : optionMap.keySet()) {
			String optionName = optionMap.get(key).name;
            String optionIcon = optionMap.get(key).imgUrl;
			if (TextUtils.isEmpty(optionName) && TextUtils.isEmpty(optionIcon)) {
				continue;
			}
			VoteOption option = optionMap.get(key);
			option.optionId = key + 1;
            voteOptions.add(option);
		}
		vote.voteOptions = voteOptions;
	}

	/**
	 * Collects the form first so that canExit judges the current input. If leaving is not allowed,
	 * a confirm dialog is shown whose callback finishes the activity.
	 */
	public void tryExit() {
		collectFormData();
		if (vote.canExit()) {
			finish();
		} else {
			showUnfinishedDialog();
		}
	}

	private void showUnfinishedDialog() {
        TextView contentView = (TextView) LayoutInflater.from(this).inflate(R.layout.dialog_text_view,
				null);
		contentView.setText(getText(R.string.vote_not_finish_content));

        CommonDialog commonDialog = new CommonDialog(this, () -> finish());
        commonDialog.setCustomView(contentView);
        commonDialog.show();
	}

	private void disableSubmit() {
		rightButton.setEnabled(false);
	}

	private void enableSubmit() {
		rightButton.setEnabled(true);
	}

	/**
	 * Disables the finish button before the asynchronous work so that a second tap cannot submit
	 * twice. The failure paths re-enable it.
	 */
	private void submitVote() {
		showProgressDialog(getString(R.string.at_create), false);
		disableSubmit();
		collectFormData();
		uploadImagesThen(() -> {
            createVote();
        });
	}

    /**
     * Counts options that have any image URL, whether it is a local path or already remote.
     */
    private int countImageOptions() {
		int optionImgCount = 0;
		if (vote.voteOptions != null && vote.voteOptions.size() > 0) {
			for (VoteOption option : vote.voteOptions) {
				if (!TextUtils.isEmpty(option.getImgUrl())) {
					optionImgCount++;
				}
			}
		}

		return optionImgCount;
	}

	private void uploadImagesThen(final Runnable then) {
		final int size = countImageOptions();
		// With no image options, optType 0 is set and the vote is created at once.
		if (size == 0) {
			vote.optType = 0;
			createVote();
            return;
		}
		// optType 1 marks a vote whose options carry images.
		vote.optType = 1;
		List<Observable<String>> list = new ArrayList<>();
		for (final VoteOption option : vote.voteOptions) {
			// only local images still need uploading
			if (!TextUtils.isEmpty(option.getImgUrl()) && !option.getImgUrl().toLowerCase().contains("http")) {
                                // Each local path becomes an upload observable. On success the
                                // returned string replaces the option's local path, so createVote
                                // sends the uploaded URL. Each upload is subscribed on the io
                                // scheduler.
                                list.add(DataManagerHub.getInstance().getFileData().observeImageUrl(option.getImgUrl(), false).doOnNext((Consumer<String>) s -> {
                    option.setImgUrl(s);
                    ImageCacheManager.cacheImageIfAbsent(s, option.getImgUrl(), ImageRequest.CacheChoice.DEFAULT);
                }).compose(RxTransformers.subscribeIo()));
			}
		}
        // All images are already remote (they contain "http"), so nothing needs uploading and the
        // callback runs straight away.
        if (list.size() == 0) {
            if (then != null) {
                then.run();
            }
            return;
        }
        // flatMap with maxConcurrency equal to the list size runs every upload at once. With
        // delayed errors, a failed upload does not cut the others short. The callback runs only in
        // onComplete, which means every upload succeeded.
        disposables.add(Observable.fromIterable(list).flatMap(io.reactivex.internal.functions.Functions.identity(), list.size())
            .compose(RxTransformers.ioToMainDelayError()).subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
            @Override
            public void onNext(String url) {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the loading indicator is hidden, submit is re-enabled and the message
                // is shown, and the vote is not created.
                ErrorMessages.handleError(e, (errCode, errMsg) -> onFailure(errCode, errMsg));
            }

            private void onFailure(Integer errCode, String errMsg) {
				hideLoading();
				enableSubmit();
                showToast(errMsg);
			}

            @Override
            public void onComplete() {
                if (then != null) {
                    then.run();
                }
            }
        }));
	}

    /**
     * Returns the first run of digits in the text. For "3项" it returns 3. It returns 1 when there
     * are no digits or the run does not fit in an int.
     */
    private int parseFirstNumber(String string) {
        try {
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(string);
            if(m.find()){
                return Integer.valueOf(m.group());
            } else {
                return 1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 1;
        }
    }

	/**
	 * The deadline is checked against the current time at submit, because it can pass while the
	 * form stays open.
	 */
	private void createVote() {
		if (System.currentTimeMillis() > vote.endTime){
			showToast(R.string.time_outdate);
			hideProgressDialog();
			return;
		}
		// Single choice always sends the limits 1 and 1, whatever the limit labels show.
		if (choiceType == 0) {
            vote.optCanBeSelected = 1;
            vote.minSelectCount = 1;
        } else {
            // The limits are parsed from the label text. For example, a lower label "2项" with an
            // upper label "1项" gives min 2 > max 1, so the toast is shown and submit is
            // re-enabled.
            String upper = upperLimitTv.getText().toString();
            int max = parseFirstNumber(upper);
            String lower = lowerLimitTv.getText().toString();
            int min = parseFirstNumber(lower);
            if (min > max) {
                showToast(com.belrebex.uban.R.string.vote_lower_limit_error);
                hideProgressDialog();
                enableSubmit();
                return;
            }
            vote.optCanBeSelected = max;
            vote.minSelectCount = min;
        }
        // The trimmed subject replaces the untrimmed one that collectFormData stored.
        vote.subject = titleEdit.getText().toString().trim();
        vote.setFromIm(fromIm);
        vote.setUserId(AccountManager.getInstance().getUserId());
        vote.setUserName(AccountManager.getInstance().getUserName());

		voteApi.createVote(vote)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new io.reactivex.observers.DisposableObserver<RespCreateVote>() {
			@Override
			public void onNext(RespCreateVote voteId) {
				hideProgressDialog();
				Intent intent = new Intent();
				vote.voteId = voteId.id;
                ImVoteVo imVoteVo = new ImVoteVo();
                imVoteVo.setVoteId(voteId.id + "");
                imVoteVo.setTimestamp(vote.endTime);
                imVoteVo.setTime(DateTimeUtils.formatTime(vote.endTime));
                imVoteVo.setSendName(AccountManager.getInstance().getUserName());
                IntentWrapper.putExtra(intent, "mvote", vote);
                intent.putExtra("vote", imVoteVo);
                intent.putExtra("content", vote.getSubject());
				setResult(RESULT_OK, intent);

				EventVote eventVote = new EventVote();
				eventVote.voteVo = vote;
				EventBus.getDefault().post(eventVote);

                if (toDetail) {
                    ActVoteDetail.start(ActCreateNewVote.this, Long.valueOf(vote.getVoteId()));
                }
                finish();
			}

			@Override
			public void onError(Throwable e) {
				// The request error is mapped to a code and message. onFailure then clears the
				// progress dialog and re-enables submit so the user can retry.
				ErrorMessages.handleRequestError(e, (errCode, errMsg) -> onFailure(errCode, errMsg));
			}

			private void onFailure(Integer errCode, String errMsg) {
				hideProgressDialog();
				enableSubmit();
                showError(errMsg);
			}

			@Override
			public void onComplete() {
			}
		});
	}

	/**
	 * Each switch listener writes its state into the vote as soon as it changes.
	 */
	private CompoundButton.OnCheckedChangeListener resultShownAtdListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			vote.isRsltShownAtd = isChecked;
		}
	};

	private CompoundButton.OnCheckedChangeListener resultShownListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			vote.isResultShown = isChecked;
		}
	};
	private CompoundButton.OnCheckedChangeListener anonymousListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			vote.isAnonymous = isChecked;
		}
	};

	/**
	 * Reuses the shared chooseTypeView picker and preselects the current type by its label text.
	 * Switching to multiple choice sets the upper limit to the current option count and leaves the
	 * lower limit as it was.
	 */
	class ChooseTypeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			ArrayList<String> arrayList = new ArrayList<>();
			arrayList.add(getString(R.string.vote_single_choice));
			arrayList.add(getString(R.string.vote_multiple_choice));
			chooseTypeView.setTitle(R.string.vote_type);
			chooseTypeView.setData(arrayList);
			chooseTypeView.setSelected(typeText.getText().toString());
			chooseTypeView.setVisibility(View.VISIBLE);
			chooseTypeView.setPickerListener(new ChooseTypeListener() {

				@Override
				public void onChooseType(String type) {
					typeText.setText(type);
					if (type.equals(getString(R.string.vote_single_choice))) {
                        limitLayout.setVisibility(View.GONE);
						choiceType = 0;
					} else {
						choiceType = 1;
						limitLayout.setVisibility(View.VISIBLE);
						upperLimitTv.setText(getString(com.belrebex.uban.R.string.vote_opt, optionView.getCount()));
					}
				}
			});
		}
	}

	/**
	 * Shows the chosen time, stores it as the deadline and re-checks whether the form can be
	 * submitted.
	 */
	private PickerListener timePickerListener = new PickerListener() {

		@Override
		public void onTimeSelected(long time) {
			String result = DateTimeUtils.formatDateTime(time);
			alarmTimeText.setText(result);
			endTime = time;
			refresh();
		}
	};

	/**
	 * If attenders already exist, they are passed to the receiver picker as the default selection.
	 * Both paths use request code 111, which onActivityResult handles.
	 */
	private View.OnClickListener memberClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (vote.getVoteUsers() != null && vote.getVoteUsers().size() > 0) {
                SelectReceiverActivity.startWithDefault(ActCreateNewVote.this, 1, 5000, 0,
                        115, vote.getVoteUsers(), 0, 111);
            } else {
                SelectPersonActivity.startSimpleForResult(ActCreateNewVote.this, 1, 5000, 0, 115, 111);
            }
        }
	};

	private View.OnClickListener alarmClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The time picker is embedded in the layout and is opened by making it visible.
			timePicker.setVisibility(View.VISIBLE);
		}
	};

	private void initAlarmTime() {
		alarmTimeLayout = (RelativeLayout) findViewById(R.id.rela_for_chose_alarm_time);
		alarmTimeText = (TextView) findViewById(R.id.time_text_value);
		alarmTimeLayout.setOnClickListener(alarmClickListener);
		alarmTimeText.setText(DateTimeUtils.formatDateTime(endTime));
	}

	/**
	 * Logs the click event, then starts submission.
	 */
	private void onFinishClick(View v) {
        OfficeEvents.onEvent(ClickEvents.CREATE_VOTE_FINISH);
		submitVote();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled: 111 is the member picker, 123 is the picture
		// selector and 1001 is an image action.
		if (resultCode == RESULT_OK){
            if (requestCode == 111) {
                // Each UserVo becomes a VoteUser with the uid turned into a string. A missing list
                // gives zero attenders, which keeps submit disabled.
                List<UserVo> tempVoteUsers = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
                if (tempVoteUsers == null) {
                    tempVoteUsers = new ArrayList<>();
                }
                ArrayList<VoteUser> users = new ArrayList<>();
                for (int i = 0; i < tempVoteUsers.size(); i++) {
                    VoteUser voteUser = new VoteUser();
                    voteUser.uid = tempVoteUsers.get(i).uid + "";
                    voteUser.name = tempVoteUsers.get(i).name;
                    users.add(voteUser);
                }
                vote.attenders = users;

                if (vote.attenders.size() == 0) {
                    memberSizeText.setText(getString(R.string.vote_member_size, 0));
                }else {
                    memberSizeText.setText(getString(R.string.vote_member_size, vote.attenders.size()));
                }
                refresh();
            } else if (requestCode == 123) {
                // Only the first selected file is used, as a compressed copy. The size limit 5 *
                // 1024 * 1024 is 5,242,880 bytes. The image goes to the row stored in
                // pictureIndex.
                String[] fileUrls = data.getStringArrayExtra("bitmapUrls");
                if (fileUrls.length != 0) {
                    PictureVo pictureVo = PictureVoFactory.createCompressedPictureVo(this, fileUrls[0]);
                    File file = new File(pictureVo.getPath());
                    if (file.exists()) {
                        if (file.length() > 5 * 1024 * 1024) {
                            showToast(com.belrebex.uban.R.string.vote_img_upload_too_big_error);
                            return;
                        } else {
                            optionView.setOptionImage(pictureIndex, pictureVo.getPath());
                        }
                    } else {
                        showToast(com.belrebex.uban.R.string.vote_img_select_error);
                    }
                }
            } else if (requestCode == 1001) {
                // Action 1 clears the row's image and action 2 replaces it with the returned URL.
                // Any other value is ignored.
                int action = data.getIntExtra("type", -1);
                if (action == 1) {
                    optionView.setOptionImage(pictureIndex,"");
                } else if (action == 2) {
                    String url = data.getStringExtra("url");
                    optionView.setOptionImage(pictureIndex, url);
                }
            }
        }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always tries to exit and is consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			tryExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
    public void refresh() {
        collectFormData();
        if (!TextUtils.isEmpty(titleEdit.getText().toString()) && titleEdit.getText().toString().trim().length() >= 2
                && !TextUtils.isEmpty(titleEdit.getText().toString()) && vote.voteOptions != null
                && vote.voteOptions.size() >= 2 && optionView.getNotEmptyOptionsSize() == optionView.getCount()
                && vote.attenders.size() != 0) {
            enableSubmit();
        } else {
            disableSubmit();
        }
    }

    @Override
    public void onOptionAdded() {
        // In multiple-choice mode, adding an option resets the lower limit to 1 and the upper
        // limit to the new option count. The limits therefore never point past the rows that
        // exist.
        if (choiceType == 1) {
            lowerLimitTv.setText("1项");
            upperLimitTv.setText(optionView.getCount() + "项");
        }
        refresh();
    }

    /**
     * Row whose picture action is pending. The picture callbacks set it, and onActivityResult
     * reads it for requests 123 and 1001.
     */
    private int pictureIndex = 0;

    private int unusedIndex = 0;

    /**
     * The position is the index of the option row whose picture is being chosen; it is used when
     * the selector result comes back.
     */
    @Override
    public void onAddPicture(int position) {
        pictureIndex = position;
        // The selection comes back through onActivityResult with request code 123.
        MultiPictureSelectorActivity.launchForMode(this, 123);
    }

    @Override
    public void onPictureClicked(int position, String path) {
        pictureIndex = position;
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("file://")) {
                VoteShowImageActivity.start(ActCreateNewVote.this, null, path, true);
            } else {
                VoteShowImageActivity.start(ActCreateNewVote.this, path, null, true);
            }
        }
    }

    /**
     * Same reset as after an option is added: in multiple-choice mode the limits return to 1 and to the current
     * option count.
     */
    @Override
    public void onOptionRemoved() {
        if (choiceType == 1) {
            lowerLimitTv.setText("1项");
            upperLimitTv.setText(optionView.getCount() + "项");
        }
        refresh();
    }

    /**
     * The upper and lower limits share the chooseTypeView picker, and only the title differs.
     */
    @OnClick(R.id.upper_limit_tv)
    public void upperLimitClick() {
        chooseTypeView.setTitle(com.belrebex.uban.R.string.vote_upper_limit);
        showChoiceDialog(upperLimitTv);
    }

    @OnClick(R.id.lower_limit_tv)
    public void lowerLimitClick() {
        chooseTypeView.setTitle(com.belrebex.uban.R.string.vote_lower_limit);
        showChoiceDialog(lowerLimitTv);
    }

    /**
     * Builds one label per option, from 1 up to the current count. With 3 options it offers labels
     * for 1, 2 and 3. The parameter can be either limit text view, and the chosen label is written
     * to it unchanged; createVote parses it back into a number at submit.
     */
    private void showChoiceDialog(final TextView upperLimitTv) {
        ArrayList<String> arrayList = new ArrayList<>();
        int size = optionView.getCount();
        for (int i = 0; i < size; i++) {
            arrayList.add(getString(com.belrebex.uban.R.string.vote_opt, i + 1));
        }
        chooseTypeView.setData(arrayList);
        chooseTypeView.setSelected(upperLimitTv.getText().toString());
        chooseTypeView.setVisibility(View.VISIBLE);
        chooseTypeView.setPickerListener(new ChooseTypeListener() {
            @Override
            public void onChooseType(String type) {
                setTextValue(upperLimitTv, type);
            }
        });
    }

    private static void setTextValue(TextView upperLimitTv, String type) {
        upperLimitTv.setText(type);
    }

}
