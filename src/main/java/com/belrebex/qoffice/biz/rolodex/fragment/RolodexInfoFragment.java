/*
 * Shows one rolodex business card: it resolves the card id passed in its arguments, first from the
 * local store and otherwise from the remote repository, and draws each field as a row in a content
 * area. A card found locally is bound in saved mode, which shows the edit action and offers saving
 * as a cloud contact. A remotely fetched card is bound in unsaved mode, which offers adding it to
 * the rolodex instead. The save, edit and share views live in the host activity's layout, so the
 * fragment looks them up there and changes them per card. Saving, editing and reloading all
 * converge on reloadInfo, which clears the rows and rebinds from the current cardId.
 */
package com.belrebex.qoffice.biz.rolodex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.CardVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.rolodex.ActCardEditActivity;
import com.belrebex.qoffice.biz.rolodex.data.RolodexProfile;
import com.belrebex.qoffice.biz.rolodex.data2.RolodexLocalStore;
import com.belrebex.qoffice.biz.rolodex.data2.RolodexRepository;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.view.RolodexClickHandler;
import com.belrebex.qoffice.biz.rolodex.view.RolodexHelper;
import com.belrebex.qoffice.biz.rolodex.widget.CardPreviewDialog;
import com.belrebex.router.api.MailService;
import com.belrebex.ysx.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RolodexInfoFragment extends BaseFragment implements View.OnClickListener {

  private View rootView;

  private Dialog shareDialog;

  private LinearLayout contentLayout;
  private LinearLayout headerLayout;
  private LinearLayout saveLocalLayout;
  private LinearLayout editLayout;
  private LinearLayout shareLayout;

  private TextView nameView;
  private TextView positionView;
  private TextView titleView;
  private TextView saveLocalText;

  private SimpleDraweeView avatarView;
  private View changeView;
  private View orgTypeIcon;

  /**
   * Maps the raw field keys stored on a card to the display labels drawn beside each row; onCreate
   * fills it from two parallel string arrays. A key with no entry yields a null title, which sends
   * the row into addInfoRow's blank-title branch.
   */
  private Map<String, String> keyNames;

  private RolodexLocalStore localManager;
  private RolodexRepository remoteManager;


  /**
   * Id of the card on screen; onSaved and the edit result replace it before reloading.
   */
  private String cardId = null;
  /**
   * True once the image listener has seen a final image, so later loadInfo calls load it directly
   * and show the change toggle at once.
   */
  private boolean imageLoaded = false;
  /**
   * Set while the remote fetch is pending; the image step in loadInfo runs only when this is
   * false.
   */
  private boolean loading = false;
  /**
   * Current card, null until found locally or fetched; several click paths test it for null before
   * use.
   */
  private RolodexInfoVo info;


  /**
   * The card id travels under the INFO argument key, which onCreate reads back; POSITION is stored
   * alongside it.
   */
  public static RolodexInfoFragment newInstance(String cardId, int position) {
    RolodexInfoFragment f = new RolodexInfoFragment();
    Bundle bundle = new Bundle();
    bundle.putString("INFO", cardId);
    bundle.putInt("POSITION", position);
    f.setArguments(bundle);
    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    cardId = getArguments().getString("INFO");
    // The two arrays are paired by index, so rolodex_info_values must be at least as long as
    // rolodex_info_key or the loop throws; a repeated key keeps the value of its last occurrence.
    String[] keys = getResources().getStringArray(R.array.rolodex_info_key);
    String[] values = getResources().getStringArray(R.array.rolodex_info_values);
    if (keyNames == null) {
      keyNames = new HashMap<>();
    }
    for (int i = 0; i < keys.length; i++) {
      keyNames.put(keys[i], values[i]);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Binding and loading run before the view is returned, so the host activity must already have
    // inflated the action views that bindViews looks up in it.
    rootView = inflater.inflate(com.belrebex.uban.R.layout.info_fragment, null);

    bindViews(rootView);

    reloadInfo();

    return rootView;
  }

  private void bindViews(View contentView) {

    headerLayout = contentView.findViewById(com.belrebex.uban.R.id.namely);
    headerLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    Drawable b = getResources().getDrawable(com.belrebex.uban.R.drawable.rolodex_info_a);
    headerLayout.setBackgroundDrawable(b);

    changeView = contentView.findViewById(R.id.change);
    changeView.setOnClickListener(this);
    // Stays hidden until the head image has actually loaded; showFinalImage or the imageLoaded
    // path in loadInfo reveals it.
    changeView.setVisibility(View.INVISIBLE);
    avatarView = contentView.findViewById(com.belrebex.uban.R.id.iv);
    avatarView.setOnClickListener(this);

    // These four views come from the host activity's layout, not this fragment's view, so bindData
    // can switch the save and edit actions for each card.
    saveLocalText = getActivity().findViewById(com.belrebex.uban.R.id.savelocal_text);
    saveLocalLayout = getActivity().findViewById(com.belrebex.uban.R.id.savelocal);
    editLayout = getActivity().findViewById(R.id.edit);
    shareLayout = getActivity().findViewById(com.belrebex.uban.R.id.share);


    contentLayout = contentView.findViewById(com.belrebex.uban.R.id.if_content);

    nameView = contentView.findViewById(com.belrebex.uban.R.id.if_name);
    positionView = contentView.findViewById(com.belrebex.uban.R.id.if_position);
    titleView = contentView.findViewById(com.belrebex.mail.R.id.title_tv);
    orgTypeIcon = contentView.findViewById(com.belrebex.uban.R.id.org_type_icon);
    positionView.setTag(null);
  }

  private void reloadInfo() {
    // A blank cardId loads nothing, leaving the rows empty and info unchanged.
    localManager = CoreManager.getInstance().getRolodexLocalStore();
    remoteManager = DataManagerHub.getInstance().getRolodexData();

    if (!StringUtils.isBlankOrNull(cardId)) {
      // A local hit binds at once in saved mode; a null result triggers the remote fetch. Rows are
      // cleared first because bindData only appends.
      info = localManager.findRolodexByCardId(cardId);
      contentLayout.removeAllViews();
      loadInfo();
    }
  }

  private void loadInfo() {
    if (info == null) {
      // This stays true after the response arrives, so the image block below takes its else branch
      // and the change toggle stays hidden for a remotely loaded card.
      loading = true;
      disposables.add(remoteManager.getRolodexDetail(cardId).subscribeWith(new DisposableObserver<RolodexInfoVo>() {

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(RolodexInfoVo info) {
          onInfoLoaded(info);
        }

        @Override
        public void onError(Throwable e) {
          // Any fetch failure shows the error message as a toast and closes the host activity, so
          // the screen never stays up without a card.
          ErrorMessages.handleError(e, this::showErrorToast);
          getActivity().finish();
        }

        private void showErrorToast(Integer code, String msg) {
          ToastUtils.showToast(RolodexInfoFragment.this.getActivity(), msg);
        }

        protected void onInfoLoaded(RolodexInfoVo rolodexInfo) {

          // The remote card replaces the field, its remarks are blanked both in the field and
          // inside its content JSON, and it is bound in unsaved mode.
          info = rolodexInfo;
          updateRemarks("");
          bindData(false);
        }

        ;
      }));


    } else {
      loading = false;
      bindData(true);
    }
    // The head image is handled only for a local card with both a head image path and an address.
    // Example: a local card with a path but an empty address goes to the else branch, which hides
    // the toggle and resets imageLoaded.
    if (!loading && !TextUtils.isEmpty(info == null ? "" : info.getHeadImagePath()) && !TextUtils
        .isEmpty(info == null ? "" : info.getAddress())) {
      // After an earlier successful load the image is requested directly and the toggle shown
      // without waiting.
      if (imageLoaded) {
        changeView.setVisibility(View.VISIBLE);
        RolodexHelper.loadImage(info == null ? "" : info.getHeadImagePath(), avatarView);
      } else {
        // On a first load the listener decides visibility, so the toggle appears only once a final
        // image arrives.
        RolodexHelper.loadImageWithListener(info == null ? "" : info.getHeadImagePath(), avatarView, new BaseControllerListener() {
          @Override
          public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
            showFinalImage(id, (ImageInfo) imageInfo, animatable);
          }

          @Override
          public void onIntermediateImageSet(String id, Object imageInfo) {
            showIntermediateImage(id, (ImageInfo) imageInfo);
          }

          public void showFinalImage(String id, ImageInfo imageInfo, Animatable anim) {

            // A null final image counts as no image, so the toggle stays hidden and the user
            // cannot switch to an empty header.
            if (imageInfo == null) {
              imageLoaded = false;
              changeView.setVisibility(View.INVISIBLE);
              return;
            }
            imageLoaded = true;
            changeView.setVisibility(View.VISIBLE);
            RolodexHelper.loadImage(info == null ? "" : info.getHeadImagePath(), avatarView);
          }

          @Override
          public void onFailure(String id, Throwable throwable) {
            // A failed load keeps imageLoaded false, so the next loadInfo uses the listener again.
            imageLoaded = false;
          }

          public void showIntermediateImage(String id, ImageInfo imageInfo) {
          }

          ;
        });

      }
      if (TextUtils.isEmpty(info == null ? "" : info.getHeadImagePath()) || TextUtils.isEmpty(info == null ? "" : info.getAddress())) {
        imageLoaded = false;
      }
    } else {
      changeView.setVisibility(View.INVISIBLE);
      imageLoaded = false;
    }
  }

  /**
   * Appends one row per non-null entry with a non-blank key, in a fixed group order: phones,
   * emails, companies, addresses, URLs, social entries, then the remark block. Phones pass a
   * message icon and a call icon, emails only the mail icon, and every other group passes none;
   * these arguments steer each row through addInfoRow's branches. The saved flag only changes the
   * footer actions.
   */
  private void bindData(boolean saved) {
    nameView.setText(info.getName());
    if (info.getPhoneList() != null && info.getPhoneList().size() > 0) {
      for (int i = 0; i < info.getPhoneList().size(); i++) {
        if (info.getPhoneList().get(i) != null) {
          String key = info.getPhoneList().get(i).getKey();
          String value = info.getPhoneList().get(i).getValue();
          if (!StringUtils.isBlankOrNull(key)) {
            addInfoRow(keyNames.get(key), value, getString(R.string.icon_font_xiaoxi), getString(R.string.icon_font_dianhua));
          }
        }
      }
    }

    if (info.getEmailList() != null && info.getEmailList().size() > 0) {
      for (int i = 0; i < info.getEmailList().size(); i++) {
        if (info.getEmailList().get(i) != null) {
          String key = info.getEmailList().get(i).getKey();
          String value = info.getEmailList().get(i).getValue();
          if (!StringUtils.isBlankOrNull(key)) {
            addInfoRow(keyNames.get(key), value, null, getString(R.string.icon_font_fayoujian));
          }
        }
      }
    }
    String company = null;
    String job = null;
    if (info.getCompanyList() != null && info.getCompanyList().size() > 0) {
      for (int i = 0; i < info.getCompanyList().size(); i++) {
        if (info.getCompanyList().get(i) != null) {
          String key = info.getCompanyList().get(i).getKey();
          String value = info.getCompanyList().get(i).getValue();
          if (!StringUtils.isBlankOrNull(key)) {
            // The first company and first job entries fill the header; later ones still appear as
            // rows. A key missing from keyNames matches neither.
            if (getString(R.string.company).equals(keyNames.get(key)) && company == null) {
              company = value;
            }
            if (getString(R.string.job).equals(keyNames.get(key)) && job == null) {
              job = value;
            }
            addInfoRow(keyNames.get(key), value, null, null);
          }
        }
      }
    }
    // The header lines collapse when no company or job value was found, so a card without them
    // shows only the name.
    if (StringUtils.isBlankOrNull(company)) {
      positionView.setVisibility(View.GONE);
    } else {
      positionView.setVisibility(View.VISIBLE);
      positionView.setText(company);
    }

    if (StringUtils.isBlankOrNull(job)) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(job);
    }

    if (info.getAddressList() != null && info.getAddressList().size() > 0) {
      for (int i = 0; i < info.getAddressList().size(); i++) {
        if (info.getAddressList().get(i) != null) {
          String key = info.getAddressList().get(i).getKey();
          String value = info.getAddressList().get(i).getValue();
          if (!StringUtils.isBlankOrNull(key)) {
            addInfoRow(keyNames.get(key), value, null, null);
          }
        }
      }
    }
    if (info.getUrlList() != null && info.getUrlList().size() > 0) {
      for (int i = 0; i < info.getUrlList().size(); i++) {
        if (info.getUrlList().get(i) != null) {
          String key = info.getUrlList().get(i).getKey();
          String value = info.getUrlList().get(i).getValue();
          if (!StringUtils.isBlankOrNull(key)) {
            addInfoRow(keyNames.get(key), value, null, null);
          }
        }
      }
    }
    if (info.getSocialList() != null && info.getSocialList().size() > 0) {
      for (int i = 0; i < info.getSocialList().size(); i++) {
        if (info.getSocialList().get(i) != null) {
          String key = info.getSocialList().get(i).getKey();
          String value = info.getSocialList().get(i).getValue();
          if (!StringUtils.isBlankOrNull(key)) {
            addInfoRow(keyNames.get(key), value, null, null);
          }
        }
      }
    }

    // A 10dp spacer always follows the rows; the remark and a further 30dp spacer are added only
    // for non-blank remarks.
    addSpacer(10);
    if (!StringUtils.isBlankOrNull(info.getRemarks())) {
      addRemarkView(info.getRemarks());
      addSpacer(30);
    }

    // Unsaved cards offer adding to the rolodex and hide editing; saved cards relabel the same
    // button to save locally and show edit. onClick reads this label back to choose the action, so
    // the two strings must differ.
    if (!saved) {
      saveLocalText.setText(R.string.add_to_rolodex);
      editLayout.setVisibility(View.GONE);
      saveLocalLayout.setVisibility(View.VISIBLE);
    } else {
      saveLocalText.setText(R.string.save_local);
      editLayout.setVisibility(View.VISIBLE);
      saveLocalLayout.setVisibility(View.VISIBLE);
    }
    // Any nonzero card type shows the organisation marker; onClick separately blocks editing for
    // type 2.
    if (info.getCardType() != 0) {
      orgTypeIcon.setVisibility(View.VISIBLE);
    } else {
      orgTypeIcon.setVisibility(View.GONE);
    }
  }

  /**
   * Inflates one row and picks its actions from the display title: the listed phone titles get
   * call icons, and one of them a message icon, wired to a RolodexClickHandler that carries the
   * card name. Every other row becomes a copy row, with a compose-mail icon only when telIcon is
   * the mail glyph. title is null when the key had no label; a blank number leaves the layout's
   * default text in place.
   */
  private void addInfoRow(String title, String number, String mesIcon, String telIcon) {
    RelativeLayout real = (RelativeLayout) getActivity().getLayoutInflater().inflate(com.belrebex.uban.R.layout.personal_phone_item, null);
    TextView phoneTitle = real.findViewById(com.belrebex.uban.R.id.tv_phone);
    TextView phoneNumber = real.findViewById(com.belrebex.uban.R.id.phone_number);
    FontIcon telView = real.findViewById(R.id.img_mobile);
    FontIcon msnView = real.findViewById(com.belrebex.uban.R.id.img_msn);
    telView.setTextColor(getResources().getColor(R.color.c_a_blue));
    msnView.setTextColor(getResources().getColor(R.color.c_a_blue));

    if (!StringUtils.isBlankOrNull(title)) {
      StringBuilder titleT = new StringBuilder();
      // Two-character titles are spread out to line up with longer ones: the first character, two
      // ideographic spaces, then the second. Example: QQ gets two extra ASCII spaces as well,
      // giving Q, two ideographic spaces, two spaces, Q.
      if (title.length() == 2) {
        if (title.equals("QQ")) {
          titleT.append(title.substring(0, 1));
          titleT.append("　　  ");
          titleT.append(title.substring(1, 2));
        } else {
          titleT.append(title.substring(0, 1));
          titleT.append("　　");
          titleT.append(title.substring(1, 2));
        }
      } else {
        titleT.append(title);
      }

      phoneTitle.setText(titleT.toString());
      // The comparisons use the padded text, so only titles longer than two characters can match
      // these literals. 工作手机 is the one title that shows both the message and the call icon, each
      // tagged with the raw number.
      if (titleT.toString().equals("工作手机")) {
        phoneNumber.setSingleLine(true);
        phoneNumber.setEllipsize(TextUtils.TruncateAt.END);
        Activity act = RolodexInfoFragment.this.getActivity();
        RolodexClickHandler hanlder = new RolodexClickHandler(act);
        hanlder.setExtraInfo(info.getName());
        real.findViewById(com.belrebex.uban.R.id.mobile_bar).setTag(number);
        real.findViewById(com.belrebex.uban.R.id.mobile_bar).setOnClickListener(hanlder);
        msnView.setText(mesIcon);
        msnView.setTag(number);
        msnView.setOnClickListener(hanlder);
        msnView.setVisibility(View.VISIBLE);
        telView.setVisibility(View.VISIBLE);
        telView.setTag(number);
        telView.setText(telIcon);
        telView.setOnClickListener(hanlder);
      } else if (titleT.toString().equals("办公电话") || titleT.toString()
          .equals("私人电话")) {
        // 办公电话 and 私人电话 get the call icon and the tappable bar, but no message icon.
        phoneNumber.setSingleLine(true);
        phoneNumber.setEllipsize(TextUtils.TruncateAt.END);
        Activity act = RolodexInfoFragment.this.getActivity();
        RolodexClickHandler hanlder = new RolodexClickHandler(act);
        hanlder.setExtraInfo(info.getName());
        real.findViewById(com.belrebex.uban.R.id.mobile_bar).setTag(number);
        real.findViewById(com.belrebex.uban.R.id.mobile_bar).setOnClickListener(hanlder);
        telView.setVisibility(View.VISIBLE);
        telView.setTag(number);
        telView.setText(telIcon);
        telView.setOnClickListener(hanlder);
        msnView.setVisibility(View.GONE);
      } else if (titleT.toString().equals("住宅电话") || titleT.toString()
          .equals("其他电话")) {
        // 住宅电话 and 其他电话 keep the call icon's space (INVISIBLE, not GONE) but expose only the bar,
        // tagged with the nomsn* prefix rather than the bare number.
        phoneNumber.setSingleLine(true);
        phoneNumber.setEllipsize(TextUtils.TruncateAt.END);
        telView.setVisibility(View.INVISIBLE);
        msnView.setVisibility(View.GONE);
        Activity act = RolodexInfoFragment.this.getActivity();
        RolodexClickHandler hanlder = new RolodexClickHandler(act);
        hanlder.setExtraInfo(info.getName());
        real.findViewById(com.belrebex.uban.R.id.mobile_bar).setTag("nomsn*" + number);
        real.findViewById(com.belrebex.uban.R.id.mobile_bar).setOnClickListener(hanlder);
      } else {
        // Any other titled row, including phone labels not listed above and all non-phone groups,
        // tags its bar with copy* plus the value.
        Activity act = RolodexInfoFragment.this.getActivity();
        RolodexClickHandler hanlder = new RolodexClickHandler(act);
        hanlder.setExtraInfo(info.getName());
        real.findViewById(com.belrebex.uban.R.id.mobile_bar).setTag("copy*" + number);
        real.findViewById(com.belrebex.uban.R.id.mobile_bar).setOnClickListener(hanlder);
        msnView.setVisibility(View.GONE);
        // Only email rows pass the mail glyph as telIcon, so this icon opens the mail composer
        // through the router with the card name and the address read back from the tag; if no mail
        // service is registered the click does nothing.
        if (getString(R.string.icon_font_fayoujian).equals(telIcon)) {
          telView.setVisibility(View.VISIBLE);
          telView.setTag(number);
          telView.setText(telIcon);
          telView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              MailService service = Router.getService(MailService.class, "mail");
              if (service != null) {
                service.startMailWriteActivity(getActivity(), info.getName(), v.getTag().toString());
              }
            }
          });
        } else {
          telView.setVisibility(View.GONE);
        }
      }

    } else {
      // A missing label is drawn as four ideographic spaces to keep the value column aligned; the
      // row gets no icons, only the copy action.
      phoneTitle.setText("　　　　");
      msnView.setVisibility(View.GONE);
      telView.setVisibility(View.GONE);

      Activity act = RolodexInfoFragment.this.getActivity();
      RolodexClickHandler hanlder = new RolodexClickHandler(act);
      hanlder.setExtraInfo(info.getName());
      real.findViewById(com.belrebex.uban.R.id.mobile_bar).setTag("copy*" + number);
      real.findViewById(com.belrebex.uban.R.id.mobile_bar).setOnClickListener(hanlder);

    }


    if (!StringUtils.isBlankOrNull(number)) {
      phoneNumber.setText(number);
    }
    contentLayout.addView(real);
  }

  private void addRemarkView(String remark) {
    LinearLayout real = (LinearLayout) getActivity().getLayoutInflater().inflate(com.belrebex.uban.R.layout.info_beizhu_item, null);
    TextView remarkView = real.findViewById(R.id.content);
    remarkView.setText(remark);
    contentLayout.addView(real);
  }

  /**
   * Converts dp to pixels through RolodexHelper and appends a full-width white strip of that
   * height. Example: addSpacer(30) adds a strip 30dp tall at the device density.
   */
  private void addSpacer(int dp) {
    int height = RolodexHelper.dpToPx(getActivity(), dp);
    View view = new View(getActivity());
    view.setBackgroundColor(Color.WHITE);
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    contentLayout.addView(view);
  }

  /**
   * Sets the remark on the card and mirrors it into the card's content JSON under the last key of
   * rolodex_info_sort, so that array must end with the remark key. If content is not valid JSON
   * the stack trace is printed and content stays as it was, while the remarks field has already
   * changed.
   */
  public void updateRemarks(String remark) {
    info.setRemarks(remark);
    String[] keys = getResources().getStringArray(R.array.rolodex_info_sort);
    try {
      JSONObject json = new JSONObject(info.getContent());
      json.put(keys[keys.length - 1], remark);
      info.setContent(json.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onClick(View v) {
    // bindViews attaches this listener only to the change toggle and the avatar; the share, edit
    // and savelocal cases fire only when the listener is also set on those activity views.
    switch (v.getId()) {
      case com.belrebex.uban.R.id.share:
        showShareDialog();
        break;
      case R.id.change:
        // Toggles the header; hiding it is what enables the avatar preview below.
        if (headerLayout.getVisibility() == View.VISIBLE) {
          headerLayout.setVisibility(View.GONE);
        } else {
          headerLayout.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.edit:
        // Type 2 cards cannot be edited. Otherwise the edit screen starts with request code 100,
        // whose result onActivityResult handles.
        if (info != null && info.getCardType() == 2) {
          ToastUtils.showToastRes(getActivity(), com.belrebex.uban.R.string.rolodex_edit_error);
          return;
        }
        ActCardEditActivity.startForEdit(getActivity(), info.getCardId(), 100);
        break;
      case com.belrebex.uban.R.id.iv:
        // The preview opens only while the header is hidden and a card is loaded.
        if (headerLayout.getVisibility() == View.VISIBLE || info == null) {
          return;
        }
        CardPreviewDialog dialog = new CardPreviewDialog(getActivity());
        dialog.show();
        RolodexHelper.loadAvatar("", info.getHeadImagePath(), "/0/", dialog.cardPic);
        dialog.setListener(new CardPreviewDialog.CardPreviewListener() {

          @Override
          public void onConfirm() {
            dialog.dismiss();
          }

          @Override
          public void onCancel() {
            dialog.dismiss();
          }
        });
        break;
      case com.belrebex.uban.R.id.savelocal:
        // The label set in bindData picks the action: the save_local label (local cards) uploads
        // the parsed fields as a cloud contact, and the other label (remote cards) adds the card
        // to the rolodex.
        if (saveLocalText.getText().equals(getString(R.string.save_local))) {
          OfficeEvents.onEvent(ClickEvents.namecardDetailSave);
          if (info == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.RET_ERROR));
            return;
          }
          CloudContactVo cloud = new CloudContactVo();
          cloud.username = info.getName();
          String name = info.getName();
          // A content string that fails to parse leaves contentJson null, and that null is still
          // passed to every parseItemList call below.
          JSONObject contentJson = null;
          try {
            contentJson = new JSONObject(info.getContent());
          } catch (JSONException e) {
          }
          // Item types 1 to 6 are read as phones, emails, companies, addresses, socials and URLs,
          // the same order copyInfo uses.
          ArrayList<RolodexItemVo> phones = RolodexHelper.parseItemList(getActivity(), 1, contentJson);
          ArrayList<RolodexItemVo> emails =
              RolodexHelper.parseItemList(getActivity(), 2, contentJson);
          ArrayList<RolodexItemVo> companys =
              RolodexHelper.parseItemList(getActivity(), 3, contentJson);
          ArrayList<RolodexItemVo> addresses =
              RolodexHelper.parseItemList(getActivity(), 4, contentJson);
          ArrayList<RolodexItemVo> socials =
              RolodexHelper.parseItemList(getActivity(), 5, contentJson);
          ArrayList<RolodexItemVo> urls =
              RolodexHelper.parseItemList(getActivity(), 6, contentJson);
          String remarks = info.getRemarks();
          remoteManager.sendRolodexItems(getActivity(), name, phones, emails, companys,
              addresses, socials, urls, remarks, new DataCallback2<Boolean>(getActivity()) {
                @Override
                protected void onDataSuccess(Boolean result) {
                  handleSaveResult(result);
                }

                protected void handleSaveResult(Boolean result) {
                  // The boolean result only chooses which toast appears; nothing is reloaded.
                  if (result) {
                    ToastUtils.showToast(RolodexInfoFragment.this.getActivity(),
                        RolodexInfoFragment.this.getString(R.string.save_success));
                  } else {
                    ToastUtils.showToast(RolodexInfoFragment.this.getActivity(),
                        RolodexInfoFragment.this.getString(R.string.save_failed));
                  }
                }
              });
        } else {
          // Creates a rolodex entry from the card's network form in the current org and the card's
          // group; on success onSaved switches to the new card id and reloads.
          RolodexProfile p = info.getRolodexForNet();
          disposables.add(remoteManager.createRolodex("",
              AccountManager.getInstance().getCurrentOrgId(), info.getGroupId(), info.getHeadAddress(), p, 0)
              .subscribeWith(new DisposableObserver<RolodexInfo>() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(RolodexInfo rolodexInfo) {
                  onSaved(rolodexInfo);
                }

                @Override
                public void onError(Throwable e) {

                }

              }));
        }
        break;
      default:
        break;
    }
  }

  /**
   * Builds a new option dialog from the share_roldoex array on every call. Option 0 sends the card
   * as SMS text through copyInfo. Option 1 forwards it to a chat chosen in SelectChatActivity, as
   * a type 7 message carrying the card id and org name. Either choice dismisses the dialog.
   */
  public void showShareDialog() {
    if (info == null) {
      ToastUtils.showToast(getActivity(), getString(R.string.RET_ERROR));
      return;
    }
    shareDialog = new OptionListDialog(getActivity(), getResources().getStringArray(R.array.share_roldoex),
        (adapterView, view, i, l) -> {
          switch (i) {

            case 0:
              OfficeEvents.onEvent(ClickEvents.namecardDetailShareMessage);
              copyInfo(info);
              break;
            case 1:
              OfficeEvents.onEvent(ClickEvents.namecardDetailShareChat);
              RolodexInfo rolodexInfo = RolodexHelper.toRolodexInfo(info);
              CardVo cardVo = new CardVo();
              cardVo.setCardId(rolodexInfo.getCardId());
              cardVo.setOrgName(rolodexInfo.getOrg());
              ForwardMessageVo messageVo = new ForwardMessageVo();
              messageVo.setContent(rolodexInfo.getName());
              messageVo.setType(7);
              messageVo.setCard(cardVo);
              SelectChatActivity.startWithSendFlag(getActivity(), messageVo, false);
              break;
          }
          shareDialog.dismiss();
        });
    if (!shareDialog.isShowing()) {
      shareDialog.show();
    }
  }

  /**
   * Builds a plain-text card with one [label]value line per field and opens the SMS composer with
   * it and an empty recipient. Name and org come from the argument, but the item lists and remarks
   * come from this.info, so callers pass the field itself, as showShareDialog does. Example: a
   * name Wang whose name key maps to label L yields [L]Wang and a newline.
   */
  public void copyInfo(RolodexInfoVo info) {
    JSONObject contentJson = null;
    try {
      contentJson = new JSONObject(this.info.getContent());
    } catch (JSONException e) {
    }
    StringBuffer sb = new StringBuffer();
    if (info.getName() != null && !StringUtils.isBlankOrNull(info.getName())) {
      sb.append(String.format("[%s]%s\n", keyNames.get("name"), info.getName()));
    }
    if (info.getName() != null && !StringUtils.isBlankOrNull(info.getOrg())) {
      sb.append(String.format("[%s]%s\n", keyNames.get("org"), info.getOrg()));
    }

    ArrayList<RolodexItemVo> phones = RolodexHelper.parseItemList(getActivity(), 1, contentJson);
    if (phones != null && !phones.isEmpty()) {
      for (RolodexItemVo v : phones) {
        sb.append(String.format("[%s]%s\n", keyNames.get(v.getKey()), v.getValue()));
      }
    }

    ArrayList<RolodexItemVo> emails = RolodexHelper.parseItemList(getActivity(), 2, contentJson);
    if (emails != null && !emails.isEmpty()) {
      for (RolodexItemVo v : emails) {
        sb.append(String.format("[%s]%s\n", keyNames.get(v.getKey()), v.getValue()));
      }
    }
    ArrayList<RolodexItemVo> companys = RolodexHelper.parseItemList(getActivity(), 3, contentJson);
    if (companys != null && !companys.isEmpty()) {
      for (RolodexItemVo v : companys) {
        sb.append(String.format("[%s]%s\n", keyNames.get(v.getKey()), v.getValue()));
      }
    }
    ArrayList<RolodexItemVo> addresses = RolodexHelper.parseItemList(getActivity(), 4, contentJson);
    if (addresses != null && !addresses.isEmpty()) {
      for (RolodexItemVo v : addresses) {
        sb.append(String.format("[%s]%s\n", keyNames.get(v.getKey()), v.getValue()));
      }
    }
    ArrayList<RolodexItemVo> socials = RolodexHelper.parseItemList(getActivity(), 5, contentJson);
    if (socials != null && !socials.isEmpty()) {
      for (RolodexItemVo v : socials) {
        sb.append(String.format("[%s]%s\n", keyNames.get(v.getKey()), v.getValue()));
      }
    }
    ArrayList<RolodexItemVo> urls = RolodexHelper.parseItemList(getActivity(), 6, contentJson);
    if (urls != null && !urls.isEmpty()) {
      for (RolodexItemVo v : urls) {
        sb.append(String.format("[%s]%s\n", keyNames.get(v.getKey()), v.getValue()));
      }
    }
    // Remarks close the text, followed by the custom signature on its own line when the msg_sign
    // preference is on.
    sb.append(this.info.getRemarks());
    if (SharedPrefs.getInstance().getBoolean("msg_sign")) {
      sb.append("\n");
      sb.append(SharedPrefs.getInstance().getString("MsgSignCustom"));
    }
    String value = sb.toString();
    ChatUtils.sendSmsBody((Context) getActivity(), "", value);


  }

  /**
   * Switches to the id of the card just created and reloads, clearing the old rows; which mode it
   * binds in depends on whether the local lookup now finds that id.
   */
  protected void onSaved(RolodexInfo info) {
    ToastUtils.showToast(RolodexInfoFragment.this.getActivity(), getString(R.string.save_success));
    cardId = info.getCardId();
    contentLayout.removeAllViews();
    reloadInfo();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result 200 from the edit screen closes the host activity. Result 201 must carry a card_id
    // extra, so data must be non-null, and the screen reloads with that id.
    if (requestCode == 100) {
      if (resultCode == 200) {
        getActivity().finish();
      } else if (resultCode == 201) {
        cardId = data.getStringExtra("card_id");
        reloadInfo();
      }
    }
  }
}
