/*
 * Shared base for the person-detail fragments. It resolves the shown person's name and uid from
 * the hosting PersonDetailActivity and routes contact actions to ContactCardHelper and
 * PersonDetailDialogs. Subclasses put the phone number or mail address in a view's tag and attach
 * actionClickListener, which reads that tag back and picks the action from the view id.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.view.View;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.persondetail.contactcard.ContactCardHelper;
import com.belrebex.qoffice.biz.persondetail.contactcard.PersonDetailDialogs;
import com.belrebex.uban.R;

public class BasePersonDetailFragment extends BaseFragment {

    /**
     * Takes the target value from the clicked view's tag, using an empty string when no tag is
     * set. Ids other than the three handled ones do nothing.
     */
    protected View.OnClickListener actionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String methodsVal = "";
            if (v.getTag() != null) {
                methodsVal = v.getTag().toString();
            }
            switch (v.getId()) {
                case com.belrebex.ysx.R.id.img_mobile:
                    ContactCardHelper.callPhone(getActivity(), "", methodsVal, getPersonUsername(), getPersonUid());
                    break;
                case R.id.img_msn:
                    ContactCardHelper.sendSms(getActivity(), methodsVal);
                    break;
                case R.id.img_mail:
                    ContactCardHelper.writeMail(getActivity(), methodsVal, getPersonUsername());
                    break;
            }
        }
    };

    /**
     * Both call helpers add the person's name and uid from the getters below, so each passes empty
     * strings when the host is not a PersonDetailActivity.
     */
    protected void callPersonPhone(String phone, boolean simple, boolean share) {
        PersonDetailDialogs.showCallOptions(getActivity(), phone,simple , share,getPersonUsername(), getPersonUid());
    }

    protected void dialPersonNumber(String phone, boolean share) {
        PersonDetailDialogs.showCallOptionsSimple(getActivity(), phone,share,getPersonUsername(), getPersonUid());
    }

    /**
     * Falls back to an empty string when the fragment is detached (getActivity is null) or is
     * hosted by another activity type.
     */
    public String getPersonUsername() {
        if(getActivity()!=null&&getActivity() instanceof PersonDetailActivity){
            return ((PersonDetailActivity) getActivity()).getName();
        }
        return "";
    }
    /**
     * Returns the activity's uid; callees receive it in parameters named for an org name or phone.
     */
    public String getPersonUid() {
        if(getActivity()!=null&&getActivity() instanceof PersonDetailActivity){
            return ((PersonDetailActivity) getActivity()).getUid();
        }
        return "";
    }
}
