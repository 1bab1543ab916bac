/*
 * Shows the label chips for one user within one organization and lets the viewer switch each label
 * on or off, saving every switch to UserLabelService as it happens. onCreate reads orgId and
 * targetUid from the intent and passes the shared labels list and a listener to LabelView.setup.
 * loadLabels then refills that same list and asks the view to refresh. Each toggle moves the label
 * between two change-tracking sets, and finish returns RESULT_OK when either set holds anything.
 */
package com.belrebex.qoffice.biz.impression;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.impression.model.LabelVo;
import com.belrebex.qoffice.biz.impression.service.UserLabelService;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImpressionActivity extends SwipeBackActivity {

    @BindView(R.id.impression_list)
    LabelView impressionList;
    /**
     * This exact instance is handed to LabelView.setup, so loadLabels must change its contents in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<LabelVo> labels = new ArrayList<>();
    /**
     * A label is in at most one of the two sets at a time, because each toggle adds it to one set
     * and removes it from the other, using LabelVo's equals and hashCode.
     */
    private Set<LabelVo> selectedLabels = new HashSet<>();
    /**
     * Toggling a label on and then off leaves it here, for example A checked then unchecked gives
     * selected {} and deselected {A}, so finish still reports a change.
     */
    private Set<LabelVo> deselectedLabels = new HashSet<>();
    private UserLabelService labelRepository;
    private long orgId;
    private String targetUid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impression);
        ButterKnife.bind(this);

        initView();
        // A missing extra yields 0, which the guard below treats as invalid.
        orgId = getIntent().getLongExtra("orgId", 0);
        targetUid = getIntent().getStringExtra("targetUid");
        // Both extras are required; without them the activity closes before any request, and since
        // both sets are empty no result is set.
        if (orgId > 0 && !TextUtils.isEmpty(targetUid)) {
            labelRepository = UserLabelService.getInstance();
            // The flags turn off the add chip and the counts and turn on highlighting of labels
            // the viewer has set.
            impressionList.setup(ImpressionActivity.this, orgId, targetUid, false, false, true, labels,
                    new LabelView.LabelListener() {
                        @Override
                        public void onTagClick(long orgId, String targetUid) {
                        }

                        @Override
                        public void onLabelChecked(long orgId, boolean checked, LabelVo label) {
                            // checked is the label's new state, computed by LabelView as the
                            // inverse of myselfSet before it flips.
                            if (checked) {
                                selectedLabels.add(label);
                                deselectedLabels.remove(label);

                            } else {
                                selectedLabels.remove(label);
                                deselectedLabels.add(label);
                            }
                            // The local sets are updated before the request and whatever its
                            // outcome, so the reported change reflects taps rather than confirmed
                            // saves.
                            saveLabelChange(checked, label);

                        }
                    });
            loadLabels();

        } else {
            finish();
        }
    }

    private void loadLabels() {
        // The subscription goes into the inherited disposables container alongside the save
        // requests.
        disposables.add(labelRepository.observeUserLabels(orgId, targetUid)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<List<LabelVo>>() {
                    @Override
                    public void onNext(List<LabelVo> labelVos) {
                        impressionList.setVisibility(View.VISIBLE);
                        // Clearing first makes each emission replace the list rather than append;
                        // a null or empty result leaves the view visible but empty.
                        labels.clear();
                        if (CollectionUtils.isNotEmpty(labelVos)) {
                            labels.addAll(labelVos);
                        }
                        impressionList.refresh();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the chip view is hidden and only the message string from
                        // ErrorMessages.handle is toasted; the integer is not used.
                        impressionList.setVisibility(View.GONE);
                        ErrorMessages.handle(throwable, new com.annimon.stream.function.BiConsumer<Integer, String>() {
                            @Override
                            public void accept(Integer integer, String s) {
                                showToast(s);
                            }
                        });

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    private void saveLabelChange(boolean checked, LabelVo label) {
        disposables.add(labelRepository.modifyLabel(checked, orgId, targetUid, label)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                }));
    }


    @Override
    public void finish() {
        // Tell the caller that labels were changed
        if (CollectionUtils.isNotEmpty(selectedLabels) || CollectionUtils.isNotEmpty(deselectedLabels)) {
            // A non-empty set counts as a change even when the toggles cancelled each other out.
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
