/*
 * Feeds one flat list of SelectVO rows into a RecyclerView, where each row carries its own integer
 * view type. getItemViewType reads that type from the row, onCreateViewHolder turns it into a
 * layout and a matching holder, and onBindViewHolder passes the row at the same position to that
 * holder. The list, the fragment and rule objects, the callback listener and the presenter are
 * received once in the constructor. The same references are handed to every interactive holder, so
 * all rows read one shared list and one rule object. Clicks leave the holders through the callback
 * listener, not through the adapter.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.contacts.selectperson.presenter.SelectPersonPresenter;
import com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder.AllCheckViewHolder;
import com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder.BranchViewHolder;
import com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder.CompanyViewHolder;
import com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder.GroupViewHolder;
import com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder.MoreViewHolder;
import com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder.NavigationViewHolder;
import com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder.NoSearchResultViewHolder;
import com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder.SubTitleViewHolder;
import com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder.TagViewHolder;
import com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder.TitleViewHolder;
import com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder.UserViewHolder;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectCallbackListener;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.uban.R;

import java.util.List;

/**
 * Holders of types 3 to 9 keep their own reference to voList from creation time. The adapter never
 * reassigns its list, so new rows only reach both sides if the same list object is changed in
 * place.
 */
public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This list is the single source for the item count, for each row's view type and for the row
     * given to a holder. The holders also use it for divider placement and for select-all.
     */
    private List<SelectVO> voList;
    private SelectFragmentVO fragmentVo;
    private SelectRuleVO ruleVo;
    private SelectCallbackListener fragmentCallback;
    /**
     * The presenter is not used by the adapter itself; it is only forwarded to the interactive
     * holders.
     */
    private SelectPersonPresenter eventHandler;

    public SelectAdapter(Context context, List<SelectVO> voList, SelectFragmentVO fragmentVo,
                         SelectRuleVO ruleVo, SelectCallbackListener fragmentCallback,
                         SelectPersonPresenter eventHandler) {
        this.context = context;
        this.voList = voList;
        this.fragmentVo = fragmentVo;
        this.ruleVo = ruleVo;
        this.fragmentCallback = fragmentCallback;
        this.eventHandler = eventHandler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view type maps to layout and holder: 1 title, 2 sub-title, 3 company, 4 branch, 5
        // user, 6 group, 7 navigation, 8 select-all, 9 tag, 10 more, 11 no search result. For
        // example, a row whose getViewType returns 5 inflates select_user_item_new and becomes a
        // UserViewHolder. Types 1, 2 and 11 get only the view, type 10 gets the fragment object
        // and listener, and types 3 to 9 get the full shared set.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.select_title_item, parent, false);
                return new TitleViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.select_sub_title_item, parent, false);
                return new SubTitleViewHolder(view);
            case 3:
                view = inflater.inflate(R.layout.select_company_item_new, parent, false);
                return new CompanyViewHolder(view, context, voList, fragmentVo, ruleVo, fragmentCallback, eventHandler);
            case 4:
                view = inflater.inflate(R.layout.select_branch_item_new, parent, false);
                return new BranchViewHolder(view, context, voList, fragmentVo, ruleVo, fragmentCallback, eventHandler);
            case 5:
                view = inflater.inflate(R.layout.select_user_item_new, parent, false);
                return new UserViewHolder(view, context, voList, fragmentVo, ruleVo, fragmentCallback, eventHandler);
            case 6:
                view = inflater.inflate(R.layout.select_group_item_new, parent, false);
                return new GroupViewHolder(view, context, voList, fragmentVo, ruleVo, fragmentCallback, eventHandler);
            case 7:
                view = inflater.inflate(R.layout.select_navigation_item_new, parent, false);
                return new NavigationViewHolder(view, context, voList, fragmentVo, ruleVo, fragmentCallback, eventHandler);
            case 8:
                view = inflater.inflate(R.layout.select_all_check_item_new, parent, false);
                return new AllCheckViewHolder(view, context, voList, fragmentVo, ruleVo, fragmentCallback, eventHandler);
            case 9:
                view = inflater.inflate(R.layout.select_tag_item_new, parent, false);
                return new TagViewHolder(view, context, voList, fragmentVo, ruleVo, fragmentCallback, eventHandler);
            case 10:
                // Types 10 and 11 take their layouts from the R class of another module, unlike
                // the rest.
                view = inflater.inflate(com.belrebex.ysx.R.layout.more_item, parent, false);
                return new MoreViewHolder(view, fragmentVo, fragmentCallback);
            case 11:
                view = inflater.inflate(com.belrebex.ysx.R.layout.search_no_result, parent, false);
                return new NoSearchResultViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectVO vo = voList.get(position);
        // Dispatch is by holder class, not by view type, so a holder is bound the same way
        // whichever case created it. The title, sub-title, more and no-result holders are bound
        // through bindData, the others through bind.
        if (holder instanceof CompanyViewHolder) {
            ((CompanyViewHolder) holder).bind(vo);
        } else if (holder instanceof BranchViewHolder) {
            ((BranchViewHolder) holder).bind(vo);
        } else if (holder instanceof TagViewHolder) {
            ((TagViewHolder) holder).bind(vo);
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bindData(vo);
        } else if (holder instanceof SubTitleViewHolder) {
            ((SubTitleViewHolder) holder).bindData(vo);
        } else if (holder instanceof UserViewHolder) {
            ((UserViewHolder) holder).bind(vo);
        } else if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).bind(vo);
        } else if (holder instanceof NavigationViewHolder) {
            ((NavigationViewHolder) holder).bind(vo);
        } else if (holder instanceof AllCheckViewHolder) {
            ((AllCheckViewHolder) holder).bind(vo);
        } else if (holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).bindData(vo);
        } else if (holder instanceof NoSearchResultViewHolder) {
            ((NoSearchResultViewHolder) holder).bindData(vo);
        }
    }

    @Override
    public int getItemCount() {
        // When CollectionUtils reports the list as empty, the count is 0, so getItemViewType and
        // onBindViewHolder are not called.
        return CollectionUtils.isEmpty(voList) ? 0 : voList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value must be one of the cases handled in onCreateViewHolder for the row to
        // get a holder.
        return voList.get(position).getViewType();
    }
}
