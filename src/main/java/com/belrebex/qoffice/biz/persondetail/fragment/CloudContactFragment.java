/*
 * Shows a cloud contact card as a vertical list of label/value rows built from a CloudContactVo
 * passed in through the fragment arguments. newInstance stores the contact under the "data" key
 * and onCreate reads it back. onCreateView then fills the elements list in a fixed order: phones,
 * emails, address, company, job title. The fragment is the adapter's click listener, and only
 * phone rows react, by calling, texting or showing call options. It also reports its scroll state
 * through ScrollableContainer.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.headerviewpage.ScrollableHelper;
import com.belrebex.base.core.widget.headerviewpage.ScrollableContainer;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.persondetail.adapter.RecycleAdapter;
import com.belrebex.qoffice.biz.persondetail.adapter.RecycleDivider;
import com.belrebex.qoffice.biz.persondetail.contactcard.ContactCardHelper;
import com.belrebex.qoffice.biz.persondetail.contactcard.PersonDetailDialogs;
import com.belrebex.qoffice.biz.persondetail.model.SinRecycleElem;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class CloudContactFragment extends BaseFragment implements View.OnClickListener, ScrollableContainer {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecycleAdapter adapter;
    private RecycleDivider divider;
    private CloudContactVo contactVo;
    private List<SinRecycleElem> elements = new ArrayList<>();

    /**
     * The contact travels as a Serializable in the fragment arguments, so onCreate can read it
     * back even when the system recreates the fragment.
     */
    public static CloudContactFragment newInstance(CloudContactVo contactVo) {
        CloudContactFragment fragment = new CloudContactFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", contactVo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contactVo = (CloudContactVo) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_cloud, null);
        initViews(view);
        setupContent();
        return view;
    }

    /**
     * Only prepares the views here. setupContent must run afterwards because it attaches divider
     * and layoutManager to recyclerView.
     */
    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fc_layout);
        divider = new RecycleDivider(getActivity());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    private void setupContent() {
        adapter = new RecycleAdapter(getActivity(), elements, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(layoutManager);

        // With no contact the list stays empty, but the RecyclerView is already wired, so the view
        // still renders.
        if (contactVo == null) {
            return;
        }

        // 电话
        if (contactVo.phonesary != null && contactVo.phonesary.size() > 0) {
            int length = contactVo.phonesary.size();
            // At most the first three numbers are shown; a list of five yields three rows, all
            // with the same work_mobile label.
            if (length > 3) {
                length = 3;
            }
            for (int i = 0; i < length; i++) {
                addElement(getString(com.belrebex.ysx.R.string.work_mobile), contactVo.phonesary.get(i), true);
            }
        }

        // 邮件
        if (contactVo.emailsaddress != null && contactVo.emailsaddress.size() > 0) {
            int length = contactVo.emailsaddress.size();
            if (length > 3) {
                length = 3;
            }
            for (int i = 0; i < length; i++) {
                String email = contactVo.emailsaddress.get(i);
                if (!StringUtils.isBlankOrNull(email)) {
                    if (email.startsWith("\"")) {
                        email = email.substring(1);
                    }
                    if (email.endsWith("、")) {
                        email = email.substring(0, email.length() - 1);
                    }
                    if (email.endsWith("\"")) {
                        email = email.substring(0, (email.length() - 1));
                    }
                }
                addElement(getString(com.belrebex.ysx.R.string.email), email, false);
            }
        }

        // 地址
        if (!StringUtils.isBlankOrNull(contactVo.location)) {
            addElement(getString(com.belrebex.ysx.R.string.address), contactVo.location, false);
        }

        // 公司
        if (!StringUtils.isBlankOrNull(contactVo.companyname)) {
            addElement(getString(com.belrebex.ysx.R.string.company), contactVo.companyname, false);
        }

        // 职位
        if (!StringUtils.isBlankOrNull(contactVo.jobtitle)) {
            addElement(getString(com.belrebex.ysx.R.string.job), contactVo.jobtitle, false);
        }
    }

    // Phone entries get data type 1; other entries get type 0 and no action (-1)
    private void addElement(String lable, String value, boolean isPhone) {
        // The arguments after the value are 0, the data type and the action, so a phone row is
        // built as (0, 1, 0) and any other row as (0, 0, -1). onClick keys on the data type.
        SinRecycleElem elem = new SinRecycleElem(lable, value,
                0, isPhone ? 1 :
                0, isPhone ? 0 : -1);
        elements.add(elem);
    }

    @Override
    public void onClick(View v) {
        // Rows carry their SinRecycleElem as the view tag. Only data type 1, which addElement
        // gives phone rows, is handled, so taps on email, address, company or job rows are
        // ignored.
        if (v.getTag() != null && v.getTag() instanceof SinRecycleElem) {
            SinRecycleElem elem = (SinRecycleElem) v.getTag();
            int type = elem.getDatatype();
            if (type == 1) {
                switch (v.getId()) {
                    case com.belrebex.ysx.R.id.img_mobile:
                        // No uid is known for a cloud contact, so an empty string goes where the
                        // base fragment passes the person's uid.
                        ContactCardHelper.callPhone(getActivity(), "", elem.getValue(), contactVo.username, "");
                        break;
                    case R.id.img_msn:
                        ContactCardHelper.sendSms(getActivity(), elem.getValue());
                        break;
                    case R.id.mobile_bar:
                        PersonDetailDialogs.showCallOptionsSimple(getActivity(), elem.getValue(),true,contactVo.username, "");
                        break;
                }
            }
        }
    }

    /**
     * Delegates to ScrollableHelper with the list. recyclerView is set in onCreateView, so this
     * relies on the view having been created.
     */
    @Override
    public boolean canScroll(int position) {
        return ScrollableHelper.canScroll(recyclerView, position);
    }
}
