/*
 * Shows business-card upload records in a list, one row per BCradInfo, with a thumbnail and a
 * status area picked from the card's status string. Cards still uploading or being recognised show
 * a text label. Cards that failed show a message panel with a retry button. The delete button and
 * the retry button share the one listener given to the constructor and carry the row position as
 * their tag, so the listener can find the card. Tapping anywhere else on the row opens a preview
 * dialog with the card image.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.db.generator.BCradInfo;
import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.qoffice.biz.rolodex.data.BCardStatus;
import com.belrebex.qoffice.biz.rolodex.view.RolodexHelper;
import com.belrebex.qoffice.biz.rolodex.widget.CardPreviewDialog;
import com.belrebex.uban.R;

import java.util.List;

public class RolodexCardAdapter2 extends BaseListAdapter<BCradInfo> {

    /**
     * Shared by every row's delete and retry buttons; it tells rows apart by the Integer position
     * stored in the clicked view's tag, and tells the two buttons apart by the clicked view.
     */
    private View.OnClickListener itemActionListener;

    public RolodexCardAdapter2(Context context, List<BCradInfo> cradInfos, View.OnClickListener itemActionListener) {
        super(context, cradInfos);
        this.itemActionListener = itemActionListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so positions, not ids, identify rows.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(items != null) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        // Rows are recycled, so each status branch below sets the visibility of the loading label
        // and both failure panels again rather than relying on the inflated defaults.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_upload_crad, null);
        }
        final BCradInfo cardInfo = items.get(position);

        // The listener is set again on every bind so that a recycled row opens the card now at
        // this position, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardDetail(parent.getContext(), cardInfo);
            }
        });

        SimpleDraweeView cardPic = ViewFinder.findCachedView(view, R.id.card_pic);
        LinearLayout field_bk = ViewFinder.findCachedView(view, R.id.field_bk);
        LinearLayout field_bka = ViewFinder.findCachedView(view, R.id.field_bka);
        TextView field_text = ViewFinder.findCachedView(view, R.id.field_text);
        Button field_btn = ViewFinder.findCachedView(view, R.id.field_btn);

        FontIconWidget delete = ViewFinder.findCachedView(view, R.id.delete);
        final TextView loading = ViewFinder.findCachedView(view, R.id.loading);

        // The tag is rewritten on every bind so that a recycled delete button reports its current
        // position.
        delete.setTag(position);
        delete.setOnClickListener(itemActionListener);


        String picPath = cardInfo.getPicPath();
        String ecid = cardInfo.getEcid();
        // The thumbnail uses the "/2/" path segment and the card's ecid, while the preview in
        // showCardDetail uses "/0/" and the account.
        RolodexHelper.loadAvatar(picPath, ecid, "/2/", cardPic);

        // Status is compared with each enum constant's toString(), so the stored value must be
        // that exact string; a status outside these four leaves the row's visibility as it was
        // last set.
        if(cardInfo.getStatus().equals(BCardStatus.upload.toString())) {  //上传中
            loading.setText(com.belrebex.ysx.R.string.card_upload);
            loading.setVisibility(View.VISIBLE);
            field_bk.setVisibility(View.GONE);
            field_bka.setVisibility(View.GONE);

        }
        else if(cardInfo.getStatus().equals(BCardStatus.upload_succeed.toString())) {  //上传解析中成功
            loading.setText(com.belrebex.ysx.R.string.card_identified);
            loading.setVisibility(View.VISIBLE);
            field_bk.setVisibility(View.GONE);
            field_bka.setVisibility(View.GONE);

        }
        else if(cardInfo.getStatus().equals(BCardStatus.identified_failed.toString())) {  //解析失败
            // Both failure states reuse the same panel and button and differ only in their texts,
            // so the listener must check the card's status to know whether to rescan or to upload
            // again.
            field_text.setText(com.belrebex.ysx.R.string.card_identified_failed1);
            field_btn.setText(com.belrebex.ysx.R.string.re_scan);
            field_btn.setTag(position);
            field_btn.setOnClickListener(itemActionListener);
            loading.setVisibility(View.GONE);
            field_bk.setVisibility(View.VISIBLE);
            field_bka.setVisibility(View.VISIBLE);
        }
        else if(cardInfo.getStatus().equals(BCardStatus.upload_failed.toString())) {  //上传失败
            field_text.setText(com.belrebex.ysx.R.string.card_upload_failed);
            field_btn.setText(com.belrebex.ysx.R.string.crad_re_upload);
            field_btn.setTag(position);
            field_btn.setOnClickListener(itemActionListener);
            loading.setVisibility(View.GONE);
            field_bk.setVisibility(View.VISIBLE);
            field_bka.setVisibility(View.VISIBLE);
        }


        return view;
    }


    /**
     * The dialog is shown before the image is loaded into its cardPic view, and the confirm and
     * cancel callbacks both only dismiss it.
     */
    public void showCardDetail(Context context, BCradInfo cardInfo) {
        CardPreviewDialog dialog = new CardPreviewDialog(context);
        dialog.show();

        RolodexHelper.loadAvatar(cardInfo.getPicPath(), cardInfo.getAccount(), "/0/", dialog.cardPic);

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
    }

}
