/*
 * Person-detail fragment that shows a contact's phone row and wires call, SMS and copy actions to
 * it. newInstance packs the user id and phone into the arguments bundle, and onCreate reads them
 * back. onCreateView inflates the layout, looks up the views and then attaches the listeners, in
 * that order. When the phone is blank, the row is left as the layout defines it and no listener is
 * attached.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.util.StringUtils;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.persondetail.contactcard.ContactCardHelper;
import com.belrebex.qoffice.biz.persondetail.contactcard.PersonDetailDialogs;
import com.belrebex.uban.R;

/**
 * 非同事｜同事与好友｜人脉
 */

public class NotColleagueNotFriendsFragment extends BasePersonDetailFragment {

    private String uid;
    private String phone;

    private View phoneLayout;
    protected TextView mobileText;
    private View mobileImage;
    private View msnImage;

    /**
     * The keys "uid" and "phone" must match the ones onCreate reads. Creating the fragment any
     * other way leaves both fields null.
     */
    public static NotColleagueNotFriendsFragment newInstance(String uid, String phone){
        NotColleagueNotFriendsFragment fragment = new NotColleagueNotFriendsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid",uid);
        bundle.putString("phone",phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, uid and phone stay null, and setupListeners then takes the
        // early-return path for a missing phone.
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            phone = getArguments().getString("phone");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_notc_notf,null);
        // initViews must run first because setupListeners uses the view fields it fills.
        initViews(view,inflater);
        setupListeners();
        return view;
    }

    private void initViews(View view, LayoutInflater inflater) {
        phoneLayout = view.findViewById(R.id.phone_layout);
        mobileText = view.findViewById(R.id.mobile_tv);
        mobileImage = view.findViewById(com.belrebex.ysx.R.id.img_mobile);
        msnImage = view.findViewById(R.id.img_msn);
    }

    private void setupListeners() {
        // A blank or null phone means no listeners are attached, so taps on the row and icons do
        // nothing.
        boolean noPhone = StringUtils.isBlankOrNull(phone);
        if (noPhone) {
            return;
        }
        phoneLayout.setVisibility(View.VISIBLE);
        mobileText.setText(phone);
        mobileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contact name comes from PersonDetailActivity. Under any other host activity,
                // tapping the mobile icon does nothing.
                if (getActivity() instanceof PersonDetailActivity) {
                    PersonDetailActivity activity = (PersonDetailActivity) getActivity();
                    String name = activity.getName();
                    ContactCardHelper.callPhone(getActivity(), "", phone, name, String.valueOf(uid));
                }
            }
        });
        phoneLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                PersonDetailDialogs.showCopyMenu(getActivity(), phone);
                // Returning true consumes the long press, so the row's click listener does not
                // also fire for the same gesture.
                return true;
            }
        });
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the third argument depends on the number's length. An 11-character phone
                // calls callPersonPhone(phone, true, true), and a 10- or 12-character one calls
                // callPersonPhone(phone, true, false).
                if (phone.length() == 11) {
                    callPersonPhone(phone, true, true);
                } else {
                    callPersonPhone(phone, true, false);
                }
            }
        });
        msnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactCardHelper.sendSms(getActivity(), phone);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }




}
