/*
 * Shows a shop's summary (logo, name, shop code, certification, card binding and WeChat
 * authorisation status) and opens the screens for decoration, editing, certification, staff,
 * WeChat authorisation and bank settings. Loads are started with the inherited getShopBaseInfo,
 * both on resume and on pull-to-refresh. Results are handled in the overridden basicSuccess and
 * basicFail, and both stop the refresh animation. The public static needRefresh flag can be set
 * from elsewhere to make the next onResume reload. basicSuccess caches the loaded info in
 * SJBApplication, and the WeChat row later reads its link from there.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.WebViewActivity;
import com.galdenia.businesssjb.netbeans.resbean.ShopBaseInfoRes;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.utils.ViewUtil;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

public class ShopManageActivity extends ShopBaseActivity implements RefreshLayout.RefreshLayoutDelegate{

    @Bind(R.id.iv_logo)
    SimpleDraweeView logoIv;
    @Bind(R.id.tv_name)
    TextView shopNameTv;
    @Bind(R.id.tv_certified)
    TextView certifiedTv;
    @Bind(R.id.tv_bindcard)
    TextView bindCardTv;
    @Bind(R.id.tv_code)
    TextView codeTv;
    @Bind(R.id.tv_wechat)
    TextView wechatTv;

    @Bind(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Static, so it is shared by every instance and outlives the activity. onResume clears it
     * after starting a load, so later resumes skip reloading until something sets it back to true.
     */
    public static boolean needRefresh=true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_manage);
        setTitle("店铺管理");
        ButterKnife.bind(this);
        // Reset here so a fresh instance loads on its first onResume, even if an earlier instance
        // left the flag false.
        needRefresh=true;
        mRefreshLayout.setShowNetError(false);
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(mContext,false));
        // With this delegate registered, a pull gesture reaches onRefreshLayoutBeginRefreshing,
        // which reloads the shop info.
        mRefreshLayout.setDelegate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The load runs here rather than in onCreate so that returning from another screen can
        // trigger a reload. The flag is cleared as soon as the load starts, not when it succeeds,
        // so a failed load is not retried on the next resume.
        if (needRefresh){
            getShopBaseInfo();
            needRefresh=false;
        }
    }

    @OnClick({R.id.ll_shop_edit,R.id.ll_name,R.id.ll_certified,R.id.ll_staff,R.id.ll_bank,R.id.ll_wechat})
    public void clickViews(View v){
        // Returns before any logging or navigation when ViewUtil reports a rapid repeat click, so
        // a double tap cannot open the same screen twice.
        if (ViewUtil.isFastDoubleClick()){
            return;
        }
        // Each row first records its statistics event. Every row except shop decoration then
        // checks a privilege code. Without the privilege a toast is shown and nothing opens, but
        // the event has already been recorded.
        switch (v.getId()){
            case R.id.ll_shop_edit:
                new StatisticsUtil(mContext, "005004", "");
                startActivity(new Intent(mContext,ShopDecorateActivity.class));
                break;
            case R.id.ll_name:
                new StatisticsUtil(mContext, "005001", "");
                if (!SJBApplication.getInstance().havePrivilege("1301")){
                    new Toastor(mContext).showSingletonToast(getString(R.string.no_privilege));
                    return;
                }
                // Started for a result, with ShopEditActivity.RESULT_CODE used as the request
                // code.
                startActivityForResult(new Intent(mContext,ShopEditActivity.class),ShopEditActivity.RESULT_CODE);
                break;
            case R.id.ll_certified:
                new StatisticsUtil(mContext, "005002", "");
                if (!SJBApplication.getInstance().havePrivilege("1302")){
                    new Toastor(mContext).showSingletonToast(getString(R.string.no_privilege));
                    return;
                }
                startActivityForResult(new Intent(mContext,ShopCertifyActivity.class),ShopCertifyActivity.RESULT_CODE);
                break;
            case R.id.ll_staff:
                new StatisticsUtil(mContext, "005003", "");
                if (!SJBApplication.getInstance().havePrivilege("1303")){
                    new Toastor(mContext).showSingletonToast(getString(R.string.no_privilege));
                    return;
                }
                startActivity(new Intent(mContext,ShopStaffActivity.class));
                break;
            case R.id.ll_wechat:
                new StatisticsUtil(mContext, "005005", "");
                if (!SJBApplication.getInstance().havePrivilege("1304")){
                    new Toastor(mContext).showSingletonToast(getString(R.string.no_privilege));
                    return;
                }
                // The link comes from the shop info that basicSuccess cached in SJBApplication, so
                // it reflects the most recent successful load.
                startActivity(new Intent(mContext,WebViewActivity.class).putExtra("url",SJBApplication.getInstance().getShopBase().getAuthLink()));
                break;
            case R.id.ll_bank:
                new StatisticsUtil(mContext, "005006", "");
                if (!SJBApplication.getInstance().havePrivilege("1305")){
                    new Toastor(mContext).showSingletonToast(getString(R.string.no_privilege));
                    return;
                }
                startActivity(new Intent(mContext,ShopBankActivity.class));
                break;
        }
    }

    @Override
    public void basicFail() {
        super.basicFail();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void basicSuccess(ShopBaseInfoRes baseInfoRes) {
        // The refresh animation is stopped before the fields are read, so it ends even if one of
        // the reads below throws.
        mRefreshLayout.endRefreshing();
        // Cached application-wide so other code, including the WeChat row in clickViews, reads the
        // latest shop info.
        SJBApplication.getInstance().setShopBase(baseInfoRes);
        shopNameTv.setText(baseInfoRes.getShopName());
        // A null logo leaves the previously shown image in place rather than clearing it.
        if (baseInfoRes.getLogo() != null) {
            FrescoUtil.smallSqureController(Uri.parse(baseInfoRes.getLogo()),logoIv);
        }
        codeTv.setText("店铺编号："+baseInfoRes.getShopCode());
        // authStatus "1" maps to certified, "0" to not certified and "2" to pending. Any other
        // value maps to rejected; for example "3" shows 认证不通过. The status must be non-null,
        // because equalsIgnoreCase is called on it.
        certifiedTv.setText(baseInfoRes.getAuthStatus().equalsIgnoreCase("1")?"已认证":(baseInfoRes.getAuthStatus().equalsIgnoreCase("0")?"未认证":(baseInfoRes.getAuthStatus().equalsIgnoreCase("2")?"待认证":"认证不通过")));
        bindCardTv.setText(baseInfoRes.isBindedCard()?"已绑卡":"未绑卡");
        // "1" shows authorised and "0" shows not authorised. Any other value shows authorisation
        // cancelled, and the status must be non-null here as well.
        wechatTv.setText(baseInfoRes.getWeixinAuthStatus().equalsIgnoreCase("1")?"已授权":(baseInfoRes.getWeixinAuthStatus().equalsIgnoreCase("0")?"未授权":"已取消授权"));
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        getShopBaseInfo();
    }

    /**
     * Returning false turns off load-more, since the page shows a single record.
     */
    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        return false;
    }
}
