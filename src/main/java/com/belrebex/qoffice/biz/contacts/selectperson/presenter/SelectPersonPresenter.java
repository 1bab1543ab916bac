/*
 * Builds the row lists for each page of the person picker and pushes them to a SelectPersonView.
 * loadFragment switches on the fragment's integer type to pick one loader. Each loader reads the
 * page's context from the SelectFragmentVO and gets data from a cache, repository or contacts
 * source. It wraps each model in a SelectVO with an item type: 4 for branches, 5 for users, 6 for
 * groups, 8 for the 全选 row and 9 for tag groups. Most loaders end in getView().showItems. Most
 * asynchronous loaders go through the inherited subscribe with a Callback2 whose onError turns the
 * failure into a message via ErrorMessages.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.presenter;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventQueryOrgItems;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.impl.TagGroupRepository;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.selectable.AppointBranchesSelectable;
import com.belrebex.qoffice.biz.contacts.selectperson.model.selectable.StringSelectable;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectPersonPresenter extends BasePresenter<SelectPersonView> {

    public void loadFragment(SelectFragmentVO fragment, SelectRuleVO rule) {
        // Types 13 to 15 fall through to the same no-op loader, and types 4 and 5 share
        // loadGroups. Any unlisted type, for example 3, only shows the 不存在当前fragment类型 message and
        // never calls showItems.
        switch (fragment.getFragmentType()) {
            case 2:
                loadFrequentUsers(fragment, rule);
                break;
            case 4:
                loadGroups(fragment, rule);
                break;
            case 5:
                loadGroups(fragment, rule);
                break;
            case 6:
                loadGroupUsers(fragment, rule);
                break;
            case 7:
                loadTagGroups(fragment, rule);
                break;
            case 8:
                loadTagUsers(fragment, rule);
                break;
            case 9:
                loadBranchItems(fragment, rule);
                break;
            case 10:
                loadAppointBranches(fragment, rule);
                break;
            case 11:
                showGroupList(fragment, rule);
                break;
            case 12:
                showPlainList(fragment, rule);
                break;
            case 13:
            case 14:
            case 15:
                loadNone(fragment, rule);
                break;
            default:
                getView().onMessage("不存在当前fragment类型");
        }
    }

    private void loadNone(SelectFragmentVO fragment, SelectRuleVO rule) {

    }

    /**
     * Pages 11 and 12 arrive with their rows already built, so the fragment's own list is shown as
     * it is, with no loading.
     */
    private void showPlainList(SelectFragmentVO fragment, SelectRuleVO rule) {
        getView().showItems(fragment.getList());
    }

    private void showGroupList(SelectFragmentVO fragment, SelectRuleVO rule) {
        getView().showItems(fragment.getList());
    }

    @SuppressWarnings("unused")
    private void loadGroups(final SelectFragmentVO fragment, SelectRuleVO rule) {
        // The group list comes from the contacts cache, and for type 4 each group becomes a type 6
        // row. A null or empty result still shows an empty list rather than null.
        subscribe(DataManagerHub.getInstance().getContactsCache().getGroups(), new Callback2<List<GroupVo>>() {
            @Override
            public void onSuccess(List<GroupVo> groups) {
                List<SelectVO> list = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(groups)) {
                    for (GroupVo group : groups) {
                        if (fragment.getFragmentType() == 4) {
                            list.add(new SelectVO(6, group));
                        } else if (fragment.getFragmentType() == 5) {
                            //do nothing
                        }
                    }
                }

                getView().showItems(list);
            }

            @Override
            public void onError(Throwable e) {
                // Only the message from ErrorMessages reaches the view; showErrorMessage receives
                // the code but does not use it.
                ErrorMessages.handleError(e, (integer, errorMessage) -> showErrorMessage(integer, errorMessage));
            }

            private void showErrorMessage(Integer code, String message) {
                getView().onMessage(message);
            }
        });
    }

    private void loadGroupUsers(final SelectFragmentVO fragment, SelectRuleVO rule) {
        // If there is no fragment or no GroupVo in it, the view gets null instead of an empty
        // list, and no request is made.
        if (fragment == null || fragment.getRealData(GroupVo.class) == null) {
            getView().showItems(null);
            return;
        }

        GroupVo group = fragment.getRealData(GroupVo.class);
        // fetchGroupUsers turns the callback-style IM call into a one-shot Observable, and
        // onSuccess wraps the users as type 5 rows. This Callback2 does not override onError.
        subscribe(Observable.create(emitter -> fetchGroupUsers(group, emitter)),
                new Callback2<List<UserVo>>() {
                    @Override
                    public void onSuccess(List<UserVo> userVos) {
                        List<SelectVO> list = new ArrayList<>();
                        if (CollectionUtils.isNotEmpty(userVos)) {
                            for (UserVo userVo : userVos) {
                                list.add(new SelectVO(5, userVo));
                            }
                        }
                        getView().showItems(list);
                    }
                });
    }

    private void fetchGroupUsers(GroupVo groupVo, ObservableEmitter emitter) throws Exception {
        // The group's cid is sent as a string. Success emits one list and then completes. An
        // exception from the data layer becomes an AceException with the same code and message.
        DataManagerHub.getInstance().getImData().getGroupUsers(String.valueOf(groupVo.cid), new DataCallback() {
            @Override
            public void onDataReceived(Object data) {
                // The data is cast unchecked to a list of UserVo. handleUsers replaces a null or
                // empty result with an empty list, so the Observable never emits null, which
                // RxJava 2 treats as an error.
                List<UserVo> users = (List<UserVo>) data;
                handleUsers(users);
            }

            public void handleUsers(List<UserVo> users) {
                if (!CollectionUtils.isNotEmpty(users)) {
                    users = Collections.emptyList();
                }

                emitter.onNext(users);
                emitter.onComplete();
            }

            @Override
            public void onException(int i, String message) {
                emitter.onError(new AceException(i, message));
            }
        });
    }

    @SuppressWarnings("unused")
    private void loadTagGroups(final SelectFragmentVO fragment, SelectRuleVO rule) {
        // Tag groups are read for the current organisation from AccountManager, and each one
        // becomes a type 9 row.
        subscribe(TagGroupRepository.getInstance().getTagGroups(AccountManager.getInstance().getCurrentOrgId()), new Callback2<List<TagGroupVO>>() {
            @Override
            public void onSuccess(List<TagGroupVO> tagGroupVOs) {
                List<SelectVO> list = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(tagGroupVOs)) {
                    for (TagGroupVO tagGroupVO : tagGroupVOs) {
                        list.add(new SelectVO(9, tagGroupVO));
                    }
                }

                getView().showItems(list);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMessages.handleError(e, (integer, errorMessage) -> showErrorMessage(integer, errorMessage));
            }

            private void showErrorMessage(Integer code, String message) {
                getView().onMessage(message);
            }
        });
    }

    private void loadTagUsers(final SelectFragmentVO fragment, SelectRuleVO rule) {
        // As on the group-users page, missing context gives showItems(null). Otherwise the users
        // already held by the tag group are listed synchronously as type 5 rows, with no request.
        if (fragment == null || fragment.getRealData(TagGroupVO.class) == null) {
            getView().showItems(null);
            return;
        }

        TagGroupVO tagGroupVO = fragment.getRealData(TagGroupVO.class);
        List<SelectVO> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(tagGroupVO.getTagUsers())) {
            for (UserVo userVo : tagGroupVO.getTagUsers()) {
                list.add(new SelectVO(5, userVo));
            }
        }

        getView().showItems(list);
    }

    @SuppressWarnings("unused")
    private void loadFrequentUsers(final SelectFragmentVO fragment, SelectRuleVO rule) {
        // Frequent users are read synchronously. The 全选 row is added whenever the list is not
        // empty, without checking rule.isMultipleChoice as the organisation loaders do. For
        // example, three frequent users give four rows, with 全选 first.
        List<FrequentUserVo> frequentUserVoList = DataManagerHub.getInstance().getFrequentUserSource().getFrequentUsers();
        List<SelectVO> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(frequentUserVoList)) {
            list.add(new SelectVO(8, new StringSelectable("全选")));
            for (FrequentUserVo frequentUserVo : frequentUserVoList) {
                list.add(new SelectVO(5, frequentUserVo));
            }
        }
        getView().showItems(list);
    }


    private void loadAppointBranches(final SelectFragmentVO fragment, final SelectRuleVO rule) {
        Observable<EventQueryOrgItems> observable;
        // The page data must hold an AppointBranchesSelectable with a non-empty list of department
        // ids. Otherwise an error Observable is built, so the failure shows through the same
        // onError path as a failed query.
        SelectVO data = fragment.getData();
        if (data != null) {
            AppointBranchesSelectable appointBranches = data.getData(AppointBranchesSelectable.class);
            if (!CollectionUtils.isEmpty(appointBranches.getDepartList())) {
                // A list holding only the id 0, such as [0], is queried with getOrgItems and
                // department 0 in the current organisation. Any other list, such as [12] or [12,
                // 0], is fetched with getOrgItemsByIds.
                if (appointBranches.getDepartList().size() == 1 && appointBranches.getDepartList().get(0).longValue() == 0) {
                    observable = DataManagerHub.getInstance().getContactsSource().getOrgItems(AccountManager.getInstance().getCurrentOrgId(), 0L);
                } else {
                    observable = DataManagerHub.getInstance().getContactsSource().getOrgItemsByIds(AccountManager.getInstance().getCurrentOrgId(), appointBranches.getDepartList());
                }
            } else {
                observable = Observable.error(new AceException("程序出现异常"));
            }
        } else {
            observable = Observable.error(new AceException("程序出现异常"));
        }


        subscribe(observable, new Callback2<EventQueryOrgItems>() {
            @Override
            public void onSuccess(EventQueryOrgItems eventQueryOrgItems) {
                List<SelectVO> list = new ArrayList<>();
                // The 全选 row comes first only when the rule allows multiple choice and at least
                // one user or branch came back. Here users are listed before branches, the reverse
                // of loadBranchItems.
                if ((CollectionUtils.isNotEmpty(eventQueryOrgItems.userVoList) || CollectionUtils.isNotEmpty(eventQueryOrgItems.branchVoList)) && rule.isMultipleChoice()) {
                    list.add(new SelectVO(8, new StringSelectable("全选")));
                }
                if (CollectionUtils.isNotEmpty(eventQueryOrgItems.userVoList)) {
                    for (UserVo user : eventQueryOrgItems.userVoList) {
                        list.add(new SelectVO(5, user));
                    }
                }
                if (CollectionUtils.isNotEmpty(eventQueryOrgItems.branchVoList)) {
                    for (BranchVo branchVo : eventQueryOrgItems.branchVoList) {
                        list.add(new SelectVO(4, branchVo));
                    }
                }

                getView().showItems(list);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, and then the mapped message is shown.
                super.onError(e);
                ErrorMessages.handleError(e, (integer, errorMessage) -> showErrorMessage(integer, errorMessage));
            }

            private void showErrorMessage(Integer code, String message) {
                getView().onMessage(message);
            }
        });
    }

    private void loadBranchItems(final SelectFragmentVO fragment, final SelectRuleVO rule) {
        // Both ids default to 0. A BranchVo in the fragment takes precedence and supplies both
        // ids. An OrganizationVo supplies only orgId, so organisation 7 is queried as
        // getOrgItems(7, 0). With neither, getOrgItems(0, 0) is called.
        long orgId = 0;
        long departmentId = 0;
        if (fragment.getRealData(BranchVo.class) != null) {
            BranchVo branchVo = fragment.getRealData(BranchVo.class);
            orgId = branchVo.orgId;
            departmentId = branchVo.departmentId;
        } else if (fragment.getRealData(OrganizationVo.class) != null) {
            OrganizationVo organizationVo = fragment.getRealData(OrganizationVo.class);
            orgId = organizationVo.id;
        }


        Observable<EventQueryOrgItems> observable = DataManagerHub.getInstance().getContactsSource().getOrgItems(orgId, departmentId);
        subscribe(observable, new Callback2<EventQueryOrgItems>() {
            @Override
            public void onSuccess(EventQueryOrgItems eventQueryOrgItems) {
                List<SelectVO> list = new ArrayList<>();
                // The 全选 rule is the same as in loadAppointBranches, but branches come before
                // users. In multiple-choice mode, 2 branches and 3 users give 全选, then the 2
                // branches, then the 3 users.
                if ((CollectionUtils.isNotEmpty(eventQueryOrgItems.userVoList) || CollectionUtils.isNotEmpty(eventQueryOrgItems.branchVoList)) && rule.isMultipleChoice()) {
                    list.add(new SelectVO(8, new StringSelectable("全选")));
                }
                if (CollectionUtils.isNotEmpty(eventQueryOrgItems.branchVoList)) {
                    for (BranchVo branchVo : eventQueryOrgItems.branchVoList) {
                        list.add(new SelectVO(4, branchVo));
                    }
                }

                if (CollectionUtils.isNotEmpty(eventQueryOrgItems.userVoList)) {
                    for (UserVo user : eventQueryOrgItems.userVoList) {
                        list.add(new SelectVO(5, user));
                    }
                }


                getView().showItems(list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ErrorMessages.handleError(e, (integer, errorMessage) -> showErrorMessage(integer, errorMessage));
            }

            private void showErrorMessage(Integer code, String message) {
                getView().onMessage(message);
            }
        });

    }

}
