/*
 * Shows chat messages in a RecyclerView, one row per message, and picks one of five row layouts
 * from each message's type field. getItemViewType maps the message type to a row kind,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands the
 * message and its position to that holder's bindMessage. Each holder first fills the shared sender
 * name, time and avatar, then its own content, and wires taps to open the screen that fits the
 * content: images, video, locations, cards, votes, mail, schedules or links. All holders read the
 * same messages list, taking the previous sender from it at bind time and the gallery of images
 * from it at tap time.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.widget.TextLinkHelper;
import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.CardMessageVo;
import com.belrebex.qoffice.biz.im.model.CardVo;
import com.belrebex.qoffice.biz.im.model.CustomSmileMessageVo;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.ImScheduleVo;
import com.belrebex.qoffice.biz.im.model.ImVoteVo;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.LogMessageVo;
import com.belrebex.qoffice.biz.im.model.LogVo;
import com.belrebex.qoffice.biz.im.model.MailMessageVo;
import com.belrebex.qoffice.biz.im.model.MailVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PersonalCardMessageVo;
import com.belrebex.qoffice.biz.im.model.PersonalCardVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.im.model.ScheduleMessageVo;
import com.belrebex.qoffice.biz.im.model.SmileMessageVo;
import com.belrebex.qoffice.biz.im.model.VedioMessageVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.im.model.VoteMessageVo;
import com.belrebex.qoffice.biz.im.viewholder.BaseMessageHolder;
import com.belrebex.qoffice.biz.navigation.PositionLookActivity;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.rolodex.RolodexInfoActivity;
import com.belrebex.qoffice.biz.video.ui.VedioPlayActivity;
import com.belrebex.qoffice.biz.vote.ActVoteDetail;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used to inflate rows, convert dp sizes and start activities. Text rows cast it to Activity,
     * so it must be an Activity whenever text messages are shown.
     */
    private Context context;

    /**
     * Kept as the caller's list, not a copy. Holders also read it to compare against the previous
     * sender and to build the image gallery.
     */
    private List<MessageVo> messages;

    public MultiMsgAdapter(Context context, List<MessageVo> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each layout is inflated with attachToRoot false so the RecyclerView attaches the row
        // itself, and each holder's constructor binds its fields from that row.
        switch (viewType) {
            case 1:
                viewHolder = new TextViewHolder(inflater.inflate(R.layout.multi_msg_text, parent, false));
                break;
            case 2:
                viewHolder = new AudioViewHolder(inflater.inflate(R.layout.multi_msg_audio, parent, false));
                break;
            case 4:
                viewHolder = new StandardViewHolder(inflater.inflate(R.layout.multi_msg_standard, parent, false));
                break;
            case 3:
                viewHolder = new PictureViewHolder(inflater.inflate(R.layout.multi_msg_picture, parent, false));
                break;
            case 5:
                viewHolder = new VedioViewHolder(inflater.inflate(R.layout.multi_msg_vedio, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards the messages.get call below; with an empty list the holder is left unbound.
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        MessageVo messageVo = messages.get(position);
        // bindMessage dispatches to the concrete holder's override, and each override runs the
        // shared part first through super.bindMessage.
        if (holder instanceof CommonViewHolder) {
            ((CommonViewHolder) holder).bindMessage(messageVo, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (CollectionUtils.isEmpty(messages)) {
            return 0;
        }
        MessageVo messageVo = messages.get(position);
        // view types: 1 text, 2 audio, 3 picture, 4 standard card, 5 video
        switch (messageVo.type) {
            case 1:
                return 1;
            case 3:
                return 2;
            case 2:
            case 4:
            case 12:
            case 30:
                return 3;
            case 35:
                return 5;
            default:
                return 4;
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Holds the sender avatar, name and time views that every row layout contains. This
     * constructor binds nothing itself; the fields are filled by the ButterKnife.bind call in each
     * subclass constructor.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;
        @BindView(com.belrebex.mail.R.id.name_tv)
        TextView nameTv;
        @BindView(com.belrebex.mail.R.id.time_tv)
        TextView timeTv;

        public CommonViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Runs on every bind, including when a recycled holder is reused for another message, so
         * each view it touches is set again rather than left over from the previous message.
         */
        public void bindMessage(MessageVo messageVo, int position) {
            //消息体固定内容
            nameTv.setText(messageVo.getName());
            timeTv.setText(TimeFormatter.formatDateTime(messageVo.sendTime));
            avatarView.setOrgUserAvatar(messageVo.getName(), messageVo.sendId);
            // Reset to visible first, because a recycled holder may still be INVISIBLE from a row
            // where the sender repeated.
            avatarView.setVisibility(View.VISIBLE);
            // The avatar is hidden but keeps its space when the message just above has the same
            // sendId, so a run of messages from one sender shows one avatar. Example: senders A,
            // A, B at positions 0 to 2 show the avatar at 0 and 2 and hide it at 1. Position 0
            // never looks back.
            if (position > 0 && position < messages.size()) {
                MessageVo prev = messages.get(position - 1);
                if (prev.sendId.equals(messageVo.sendId)) {
                    avatarView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Row for type 1 messages; the content is formatted and then made link-clickable.
     */
    class TextViewHolder extends CommonViewHolder {
        @BindView(com.belrebex.ysx.R.id.content_tv)
        TextView contentTv;

        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindMessage(MessageVo messageVo, int position) {
            super.bindMessage(messageVo, position);
            contentTv.setText(TextFormatUtils.formatText(AppContext.getApplication(), messageVo.content));
            // The text is formatted with the application context, but this step casts the
            // adapter's context to Activity, so any other Context type fails here with a
            // ClassCastException.
            TextLinkHelper.getInstance().linkify((Activity) context, contentTv);
        }
    }

    /**
     * Row for type 3 messages, showing a play control for the attached audio.
     */
    class AudioViewHolder extends CommonViewHolder {
        @BindView(R.id.record_view)
        ChatPlayView recordView;

        public AudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindMessage(MessageVo messageVo, int position) {
            super.bindMessage(messageVo, position);
            if (messageVo instanceof AudioMessageVo) {
                AudioVo audio = ((AudioMessageVo) messageVo).audio;

                // With audio present, the play view gets its URL, its duration and the grey
                // bubble. Without audio, the view is set to GONE so it takes no space in the row.
                if (audio != null) {
                    recordView.setVisibility(View.VISIBLE);
                    recordView.setAudio(audio.getUrl(), audio.getDuration());
                    recordView.setRecordBackground(R.drawable.xx_qp_other_grey);
                } else {
                    recordView.setVisibility(View.GONE);
                }
            }
        }
    }

      /**
       * Generic card row used for every message type that is not mapped to another row kind. Each
       * instanceof branch handles one kind: locations, logs, assistant notices, disk files, cards,
       * personal cards, votes, mail and schedules.
       */
      class  StandardViewHolder extends CommonViewHolder {
        @BindView(R.id.avatar_iv)
        AvatarImageView avatar;
        @BindView(R.id.pic_view)
        FileIcon picture;
        @BindView(R.id.icon_iv)
        FontIconWidget iconfont;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content1)
        TextView content1;
        @BindView(R.id.standard_layout)
        View layout;

        public StandardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindMessage(MessageVo messageVo, int position) {
            super.bindMessage(messageVo, position);
            // Every optional view starts hidden so a recycled holder shows nothing from its
            // previous message. Each branch below turns on only the views it fills.
            content1.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            iconfont.setVisibility(View.GONE);
            picture.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
            // Location: a non-empty map image URL is passed through ChatUtils.appendFileType0
            // before loading, and the title and address fill the two text lines. The tap opens the
            // location screen even when positionVo is null, because the whole message is passed.
            if (messageVo instanceof PositionMessageVo) {
                PositionMessageVo positionMessageVo = (PositionMessageVo) messageVo;
                PositionVo positionVo = positionMessageVo.positionVo;
                if (positionVo != null) {
                    if(!TextUtils.isEmpty(positionVo.getUrl())){
                        String url = ChatUtils.appendFileType0(positionVo.getUrl());
                        picture.setVisibility(View.VISIBLE);
                        picture.setImageURI(url);
                    }

                    BaseMessageHolder.setTextOrHide(title, positionVo.getTitle());
                    BaseMessageHolder.setTextOrHide(content1, positionVo.getAddress());

                }
                layout.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        PositionLookActivity.startFromMessage(context, positionMessageVo);
                    }
                });

            }

            if (messageVo instanceof LogMessageVo) {
                LogVo logVo = ((LogMessageVo) messageVo).logVo;
                if(logVo  != null){
                    // The title joins the business name and the name with an underscore; for
                    // example, "Report" and "Daily" give "Report_Daily". A null part appears as
                    // the text "null" through string concatenation.
                    BaseMessageHolder.setTextOrHide(title, logVo.getBizName() + "_"+ logVo.getName());
                    BaseMessageHolder.setTextOrHide(content1, logVo.getTitle());
                }
                // The font icon is shown even when logVo is null, but the tap redirects only when
                // logVo exists, using its action.
                iconfont.setVisibility(View.VISIBLE);
                iconfont.setColorAndText(com.belrebex.ysx.R.color.c_a_yellow, com.belrebex.ysx.R.string.icon_font_gongzuobaogao);
                layout.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if(logVo != null){
                            CommonRedirectActivity.start(context, logVo.getAction());
                        }
                    }
                });
            }

            if (messageVo instanceof AssistantMessageVo) {
                AssistantVo assistantVo = ((AssistantMessageVo) messageVo).assistantVo;
                if(assistantVo  != null){
                    // Picture choice: the assistant's own image URL if it is set; otherwise a
                    // built-in link drawable for type 10 messages; otherwise the yellow report
                    // font icon.
                    if(!TextUtils.isEmpty(assistantVo.getImage())){
                        picture.setVisibility(View.VISIBLE);
                        picture.setImageURI(assistantVo.getImage());
                    }else if (messageVo.type == 10) {
                        picture.setVisibility(View.VISIBLE);
                        picture.setImageResource(R.drawable.xx_ic_lianj_mor);
                    } else {
                        iconfont.setVisibility(View.VISIBLE);
                        iconfont.setColorAndText(context.getResources().getColor(com.belrebex.ysx.R.color.c_a_yellow), com.belrebex.ysx.R.string.icon_font_gongzuobaogao);
                    }
                    BaseMessageHolder.setTextOrHide(title, assistantVo.getTitle());
                    BaseMessageHolder.setTextOrHide(content1, assistantVo.getContent());
                }
                layout.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (assistantVo != null) {
                            String url = assistantVo.getUrl();
                            // A non-empty action takes precedence and goes to the redirect screen.
                            // Only without an action does a non-empty URL open in the web view;
                            // with neither, the tap does nothing.
                            if (!TextUtils.isEmpty(assistantVo.getAction())) {
                                CommonRedirectActivity.start(context,
                                        assistantVo.getAction());
                            } else if (!TextUtils.isEmpty(url)) {
                                CommonWebViewActivity.start(context, url);
                            }

                        }
                    }
                });
            }

            if (messageVo instanceof DiskMessageVo) {
                // Disk files always show the file icon, set by FileTypeIcons.bindFileIcon from the
                // content text, which also becomes the title. The size line, formatted by
                // FileUtil.formatSize, is filled only when the DiskVo is present.
                picture.setVisibility(View.VISIBLE);
                DiskMessageVo disk = (DiskMessageVo) messageVo;
                DiskVo vo = disk.disk;
                BaseMessageHolder.setTextOrHide(title, messageVo.content);
                FileTypeIcons.bindFileIcon(picture, messageVo.content, "");
                if(vo != null){
                    BaseMessageHolder.setTextOrHide(content1, FileUtil.formatSize(vo.getFileSize()));
                }
                layout.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // The tap passes the whole DiskMessageVo to ChatUtils.openDiskMessage,
                        // even when its disk field is null.
                        ChatUtils.openDiskMessage(context, disk);
                    }
                });
            }

            if (messageVo instanceof CardMessageVo) {
                CardVo cardVo = ((CardMessageVo) messageVo).cardVo;
                // The title is the Chinese personal-card prefix followed by the message content,
                // so it is set even when cardVo is null; the tap opens the card only when a cardVo
                // exists.
                BaseMessageHolder.setTextOrHide(title, "个人名片_" + messageVo.content);
                if(cardVo != null){
                    BaseMessageHolder.setTextOrHide(content1, cardVo.getOrgName());
                }
                iconfont.setVisibility(View.VISIBLE);
                iconfont.setColorAndText(com.belrebex.ysx.R.color.c_a_blue, com.belrebex.ysx.R.string.icon_font_mingpianjia2);
                layout.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (cardVo != null) {
                            RolodexInfoActivity.startSingle(context, cardVo.getCardId());
                        }
                    }
                });
            }

            if (messageVo instanceof PersonalCardMessageVo) {
                PersonalCardVo cardVo = ((PersonalCardMessageVo) messageVo).cardVo;
                // Unlike the other branches, this one sets the click listener only when cardVo
                // exists. It shows the separate card avatar for the person on the card rather than
                // for the sender.
                if(cardVo != null){
                    BaseMessageHolder.setTextOrHide(content1, cardVo.getOrgName());
                    BaseMessageHolder.setTextOrHide(title, "个人名片_" + cardVo.getName());
                    avatar.setVisibility(View.VISIBLE);
                    avatar.setOrgUserAvatar(cardVo.getName(), cardVo.getUid());
                    layout.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            PersonDetailActivity.start(context, cardVo.getName(), cardVo.getUid());
                        }
                    });
                }

            }

            if (messageVo instanceof VoteMessageVo) {
                ImVoteVo voteVo = ((VoteMessageVo) messageVo).imVoteVo;
                // The content line is the message text, and the title adds the vote sender after
                // the Chinese vote prefix. The tap passes the vote id through Long.valueOf before
                // opening the vote detail.
                BaseMessageHolder.setTextOrHide(content1, messageVo.content);
                if(voteVo != null){
                    BaseMessageHolder.setTextOrHide(title, "投票_" + voteVo.getSendName());
                }
                iconfont.setVisibility(View.VISIBLE);
                iconfont.setColorAndText(com.belrebex.base.R.color.c_a_red, com.belrebex.ysx.R.string.icon_font_toupiao);
                layout.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (voteVo != null) {
                            ActVoteDetail.start(context, Long.valueOf(voteVo.getVoteId()));
                        }
                    }
                });
            }

            if (messageVo instanceof MailMessageVo) {
                MailVo mailVo = ((MailMessageVo) messageVo).mMailVo;
                // Unlike votes, both text lines here depend on mailVo. The tap opens the mail URL
                // in the web view through startWithCookieAndShare, with both flags false.
                if(mailVo != null){
                    BaseMessageHolder.setTextOrHide(title, "邮件_" + mailVo.getSender());
                    BaseMessageHolder.setTextOrHide(content1, messageVo.getContent());
                }
                iconfont.setVisibility(View.VISIBLE);
                iconfont.setColorAndText(com.belrebex.ysx.R.color.c_a_blue, com.belrebex.ysx.R.string.icon_font_youjian);
                layout.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if(mailVo != null){
                            CommonWebViewActivity.startWithCookieAndShare(context, mailVo.getUrl(), false, false);
                        }
                    }
                });
            }

            if (messageVo instanceof ScheduleMessageVo) {
                ImScheduleVo scheduleVo = ((ScheduleMessageVo) messageVo).scheduleVo;
                if(scheduleVo != null){
                    // Builds the title the same way as log rows, bizName and name joined by an
                    // underscore. The tap redirects only when the schedule has a non-empty action.
                    BaseMessageHolder.setTextOrHide(title, scheduleVo.getBizName() + "_"+ scheduleVo.getName());
                    BaseMessageHolder.setTextOrHide(content1, scheduleVo.getTitle());
                }
                layout.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (scheduleVo != null) {
                            final String action = scheduleVo.getAction();
                            if (!TextUtils.isEmpty(action)) {
                                CommonRedirectActivity.start(context, action);
                            }
                        }
                    }
                });
                iconfont.setVisibility(View.VISIBLE);
                iconfont.setColorAndText(com.belrebex.base.R.color.c_a_red, com.belrebex.ysx.R.string.icon_font_richeng2);
            }
        }
    }

     /**
      * Row for message types 2, 4, 12 and 30. Scaled photos, fixed-size built-in smileys and
      * custom smileys are each chosen below by instanceof or by type.
      */
     class  PictureViewHolder extends CommonViewHolder {
        @BindView(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindMessage(MessageVo messageVo, int position) {
            super.bindMessage(messageVo, position);
            if (messageVo instanceof ImageMessageVo) {
                PictureVo picture = ((ImageMessageVo) messageVo).picture;
                // A photo is loaded only when it has a non-empty URL that is still non-empty after
                // appendFileType0. The early return below also skips the smiley blocks further
                // down in this method.
                if (picture != null && !TextUtils.isEmpty(picture.getUrl())) {
                    String url = ChatUtils.appendFileType0(picture.getUrl());
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // The view is sized from the photo's own width and height before the request
                    // is set, so the row has its size before the image arrives. Animated images
                    // start playing by themselves.
                    resizeImageView(picture.getWidth(), picture.getHeight(), simpleDraweeView);
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setAutoPlayAnimations(true)
                            .build();
                    simpleDraweeView.setController(controller);
                    simpleDraweeView.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            // On tap, builds the gallery from the whole messages list. Only type 2
                            // ImageMessageVo items whose picture is non-null and has a URL or a
                            // local path are included, and selection is the tapped message's index
                            // among them. Example: rows [text, image A, image B with neither URL
                            // nor path, image C]; tapping C gives [A, C] and selection 1. A tapped
                            // message that is not type 2 is not in the list, so selection stays 0.
                            ArrayList<ImageMessageVo> msgs = new ArrayList<>();
                            int selection = 0;
                            int index = 0;

                            for (MessageVo item : messages) {
                                if (item.getType() != 2 || !(item instanceof ImageMessageVo)) {
                                    continue;
                                }
                                ImageMessageVo imageVo = (ImageMessageVo) item;
                                PictureVo pv = imageVo.picture;
                                if (null != pv && (!TextUtils.isEmpty(pv.getUrl()) || !TextUtils
                                        .isEmpty(pv.getPath()))) {
                                    msgs.add(imageVo);
                                    // Compared by reference, because the message captured at bind
                                    // time is the same object that onBindViewHolder took from
                                    // messages.
                                    if (messageVo == item) {
                                        selection = index;
                                    }
                                    index++;
                                }
                            }

                            ShowImageActivity.startWithMessages(context, msgs, selection, false, true);

                        }
                    });
                }
            }
            // Types 12 and 4 get a fixed 100 dp square instead of a size from the image's
            // dimensions. A SmileMessageVo goes through loadSmile, and any other message passes
            // its content to loadImageByName.
            if (messageVo.type == 12 || messageVo.type == 4) {
                ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
                params.width = AppUtils.dpToPx(context, 100);
                params.height = AppUtils.dpToPx(context, 100);
                simpleDraweeView.setLayoutParams(params);
                if (messageVo instanceof SmileMessageVo) {
                    BaseMessageHolder.loadSmile((SmileMessageVo) messageVo, simpleDraweeView);
                } else {
                    BaseMessageHolder.loadImageByName(messageVo.content, simpleDraweeView);
                }
            }
            if (messageVo instanceof CustomSmileMessageVo) {
                CustomSmileMessageVo custom = (CustomSmileMessageVo) messageVo;
                String url = ChatUtils.appendFileType0(custom.content);
                if (custom.customSmileVo != null) {
                    resizeImageView(custom.customSmileVo.getWidth(), custom.customSmileVo.getHeight(), simpleDraweeView);
                    String path = custom.customSmileVo.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        if (new File(path).exists()) {
                            url = "file://" + path;
                        }
                    }
                }
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setAutoPlayAnimations(true)
                        .build();
                simpleDraweeView.setController(controller);
            }
        }
    }

    /**
     * Row for type 35 messages: a thumbnail, sized from the video's dimensions, that opens the
     * player on tap.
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
        public void bindMessage(MessageVo messageVo, int position) {
            super.bindMessage(messageVo, position);
            // The mask is hidden on every bind in this row, including on recycled holders.
            mask.setVisibility(View.GONE);
            if (messageVo instanceof VedioMessageVo) {
                VedioVo vedio = ((VedioMessageVo) messageVo).vedioVo;

                if (vedio != null) {
                    String url = ChatUtils.appendFileType0(vedio.getPictureUrl());
                    // With an empty thumbnail URL the method stops here, so no size, image or tap
                    // handler is set.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    resizeImageView(vedio.getWidth(), vedio.getHeight(), simpleDraweeView);

                    simpleDraweeView.setImageURI(url);
                    simpleDraweeView.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {

                            // Hands the player the VedioVo captured when this row was bound.
                            VedioPlayActivity.start(context, vedio);
                        }
                    });
                }
            }
        }
    }

    /**
     * 图片根据原始宽高自适应
     */
    private void resizeImageView(int width, int height, SimpleDraweeView simpleDraweeView) {
        // A zero or negative width or height leaves the view's current layout size unchanged.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Both limits are in px, converted from 200 dp and 40 dp for the screen density. The long
        // side becomes the maximum, and the short side is scaled by the same ratio but kept at
        // least at the minimum.
        final int MAX_IMAGE_SIZE = AppUtils.dpToPx(context, 200);
        final int MIN_IMAGE_SIZE = AppUtils.dpToPx(context, 40);

        int maxWidth, maxHeight;

        ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
        // Landscape case, taking 200 px and 40 px as the limits: 400x100 gives 200 wide and
        // 100*200/400 = 50 high, while 1000x100 gives 20 high, raised to 40. Integer division
        // truncates before the clamp.
        if (width > height) {
            maxWidth = MAX_IMAGE_SIZE;
            maxHeight = height * MAX_IMAGE_SIZE / width;
            if (maxHeight < MIN_IMAGE_SIZE) {
                maxHeight = MIN_IMAGE_SIZE;
            }
        } else {
            // Portrait or square case: 100x400 gives 200 high and 50 wide, while 100x1000 gives 20
            // wide, raised to 40 with the height kept at 200. A square image ends up at 200x200.
            maxHeight = MAX_IMAGE_SIZE;
            maxWidth = width * MAX_IMAGE_SIZE / height;
            if (maxWidth < MIN_IMAGE_SIZE) {
                maxWidth = MIN_IMAGE_SIZE;
                maxHeight = MAX_IMAGE_SIZE;
            }
        }
        // The new size is written into the view's existing LayoutParams, which are then set again
        // so the layout picks up the change.
        params.width = maxWidth;
        params.height = maxHeight;
        simpleDraweeView.setLayoutParams(params);
    }

}
