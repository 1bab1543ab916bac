/*
 * Shows a titled grid of work apps, three per row, and each tile runs its app's action when
 * tapped. start passes the title in the "name" extra, and onCreate reads it back for the top bar
 * and to choose the apps. For one fixed title the app list depends on the user's meeting topic
 * roles, fetched for the current org and handed to processData. For any other title
 * WorkAppRegistry builds the list at once. AppsAdapter then binds one AppModel to each tile.
 */
package com.belrebex.qoffice.biz.work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.DataProcessor;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.work.model.AppModel;
import com.belrebex.qoffice.biz.work.scene.WorkAppRegistry;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class SecondActivity extends AppBaseActivity {
    @BindView(R.id.top_bar)
    TitleTopBar mTitleTopBar;
    @BindView(R.id.rv_apps)
    RecyclerView mRvApps;

    /**
     * The title is the only input: it is shown in the top bar and it also selects which apps to
     * list.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, SecondActivity.class);
        intent.putExtra("name", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBackButton();

        String title = getIntent().getStringExtra("name");
        mTitleTopBar.setTitle(title);


        // Only this exact title takes the role-based path, and the grid has no adapter until the
        // data arrives.
        if("会议管理".equals(title)) {
            subscribeData(MeetingTopicRepository.getInstance().getTopicUserTypes(AccountManager.getInstance().getCurrentOrgId()), new DataProcessor() {
                @Override
                public void processData(Object o) {
                    // The result is cast to a Pair whose first element holds the role ids; the
                    // StringHolder second element is not read here.
                    showApps((Pair)o);
                }

                public void showApps(Pair<ArrayList<Integer>, StringHolder> pair) {
                    List<AppModel> apps = WorkAppRegistry.buildAppModelsForRoles(title, SecondActivity.this, pair.first);
                    AppsAdapter mAdapter = new AppsAdapter(apps);
                    mRvApps.setLayoutManager(new GridLayoutManager(SecondActivity.this, 3));
                    mRvApps.setAdapter(mAdapter);
                }
            });
        } else {
            List<AppModel> apps = WorkAppRegistry.buildAppModels(title, this);
            AppsAdapter mAdapter = new AppsAdapter(apps);
            // Both branches set the layout manager and the adapter together, so the grid appears
            // in one step.
            mRvApps.setLayoutManager(new GridLayoutManager(this, 3));
            mRvApps.setAdapter(mAdapter);
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_second;
    }

    class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {
        private List<AppModel> apps;

        public AppsAdapter(List<AppModel> apps) {
            this.apps = apps;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public ViewHolder createItem(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(SecondActivity.this).inflate(R.layout.item_app_icon, parent, false));
        }

        public void bindItem(ViewHolder holder, int position) {
            holder.bind(apps.get(position));
        }

        @Override
        public int getItemCount() {
            // A null app list gives an empty grid instead of failing.
            return apps == null ? 0 : apps.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(com.belrebex.ysx.R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.ll_root)
            LinearLayout mLlRoot;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(AppModel app) {
                mIvIcon.setImageResource(app.getIcon());
                mTvName.setText(app.getName());
                // The listener is set again on every bind, so a recycled tile runs the action of
                // the app it now shows.
                mLlRoot.setOnClickListener(v -> runAction(app, v));
            }

            private void runAction(AppModel app, View v) {
                app.getAction().run();
            }
        }
    }
}
