/*
 * Drives a RecyclerView that lists saved collection items. getItemViewType maps each
 * CollectionVo's content type to a row layout, and onCreateViewHolder inflates that layout and
 * attaches the tap and long-press handlers. Each holder's bind fills the shared sender, avatar and
 * time views before its own content. The adapter always reports one row beyond the items: an
 * empty-state view when the list is null or empty, otherwise a footer whose spinner or end-of-list
 * text follows hasMore. The handlers read the bound CollectionVo back from the row's tag, and a
 * non-empty targetId switches taps from opening details to a forward dialog that returns the
 * chosen item to the calling Activity and finishes it.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.core.widget.dialog.ForwardTargetDialog;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.collection.CollectionDetailActivity;
import com.belrebex.qoffice.biz.collection.CollectionPresenter;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.im.MultiMsgActivity;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.navigation.PositionLookActivity;
import com.belrebex.uban.R;

import java.util.List;

/**
 * 收藏列表
 */
public class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type ids are returned by getItemViewType and switched on in onCreateViewHolder.
     * They only need to be distinct from each other; they are not the content-type numbers they
     * are mapped from.
     */
    private final static int VIEW_EMPTY = 2;
    private final static int VIEW_FOOTER = 1;
    private final static int VIEW_DEFAULT = 3;
    private final static int VIEW_AUDIO = 4;
    private final static int VIEW_PICTURE = 5;
    private final static int VIEW_VEDIO = 9;
    private final static int VIEW_LINK = 6;
    private final static int VIEW_POSITION = 7;
    private final static int VIEW_MULTI = 8;

    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes appear after
     * a notify call. A null or empty list shows only the empty-state row.
     */
    private List<CollectionVo> items;
    /**
     * Receives the forward and delete choices from the long-press menu.
     */
    private CollectionPresenter actions;
    /**
     * Starts true, so the footer shows its spinner until setHasMore(false) switches it to the
     * no-more text.
     */
    private boolean hasMore = true;
    /**
     * Read only by showForwardDialog: 1 shows targetId as a single avatar, 2 looks targetId up as
     * a group, and any other value shows no avatar.
     */
    private int sourceType;
    private String sourceName;
    /**
     * Null or empty means taps open the item and a long press opens the menu. Any other value
     * means a tap opens the forward dialog for this target and no long-press menu is attached.
     */
    private String targetId;

    public CollectionsAdapter(Context context, List<CollectionVo> items, CollectionPresenter actions,
                              String targetId, int sourceType, String sourceName) {
        this.context = context;
        this.items = items;
        this.actions = actions;
        this.targetId = targetId;
        this.sourceType = sourceType;
        this.sourceName = sourceName;
    }

    /**
     * Rebinds every row, not just the footer, so that the footer picks up the new flag.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * Each content holder binds its views in its own constructor. The empty and footer holders
     * return early, so only content rows get the tap and long-press handlers below.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder;
        View itemView;
        switch (viewType) {
            case VIEW_AUDIO:
                itemView = inflater.inflate(R.layout.item_collection_audio, parent, false);
                holder = new AudioViewHolder(itemView);
                break;
            case VIEW_PICTURE:
                itemView = inflater.inflate(R.layout.item_collection_picture, parent, false);
                holder = new PictureViewHolder(itemView);
                break;
            case VIEW_VEDIO:
                itemView = inflater.inflate(R.layout.item_collection_vedio, parent, false);
                holder = new VedioViewHolder(itemView);
                break;
            case VIEW_LINK:
                itemView = inflater.inflate(R.layout.item_collection_link, parent, false);
                holder = new LinkViewHolder(itemView);
                break;
            case VIEW_POSITION:
                itemView = inflater.inflate(R.layout.item_collection_position, parent, false);
                holder = new PositionViewHolder(itemView);
                break;
            // VIEW_DEFAULT shares the default branch, so any unknown view type also gets the text
            // row. The later VIEW_MULTI, VIEW_EMPTY and VIEW_FOOTER cases still match their own
            // values, because case order does not affect matching.
            case VIEW_DEFAULT:
            default:
                itemView = inflater.inflate(R.layout.item_collection_text, parent, false);
                holder = new TextViewHolder(itemView);
                break;
            case VIEW_MULTI:
                itemView = inflater.inflate(R.layout.item_collection_multi, parent, false);
                holder = new MultiViewHolder(itemView);
                break;
            case VIEW_EMPTY:
                // The empty state is built in code rather than inflated, fills the whole list area
                // and has its main button hidden.
                StandardEmptyView emptyView = new StandardEmptyView(context);
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                emptyView.setImageRes(com.belrebex.ysx.R.drawable.empty_collecting);
                emptyView.setTitle(R.string.empty_collection_title);
                emptyView.setSubTitle(R.string.empty_collection_subtitle);
                emptyView.setMainButtonVisibility(View.GONE);
                return new EmptyViewHolder(emptyView);
            case VIEW_FOOTER:
                itemView = inflater.inflate(R.layout.item_collection_footer, parent, false);
                return new FooterViewHolder(itemView);
        }
        // The debounced listener filters out repeated quick taps on the row.
        itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tag is the CollectionVo stored by CommonViewHolder.bind for the item the row
                // currently shows.
                CollectionVo vo = (CollectionVo) v.getTag();
                // A non-empty targetId turns a tap into the forward dialog instead of opening the
                // item.
                if (!TextUtils.isEmpty(targetId)) {
                    OfficeEvents.onEvent(ClickEvents.appCollectionCollectionListSureClick);
                    showForwardDialog(vo);
                } else {
                    OfficeEvents.onEvent(ClickEvents.myappCollectionCollectionListClick);
                    // 打开详情页面
                    switch (vo.getContentType()) {
                        case 1:
                        case 2:
                        case 3:
                        case 35:
                            CollectionDetailActivity.start((Activity)context, vo, 10001);
                            break;
                        case 10:
                            AssistantVo assistantVo = vo.getAssistantVo();
                            // A link row without assistant data ignores the tap.
                            if (assistantVo != null) {
                                CommonWebViewActivity.startForResultWithUniqueId((Activity)context, assistantVo.getUrl(), vo.getUniqueId
                                        (), 10001);
                            }
                            break;
                        case 26:
                            PositionLookActivity.startFromCollection((Activity) context, vo,
                                    10001);
                            break;
                        case 31:
                            MultiMsgActivity.start(context, vo.getName(), vo.getList());
                            break;
                    }

                }
            }
        });
        // The long-press menu exists only when no targetId is set; otherwise rows respond to taps
        // alone.
        if (TextUtils.isEmpty(targetId)) {
            itemView.setOnLongClickListener((v) -> showItemMenu(v));
        }

        return holder;
    }

    /**
     * Always returns true, so the long press is consumed even when the row has no tag.
     */
    private boolean showItemMenu(View v) {
        CollectionVo vo = (CollectionVo) v.getTag();
        if (vo != null) {
            // Order matters: onMenuItemClick treats position 0 as forward and any other position
            // as delete.
            String[] items = new String[]{context.getResources().getString(com.belrebex.ysx.R.string.forward),
                    context.getResources().getString(com.belrebex.ysx.R.string.delete)};
            OptionListDialog dialog = new OptionListDialog(context, "", items);
            dialog.setOnItemClickListener((parent, view, position, id) -> onMenuItemClick(dialog, vo, parent, view, position, id));
            dialog.show();
        }
        return true;
    }

    /**
     * The menu is dismissed before the presenter sends or deletes, so it does not stay open during
     * the action.
     */
    private void onMenuItemClick(OptionListDialog dialog, CollectionVo collectionVo, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
        if (position == 0) {
            actions.sendCollection(context, collectionVo);
        } else {
            actions.deleteCollection(collectionVo);
        }
    }

    /**
     * With an empty list, the single empty-state row needs no data. Positions past the last item
     * are the footer. For example, with 3 items, positions 0 to 2 bind items and position 3 gets
     * setLoading(hasMore).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        if (position > items.size() - 1) {
            if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).setLoading(hasMore);
            }
        } else {

            CollectionVo vo = items.get(position);

            // The instanceof checks leave a holder unbound, rather than throwing, if its type does
            // not match the position.
            if (holder instanceof CommonViewHolder) {
                ((CommonViewHolder) holder).bind(vo);
            }
        }
    }

    /**
     * Returns one row more than the items for the footer, or a single empty-state row when items
     * is null or empty; for example, 3 items give 4 rows and 0 items give 1.
     */
    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(items)) {
            return 1;
        }

        return items.size() + 1;
    }

    /**
     * Must agree with onBindViewHolder and getItemCount on which positions are the empty row, the
     * footer or an item. Content type 2 gets the picture row, 3 the audio row, 10 the link row, 26
     * the position row, 35 the video row and 31 the multi-message row; any other type gets the
     * text row.
     */
    @Override
    public int getItemViewType(int position) {
        if (CollectionUtils.isEmpty(items)) {
            return VIEW_EMPTY;
        }

        if (position > items.size() - 1) {
            return VIEW_FOOTER;
        }

        CollectionVo vo = items.get(position);

        switch (vo.getContentType()) {
            case 2:
                return VIEW_PICTURE;
            case 3:
                return VIEW_AUDIO;
            case 10:
                return VIEW_LINK;
            case 26:
                return VIEW_POSITION;
            case 35:
                return VIEW_VEDIO;
            case 31:
                return VIEW_MULTI;
            default:
                break;
        }
        return VIEW_DEFAULT;
    }

    /**
     * The last row whenever there are items; it shows either a spinner or the end-of-list text,
     * never both.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.ysx.R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.no_more_tv)
        TextView noMoreTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * true shows the spinner and false shows the no-more text. Both views are set on every
         * call, so a recycled footer cannot keep its old state.
         */
        public void setLoading(boolean hasLoad) {
            if (hasLoad) {
                progressBar.setVisibility(View.VISIBLE);
                noMoreTv.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                noMoreTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the StandardEmptyView built in onCreateViewHolder; it has no view bindings and never
     * receives data.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Base for every content row. Its constructor does not call ButterKnife.bind; each subclass
     * does, and the subclass binding fills these shared fields through its superclass binding.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;

        @BindView(com.belrebex.mail.R.id.name_tv)
        TextView nameTv;
        @BindView(com.belrebex.mail.R.id.time_tv)
        TextView timeTv;
        @BindView(com.belrebex.ysx.R.id.group_avatar)
        GroupAvatarItemView mGridView;

        public CommonViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Stores vo as the row tag first, so the adapter's handlers act on the item now shown.
         * Every branch sets both the avatar and the grid visibility, because holders are recycled
         * between items.
         */
        public void bind(CollectionVo vo) {
            itemView.setTag(vo);

            nameTv.setText(vo.getName());
            timeTv.setText(TimeFormatter.formatMessageTime(vo.getCollectTime()));
            // uidType 1 treats uid as a numeric group id, and a uid that fails to parse (including
            // null) counts as 0 and shows the default head. Any other uidType shows the user
            // avatar for the uid and the name.
            if (vo.getUidType() == 1) {
                long uid;
                try {
                    uid = Long.parseLong(vo.getUid());
                } catch (Throwable throwable) {
                    uid = 0;
                }
                if (uid == 0) {
                    mGridView.setVisibility(View.GONE);
                    avatarView.setVisibility(View.VISIBLE);
                    avatarView.setNameAndDefault("a",
                            R.drawable.xx_ic_head_default);
                } else {
                    GroupVo group = DataManagerHub.getInstance().getContactsCache().getGroup(uid);
                    // For example, a uid of 12 that names a cached group of 3 members shows the
                    // grid; a group of 1 member, or a group missing from the cache, falls back to
                    // the default head.
                    if (group != null && group.members != null && group.members.size() > 1) {
                        mGridView.setVisibility(View.VISIBLE);
                        avatarView.setVisibility(View.GONE);
                        mGridView.setAvatar(group);
                    } else {
                        mGridView.setVisibility(View.GONE);
                        avatarView.setVisibility(View.VISIBLE);
                        avatarView.setNameAndDefault("a",
                                R.drawable.xx_ic_head_default);
                    }

                }
            } else {
                mGridView.setVisibility(View.GONE);
                avatarView.setVisibility(View.VISIBLE);

                avatarView.setOrgUserAvatar(vo.getName(), vo.getUid());
            }
        }
    }

    /**
     * The row for text items and for every content type without a dedicated row; the text is
     * formatted from the item's text data.
     */
    class TextViewHolder extends CommonViewHolder {
        @BindView(com.belrebex.ysx.R.id.content_tv)
        TextView contentTv;
        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CollectionVo vo) {
            super.bind(vo);
            contentTv.setText(TextFormatUtils.formatText(AppContext.getApplication(), vo.getTextVo()));
        }
    }

    /**
     * Previews at most the first two messages of a merged item; any further messages are not shown
     * in the list.
     */
    class MultiViewHolder extends CommonViewHolder {
        @BindView(R.id.name1)
        TextView name1;
        @BindView(R.id.content1)
        TextView content1;
        @BindView(R.id.name2)
        TextView name2;
        @BindView(R.id.content2)
        TextView content2;

        public MultiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CollectionVo vo) {
            super.bind(vo);
            // A null or empty list hides both pairs, one message hides the second pair, and two or
            // more messages fill both pairs from the first two.
            if (vo.getList() == null || vo.getList().size() == 0) {
                name1.setVisibility(View.GONE);
                content1.setVisibility(View.GONE);
                name2.setVisibility(View.GONE);
                content2.setVisibility(View.GONE);
            } else if (vo.getList().size() == 1) {
                name2.setVisibility(View.GONE);
                content2.setVisibility(View.GONE);
                bindMessage(name1, content1, vo.getList().get(0));
            } else {
                bindMessage(name1, content1, vo.getList().get(0));
                bindMessage(name2, content2, vo.getList().get(1));
            }
        }
    }

    /**
     * Shows one message as "name:" plus its content. Type 1 content goes through the text
     * formatter, and any other type goes through ChatUtils.getConversationText with that type.
     * Both views are made visible because MultiViewHolder may have hidden them for an earlier
     * item.
     */
    private void bindMessage(TextView userName, TextView content, MessageVo messageVo) {
        userName.setVisibility(View.VISIBLE);
        content.setVisibility(View.VISIBLE);
        userName.setText(messageVo.name + ":");
        if (messageVo.type == 1) {
            content.setText(TextFormatUtils.formatText(AppContext.getApplication(), messageVo.content));
        } else {
            content.setText(ChatUtils.getConversationText(messageVo.type, messageVo.content));
        }
    }

    /**
     * Loads the picture through a Fresco controller with animation autoplay, so animated images
     * play in the list.
     */
    class PictureViewHolder extends CommonViewHolder {

        @BindView(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;

        public PictureViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CollectionVo vo) {
            super.bind(vo);
            PictureVo pictureVo = vo.getPictureVo();
            // Loading needs a picture, a non-empty url, and a url that is still non-empty after
            // ChatUtils.addAuthParams.
            if (pictureVo != null && !TextUtils.isEmpty(pictureVo.getUrl())) {
                String url = ChatUtils.addAuthParams(pictureVo.getUrl());
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Uri picUri = Uri.parse(url);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(picUri).build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setAutoPlayAnimations(true)
                        .build();
                simpleDraweeView.setController(controller);
            }
        }
    }

    /**
     * The video row shows a thumbnail, the file size and the duration; the mask view is hidden on
     * every bind.
     */
    class VedioViewHolder extends CommonViewHolder {

        @BindView(R.id.vedio_image)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.vedio_image_mask)
        View mask;
        @BindView(R.id.vedio_size)
        TextView sizeView;
        @BindView(R.id.vedio_duration)
        TextView durationView;

        public VedioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CollectionVo vo) {
            super.bind(vo);
            mask.setVisibility(View.GONE);
            VedioVo vedioVo = vo.getVedioVo();
            if (vedioVo != null) {
                sizeView.setText(FileUtil.formatSize(vedioVo.getSize()));
                // The duration is printed as 0:ss, so 15 gives 0:15 and 5 is zero-padded to 0:05.
                if (vedioVo.getDuration() > 9) {
                    durationView.setText("0:" + vedioVo.getDuration());
                } else {
                    durationView.setText("0:0" + vedioVo.getDuration());
                }
                String url = ChatUtils.addAuthParams(vedioVo.getPictureUrl());
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // The thumbnail is resized to 230 x 130 dp, converted to device pixels, before the
                // image is set. The resize only happens when a thumbnail url exists.
                ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
                params.width = AppUtils.dpToPx(context, 230);
                params.height = AppUtils.dpToPx(context, 130);
                simpleDraweeView.setLayoutParams(params);
                simpleDraweeView.setImageURI(url);
            }
        }
    }

    /**
     * Hides the play view when the item has no audio, so a recycled row does not show the previous
     * item's audio.
     */
    class AudioViewHolder extends CommonViewHolder {

        @BindView(R.id.record_view)
        ChatPlayView recordView;

        public AudioViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CollectionVo vo) {
            super.bind(vo);
            AudioVo audioVo = vo.getAudioVo();
            if (audioVo != null) {
                recordView.setVisibility(View.VISIBLE);
                recordView.setAudio(audioVo.getUrl(), audioVo.getDuration());
                recordView.setRecordBackground(R.drawable.xx_qp_other_grey);
            } else {
                recordView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the link's preview image, only when one is given, and its title, both from the item's
     * assistant data.
     */
    class LinkViewHolder extends CommonViewHolder {
        @BindView(R.id.pic_view)
        SimpleDraweeView picView;

        @BindView(R.id.link_title_tv)
        TextView linkTitleTv;

        public LinkViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CollectionVo vo) {
            super.bind(vo);
            AssistantVo assistantVo = vo.getAssistantVo();
            if (assistantVo != null) {
                if (!TextUtils.isEmpty(assistantVo.getImage())) {
                    picView.setImageURI(assistantVo.getImage());
                }
                linkTitleTv.setText(assistantVo.getTitle());
            }
        }
    }

    /**
     * Shows a position item's preview image, title and address; the image url is passed through
     * ChatUtils.appendFileType0 before it is loaded.
     */
    class PositionViewHolder extends CommonViewHolder {
        @BindView(R.id.pic_view)
        SimpleDraweeView picView;

        @BindView(R.id.position_title_tv)
        TextView positionTitleTv;

        @BindView(R.id.city_position_tv)
        TextView cityPositionTv;


        public PositionViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CollectionVo vo) {
            super.bind(vo);
            PositionVo positionVo = vo.getPositionVo();
            if (positionVo != null) {
                if (!TextUtils.isEmpty(positionVo.getUrl())) {
                    String url = ChatUtils.appendFileType0(positionVo.getUrl());
                    picView.setImageURI(url);
                }
                positionTitleTv.setText(positionVo.getTitle());
                cityPositionTv.setText(positionVo.getAddress());
            }
        }
    }

    /**
     * Builds a ForwardTargetDialog whose callback calls finishWithResult with vo. sourceType 1
     * shows targetId as a single contact with sourceName. sourceType 2 parses targetId as a Long,
     * so a non-numeric id throws NumberFormatException, and it shows the cached group's avatar
     * only if the group is found.
     */
    private void showForwardDialog(CollectionVo vo) {
        ForwardTargetDialog forwardDialog = new ForwardTargetDialog(context,
                () -> CollectionsAdapter.this.finishWithResult(vo));

        if (sourceType == 1) {
            forwardDialog.showSingleAvatar(targetId, sourceName);

        } else if (sourceType == 2) {
            GroupVo group = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(targetId));
            if (group != null) {
                forwardDialog.showGroupAvatar(group.cid, sourceName);
            }
        }
        if (!forwardDialog.isShowing()) {
            forwardDialog.show();
        }
    }

    /**
     * Requires context to be an Activity. It puts cvo under the "data" extra with RESULT_OK and
     * finishes the Activity, so the screen that started it receives the chosen item.
     */
    private void finishWithResult(CollectionVo cvo) {
        Activity activity = (Activity)context;
        Intent intent = new Intent();
        intent.putExtra("data", cvo);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
