/*
 * Edits an existing contact card or creates a new one from a form of name, remark and one section
 * of typed rows per category, built from parallel string-array resources. `onCreate` resolves the
 * record from the intent, and `initContent` then builds either a prefilled form or an empty one.
 * Every row view is kept in `itemRowGroups` by category index, which `collectCardData`,
 * `isFormEmpty` and the add and remove listeners all share. The done button validates the form,
 * optionally sends a cropped picture through `recognizeCard` first, then saves or creates
 * remotely. Scroll callbacks move the card picture by translation, and `ScrollHandler` snaps it
 * into place after the finger lifts.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.db.entity.RolodexGroupEntity;
import com.belrebex.base.core.db.generator.BCradInfo;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.ImageCropHelper;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventRolodex;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.rolodex.data.BCardStatus;
import com.belrebex.qoffice.biz.rolodex.data.RolodexProfile;
import com.belrebex.qoffice.biz.rolodex.data2.RolodexLocalStore;
import com.belrebex.qoffice.biz.rolodex.data2.RolodexRepository;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.view.RolodexHelper;
import com.belrebex.qoffice.biz.rolodex.widget.ObservableScrollView;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录-编辑名片
 */
public class ActCardEditActivity extends SwipeBackActivity implements ObservableScrollView.Callbacks {

    @BindView(R.id.time)
    TextView mTimeTv;
    @BindView(R.id.tvTitle)
    TitleTopBar tvTitle;
    @BindView(R.id.btnRight)
    TextView btnRight;
    /**
     * Row value fields reuse this same id, but they are always looked up inside their own row
     * view, so this binding is the top-level name field.
     */
    @BindView(com.belrebex.uban.R.id.tv_value)
    EditText name;
    /**
     * Container that receives every category section, not only the phone section.
     */
    @BindView(com.belrebex.uban.R.id.phone)
    LinearLayout phone;
    @BindView(com.belrebex.uban.R.id.remark)
    EditText remark;
    @BindView(com.belrebex.uban.R.id.card_pic)
    SimpleDraweeView card_pic;
    @BindView(com.belrebex.uban.R.id.del_card)
    Button del_card;


    @BindView(com.belrebex.uban.R.id.group_name)
    TextView mGroupTv;
    @BindView(com.belrebex.uban.R.id.scroll_view)
    ObservableScrollView mObservableScrollView;
    @BindView(com.belrebex.uban.R.id.placeholder)
    View mPlaceholderView;
    @BindView(com.belrebex.uban.R.id.group_item)
    LinearLayout mGroupItem;

    /**
     * View whose text is replaced by the "select" extra returned with request code 11, so it must
     * be set just before the type picker starts.
     */
    private View pendingClickView = null;

    /**
     * Target file for the cropped picture; set when a picture is chosen (request 123) and consumed
     * once the crop returns (request 13333).
     */
    private Uri picUri;

    private RolodexInfoVo rolodexInfo;
    private RolodexLocalStore rolodexDataManager;
    private RolodexRepository remoteService;

    /**
     * Maps each key from rolodex_info_key to the label at the same index in rolodex_info_values;
     * built only in edit mode and read by fillExistingItems.
     */
    private Map<String, String> fieldLabels;
    /**
     * Outer index is the category index used by getTypeValues and getTypeKeys, and the item type
     * sent is this index plus one; each inner list holds that category's row views in display
     * order. It must exist before any text watcher fires, because isFormEmpty iterates it.
     */
    private ArrayList<ArrayList<View>> itemRowGroups;
    private long groupId;
    private long orgId;
    private int cardType;
    private ScrollHandler scrollHandler = new ScrollHandler();

    /**
     * Picture height and maximum scroll distance, both re-measured on each global layout pass;
     * both stay 0 until the first pass has run.
     */
    private int cardPicHeight;
    private int maxScrollOffset;
    /**
     * Reference offset from which the picture's re-entry is measured while scrollState is 2.
     */
    private int scrollAnchor = 0; // 初始状态
    /**
     * 0 while the picture scrolls with the content, 1 after it has scrolled fully out of view, 2
     * while scrolling back should bring it in again.
     */
    private int scrollState = 0; // 初始状态

