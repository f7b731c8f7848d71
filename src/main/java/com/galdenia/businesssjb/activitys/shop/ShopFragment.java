/*
 * Shows a shop's home tab: a banner image, a message block and a three-column grid of management
 * tiles, with pull-to-refresh driving all network loading. onCreateView builds the layout and ends
 * by starting a refresh. The refresh callback fires three requests (messages, banner, base info),
 * each observed on the main thread. Each request ends the refresh on success or failure, is added
 * to the host BaseActivity's subscription set, and is removed from it on completion. Base info
 * fills the static shopName and the knowledge URL, which the top bar and the rank-0 tile read
 * later. Privileges 1201, 1202 and 1203 gate the banner, the message content and the first default
 * tile.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.NavigationTabActivity;
import com.galdenia.businesssjb.activitys.coupon.CouponManageActivity;
import com.galdenia.businesssjb.activitys.customer.CustomerManagerActivity;
import com.galdenia.businesssjb.activitys.order.OrderManageActivity;
import com.galdenia.businesssjb.activitys.product.ProductManageActivity;
import com.galdenia.businesssjb.activitys.qrsan.CaptureActivity;
import com.galdenia.businesssjb.block.ShopMsgBlock;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.BaseFragment;
import com.galdenia.businesssjb.global.IntentController;
import com.galdenia.businesssjb.netbeans.ShopManagerBean;
import com.galdenia.businesssjb.netbeans.reqbean.ShopInformationReq;
import com.galdenia.businesssjb.netbeans.reqbean.ShopReq;
import com.galdenia.businesssjb.netbeans.resbean.ShopBaseInfoRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopInformationListRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopInformationRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.DividerGridItemDecoration;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.utils.ViewUtil;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopFragment extends BaseFragment implements RefreshLayout.RefreshLayoutDelegate {
    /**
     * Static, so the name from the latest successful base-info response is shared by every
     * instance; getTopBarTitle returns it.
     */
    public static String shopName = "";
    /**
     * Set only by a successful base-info response; the rank-0 tile passes it to IntentController
     * and shows an error toast when that yields no intent.
     */
    String konwledgeUrl = "";
    @Bind(R.id.sdv_icon)
    SimpleDraweeView simpleDraweeView;

    @Bind(R.id.rfv_layout)
    RefreshLayout mRefreshLayout;

    @Bind(R.id.rv_grid)
    RecyclerView shopRv;


    /**
     * Tile data for the grid; MyAdapter reads this field directly for its count and for each bind.
     */
    List<ShopManagerBean> shopManagerBeanList;
    ShopMsgBlock shopMsgBlock;

    /**
     * Created in onCreate and used by getShopMsg and getShopBanner; getShopInfo fetches its own
     * ShopApi instance instead.
     */
    ShopApi shopApi_User;
    /**
     * Each holds its request's subscription while in flight and is nulled in onCompleted after
     * removal from the host activity's set.
     */
    Subscription shopBanner, shopMsg,shopInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopApi_User = NutriuntionNewWork.getInstance().getInstance(ShopApi.class);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        ButterKnife.bind(this, view);

        mRefreshLayout.setShowNetError(false);
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(getActivity(), true));
        // Registers this fragment as delegate, which beginRefreshing at the end of this method
        // relies on to start the three loads.
        mRefreshLayout.setDelegate(this);

        // Initial visibility only; a banner response later shows this view only when privilege
        // 1201 is held and an image URL is present.
        if (SJBApplication.getInstance().havePrivilege("1201")){
            simpleDraweeView.setVisibility(View.VISIBLE);
        }else {
            simpleDraweeView.setVisibility(View.GONE);
        }

        // Wraps the ll_msg container; onResume and onPause start and stop it once it exists.
        shopMsgBlock = new ShopMsgBlock(view.findViewById(R.id.ll_msg));


        // Three columns, matching the square item size of screen width / 3 set in
        // onBindViewHolder.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        shopRv.setLayoutManager(gridLayoutManager);

        shopManagerBeanList = new ShopManagerBean().getListDefault();
        // Without privilege 1203 the first default entry is dropped, so the grid has one tile
        // fewer and positions shift by one. Clicks dispatch by rank index, not position, so each
        // remaining tile still opens its own screen.
        if (!SJBApplication.getInstance().havePrivilege("1203")){
            shopManagerBeanList.remove(0);
        }


        shopRv.setAdapter(new MyAdapter());
        shopRv.addItemDecoration(new DividerGridItemDecoration(getActivity(), getContext().getResources().getDrawable(R.drawable.divider)));

        // Triggers onRefreshLayoutBeginRefreshing and so the network requests; the view is
        // returned before any of them finish.
        mRefreshLayout.beginRefreshing();

        return view;
    }

    /**
     * Grid adapter over the fragment's shopManagerBeanList; item count and binding both read that
     * list at call time.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = getLayoutInflater(null).inflate(R.layout.view_shop_item, parent, false);


            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ShopManagerBean shopManagerBean = shopManagerBeanList.get(position);

            // Every bind resets the mask visibility and the title color, so a recycled holder
            // keeps no state from its earlier position.
            holder.mskView.setVisibility(View.GONE);
            holder.imageView.setImageResource(shopManagerBean.getResId());
            holder.textView.setTextColor(getResources().getColor(R.color.c2));
            holder.mskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

            holder.textView.setText(shopManagerBean.getTitle());


            // Makes each tile square with side screen width / 3; on a 1080-pixel-wide screen every
            // item is 360 by 360. The cast relies on the item sitting in a GridLayoutManager.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.width = layoutParams.height = DisplayUtil.getScreenWidth(getActivity()) / 3;
            holder.itemView.setLayoutParams(layoutParams);


            // The listener captures this position's bean, so the tap is dispatched by that bean's
            // rank index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) getActivity()).showLoadingView();
                    // A plain intent serves the cases that only set a target class; case 0
                    // replaces it with one built from the URL.
                    Intent intent = new Intent();

                    // The loading view shown above is hidden again on the early-return path of
                    // case 0, in the shop-info callbacks for case 1, or after startActivity for
                    // the rest.
                    switch (shopManagerBean.getRankIndex()) {
                        case 0://知识库
                            intent = new IntentController(getContext()).getUrlIntent(konwledgeUrl);
                            if (intent == null) {
                                new Toastor(getContext()).showSingletonToast("链接地址错误");
                                ((BaseActivity) getActivity()).hideLoadingView();
                                return;
                            }
                            break;
                        case 1:
                            // Returns before startActivity. A new shop-info request runs with
                            // click=true; it opens the product screen when it ends, after updating
                            // the name and the knowledge URL on success.
                            getShopInfo(true);
                            return;

                        case 2://订单管理
                            intent.setClass(getContext(), OrderManageActivity.class);
                            break;
                        case 3://优惠券
                            intent.setClass(getContext(), CouponManageActivity.class);
                            break;
                        case 4://扫二维码
                            // Records a statistics event before opening the scanner; the type
                            // extra tells it the scan is for coupon use.
                            new StatisticsUtil(getContext(), "008004", "");
                            intent.setClass(getContext(), CaptureActivity.class).putExtra("type", "coupon_use");
                            break;
                        case 5://客户管理
                            new StatisticsUtil(getContext(), "009001", "");
                            intent.setClass(getContext(), CustomerManagerActivity.class);
                            break;
                        case 6://员工管理
                            intent.setClass(getContext(), ShopStaffActivity.class);
                            break;


                    }
                    startActivity(intent);
                    ((BaseActivity) getActivity()).hideLoadingView();
                }
            });
        }

        @Override
        public int getItemCount() {
            return shopManagerBeanList.size();
        }

        /**
         * Looks up the title, icon and mask views once per holder so each bind reuses them.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView textView;
            View mskView;
            View itemView;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                textView = (TextView) itemView.findViewById(R.id.tv_title);
                imageView = (ImageView) itemView.findViewById(R.id.iv_icon);
                mskView = itemView.findViewById(R.id.view_mask);
            }
        }
    }

    /**
     * Returning false declines load-more, so only pull-to-refresh is supported.
     */
    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        return false;
    }

    /**
     * The three requests run independently, and whichever finishes first calls endRefreshing,
     * stopping the indicator before the others end.
     */
    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        getShopMsg();
        getShopBanner();
        // With false, a refresh only updates the name and the knowledge URL and opens no screen.
        getShopInfo(false);

    }

    /**
     * Requests page 0 with a page size of 5 for the current shop's messages on a new thread and
     * handles the result on the main thread.
     */
    private void getShopMsg() {

        ShopInformationReq req = new ShopInformationReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setPage(0);
        req.setPageSize(5);

        // The field holds the subscription so it can be added to the host activity's set after
        // subscribe and removed again in onCompleted.
        shopMsg = shopApi_User.listInformation(req.toMap()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<ShopInformationListRes>() {
                    @Override
                    public void onSuccess(ShopInformationListRes result) {
                        mRefreshLayout.endRefreshing();
                        // Without privilege 1202 the block gets null instead of the list, although
                        // the request was still made.
                        if (!SJBApplication.getInstance().havePrivilege("1202")){
                            shopMsgBlock.update(null);
                            return;
                        }
                        shopMsgBlock.update(result.getInformationList());
                    }

                    // Takes this request out of the activity's subscription set it joined at the
                    // end of getShopMsg, then drops the field.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((BaseActivity)getActivity()).getCompositeSubscription().remove(shopMsg);
                        shopMsg = null;
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        mRefreshLayout.endRefreshing();
                    }
                });
        ((BaseActivity) getActivity()).addSubscription(shopMsg);
    }


    /**
     * Fetches the shop's banner; the response decides both the banner's visibility and its tap
     * target.
     */
    private void getShopBanner() {

        ShopReq shopReq = new ShopReq(SJBApplication.getInstance().getShopCode());

        shopBanner = shopApi_User.bannerInformation(shopReq.toMap()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<ShopInformationRes>() {
                    @Override
                    public void onFaile() {
                        super.onFaile();
                        mRefreshLayout.endRefreshing();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((BaseActivity)getActivity()).getCompositeSubscription().remove(shopBanner);
                        shopBanner = null;
                    }

                    @Override
                    public void onSuccess(final ShopInformationRes result) {
                        mRefreshLayout.endRefreshing();
                        // An empty image URL or a missing privilege 1201 hides the banner.
                        // Otherwise it is loaded and made tappable.
                        if (CheckUtil.isEmpty(result.getImgUrl()) || !SJBApplication.getInstance().havePrivilege("1201")) {
                            simpleDraweeView.setVisibility(View.GONE);
                        } else {
                            simpleDraweeView.setVisibility(View.VISIBLE);
                            FrescoUtil.smallSqureController(Uri.parse(result.getImgUrl()), simpleDraweeView);

                            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Ignores a tap that follows the previous one too quickly, so
                                    // one double tap opens the link once.
                                    if (ViewUtil.isFastDoubleClick()) {
                                        return;
                                    }
                                    // Logs a statistics event carrying the banner id before
                                    // opening the link; a link that yields no intent is ignored
                                    // without feedback.
                                    new StatisticsUtil(getContext(), "010001", "id", result.getId());
                                    Intent intent = new IntentController(getContext()).getUrlIntent(result.getLinkUrl());
                                    if (intent != null) {
                                        getContext().startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                });

        ((BaseActivity) getActivity()).addSubscription(shopBanner);

    }

    /**
     * Fetches the shop's base info. click is true only when the product tile started the call, and
     * then the product screen opens once the response ends, on success or failure alike.
     */
    private void getShopInfo(final boolean click) {

        ShopReq shopReq = new ShopReq(SJBApplication.getInstance().getShopCode());

        // The one-element array lets the anonymous subscriber see its own subscription, which
        // exists only after subscribe returns. A tile tap can start a second call that overwrites
        // shopInfo while a refresh's call is still running.
        final Subscription[] request = new Subscription[1];
        request[0] = shopInfo = NutriuntionNewWork.getInstance()
                .getInstance(ShopApi.class).baseInfoShop(shopReq.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<ShopBaseInfoRes>() {
                    @Override
                    public void onSuccess(ShopBaseInfoRes result) {
                        // Ends the refresh and hides the loading view, covering both a
                        // refresh-started and a tile-started call.
                        mRefreshLayout.endRefreshing();
                        // Stored in the static field read by getTopBarTitle and then passed to the
                        // host's top bar; the cast expects the host to be a NavigationTabActivity.
                        shopName = result.getShopName();
                        konwledgeUrl = result.getKnowledgeUrl();
                        ((BaseActivity) getActivity()).hideLoadingView();
                        ((NavigationTabActivity) getActivity()).setTopTitle(shopName, 2);
                        if (click) {
                            startActivity(new Intent(getContext(), ProductManageActivity.class));
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((BaseActivity)getActivity()).getCompositeSubscription().remove(request[0]);
                        // Clears the field only if it still points at this request; a newer call
                        // may have replaced it, and clearing it then would drop that newer
                        // reference.
                        if (shopInfo == request[0]) {
                            shopInfo = null;
                        }
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        ((BaseActivity) getActivity()).hideLoadingView();
                        mRefreshLayout.endRefreshing();
                        // On failure the name and the knowledge URL keep their earlier values, but
                        // a product-tile tap still opens the product screen.
                        if (click) {
                            startActivity(new Intent(getContext(), ProductManageActivity.class));
                        }
                    }
                });
        ((BaseActivity) getActivity()).addSubscription(shopInfo);
    }


    /**
     * Top-bar settings read by the base fragment: no search, no left icon, and a visible right
     * text button.
     */
    @Override
    public int getSearchVisiable() {
        return View.GONE;
    }

    @Override
    public int isLiftIvVisible() {
        return View.GONE;
    }


    @Override
    public int isRightTvVisible() {
        return View.VISIBLE;
    }

    /** The right text opens the shop's management. */
    @Override
    public String getRightText() {
        return "店铺管理";
    }

    @Override
    public void rightClick() {
        // Opens the shop management screen when the right text is tapped.
        startActivity(new Intent(getContext(), ShopManageActivity.class));
    }

    /**
     * Returns the static name, so the title reflects whichever successful base-info response came
     * last.
     */
    @Override
    public String getTopBarTitle() {
        return shopName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume before onCreateView has built the block; together with
        // onPause, the block runs only while the fragment is resumed.
        if (null != shopMsgBlock) {
            shopMsgBlock.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the block while the fragment is not in the foreground; onResume starts it again.
        if (null != shopMsgBlock) {
            shopMsgBlock.stop();
        }
    }
}
