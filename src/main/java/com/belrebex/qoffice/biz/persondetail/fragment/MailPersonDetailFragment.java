/*
 * Shows one mail address for a person and wires its mail button to the shared actionClickListener
 * of BasePersonDetailFragment. The address comes from the "mail" argument set by newInstance and
 * is read in onCreate before onCreateView builds the view.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.util.StringUtils;
import com.belrebex.uban.R;

public class MailPersonDetailFragment extends BasePersonDetailFragment {

    private TextView mailAddressView;
    private View mailButton;
    private String mail;

    public static MailPersonDetailFragment newInstance(String mail) {
        MailPersonDetailFragment fragment = new MailPersonDetailFragment();
        Bundle args = new Bundle();
        args.putString("mail", mail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mail = getArguments().getString("mail");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_personal_mail_detail, null);
        initViews(view);
        setupMail();
        return view;
    }

    private void initViews(View view) {
        mailAddressView = (TextView) view.findViewById(R.id.mail_address);
        mailButton = view.findViewById(R.id.img_mail);
    }

    /**
     * The address is stored as the button's tag because actionClickListener reads the tag as the
     * mail target for the img_mail id. With a blank or null address the button is hidden and the
     * label keeps the layout's own text.
     */
    private void setupMail() {
        if (!StringUtils.isBlankOrNull(mail)) {
            mailAddressView.setText(mail);
            mailButton.setTag(mail);
            mailButton.setOnClickListener(actionClickListener);
        } else {
            mailButton.setVisibility(View.GONE);
        }
    }
}