    /**
     * Opens an existing card for result; saveCard answers 201 with a card_id extra and deleteCard
     * answers 200.
     */
    public static void startForEdit(Activity activity, String id, int requestCode) {
        Intent intent = new Intent(activity, ActCardEditActivity.class);
        intent.putExtra("mId", id);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens a blank card for the given group; orgId and cardType are passed on to createRolodex.
     */
    public static void startForGroup(Activity activity, long groupId, long orgId, int cardType) {
        Intent intent = new Intent(activity, ActCardEditActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("orgId", orgId);
        intent.putExtra("cardType", cardType);
        activity.startActivity(intent);
    }

    /**
     * The "input" extra is looked up as a uuid through findCardByUuid in initCreateMode, so the
     * picture of that card is shown on the blank form.
     */
    public static void startWithInput(Activity activity, String cardId) {
        Intent intent = new Intent(activity, ActCardEditActivity.class);
        intent.putExtra("input", cardId);
        activity.startActivity(intent);
    }

    /**
     * True only when the loaded card has non-empty content; a new or unfound card is always in
     * create mode.
     */
    boolean isEditMode = false;
    private String inputCardId;
    /**
     * Local path of the cropped picture; while it is non-null, submitting goes through
     * recognizeCard first and saves with the address that call returns.
     */
    private String uploadedImagePath = null;
    /**
     * Blocks a second submit while a request is running; every error path and the empty-form path
     * reset it, and success leaves it set because the screen finishes.
     */
    private boolean submitting = false;

    private ArrayList<View> addedItemViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, so the scroll geometry
        // measured below is not changed by the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rolodexDataManager = CoreManager.getInstance().getRolodexLocalStore();
        remoteService = DataManagerHub.getInstance().getRolodexData();

        String id = getIntent().getStringExtra("mId");
        groupId = getIntent().getLongExtra("groupId", 0);
        // Falls back to the account's current organization when the caller gave none.
        orgId = getIntent().getLongExtra("orgId", AccountManager.getInstance().getCurrentOrgId());
        cardType = getIntent().getIntExtra("cardType", 0);
        // A negative group is treated as 0, which buildGroupName shows as the default group.
        if (groupId < 0) {
            groupId = 0;
        }
        // Loading by id may find no local record; the card type is read only when one is found.
        if (!TextUtils.isEmpty(id)) {
            rolodexInfo = rolodexDataManager.findRolodexByCardId(id);
            if (rolodexInfo != null) {
                cardType = rolodexInfo.getCardType();
            }
        }
        // Without a found record, an empty card in the requested group is used, so later code can
        // read rolodexInfo without null checks.
        if (rolodexInfo == null) {
            rolodexInfo = new RolodexInfoVo();
            rolodexInfo.setGroupId(groupId);
        }

        initContent();
    }

    /**
     * Order matters here: bindListeners needs isEditMode for the title, and the form builders must
     * create itemRowGroups before isFormEmpty reads it. The name and remark watchers get no clear
     * button, so their visibility call throws and is swallowed by the watcher's catch, and only
     * the done-button refresh takes effect.
     */
    private void initContent() {
        if (rolodexInfo != null) {
            if (TextUtils.isEmpty(rolodexInfo.getContent())) {
                isEditMode = false;
            } else {
                isEditMode = true;
            }
        } else {
            isEditMode = false;
        }
        // Read before initCreateMode, which uses it to load the card picture.
        inputCardId = getIntent().getStringExtra("input");

        bindListeners();
        if (isEditMode) {
            fillEditData();
        } else {
            initCreateMode();
        }

        setupScrollListener();

        //表单变化触发事件
        name.addTextChangedListener(new InputTextWatcher(null));
        remark.addTextChangedListener(new InputTextWatcher(null));

        //控制右上角完成的状态
        isFormEmpty();
        //groupTV
        mGroupTv.setText(buildGroupName());
    }

    /**
     * Adds one row per stored item of type typeIndex + 1. The watcher is attached before setText,
     * so each non-empty value makes its clear button visible and refreshes the done button. Name
     * and remark are set again on every call, always to the same values.
     */
    private void fillExistingItems(LinearLayout layout, int typeIndex){
        name.setText(rolodexInfo.getName());
        remark.setText(rolodexInfo.getRemarks());
        List<RolodexItemVo> list = rolodexInfo.getListByType(typeIndex+1);
        if (list == null || list.size() == 0) return;
        for (RolodexItemVo item : list) {
            String key = item.getKey();
            String value = item.getValue();
            View inputView = View.inflate(this, com.belrebex.uban.R.layout.item_add_item, null);
            TextView addName = (TextView) inputView.findViewById(R.id.tv_name);
            EditText addValue = (EditText) inputView.findViewById(com.belrebex.uban.R.id.tv_value);
            ImageView clearBtn = (ImageView) inputView.findViewById(com.belrebex.uban.R.id.mClearBtn);
            clearBtn.setVisibility(View.GONE);
            clearBtn.setOnClickListener(new RemoveItemClickListener(layout, typeIndex, inputView));
            //输入框监听
            addValue.addTextChangedListener(new InputTextWatcher(clearBtn));
            //设置输入框类型
            setInputTypeFor(typeIndex, addValue);
            final String[] info = getTypeValues(typeIndex);
            // The label comes from the key's entry in fieldLabels; buildItemVo later maps it back
            // to a key by finding it among this category's type labels.
            addName.setText(fieldLabels.get(key));
            addValue.setText(value);
            int labelType = typeIndex + 1;
            // Rows of item type 3 (category index 2) loaded from storage get no type picker.
            if (labelType != 3) {
                addName.setOnClickListener(new ItemTypeClickListener(addName, info));
            }
            itemRowGroups.get(typeIndex).add(inputView);
            layout.addView(inputView);
        }
    }

    /**
     * Edit-mode form: the delete button is shown only for card type 0. Each category section is
     * added to the container, and its empty row list is registered before fillExistingItems, since
     * that method appends to itemRowGroups.get(typeIndex).
     */
    private void fillEditData() {
        card_pic.setVisibility(View.VISIBLE);
        if (cardType != 0) del_card.setVisibility(View.GONE);
        else del_card.setVisibility(View.VISIBLE);
        String[] keys = getResources().getStringArray(R.array.rolodex_info_key);
        String[] labels = getResources().getStringArray(R.array.rolodex_info_values);
        fieldLabels = new HashMap<>();
        // Pairs the two arrays index by index, so the label array must be at least as long as the
        // key array.
        for (int i = 0; i < keys.length; i++) {
            fieldLabels.put(keys[i], labels[i]);
        }

        itemRowGroups = new ArrayList<>();
        String[] inputItems = getResources().getStringArray(R.array.input_item);
        //传输过来的数据输入框类型
        String[] inputGroupItem = getResources().getStringArray(R.array.input_group_item);
        for (int i = 0; i < inputItems.length; i++) {
            View view = View.inflate(this, com.belrebex.uban.R.layout.item_add_layout, null);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
            ((TextView) view.findViewById(com.belrebex.uban.R.id.add_name)).setText(inputGroupItem[i]);
            ((TextView) view.findViewById(com.belrebex.uban.R.id.group_name)).setText(inputItems[i]);
            ((LinearLayout) view.findViewById(com.belrebex.uban.R.id.group_item)).setOnClickListener(new AddItemClickListener(layout, i));

            phone.addView(view);
            ArrayList<View> groupList = new ArrayList<>();
            itemRowGroups.add(groupList);
            fillExistingItems(layout,i);
        }

        // The picture is hidden unless both the head image path and the address are non-empty;
        // otherwise it is loaded from the head image path.
        RolodexInfoVo info = rolodexInfo;
        if (TextUtils.isEmpty(info == null ? "" : info.getHeadImagePath()) || TextUtils.isEmpty(info == null ? "" : info.getAddress())) {
            card_pic.setVisibility(View.GONE);
        } else {
            RolodexHelper.loadImage(info == null ? "" : info.getHeadImagePath(), card_pic);
        }
    }

    /**
     * A group id of 0 shows the default group name; a positive id shows the stored group's name,
     * or an empty name when no such group is stored; a negative id also gets an empty name.
     */
    private String buildGroupName() {
        String result = getString(R.string.group_type_name, "");
        if (rolodexInfo.getGroupId() == 0) {
            result = getString(R.string.group_type_name, getString(R.string.rolodex_default));
        } else if (rolodexInfo.getGroupId() > 0) {
            RolodexGroupEntity group = rolodexDataManager.findGroup(rolodexInfo.getGroupId());
            if (group != null) {
                result = getString(R.string.group_type_name, group.getGroupName());
            }
        }
        return result;
    }

    /**
     * 存储识别中的名片，保存至服务器
     */
    public void uploadPendingCard() {
        if (cardInfo != null) {
            //如果是已经上传成功的，就不用保存了
            if (!cardInfo.getStatus().equals(BCardStatus.upload_succeed.toString())
                    && !cardInfo.getStatus().equals(BCardStatus.identified_failed.toString())) {
                CoreManager.getInstance().getRolodexLocalStore().saveCard(cardInfo);
            } else {
                compositeDisposable.add(remoteService.deleteCard(cardInfo).subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Object response) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
            }
        }
    }

    /**
     * 检验输入数据有没有错误
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(collectCardData().getName())) {
            ToastUtils.showToast(this, getString(R.string.rolodex_edit_no_name));
            return false;
        }

        if (collectCardData().getPhones() == null || collectCardData().getPhones().size() <= 0) {
            ToastUtils.showToast(this, getString(R.string.rolodex_edit_no_phone));
            return false;
        }

        return true;
    }

    BCradInfo cardInfo;

    private void bindListeners() {
        if (isEditMode) {
            tvTitle.setTitle(R.string.edit_create);
        } else {
            tvTitle.setTitle(R.string.card_create);
        }
        initBack();

        //右上角完成按钮的点击事件
        btnRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //检查有无姓名和电话
                if (!validateInput()) {
                    return;
                }
                if (submitting) {
                    ToastUtils.showToast(ActCardEditActivity.this, ActCardEditActivity.this.getString(R.string.card_upload));
                    return;
                }
                submitting = true;

                final String cardId;
                // A new card is always created with an empty card id.
                if (isEditMode && rolodexInfo != null) {
                    cardId = rolodexInfo.getCardId();
                } else {
                    cardId = "";
                }

                //修改或者创建空的联系人则弹窗提示
                if (isFormEmpty()) {
                    ToastUtils.showToastRes(ActCardEditActivity.this, R.string.can_not_be_empty);
                    ActCardEditActivity.this.submitting = false;
                } else {
                    //edit and save
                    if (uploadedImagePath == null) {
                        // Without a new picture, edit mode keeps the stored head address and
                        // create mode sends an empty one.
                        saveCard(cardId, isEditMode ? rolodexInfo.getHeadAddress() : "");
                    } else {
                        // The picture is uploaded first; the string it emits becomes the head
                        // address passed to saveCard, and a failure re-enables submitting.
                        compositeDisposable.add(remoteService.recognizeCard(cardId, uploadedImagePath)
                                .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                                    @Override
                                    public void onError(Throwable throwable) {
                                        ActCardEditActivity.this.submitting = false;
                                        ErrorMessages.handle(throwable, (code, msg) -> ToastUtils.showToast(ActCardEditActivity.this, msg));
                                    }

                                    @Override
                                    public void onNext(String s) {
                                        saveCard(cardId, s);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                }));
                    }
                }
            }
        });

        // The group chosen comes back through onActivityResult, whose request-code 3 branch reads
        // a groupId extra into rolodexInfo and refreshes the group label.
        mGroupItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                pendingClickView = v;
                RolodexGroupMainActivity.startForGroup(ActCardEditActivity.this, 1, 3, rolodexInfo.getGroupId());
            }
        });

        if (isEditMode) {
            mTimeTv.setVisibility(View.VISIBLE);
            // Keeps the first 10 characters of a longer date string; a null date is appended as
            // the text "null".
            String time = rolodexInfo.getCreateDate();
            if (time != null && time.length() > 10) {
                time = time.substring(0, 10);
            }
            mTimeTv.setText(getString(R.string.rolodex_creat) + time);
        } else {
            mTimeTv.setVisibility(View.GONE);
        }

        del_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCard();
            }
        });
    }


    /**
     * Edit mode sends the loaded card together with the form data and returns 201 with the card
     * id. Create mode sends orgId, the groupId field read from the intent, the head address and
     * the card type, then handles the pending input card, opens the info screen for the new record
     * and finishes. Both failure paths re-enable submitting and toast the error.
     */
    private void saveCard(String cardId, String headAddress) {
        if (isEditMode) {
            compositeDisposable.add(remoteService.saveRolodex(rolodexInfo, collectCardData()).subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                @Override
                public void onNext(String response) {
                    ToastUtils.showToast(ActCardEditActivity.this, getString(R.string.save_success));
                    Intent result = new Intent();
                    result.putExtra("card_id", rolodexInfo.getCardId());
                    ActCardEditActivity.this.setResult(201, result);
                    ActCardEditActivity.this.finish();
                }

                @Override
                public void onError(Throwable t) {
                    ActCardEditActivity.this.submitting = false;
                    ErrorMessages.handle(t, (code, msg) -> ToastUtils.showToast(ActCardEditActivity.this, msg));
                }

                @Override
                public void onComplete() {
                }
            }));
        } else {
            compositeDisposable.add(remoteService.createRolodex(cardId, orgId, groupId, headAddress, collectCardData(), cardType).subscribeWith(new io.reactivex.observers.DisposableObserver<RolodexInfo>() {
                @Override
                public void onNext(RolodexInfo info) {
                    ToastUtils.showToast(ActCardEditActivity.this, getString(R.string.save_success));
                    uploadPendingCard();
                    RolodexInfoActivity.start(ActCardEditActivity.this, info);
                    ActCardEditActivity.this.finish();
                }

                @Override
                public void onError(Throwable t) {
                    ActCardEditActivity.this.submitting = false;
                    ErrorMessages.handle(t, (code, msg) -> ToastUtils.showToast(ActCardEditActivity.this, msg));
                }

                @Override
                public void onComplete() {
                }
            }));
        }
    }

    /**
     * 判断进入修改页面是否进行任何修改直接保存
     * 新建联系人的点击是否为空并改变右上角颜色
     */
    private boolean isFormEmpty() {
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            if (TextUtils.isEmpty(remark.getText().toString())) {
                for (int j = 0; j < itemRowGroups.size(); j++) {
                    ArrayList<View> rowViews = itemRowGroups.get(j);

                    for (int z = 0; z < rowViews.size(); z++) {
                        View rowView = rowViews.get(z);
                        EditText valueView = (EditText) rowView.findViewById(com.belrebex.uban.R.id.tv_value);
                        String value = valueView.getText().toString().trim();
                        if (!TextUtils.isEmpty(value)) {
                            btnRight.setEnabled(true);
                            return false;
                        }
                    }

                }
                btnRight.setEnabled(false);
                return true;
            }
        }
        btnRight.setEnabled(true);
        return false;
    }

    /**
     * On success, an EventRolodex carrying the deleted card id is posted on the default EventBus,
     * then the screen returns 200 and finishes; on failure it only shows a toast.
     */
    public void deleteCard() {
        if (rolodexInfo != null) {
            compositeDisposable.add(remoteService.deleteRolodexByCardId(rolodexInfo.getCardId()).subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {

                @Override
                public void onNext(Object response) {
                    // 成功后删除这条记录
                    ToastUtils.showToast(ActCardEditActivity.this, getString(R.string.delete_success));
                    EventRolodex event = new EventRolodex();
                    event.deleteCardId = rolodexInfo.getCardId();
                    EventBus.getDefault().post(event);
                    Intent result = new Intent();
                    ActCardEditActivity.this.setResult(200, result);
                    ActCardEditActivity.this.finish();
                }

                @Override
                public void onError(Throwable t) {
                    ErrorMessages.handle(t, (code, msg) -> ToastUtils.showToast(ActCardEditActivity.this, msg));
                }

                @Override
                public void onComplete() {
                }
            }));
        }
    }

    /**
     * Create-mode form: every category section starts empty, except categories 0 and 1, which each
     * get one default row.
     */
    private void initCreateMode() {//总布局
        del_card.setVisibility(View.GONE);
        itemRowGroups = new ArrayList<>();
        String[] inputItems = getResources().getStringArray(R.array.input_item);
        //传输过来的数据输入框类型
        String[] inputGroupItem = getResources().getStringArray(R.array.input_group_item);
        for (int i = 0; i < inputItems.length; i++) {
            View view = View.inflate(this, com.belrebex.uban.R.layout.item_add_layout, null);
            ((TextView) view.findViewById(com.belrebex.uban.R.id.add_name)).setText(inputGroupItem[i]);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
            ((TextView) view.findViewById(com.belrebex.uban.R.id.group_name)).setText(inputItems[i]);
            ((LinearLayout) view.findViewById(com.belrebex.uban.R.id.group_item)).setOnClickListener(new AddItemClickListener(layout, i));
            //加入linearLayout
            phone.addView(view);
            ArrayList<View> groupList = new ArrayList<>();
            //加入group的add大布局
            itemRowGroups.add(groupList);

            if (i == 0 || i == 1) {
                addItemRow(i, layout);
            }
        }
        // With an input uuid whose card is found, the picture is shown from that card; with an
        // input uuid that is not found, the picture keeps whatever visibility the layout gave it.
        if (inputCardId != null) {
            cardInfo = rolodexDataManager.findCardByUuid(inputCardId);
            if (cardInfo != null) {
                card_pic.setVisibility(View.VISIBLE);
                RolodexHelper.loadAvatar(cardInfo.getPicPath(), cardInfo.getAccount(), "/0/", card_pic);
            }
        } else {
            card_pic.setVisibility(View.GONE);
        }
    }

    /**
     * 获取界面所有信息
     */
    private RolodexProfile collectCardData() {
        RolodexProfile data = new RolodexProfile();
        data.setName(name.getText().toString().trim());
        data.setRemark(remark.getText().toString().trim());
        for (int i = 0; i < itemRowGroups.size(); i++) {
            //最外层的ArrayList
            ArrayList<View> rowViews = itemRowGroups.get(i);
            List<RolodexItemVo> items = new ArrayList<>();
            for (int j = 0; j < rowViews.size(); j++) {
                ViewGroup rowView0 = (ViewGroup) rowViews.get(j);
                TextView nameView = (TextView) rowView0.findViewById(R.id.tv_name);
                EditText valueView = (EditText) rowView0.findViewById(com.belrebex.uban.R.id.tv_value);
                //检测空格
                String value = valueView.getText().toString().trim();
                if (!TextUtils.isEmpty(value)) {
                    RolodexItemVo item = buildItemVo(i, nameView.getText().toString(), valueView.getText().toString().trim());
                    items.add(item);
                }
            }
            data.setItems(i + 1, items);
        }
        return data;
    }

    /**
     * Finds the row's label among the category's labels and takes the key at the same index, so
     * the label and key arrays must line up. Example: a label equal to typeValues[2] gets key
     * typeKeys[2]. A label not found in the list leaves the item with no key or value set.
     */
    private RolodexItemVo buildItemVo(int type, String filed, String value) {
        RolodexItemVo item = new RolodexItemVo();
        String[] typeValues = getTypeValues(type);
        String[] typeKeys = getTypeKeys(type);

        for (int i = 0; i < typeValues.length; i++) {
            if (typeValues[i].equals(filed)) {
                item.setKey(typeKeys[i]);
                item.setValue(value);
                break;
            }
        }
        return item;
    }

    /**
     * Request 123 gives picked image paths, and the first one is cropped into a new cache file.
     * Request 13333 is the crop result, whose file becomes uploadedImagePath. Request 3 is the
     * group choice. The type picker answers request 11 with result code 11 rather than RESULT_OK,
     * which is why it is handled outside the switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 123:
                    String[] bitmap = data.getStringArrayExtra("bitmapUrls");
                    Uri uri = Uri.fromFile(new File(bitmap[0]));
                    // picUri is stored before the crop starts so the 13333 branch knows which file
                    // was written; it is cleared there so a later result cannot reuse it.
                    picUri = Uri.fromFile(CacheDirUtils.createImageFile(ActCardEditActivity.this));

                    ImageCropHelper.startCrop(this, uri, picUri);
                    break;
                case 13333:
                    if (picUri != null) {
                        uploadedImagePath = ImageUtils.resolvePath(this, picUri);
                        picUri = null;
                    }
                    break;

                case 3:
                    if (data != null) {
                        // Keeps the current group when the result has no groupId extra.
                        long selectedGroupId = data.getLongExtra("groupId", rolodexInfo.getGroupId());
                        rolodexInfo.setGroupId(selectedGroupId);
                        mGroupTv.setText(buildGroupName());
                    }
                    break;
            }
        }
        if (requestCode == 11 && resultCode == 11) {
            String select = data.getStringExtra("select");
            if (pendingClickView != null) {
                ((TextView) pendingClickView).setText(select);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds one row labelled with the category's first type; its label opens the same type picker
     * as ItemTypeClickListener, passing the current label under request code 11.
     */
    private void addItemRow(int type, LinearLayout layout) {
        //创建item
        View inputView = View.inflate(this, com.belrebex.uban.R.layout.item_add_item, null);
        final TextView addName = (TextView) inputView.findViewById(R.id.tv_name);
        EditText addValue = (EditText) inputView.findViewById(com.belrebex.uban.R.id.tv_value);
        //设置输入框类型
        setInputTypeFor(type, addValue);
        //点击删除
        ImageView clearBtn = (ImageView) inputView.findViewById(com.belrebex.uban.R.id.mClearBtn);
        clearBtn.setVisibility(View.GONE);
        clearBtn.setOnClickListener(new RemoveItemClickListener(layout, type, inputView));
        //输入框监听
        addValue.addTextChangedListener(new InputTextWatcher(clearBtn));
        final String[] info = getTypeValues(type);
        addName.setText(info[0]);
        addName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingClickView = v;
                Intent intent = new Intent(ActCardEditActivity.this, ActSelectTypeActivity.class);
                intent.putExtra("strings", info);
                intent.putExtra("current", addName.getText());
                startActivityForResult(intent, 11);
            }
        });
        itemRowGroups.get(type).add(inputView);
        layout.addView(inputView);
    }

    /**
     * Adds rows to one category section and to its list in itemRowGroups. Category 2 adds three
     * rows at once, labelled with its first three types, so its label array needs at least three
     * entries. Every other category adds one row and focuses it.
     */
    class AddItemClickListener implements View.OnClickListener {

        private int groupIndex;
        private LinearLayout container;
        private ArrayList<View> itemViews;

        AddItemClickListener(LinearLayout layout, int index) {
            container = layout;
            groupIndex = index;
        }

        @Override
        public void onClick(View v) {
            itemViews = itemRowGroups.get(groupIndex);
            if (groupIndex == 2) {
                boolean hasAddressOrEmpty = false;
                if (itemViews.size() > 0) {
                    // Checks at most the last three rows for text. Example: with 5 rows, b = 1, 2,
                    // 3 reads indexes 4, 3 and 2, then b == 4 stops; with 2 rows it reads indexes
                    // 1 and 0, then size - b = -1 ends the loop.
                    int b = 1;
                    //取最后一个
                    View view0 = itemViews.get(itemViews.size() - b);
                    while (itemViews.size() - b >= 0) {
                        if (b == 4) {
                            break;
                        }
                        View view1 = itemViews.get(itemViews.size() - b);
                        EditText addValue = (EditText) view1.findViewById(com.belrebex.uban.R.id.tv_value);
                        String text = addValue.getText().toString();
                        if (!TextUtils.isEmpty(text)) {
                            hasAddressOrEmpty = true;
                        }
                        b++;
                    }
                }
                // When rows already exist and none of the checked rows has text, nothing is added,
                // so empty three-row blocks cannot pile up.
                if (!hasAddressOrEmpty && itemViews.size() != 0) {
                    return;
                }
                for (int i = 0; i < 3; i++) {
                    //创建item
                    final View inputView = View.inflate(ActCardEditActivity.this, com.belrebex.uban.R.layout.item_add_item, null);

                    TextView addName = (TextView) inputView.findViewById(R.id.tv_name);
                    EditText addValue = (EditText) inputView.findViewById(com.belrebex.uban.R.id.tv_value);
                    //点击删除
                    ImageView clearBtn = (ImageView) inputView.findViewById(com.belrebex.uban.R.id.mClearBtn);
                    clearBtn.setVisibility(View.GONE);
                    clearBtn.setOnClickListener(new RemoveItemClickListener(container, groupIndex, inputView));
                    //输入框监听
                    addValue.addTextChangedListener(new InputTextWatcher(clearBtn));
                    //设置输入框类型
                    setInputTypeFor(groupIndex, addValue);
                    final String[] info = getTypeValues(groupIndex);
                    addName.setText(info[i]);
                    addName.setOnClickListener(new ItemTypeClickListener(addName, info));
                    itemViews.add(inputView);
                    // Only rows of category 2 are recorded in addedItemViews.
                    addedItemViews.add(inputView);

                    container.addView(inputView);
                }

            } else {
                //创建item
                final View inputView = View.inflate(ActCardEditActivity.this, com.belrebex.uban.R.layout.item_add_item, null);

                TextView addName = (TextView) inputView.findViewById(R.id.tv_name);
                EditText addValue = (EditText) inputView.findViewById(com.belrebex.uban.R.id.tv_value);
                //点击删除
                ImageView clearBtn = (ImageView) inputView.findViewById(com.belrebex.uban.R.id.mClearBtn);
                clearBtn.setVisibility(View.GONE);
                clearBtn.setOnClickListener(new RemoveItemClickListener(container, groupIndex, inputView));
                //输入框监听
                addValue.addTextChangedListener(new InputTextWatcher(clearBtn));
                //设置输入框类型
                setInputTypeFor(groupIndex, addValue);
                final String[] info = getTypeValues(groupIndex);
                addName.setText(info[0]);
                addName.setOnClickListener(new ItemTypeClickListener(addName, info));
                // Focus moves to the new row so typing can start at once; category 2 rows are
                // added without focus.
                addValue.setFocusable(true);
                addValue.setFocusableInTouchMode(true);
                addValue.requestFocus();
                itemViews.add(inputView);

                container.addView(inputView);
            }
        }
    }


    /**
     * Registered on a row's label view, so the clicked view stored in pendingClickView is that
     * label, and the type returned with request 11 replaces its text. buildItemVo later maps that
     * text back to a key.
     */
    class ItemTypeClickListener implements View.OnClickListener {
        private String[] typeOptions;
        private TextView typeLabel;

        ItemTypeClickListener(TextView name, String[] info) {
            typeLabel = name;
            typeOptions = info;
        }

        @Override
        public void onClick(View v) {
            pendingClickView = v;
            Intent intent = new Intent(ActCardEditActivity.this, ActSelectTypeActivity.class);
            intent.putExtra("current", typeLabel.getText());
            intent.putExtra("strings", typeOptions);
            startActivityForResult(intent, 11);
        }
    }

    /**
     * On each text change, shows the clear button only while the field has text, then refreshes
     * the done button. The catch absorbs the null button used for the name and remark fields.
     */
    class InputTextWatcher implements TextWatcher {

        ImageView clearBtn;

        InputTextWatcher(ImageView btn) {
            clearBtn = btn;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String s1 = s.toString();
            try {
                if (s1.length()>0) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }
            //改变右上角操作
            isFormEmpty();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * The row must be removed both from its layout and from its category list; otherwise
     * collectCardData and isFormEmpty would still read the removed row's text.
     */
    class RemoveItemClickListener implements View.OnClickListener {

        private View itemView;
        private int groupIndex;
        private LinearLayout container;

        RemoveItemClickListener(LinearLayout ll, int index, View view) {
            container = ll;
            groupIndex = index;
            itemView = view;
        }

        @Override
        public void onClick(View v) {
            container.removeView(itemView);
            ArrayList<View> views = itemRowGroups.get(groupIndex);
            views.remove(itemView);
            //改变右上角
            isFormEmpty();
        }
    }

    /**
     * 每个输入框的默认数数据
     */
    public String[] getTypeValues(int type) {
        String[] typeOptions = null;

        switch (type) {
            case 0:
                typeOptions = getResources().getStringArray(R.array.phone);
                break;

            case 1:
                typeOptions = getResources().getStringArray(R.array.email);
                break;

            case 2:
                typeOptions = getResources().getStringArray(R.array.company);
                break;

            case 3:
                typeOptions = getResources().getStringArray(R.array.address);
                break;
            case 4:
                typeOptions = getResources().getStringArray(R.array.url);
                break;
            case 5:
                typeOptions = getResources().getStringArray(R.array.social);
                break;
            default:
                break;

        }
        return typeOptions;
    }

    /**
     * 每个输入框对应的key
     */
    public String[] getTypeKeys(int type) {
        String[] typeOptions = null;

        switch (type) {
            case 0:
                typeOptions = getResources().getStringArray(R.array.phone_key);
                break;

            case 1:
                typeOptions = getResources().getStringArray(R.array.email_key);
                break;

            case 2:
                typeOptions = getResources().getStringArray(R.array.company_key);
                break;

            case 3:
                typeOptions = getResources().getStringArray(R.array.address_key);
                break;
            case 4:
                typeOptions = getResources().getStringArray(R.array.url_key);
                break;
            case 5:
                typeOptions = getResources().getStringArray(R.array.social_key);
                break;
            default:
                break;

        }
        return typeOptions;
    }

    /**
     * The listener runs after every layout pass. It first re-applies the current scroll using the
     * previous pass's measurements (both 0 on the first pass), then re-measures. Example: a
     * content range of 2400 and a view height of 1600 give a maxScrollOffset of 800.
     */
    private void setupScrollListener() {
        mObservableScrollView.setCallbacks(this);
        mObservableScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrolled(mObservableScrollView.getScrollY());
                // 最大滚动高度
                maxScrollOffset = mObservableScrollView.computeVerticalScrollRange() - mObservableScrollView.getHeight();
                cardPicHeight = card_pic.getHeight();
                ViewGroup.LayoutParams layoutParams = mPlaceholderView.getLayoutParams();
                // The placeholder reserves the picture's height in the scroll content, because the
                // picture is drawn over it and moved by translation. Set only on a change: setting
                // the params asks for another layout, which would call this listener again.
                if (layoutParams.height != card_pic.getHeight()) {
                    layoutParams.height = card_pic.getHeight();
                    mPlaceholderView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * offset is the placeholder top minus the clamped scroll. The switch moves between states:
     * state 0 goes to 1 once the picture is fully above the view, state 1 goes to 2 as soon as
     * scrolling reverses, and state 2 returns to 0 at the top or to 1 when the picture leaves
     * again. The final translation is scrollOffset + translationY * 0.7. Example: in state 0 with
     * top 0 and scroll 100, translationY is -100, giving 100 - 70 = 30.
     */
    @Override
    public void onScrolled(int scrollOffset) {

        // 有效滚动起点必须小于等于最大滚动值
        scrollOffset = Math.min(maxScrollOffset, scrollOffset);
        // Every position also feeds the snap handler, which acts only after 100 ms without a new
        // value.
        scrollHandler.scheduleScroll(scrollOffset);

        //scrollOffset: 滚动偏移

        //offset: placeHolder的top发生了多大的偏移，即card_pic被顶上去了多少(需要考虑scrollOffset)
        //被顶到正好合适的值是 -cardPic.height
        int offset = mPlaceholderView.getTop() - scrollOffset;

        int translationY = offset;

        switch (scrollState) {
            case 0:
                // 初始状态
                if (offset < -cardPicHeight) {
                    scrollState = 1;
                    // 发现无效滚动,记录下当前有效的滚动起点信息
                    scrollAnchor = offset;
                }
                break;
            case 1:
                // 上一次为无效滚动: 静止状态，记录从当前idleAnchor对应的滚动位置开始，是否展示card_pic
                if (offset > scrollAnchor) {
                    scrollState = 2;
                } else {
                    // 静止状态持续，重新设置滚动起点
                    scrollAnchor = offset;
                }
                break;
            case 2:
                // 上一次为有效滚动
                translationY = offset - scrollAnchor - cardPicHeight;
                if (translationY > 0) {
                    // 向下移动过程中超过一个cardPicHeight，时时调整scrollAnchor，使得
                    // offset - scrollAnchor - cardPicHeight == 0
                    scrollAnchor = offset - cardPicHeight;
                    translationY = 0;
                }
                if (offset > 0) {
                    // 滚动到零位
                    translationY = offset;
                    scrollState = 0;
                }
                if (translationY < -cardPicHeight) {
                    // 发现无效滚动
                    scrollState = 1;
                    // 发现无效滚动,记录下当前有效的滚动起点信息
                    scrollAnchor = offset;
                }
                // 只有当 card_pic已经完全滑出屏幕的时候才将其顶划出
                if (translationY > -cardPicHeight) {
                    translationY = -scrollOffset;
                }
                break;
            default:
                translationY = 0;
                break;
        }

        // 启动新的滚动前，需要停掉之前的动画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            card_pic.animate().cancel();
            card_pic.setTranslationY(scrollOffset + translationY * 0.7f);
        }
    }

    /**
     * While the finger is down, snapping is disabled so the picture follows the scroll directly.
     */
    @Override
    public void onScrollStart() {
        scrollHandler.setAnimating(false);
    }

    /**
     * On release, snapping is re-enabled and the current scroll position is queued for it.
     */
    @Override
    public void onTouchRelease() {
        scrollHandler.setAnimating(true);
        scrollHandler.scheduleScroll(mObservableScrollView.getScrollY());
    }

    @Override
    public void onTouchMove() {
        // Any drag on the scroll view closes the soft keyboard.
        AppUtils.hideKeyboard(this, name);
    }

    /**
     * Debounces scroll positions: each new distinct value restarts a 100 ms delay for message 0,
     * and when that delay runs out, a picture that is in state 2 with snapping enabled is animated
     * to a settled position.
     */
    private class ScrollHandler extends Handler {

        /**
         * Integer.MIN_VALUE marks that no position is pending, so the next value always schedules
         * a message.
         */
        private int lastTranslation = Integer.MIN_VALUE;
        private boolean animating;

        /**
         * Repeated reports of the same position do not push the delay back.
         */
        public void scheduleScroll(int translation) {
            if (lastTranslation != translation) {
                removeMessages(0);
                sendEmptyMessageDelayed(0, 100);
                lastTranslation = translation;
            }
        }

        public void setAnimating(boolean animating) {
            this.animating = animating;
        }

        @Override
        public void handleMessage(Message msg) {
            if (card_pic == null) {
                return;
            }
            if (2 == scrollState && animating) {
                int translation = lastTranslation;
                // Snaps the picture away when the scroll is more than half a picture height ahead
                // of the current translation. Example: height 300, scroll 500 and translation 300
                // give 200 > 150, so the state becomes 1 and the target is the larger of 200 and
                // the placeholder top.
                if (translation - card_pic.getTranslationY() > (cardPicHeight / 2)) {
                    // 此种情况下，native动画系统会执行动画自动到第一状态
                    scrollState = 1;
                    translation = Math.max(translation - cardPicHeight, mPlaceholderView.getTop());
                }
                // The anchor is recomputed from the chosen target so that onScrolled continues
                // from the snapped position.
                scrollAnchor = mPlaceholderView.getTop() - cardPicHeight - translation;
                card_pic.animate().translationY(translation);
            }
            // Clearing the pending value lets the same position schedule a new snap later.
            lastTranslation = Integer.MIN_VALUE;
        }
    }

    /**
     * 动态设置输入框类型，0：手机号码，1：邮箱
     */
    private void setInputTypeFor(int type, EditText addValue) {
        switch (type) {
            case 0:
                addValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 1:
                addValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            default:
                addValue.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    /**
     * Layout resource that holds the views bound above.
     */
    @Override
    public int getLayoutId() {
        return com.belrebex.uban.R.layout.activity_act_card_input;
    }
}
