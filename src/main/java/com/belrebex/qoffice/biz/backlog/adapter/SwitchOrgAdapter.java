/*
 * Lists organizations for the user to pick from, with an extra first entry of id 0 that stands for
 * all of them. When counts are given, the constructor stores their sum under key 0, so the first
 * row shows the total. Each row shows a marker for the selected org, the org name and the
 * formatted count. A tap reports the org id to the listener, and the adapter itself does not
 * change the selection.
 */
package com.belrebex.qoffice.biz.backlog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.backlog.badge.BadgeFormatter;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchOrgAdapter extends RecyclerView.Adapter<SwitchOrgAdapter.OrgHolder> {

  public interface OrgSelectListener {
    void onOrgSelected(long orgId);
  }

  /**
   * A new list is built from the account's organizations when the adapter is created. Inserting at
   * index 0 therefore leaves the account's list untouched, and later account changes are not
   * reflected here.
   */
  private List<OrganizationVo> organizations = new ArrayList<>(AccountManager.getInstance().getOrganizations());

  private HashMap<Long, Integer> countMap;
  private Long selectedOrgId;
  private Context context;
  private OrgSelectListener listener;

  public SwitchOrgAdapter(HashMap<Long, Integer> countMap, Long currentOrgId, Context context,
                          OrgSelectListener
                              listener) {
    OrganizationVo allOrgVo = new OrganizationVo();
    allOrgVo.name = "全部";
    allOrgVo.id = 0L;
    // Index 0 holds the all entry, so it is always rendered first.
    organizations.add(0, allOrgVo);

    this.context = context;
    this.countMap = countMap;

    /* 全部里面需要设置为所有总数 */
    if (this.countMap != null) {
      int allOrgCount = 0;
      for (Map.Entry<Long, Integer> value : this.countMap.entrySet()) {
        allOrgCount += value.getValue();
      }
      // The total is written into the caller's map; for example, counts {5: 3, 7: 4} become {5: 3,
      // 7: 4, 0: 7}.
      this.countMap.put(0L, allOrgCount);
    }

    this.selectedOrgId = currentOrgId;
    this.listener = listener;
  }

  @Override
  public OrgHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
    View v = LayoutInflater.from(context).inflate(R.layout.item_switch_org, parent, false);
    return new SwitchOrgAdapter.OrgHolder(v);
  }

  @Override
  public void onBindViewHolder(OrgHolder holder, int position) {
    holder.bind(organizations.get(position));
  }

  @Override
  public int getItemCount() {
    return organizations == null ? 0 : organizations.size();
  }

  class OrgHolder extends RecyclerView.ViewHolder {
    @BindView(com.belrebex.ysx.R.id.select_iv)
    FontIcon mSelectIv;
    @BindView(com.belrebex.ysx.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rl_root)
    View mRlRoot;


    public OrgHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(final OrganizationVo org) {
      if (selectedOrgId == org.id) {
        mSelectIv.setVisibility(View.VISIBLE);
      } else {
        mSelectIv.setVisibility(View.INVISIBLE);
      }

      mTvName.setText(org.name);
      // With no count map, or no entry for this org, the row shows a count of zero.
      if (countMap == null) {
        mTvCount.setText(context.getString(R.string.org_number, BadgeFormatter.formatCount(0)));
      } else {
        Integer count = countMap.get(org.id);
        if (count == null) {
          count = 0;
        }
        mTvCount.setText(context.getString(R.string.org_number, BadgeFormatter.formatCount(count)));
      }

      mRlRoot.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          if (listener != null) {
            listener.onOrgSelected(org.id);
          }
        }
      });
    }
  }
}
