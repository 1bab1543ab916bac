/*
 * Shows business cards from the rolodex as an indexed list with a letter sidebar, so the user can
 * pick one person. onCreateView builds the adapter, the UserIndexer and the LetterView over one
 * list, userList2, which starts empty. It then subscribes to the rolodex list. The first non-empty
 * result is turned into UserVo rows, and refresh() rebuilds the index and redraws. Touching a
 * letter scrolls the list to that letter's section. Tapping a row posts an EventSelectPerson for
 * that card.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.core.widget.letter.UserIndexer;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.adapter.PhoneListAdapter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCardFragment extends SelectBaseFragment implements AdapterView.OnItemClickListener {
    /**
     * The indexer and the adapter hold this one list by reference, so it is filled in place and
     * never replaced. Once it holds any rows, later loads leave it alone.
     */
    private List<UserVo> userList2 = new ArrayList<>();

    private PhoneListAdapter adapter;
    private LetterView letterView;
    private ListView listView;
    private UserIndexer indexer;

    public static SelectCardFragment newInstance() {
        return new SelectCardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_select_person, container, false);
        initViews(parentView);
        return parentView;
    }

    public void initViews(View view) {
        // The indexer reads userList2 as it is now, so updateIndexer() must run after the list
        // changes, which refresh() does.
        indexer = new UserIndexer(userList2);

        listView = (ListView) view.findViewById(R.id.listview);
        adapter = new PhoneListAdapter(getActivity(), userList2, candidateUsers, selectedUsers, selectMode, maxCount, indexer, minCount);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        letterView = (LetterView) view.findViewById(R.id.letter);
        letterView.setVisibility(View.VISIBLE);
        letterView.setLetterIndex(indexer);
        letterView.bindListView(listView, null);
        letterView.setOnTouchingLetterChangedListener(new LetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                if (adapter != null) {
                    // A letter with no section gives a negative value and nothing scrolls.
                    // Otherwise the header count is added because ListView positions include
                    // headers. For example, with one header and a section starting at item 4, the
                    // selection is 5.
                    int section = indexer.getSectionForItem(s);
                    if (section >= 0) {
                        int position = indexer.getPositionForSection(section);
                        if (position >= 0) {
                            listView.setSelection(position + listView.getHeaderViewsCount());
                        }
                    }
                }
            }
        });

        //display cards
        if (userList2.size() == 0) {
            // The load starts only while the list is empty, so a recreated view keeps cards that
            // were already loaded. The disposable joins the inherited disposables collection.
            disposables.add(DataManagerHub.getInstance().getRolodexData().getRolodexList().subscribeWith(new io.reactivex.observers.DisposableObserver() {
                @Override
                public void onNext(Object o) {
                    // The observer is raw, so each emission arrives as Object and is cast to the
                    // rolodex list here.
                    onCardsLoaded((List<RolodexInfo>) o);
                }

                public void onCardsLoaded(List<RolodexInfo> rolodexInfoList) {
                    // A second emission after the list is filled is ignored, so rows are never
                    // duplicated.
                    if (userList2.size() > 0) {
                        return;
                    }
                    if (rolodexInfoList != null && rolodexInfoList.size() > 0) {
                        userList2.clear();
                        for (RolodexInfo rolodexInfo : rolodexInfoList) {
                            UserVo userVo = new UserVo();
                            userVo.setFromRolodexInfo(rolodexInfo, maxCount);
                            userList2.add(userVo);
                        }
                        // Only a non-empty result triggers a redraw. A null or empty list leaves
                        // the screen as it was.
                        SelectCardFragment.this.refresh();
                    }
                }

                // Errors are dropped, and the list simply stays empty.
                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The row position is used directly as an index into userList2. Positions outside the list
        // are ignored.
        if (position >= 0 && position < userList2.size()) {
            final UserVo userVo = userList2.get(position);
            dispatchPersonSelected(new EventSelectPerson(userVo));
        }
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            // The index is rebuilt before the sidebar and adapter redraw, so sections match the
            // new rows. Before onCreateView the adapter is null and this does nothing.
            indexer.updateIndexer();
            letterView.invalidate();
            adapter.notifyDataSetChanged();
        }
    }
}
