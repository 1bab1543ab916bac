/*
 * Lists card pictures that are waiting for upload or going through it, adds new pictures given as
 * file paths, and lets the user delete, re-upload or rescan each card. onCreate reads the paths,
 * group, org and card type from the intent and starts loading any paths. It then fills cardList
 * from the local store, filtered by group when one is given. Each change to cardList is followed
 * by updateUploadCount, which posts the number of upload_succeed cards on the EventBus and
 * refreshes the adapter. A rescan keeps its card in currentCard while the scan screen runs under
 * request code 91, and saves that card's uuid in the instance state.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.core.db.generator.BCradInfo;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventRolodex;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexCardAdapter2;
import com.belrebex.qoffice.biz.rolodex.data.BCardStatus;
import com.belrebex.qoffice.biz.rolodex.data2.RolodexLocalStore;
import com.belrebex.qoffice.biz.rolodex.data2.RolodexRepository;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ActUploadList extends SwipeBackActivity {

  private ListView uploadList;

  private RolodexCardAdapter2 cardAdapter;
  private RolodexLocalStore cardDao;
  private RolodexRepository cardUploader;
  /**
   * List handed to cardAdapter; each change to it is followed by updateUploadCount, which calls
   * notifyDataSetChanged.
   */
  List<BCradInfo> cardList = new ArrayList<BCradInfo>();

  /**
   * Sent with every upload; when the intent lacks it, it defaults to the current account's org.
   */
  private long orgId;
  /**
   * Also sent with every upload; it defaults to 0 when the intent lacks it.
   */
  private int cardType;

  public static void start(Context context) {
    Intent intent = new Intent(context, ActUploadList.class);
    context.startActivity(intent);
  }

  /**
   * Without paths, onCreate only shows stored cards, here filtered to this group.
   */
  public static void startWithGroup(Context context, long groupId) {
    Intent intent = new Intent(context, ActUploadList.class);
    intent.putExtra("groupId", groupId);
    context.startActivity(intent);
  }

  /**
   * Each path becomes a new card in groupId, and orgId and cardType go with its upload.
   */
  public static void startWithPaths(Context context, String[] paths, long groupId, long orgId,
      int cardType) {
    Intent intent = new Intent(context, ActUploadList.class);
    intent.putExtra("paths", paths);
    intent.putExtra("groupId", groupId);
    intent.putExtra("orgId", orgId);
    intent.putExtra("cardType", cardType);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_act_upload_list);
    cardUploader = DataManagerHub.getInstance().getRolodexData();
    cardDao = CoreManager.getInstance().getRolodexLocalStore();

    String[] paths = (String[]) getIntent().getSerializableExtra("paths");
    // -1 means no group, so all stored cards are shown.
    long groupId = getIntent().getLongExtra("groupId", -1);
    orgId = getIntent().getLongExtra("orgId", AccountManager.getInstance().getCurrentOrgId());
    cardType = getIntent().getIntExtra("cardType", 0);
    if (paths != null) {
      loadPictures(paths, groupId);
    }
    initView();
    TextView title = (TextView) findViewById(com.belrebex.ysx.R.id.tvTitle);
    title.setText(com.belrebex.ysx.R.string.card_list);
    uploadList = (ListView) findViewById(R.id.upload_list);
    cardAdapter = new RolodexCardAdapter2(this, cardList, this);
    uploadList.setAdapter(cardAdapter);
    List<BCradInfo> list = cardDao.loadCards();
    if (list != null && list.size() > 0) {
      // A card with a null group id never matches, so with groupId 5 only cards whose getGroupId()
      // is 5 are listed.
      if (groupId != -1) {
        for (BCradInfo cardInfo : list) {
          if (cardInfo.getGroupId() != null && cardInfo.getGroupId() == groupId) {
            cardList.add(cardInfo);
          }
        }
      } else {
        cardList.addAll(list);
      }
      // Runs only when the store returned cards, so an empty store posts no count event here.
      updateUploadCount();
    }
    // Only the uuid survives recreation, so the card is looked up again in the reloaded list; if
    // no listed card has that uuid, currentCard stays null and a later scan result is ignored.
    if (savedInstanceState != null) {
      String currentUuid = savedInstanceState.getString("currentCardUuid");
      if (currentUuid != null) {
        for (BCradInfo cardInfo : cardList) {
          if (currentUuid.equals(cardInfo.getUuId())) {
            currentCard = cardInfo;
            break;
          }
        }
      }
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (currentCard != null) {
      outState.putString("currentCardUuid", currentCard.getUuId());
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == R.id.back) {
      return;
    }
    // Row views carry their adapter position as the tag; a tag of "3" selects the fourth card.
    int position = Integer.valueOf(v.getTag().toString());
    final BCradInfo card = (BCradInfo) cardAdapter.getItem(position);
    int id = v.getId();
    if (id == R.id.delete) {
      deleteCard(card, true);
    } else if (id == R.id.field_btn) {
      // The button text chooses the action: the re-upload label opens showReUploadDialog, the
      // re-scan label opens showRescanDialog, and any other text does nothing.
      String txt = ((Button) v).getText().toString();
      if (getString(com.belrebex.ysx.R.string.crad_re_upload).equals(txt)) {
        showReUploadDialog(card);
      }
      if (getString(com.belrebex.ysx.R.string.re_scan).equals(txt)) {
        showRescanDialog(card);
      }
    }
  }

  /**
   * Card being replaced by a rescan; set just before the scan screen opens and read when its
   * result returns.
   */
  private BCradInfo currentCard = null;

  /**
   * Option 0 opens the scan screen for one picture with request code 91 and keeps the card for
   * onActivityResult. Option 1 opens the edit screen for the card's uuid and closes this list.
   */
  private void showRescanDialog(final BCradInfo card) {
    final OptionListDialog dialog = new OptionListDialog(this,
        getResources().getStringArray(com.belrebex.ysx.R.array.reUpload));
    dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
          case 0:
            currentCard = card;
            RolodexScanActivity.startWithCount(ActUploadList.this, 1, 91);
            break;
          case 1:
            ActCardEditActivity.startWithInput(ActUploadList.this, card.getUuId());
            finish();
            break;
          default:
            break;
        }
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * Option 0 uploads the card again with the stored orgId and cardType behind a loading indicator.
   * Option 1 opens the edit screen for the card and closes this list.
   */
  private void showReUploadDialog(final BCradInfo card) {
    final OptionListDialog dialog = new OptionListDialog(this,
        getResources().getStringArray(com.belrebex.ysx.R.array.re_up));
    dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
          case 0:
            showLoading(getString(com.belrebex.ysx.R.string.uploading));
            compositeDisposable.add(cardUploader.uploadCard(card, orgId, cardType)
                .subscribeWith(new DisposableObserver<String>() {
                  @Override
                  public void onNext(String s) {
                    dismissLoading();
                    // The status is read on the card object once the upload emits; a card marked
                    // identified_succeed leaves this list, and any other status keeps it.
                    if (card.getStatus().equals(BCardStatus.identified_succeed.toString())) {
                      cardList.remove(card);
                    }
                    updateUploadCount();
                  }

                  @Override
                  public void onError(Throwable throwable) {
                    dismissLoading();
                    // The message from ErrorMessages is shown as a toast and the card stays
                    // listed.
                    ErrorMessages.handleError(throwable,
                        (code, msg) -> ToastUtils.showToast(ActUploadList.this, msg));
                  }

                  @Override
                  public void onComplete() {
                  }
                }));
            break;
          case 1:
            ActCardEditActivity.startWithInput(ActUploadList.this, card.getUuId());
            finish();
            break;
          default:
            break;
        }
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // 91 is the request code showRescanDialog passes to the scan screen.
      case 91:
        if (data != null && data.getSerializableExtra("urls") != null && currentCard != null) {
          // The old card is removed before the new picture is loaded; currentCard is restored from
          // the saved state if the activity was recreated in between.
          deleteCard(currentCard, false);
          // The scanned pictures come back as a list of strings under "urls".
          List<String> list = (ArrayList<String>) data.getSerializableExtra("urls");
          if (list != null && list.size() > 0) {
            // A card with no group puts its replacement in group 0, not -1.
            loadPictures(list.toArray(new String[list.size()]),
                currentCard.getGroupId() == null ? 0 : currentCard.getGroupId());
          }
        }
      default:
        break;
    }
  }

  /**
   * Cards with status upload_succeed or identified_failed are deleted through the repository and
   * leave the list only when that emits. Cards with any other status are deleted from the local
   * store alone. With needToast false, as on a rescan, both success and error stay silent.
   */
  private void deleteCard(final BCradInfo card, final boolean needToast) {
    if (card.getStatus().equals(BCardStatus.upload_succeed.toString())
        || card.getStatus().equals(BCardStatus.identified_failed.toString())) {
      compositeDisposable.add(cardUploader.deleteCard(card)
          .subscribeWith(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
              if (needToast) {
                ToastUtils.showToastRes(ActUploadList.this, com.belrebex.ysx.R.string.delete_success);
              }
              // Matched by uuid rather than by object, and the loop breaks right after the
              // removal, so iteration does not go on over the changed list.
              for (BCradInfo cardInfo : cardList) {
                if (cardInfo.getUuId().equals(card.getUuId())) {
                  cardList.remove(cardInfo);
                  break;
                }
              }
              updateUploadCount();
            }

            @Override
            public void onError(Throwable throwable) {
              if (needToast) {
                ErrorMessages.handleError(throwable,
                    (code, msg) -> ToastUtils.showToast(ActUploadList.this, msg));
              }
            }

            @Override
            public void onComplete() {
            }
          }));
    } else {
      // This branch also removes the card from cardList so it leaves the screen at once.
      CoreManager.getInstance().getRolodexLocalStore().deleteCard(card);
      cardList.remove(card);
      updateUploadCount();
    }
  }

  /**
   * Hands the paths to ChatUtils.loadPictures and uploads the PictureVo list it returns; a null or
   * empty list, or an exception, adds no cards.
   */
  private void loadPictures(final String[] paths, final long groupId) {
    ChatUtils.loadPictures(paths, false, new DataCallback<List<PictureVo>>() {
      @Override
      public void onDataReceived(List<PictureVo> list) {
        if (list != null && list.size() > 0) {
          uploadPictures(list, groupId);
        }
      }

      @Override
      public void onException(int code, String msg) {

      }
    });

  }

  /**
   * Builds one new card per picture with a random uuid, the current user, the current time, the
   * given group and status upload, starts its upload, and adds it to the list. onError does
   * nothing here, so a failed card stays listed.
   */
  private void uploadPictures(List<PictureVo> list, long groupId) {
    for (PictureVo vo : list) {
      String path = vo.getPath();
      BCradInfo card = new BCradInfo();
      String cardId = UUID.randomUUID().toString();
      card.setUserId(AccountManager.getInstance().getUserId());
      card.setUuId(cardId);
      card.setPicPath(path);
      card.setDate(DateTimeUtils.formatDateTime(new Date().getTime()));
      card.setEcid("");
      card.setAccount("");
      card.setHasReaded(false);
      card.setGroupId(groupId);
      card.setStatus(BCardStatus.upload.toString());
      compositeDisposable.add(cardUploader.uploadCard(card, orgId, cardType).subscribeWith(new DisposableObserver<String>() {
        @Override
        public void onNext(String s) {
          // A card the server read is in the holder's list now, so it leaves this one.
          if (card.getStatus().equals(BCardStatus.identified_succeed.toString())) {
            cardList.remove(card);
          }
          updateUploadCount();
        }

        @Override
        public void onError(Throwable throwable) {

        }

        @Override
        public void onComplete() {
        }
      }));
      // Inserted at index 0, so for paths a, b, c the list shows c, b, a above the older cards.
      cardList.add(0, card);
    }

    updateUploadCount();
  }

  /**
   * Counts cards whose status is upload_succeed, posts that count in an EventRolodex, then
   * refreshes the list. For example, two uploaded cards and one identified_failed card give 2, and
   * an empty list posts 0.
   */
  private void updateUploadCount() {
    int uploadCount = 0;
    if (cardList.size() > 0) {
      for (BCradInfo card : cardList) {
        if (card.getStatus().equals(BCardStatus.upload_succeed.toString())) {
          uploadCount++;
        }
      }
    }
    EventRolodex event = new EventRolodex();
    event.uploadCount = uploadCount;
    EventBus.getDefault().post(event);
    cardAdapter.notifyDataSetChanged();
  }
}
