/*
 * Lists the members of one group whose isGag flag is set, and lets the user remove or add them.
 * The adapter gets the shared members list and a click listener. A click reads the row position
 * from the view's tag and calls setMembersGag with false for that member. The member leaves the
 * list once the call completes. The add action opens SelectMemberActivity, and onActivityResult
 * appends the members returned in the "data" extra.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.adapter.GroupMemberAdapter;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ChatSpeakActivity extends SwipeBackActivity {

  /**
   * onCreate reads groupId with a default of 0 when the extra is absent.
   */
  public static final void start(Context context, long groupId) {
    Intent intent = new Intent(context, ChatSpeakActivity.class);
    intent.putExtra("groupId", groupId);
    context.startActivity(intent);
  }
  @BindView(R.id.listview)
  ListView mListView;
  @BindView(R.id.action_add)
  View mAddView;

  /**
   * Shared with the adapter. The removal listener, loadMembers and onActivityResult all change it
   * and then notify the adapter.
   */
  private ArrayList<GroupMemberVo> members = new ArrayList<GroupMemberVo>();
  private GroupMemberAdapter adapter;
  private long groupId;

  @Override
  public int getLayoutId() {
    return R.layout.activity_chat_speak;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initBack();

    groupId = getIntent().getLongExtra("groupId", 0);

    adapter = new GroupMemberAdapter(this, members, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The adapter must tag each clickable view with its Integer position, or this unboxing
        // cast fails.
        int position = (int) v.getTag();
        final GroupMemberVo vo = members.get(position);
        // Disabling the view blocks repeat taps while the request runs. It is re-enabled only on
        // error, since on success the row disappears.
        v.setEnabled(false);
        ArrayList<GroupMemberVo> list = new ArrayList<>();
        list.add(vo);
        showLoading();
        disposables.add(DataManagerHub.getInstance().getImData().setMembersGag(groupId, list, false)
            .compose(RxTransformers.ioToMainCompletable())
            .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
              @Override
              public void onComplete() {
                hideLoading();
                // vo is the exact instance taken from the list, so remove(Object) finds it.
                members.remove(vo);
                adapter.notifyDataSetChanged();
              }

              @Override
              public void onError(Throwable e) {
                hideLoading();
                v.setEnabled(true);
                // Only the message string reaches the toast, and the error code is ignored.
                ErrorMessages.handleError(e, (integer, s) -> showErrorToast(integer, s));
              }

              private void showErrorToast(Integer integer, String s) {
                ToastUtils.showToast(ChatSpeakActivity.this, s);
              }
            }));
      }
    });
    mListView.setAdapter(adapter);

    loadMembers();
  }

  private void loadMembers() {
    DataManagerHub.getInstance().getImData().getGroupMembers(String.valueOf(groupId), new DataCallback2<List<GroupMemberVo>>(this) {
      @Override
      public void onDataSuccess(List<GroupMemberVo> memberVos) {
        handleMembers(memberVos);
      }

      public void handleMembers(List<GroupMemberVo> ms) {
        // Only members with isGag set are listed, and the add view is shown only after a
        // successful load.
        if (ms != null) {
          for (GroupMemberVo vo : ms) {
            if (vo.isGag) {
              members.add(vo);
            }
          }
        }
        mAddView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any request code with RESULT_OK is accepted. The returned members are appended without
    // checking for ones already listed.
    if (resultCode == RESULT_OK) {
      ArrayList<GroupMemberVo> selected = data.getParcelableArrayListExtra("data");
      if (selected != null && selected.size() > 0) {
        members.addAll(selected);
        adapter.notifyDataSetChanged();
      }
    }
  }

  @OnClick(R.id.action_add)
  void add() {
    // Passes the group id and the current members list along with the two numbers.
    SelectMemberActivity.startWithList(this, String.valueOf(groupId), 12, members, 111);
  }
}
