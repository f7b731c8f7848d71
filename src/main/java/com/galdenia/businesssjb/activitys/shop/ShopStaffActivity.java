/*
 * Lists the shop's staff in a RecyclerView under a pull-to-refresh layout. ShopStaffEditActivity
 * is opened in add mode from the title-bar button and in edit mode by tapping a row. A refresh,
 * started by a pull or by onResume when the static needRefresh flag is set, calls getStaffList.
 * getStaffList requests the list for the current shop code on a new thread and handles the
 * response on the main thread. The response replaces staffList, which the inner adapter reads
 * directly, and whether the list is empty decides if the list or the empty text is shown.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.ShopStaffListItemBean;
import com.galdenia.businesssjb.netbeans.reqbean.ShopReq;
import com.galdenia.businesssjb.netbeans.resbean.ShopStaffListRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.widgets.DividerDecoration;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopStaffActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {

    /**
     * Static, so other code can request a reload on this activity's next resume. onResume clears
     * it once the refresh has been started.
     */
    public static boolean needRefresh=true;

    @Bind(R.id.rfv_layout)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.rcv_staff)
    RecyclerView mRecyclerView;

    MyAdapter myAdapter;
    /**
     * Each successful load replaces it outright rather than modifying it, so the adapter must be
     * notified after every assignment.
     */
    List<ShopStaffListItemBean> staffList;

    /**
     * Although written before onCreate, this runs after it, so the bound views and the adapter
     * already exist.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh){
            // needRefresh is cleared as soon as the refresh begins, not when it succeeds, so a
            // failed load is not repeated on the next resume.
            mRefreshLayout.beginRefreshing();
            needRefresh=false;
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_staff);
        setTitle(getString(R.string.staff_manage));
        setRightText(getString(R.string.add));
        ButterKnife.bind(this);
        // Reset so a fresh instance refreshes on its first onResume, even if an earlier instance
        // left the flag false.
        needRefresh=true;
        mRefreshLayout.setEmptyText("暂无店员,请添加");
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(mContext,true));
        mRefreshLayout.setDelegate(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts as an empty list so the adapter can count rows before the first response arrives.
        staffList=new ArrayList<>();
        myAdapter=new MyAdapter();
        mRecyclerView.setAdapter(myAdapter);
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext,1));
    }

    public void getStaffList(){
        // The request uses the shop code held by SJBApplication, so it lists the staff of
        // whichever shop is current.
        ShopReq req=new ShopReq(SJBApplication.getInstance().getShopCode());
        // The call runs on a new thread while both callbacks run on the main thread, which they
        // need because they update views.
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class)
                .listStaff(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<ShopStaffListRes>() {
                    @Override
                    public void onSuccess(ShopStaffListRes shopStaffListRes) {
                        mRefreshLayout.endRefreshing();
                        // The response list is used as is and may be null. getItemCount and the
                        // check below both treat null as empty.
                        staffList=shopStaffListRes.getStaffList();
                        myAdapter.notifyDataSetChanged();
                        // With no staff, the layout's empty text ("no staff, please add") is shown
                        // in place of the list.
                        if (CheckUtil.isEmpty(staffList)){
                            mRefreshLayout.setEmptyVisiable(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }else {
                            mRefreshLayout.setEmptyVisiable(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFaile() {
                        // On failure the previous list stays on screen; only the refresh animation
                        // is stopped.
                        super.onFaile();
                        mRefreshLayout.endRefreshing();
                    }
                }));
    }

    @Override
    public void rightTvClick() {
        // is_type_add set to true opens the edit screen in add mode, and no staff bean is passed
        // in this case.
        startActivity(new Intent(mContext,ShopStaffEditActivity.class)
                .putExtra("is_type_add",true));
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        getStaffList();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Load-more is turned off, because the whole list arrives in one response.
        return false;
    }

    /**
     * Reads the outer staffList field directly. It shows the latest assignment only once
     * notifyDataSetChanged has been called.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view=getLayoutInflater().inflate(R.layout.view_shop_staff_item,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.nameTv.setText(staffList.get(position).getStaffName());
            holder.phoneTv.setText(staffList.get(position).getPhone());
            // A null or empty image URL is replaced by an empty string, so Uri.parse never
            // receives null.
            FrescoUtil.smallSqureController(Uri.parse(CheckUtil.isEmpty(staffList.get(position).getStaffImageUrl())?"":staffList.get(position).getStaffImageUrl()),holder.iconIv);
            // The admin badge shows when the role name contains 管理; for example 店铺管理员 shows it and
            // 店员 hides it. Both branches set the visibility because holders are recycled and keep
            // their last state.
            if (!CheckUtil.isEmpty(staffList.get(position).getRoleName()) && staffList.get(position).getRoleName().contains("管理")){
                holder.adminIv.setVisibility(View.VISIBLE);
            }else {
                holder.adminIv.setVisibility(View.GONE);
            }
            // Each bind replaces the row's listener, so a recycled row opens the staff member it
            // now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole bean and also its user id as a separate extra.
                    startActivity(new Intent(mContext,ShopStaffEditActivity.class)
                            .putExtra("is_type_add",false)
                            .putExtra("staff_bean",staffList.get(position))
                            .putExtra("staff_id",staffList.get(position).getUserId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null staffList gives zero rows instead of throwing.
            return CheckUtil.isEmpty(staffList)?0:staffList.size();
        }

        /**
         * Resolves the row's four views once when the holder is created, so binding does not
         * repeat the findViewById lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            /**
             * Assigned the same view that super receives, so this field and the inherited itemView
             * refer to one object.
             */
            View itemView;
            TextView nameTv;
            TextView phoneTv;
            ImageView adminIv;
            SimpleDraweeView iconIv;
            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView=itemView;
                nameTv= (TextView) itemView.findViewById(R.id.tv_name);
                phoneTv= (TextView) itemView.findViewById(R.id.tv_phone);
                adminIv= (ImageView) itemView.findViewById(R.id.iv_admin);
                iconIv= (SimpleDraweeView) itemView.findViewById(R.id.iv_icon);
            }
        }
    }
}
