/*
 * Renders a person's detail rows from a list of SinRecycleElem, picking a layout from each
 * element's getType(). Type 0 is a phone-style row, 1 is a remark row, and anything else,
 * including -1 for a null element, is a 10dp divider. Clicks on rows and icons all go to the one
 * listener passed in, which tells them apart by view and by tag. Long clicks on a phone row or its
 * number open a copy menu for the element's value.
 */
package com.belrebex.qoffice.biz.persondetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.persondetail.contactcard.PersonDetailDialogs;
import com.belrebex.qoffice.biz.persondetail.model.SinRecycleElem;
import com.belrebex.uban.R;

import java.util.List;

/**
 * The adapter is its own long-click listener, so one instance serves every phone row.
 */
public class RecycleAdapter extends RecyclerView.Adapter implements View.OnLongClickListener {

    private List<SinRecycleElem> items;
    private Context context;
    private View.OnClickListener listener;

    public RecycleAdapter(Context context, List<SinRecycleElem> items, View.OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType; rows are inflated without a parent, so each holder
        // sets its own layout params.
        if(viewType == 0){
            return new PhoneViewHolder(LayoutInflater.from(context).inflate(R.layout.personal_phone_item,null));
        }else if(1 == viewType){
            return new RemarkViewHolder(LayoutInflater.from(context).inflate(R.layout.person_remark,null));
        }else{
            return new DividerViewHolder(LayoutInflater.from(context).inflate(R.layout.person_divider_item,null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof PhoneViewHolder){
            PhoneViewHolder phoneViewHolder = (PhoneViewHolder)holder;
            SinRecycleElem vo = items.get(position);

            // Holders are recycled, so showPhoneView, moreIcon and the number click are reset
            // first; otherwise one element's state could carry over to another row.
            phoneViewHolder.showPhoneView.setVisibility(View.GONE);
            phoneViewHolder.moreIcon.setVisibility(View.GONE);
            phoneViewHolder.phoneNumber.setOnClickListener(null);

            if(vo != null){
                String key = vo.getKey();
                phoneViewHolder.phoneLabel.setText(key);

                // The virtual cell phone row is recognised by comparing the key with the string
                // resource; freeIcon shows only when vo.vo is non-null and checkUid accepts its
                // virtualCode.
                if (key != null && key.equals(context.getString(com.belrebex.ysx.R.string.virtual_cell_phone))) {

                    if (vo.vo != null && DataManagerHub.getInstance().getContactsSource().checkUid(vo.vo.virtualCode)) {

                        phoneViewHolder.freeIcon.setVisibility(View.VISIBLE);
                    } else {

                        phoneViewHolder.freeIcon.setVisibility(View.GONE);
                    }
                } else {

                    phoneViewHolder.freeIcon.setVisibility(View.GONE);
                }


                phoneViewHolder.phoneNumber.setText(vo.getValue());

                // Datatype picks the icons: 0 shows none, 1 shows message and phone, 6 only phone,
                // and 3 reuses mobileIcon with icon_font_fayoujian while msgIcon keeps its space.
                // 5 makes the number clickable and shows moreIcon, 2 shows a clickable
                // showPhoneView, and any other value leaves both icons as they were.
                if(vo.getDatatype() == 0){
                    phoneViewHolder.msgIcon.setVisibility(View.GONE);
                    phoneViewHolder.mobileIcon.setVisibility(View.GONE);

                }else if(vo.getDatatype() == 1){
                    phoneViewHolder.msgIcon.setVisibility(View.VISIBLE);
                    phoneViewHolder.mobileIcon.setVisibility(View.VISIBLE);
                    phoneViewHolder.msgIcon.setText(context.getString(com.belrebex.ysx.R.string.icon_font_xiaoxi));
                    phoneViewHolder.mobileIcon.setText(context.getString(com.belrebex.ysx.R.string.icon_font_dianhua));


                }else if(vo.getDatatype() == 6){
                    phoneViewHolder.msgIcon.setVisibility(View.GONE);
                    phoneViewHolder.mobileIcon.setVisibility(View.VISIBLE);
                    phoneViewHolder.mobileIcon.setText(context.getString(com.belrebex.ysx.R.string.icon_font_dianhua));

                }else if(vo.getDatatype() == 3){
                    phoneViewHolder.mobileIcon.setVisibility(View.VISIBLE);
                    phoneViewHolder.msgIcon.setVisibility(View.INVISIBLE);
                    phoneViewHolder.mobileIcon.setText(context.getString(com.belrebex.ysx.R.string.icon_font_fayoujian));
                }else if(vo.getDatatype() == 5) {
                    phoneViewHolder.msgIcon.setVisibility(View.GONE);
                    phoneViewHolder.mobileIcon.setVisibility(View.GONE);
                    phoneViewHolder.phoneNumber.setOnClickListener(listener);
                    phoneViewHolder.moreIcon.setVisibility(View.VISIBLE);
                }else if(vo.getDatatype() == 4){
                    phoneViewHolder.msgIcon.setVisibility(View.INVISIBLE);
                    // For example, "12345" shows the phone icon, but "123-45" or an empty value
                    // hides it, because '-' is not a digit.
                    if(TextUtils.isEmpty(vo.getValue()) || !TextUtils.isDigitsOnly(vo.getValue())){
                        phoneViewHolder.mobileIcon.setVisibility(View.INVISIBLE);

                    }else{
                        phoneViewHolder.mobileIcon.setVisibility(View.VISIBLE);
                        phoneViewHolder.mobileIcon.setText(context.getString(com.belrebex.ysx.R.string.icon_font_dianhua));
                    }


                }else if(vo.getDatatype() == 2){
                    phoneViewHolder.msgIcon.setVisibility(View.GONE);
                    phoneViewHolder.mobileIcon.setVisibility(View.GONE);
                    phoneViewHolder.showPhoneView.setOnClickListener(listener);
                    phoneViewHolder.showPhoneView.setVisibility(View.VISIBLE);
                }

                // The element goes into the tags of itemView, msgIcon, mobileIcon and phoneNumber
                // so the listener and onLongClick can recover it; showPhoneView gets no tag.
                phoneViewHolder.itemView.setTag(vo);
                phoneViewHolder.itemView.setOnClickListener(listener);

                phoneViewHolder.msgIcon.setTag(vo);
                phoneViewHolder.msgIcon.setOnClickListener(listener);

                phoneViewHolder.mobileIcon.setTag(vo);
                phoneViewHolder.mobileIcon.setOnClickListener(listener);

                phoneViewHolder.phoneNumber.setTag(vo);
                phoneViewHolder.phoneNumber.setOnLongClickListener(this);

                phoneViewHolder.itemView.setOnLongClickListener(this);


            }

        }else if (holder instanceof RemarkViewHolder) {

            RemarkViewHolder remarkViewHolder = (RemarkViewHolder)holder;
            SinRecycleElem vo = items.get(position);

            if(vo != null) {

                remarkViewHolder.remarkText.setText(vo.getValue());
                // A remark row's tag is the String value, not the element, so the click listener
                // has to handle both tag types.
                remarkViewHolder.itemView.setTag(vo.getValue());
            }

            // The click listener is attached even when the element is null, in which case the tag
            // is left as it was.
            remarkViewHolder.itemView.setOnClickListener(listener);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or null element gives -1, which onCreateViewHolder turns into a divider.
        if(items!=null&&items.get(position)!=null){
            return items.get(position).getType();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items == null?0:items.size();
    }

    class PhoneViewHolder extends RecyclerView.ViewHolder{

        FontIcon msgIcon;
        FontIcon mobileIcon;
        TextView phoneLabel;
        TextView phoneNumber;
        TextView showPhoneView;
        View freeIcon;
        FontIcon moreIcon;

        /**
         * Sets full width and content height here because the row was inflated without a parent.
         */
        public PhoneViewHolder(View view) {
            super(view);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            msgIcon = (FontIcon)view.findViewById(R.id.img_msn);
            mobileIcon = (FontIcon)view.findViewById(com.belrebex.ysx.R.id.img_mobile);
            phoneLabel = (TextView) view.findViewById(R.id.tv_phone);
            phoneNumber = (TextView) view.findViewById(R.id.phone_number);
            showPhoneView = (TextView)view.findViewById(R.id.showphone);
            moreIcon = (FontIcon)view.findViewById(com.belrebex.ysx.R.id.more_icon);
            freeIcon = view.findViewById(R.id.free_icon);
        }
    }

    class DividerViewHolder extends RecyclerView.ViewHolder{
        public DividerViewHolder(View view) {
            super(view);
            // Divider rows are fixed at 10dp high, converted to pixels for this context.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dipToPxInt(context,10));
            view.setLayoutParams(params);
        }
    }

    class RemarkViewHolder extends RecyclerView.ViewHolder{

        TextView remarkText;

        public RemarkViewHolder(View view) {
            super(view);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);

            remarkText = (TextView) view.findViewById(R.id.beizhu);
        }
    }


    @Override
    public boolean onLongClick(View v) {
        // Only phone rows register this listener, and their tag is always a SinRecycleElem, so the
        // cast holds; returning true consumes the long click even when no tag is set.
        if (v.getTag() != null) {
            SinRecycleElem vo = (SinRecycleElem) v.getTag();
            OfficeEvents.onEvent(ClickEvents.contactsDetailpageAllitemCopyClick);
            PersonDetailDialogs.showCopyMenu(context, vo.getValue());
        }
        return true;
    }
}
