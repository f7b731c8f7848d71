/*
 * Screen for creating a product or editing an existing one. It collects a name, product pictures,
 * a category, a description, detail images and one or more SKU blocks, uploads any local pictures,
 * then submits the form. onCreate picks the mode from the intent: new-product mode restores a
 * cached draft or starts with one SKU block, and edit mode loads the product from the server.
 * Pictures and text come back from other screens through onActivityResult, routed by the shared
 * chooseType field. Submission runs checkDate, which also refreshes currentSkuList, then uploads
 * pictures in parallel and sends addProduct or editProduct once every upload slot is done.
 */
package com.galdenia.businesssjb.activitys.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.ImageEditActivity;
import com.galdenia.businesssjb.activitys.TextEditActivity;
import com.galdenia.businesssjb.activitys.qrsan.CaptureActivity;
import com.galdenia.businesssjb.block.ProductAddPictureBlock;
import com.galdenia.businesssjb.block.ProductAddSKUBlock;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.ProductCategoryBean;
import com.galdenia.businesssjb.netbeans.SkuBean;
import com.galdenia.businesssjb.netbeans.reqbean.ProductAddReq;
import com.galdenia.businesssjb.netbeans.reqbean.ProductCategoryReq;
import com.galdenia.businesssjb.netbeans.reqbean.ProductHotAddReq;
import com.galdenia.businesssjb.netbeans.reqbean.SkuReq;
import com.galdenia.businesssjb.netbeans.reqbean.UploadReq;
import com.galdenia.businesssjb.netbeans.resbean.ProductBarcodeRes;
import com.galdenia.businesssjb.netbeans.resbean.ProductCategoryRes;
import com.galdenia.businesssjb.netbeans.resbean.UploadRes;
import com.galdenia.businesssjb.netserverapi.ProductApi;
import com.galdenia.businesssjb.netserverapi.UpdateApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.CategoryPickerPopWin;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.BitmapUtil;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.InputMethodUtil;
import com.galdenia.nutriunionlibrary.utils.SPUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.views.CutoutChoosePhotoActivity;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.ChoosePhotoControl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.BrowseActivity;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.ChoosePhotoActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductAddActivity extends BaseActivity {
    @Bind(R.id.tv_spu_name)
    EditText spuNameEt;

    /**
     * Holds one inflated view per visible SKU block; it is looked up in onCreate rather than bound
     * by annotation.
     */
    LinearLayout skuContent;

    @Bind(R.id.tv_category)
    TextView categoryTv;
    @Bind(R.id.tv_desc)
    TextView descTv;

    @Bind(R.id.tv_picdetail)
    TextView picDetailTv;

    /**
     * Picture strip for the product itself; its list can mix server URLs and local file paths
     * until the pictures are uploaded on submit.
     */
    ProductAddPictureBlock spuPicture;

    public static final String IS_EDIT = "is_edit";
    public static final String SPU_CODE = "spu_code";
    public static final String SPU_RES = "spu_res";
    /**
     * Request code for the barcode scan screen, matched in onActivityResult.
     */
    private static final int SCANNIN_GREQUEST_CODE = 234;
    /**
     * Chosen category; it stays null until picked, restored from a draft, scanned or loaded, and
     * checkDate refuses to submit without it.
     */
    ProductCategoryBean categoryBean;
    /**
     * Categories fetched once from the server and reused for later picker openings without another
     * request.
     */
    List<ProductCategoryBean> categoryBeanList;
    ChoosePhotoControl chooseControl;
    /**
     * chooseType codes: 1 means detail images and 10 means product pictures. A value of 20 plus a
     * SKU block's tag means that block's pictures, so the block tagged 2 gives 22 and is found
     * again as skuBlockList.get(22 - 20). SKU codes start at 20, so they never collide with 1 or
     * 10.
     */
    public final int SPU_PIC_TYPE = 10, SKU_PIC_TYPE = 20, DETAIL_PIC_TYPE = 1;
    /**
     * Records which picture target the next picker result belongs to; it is set just before each
     * picker is launched.
     */
    int chooseType = 0;
    /**
     * Snapshot of the SKU blocks not flagged as removed, rebuilt by every getCountSku call. The
     * upload and submit paths read it, so they depend on checkDate having run first.
     */
    List<ProductAddSKUBlock> currentSkuList;

    /**
     * The category row fetches the list on first use. The loading view shown here is hidden either
     * by showCategoryPicker or by the fetch callbacks.
     */
    @OnClick({R.id.view_category, R.id.view_desc, R.id.view_picdetail})
    public void clickViews(View view) {
        switch (view.getId()) {
            case R.id.view_category:
                showLoadingView();
                if (CheckUtil.isEmpty(categoryBeanList)) {
                    getCategoryList();
                } else {
                    showCategoryPicker();
                }
                break;
            case R.id.view_desc:
                // Opens the text editor on the current description; the edited text returns under
                // TextEditActivity.RESULT_CODE.
                TextEditActivity.startEditText(this, "商品描述", prdDesc, true);
                break;
            case R.id.view_picdetail:
                // Rebuilds picDetailList from the comma-joined picDetail, keeping only entries
                // that are URLs. For example, two URLs joined by a comma become two list items,
                // and a blank entry is dropped.
                chooseType = DETAIL_PIC_TYPE;
                picDetailList.clear();
                if (!CheckUtil.isEmpty(picDetail)) {
                    String[] imgList = picDetail.split(",");
                    if (imgList != null && imgList.length > 0) {
                        for (int i = 0; i < imgList.length; i++) {
                            if (CheckUtil.isURL(imgList[i])) {
                                picDetailList.add(imgList[i]);
                            }
                        }
                    }
                }
                // The detail is edited in ImageEditActivity, which uploads the images added there
                // and returns the URLs (handled in onActivityResult).
                ImageEditActivity.startImageEdit(this, "图文详情", new ArrayList<>(picDetailList), 4);
                break;
        }
    }

    /**
     * SKU request objects built by addProduct or editProduct right before the request is sent.
     */
    List<SkuReq> skuReqList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode flags are read before the layout is set because the rest of onCreate branches
        // on isEdit.
        if (getIntent() != null) {
            isEdit = getIntent().getBooleanExtra(IS_EDIT, false);
            spuCode = getIntent().getStringExtra(SPU_CODE);
        }

        setContentView(R.layout.activity_product_add);

        ButterKnife.bind(this);
        if (!isEdit) {
            setRightText("扫码添加");
            showBottom("上架出售","加入仓库");
            setTitle("新增商品");
        }else{
            showBottom("保  存");
            setTitle("编辑商品");
        }
        // Product picture strip: iconClick browses the current pictures, and spuPicAdd enforces
        // the four-picture cap before opening the crop picker.
        spuPicture = new ProductAddPictureBlock(findViewById(R.id.hlv_spu_pic));
        spuPicture.setSPU(true);
        spuPicture.setListener(new ProductAddPictureBlock.PicAddClickListener() {
            @Override
            public void iconClick() {
                chooseType = SPU_PIC_TYPE;
                // The browsed list returns through the BrowseActivity branch of onActivityResult,
                // where chooseType 10 routes it back to this strip.
                BrowseActivity.StartUpActivityAtPathList((BaseActivity) mContext, spuPicture.getBitmapList());
            }

            @Override
            public void spuPicAdd() {
                chooseType = SPU_PIC_TYPE;
                if (spuPicture.getBitmapList().size() >= 4) {
                    new Toastor(mContext).showSingletonToast("最多只能添加4张图片");
                    return;
                }

                CutoutChoosePhotoActivity.startUpActivity((BaseActivity) mContext, 800, 800);
            }

            @Override
            public void skuPicAdd() {
                // skuPicAdd on the product strip also targets the product pictures, and it opens
                // the picker without the four-picture check.
                chooseType = SPU_PIC_TYPE;
                CutoutChoosePhotoActivity.startUpActivity((BaseActivity) mContext, 800, 800);
            }
        });
        skuContent = (LinearLayout) findViewById(R.id.view_sku_add);
        if (!isEdit) {
            setRightText("扫码添加");
            showBottom("上架出售","加入仓库");
            setTitle("新增商品");
            // A non-empty draft, stored by saveInput under product_add plus the user's mobile, is
            // restored. Otherwise the form starts with one empty SKU block.
            if (!CheckUtil.isEmpty((String) SPUtil.get("input_cache", mContext, "product_add" + SJBApplication.getInstance().getMobile(), ""))) {
                setDateFromCache();
            } else {
                addSKUView();
            }
        }else{
            showBottom("保  存");
            setTitle("编辑商品");
            // Edit mode adds no empty SKU block; the blocks come only from the loaded product's
            // SKU list.
            getProductDetail();
        }
    }

    /**
     * Refills the form from the JSON draft written by saveInput. Its picture lists may hold local
     * paths as well as URLs, because the draft stores pictures before any upload. A category id
     * that is empty or "0" is treated as no category.
     */
    private void setDateFromCache() {
        String cache = (String) SPUtil.get("input_cache", mContext, "product_add" + SJBApplication.getInstance().getMobile(), "");
        ProductBarcodeRes productBarcodeRes = new Gson().fromJson(cache, ProductBarcodeRes.class);
        spuNameEt.setText(productBarcodeRes.getSpuName());
        spuPicture.setBitmapList((ArrayList<String>) productBarcodeRes.getImgUrlList());

        if (!CheckUtil.isEmpty(productBarcodeRes.getCategoryId()) && !"0".equalsIgnoreCase(productBarcodeRes.getCategoryId())) {
            categoryTv.setText(productBarcodeRes.getCategoryName());
            categoryBean = new ProductCategoryBean(productBarcodeRes.getCategoryId(), productBarcodeRes.getCategoryName());
        }

        // The rows show only whether a value exists; the values themselves are kept in prdDesc and
        // picDetail for the requests.
        descTv.setText(CheckUtil.isEmpty(productBarcodeRes.getProductDesc()) ? "未添加" : "已添加");
        picDetailTv.setText(CheckUtil.isEmpty(productBarcodeRes.getPicDetail()) ? "未添加" : "已添加");
        spuImageList = productBarcodeRes.getImgUrlList();
        prdDesc = productBarcodeRes.getProductDesc();
        picDetail = productBarcodeRes.getPicDetail();
        if (!CheckUtil.isEmpty(productBarcodeRes.getSkuList())) {
            for (SkuBean info : productBarcodeRes.getSkuList()) {
                // Each cached SKU gets a fresh block. Its URL list starts empty and is refilled
                // from its picture strip at upload time.
                ProductAddSKUBlock skuBlock = addSKUView();
                skuBlock.update(info);
                skuBlock.setSkuImageList(new ArrayList<String>());
                skuBlock.getSkuPicAddBlock().setBitmapList((ArrayList<String>) info.getImgUrlList());
            }
        } else {
            addSKUView();
        }
    }

    /**
     * The second bottom button submits with type "2", and the confirm button with type "1".
     * addProduct sends this type and uses it to choose which list-screen flag to set.
     */
    @Override
    public void cancelClick() {
        type = "2";
        uploadImage();
    }

    @Override
    public void confirmClick() {
        // The loading view and the disabled button are undone by the validation failure path, by
        // any upload or request failure, or by the final request's success.
        showLoadingView();
        setBottomConfirmEnable(false);
        if (isEdit)
            upImageForEdit();
        else {
            type = "1";
            uploadImage();
        }
    }

    /**
     * Next tag to give a SKU view. It only grows, so each tag equals its block's position in
     * skuBlockList.
     */
    int index = 0;

    /**
     * Inflates a SKU view, appends it to skuContent and registers its block. The picture listeners
     * read the tag at click time, so a picker result can be mapped back to this block through
     * chooseType.
     */
    private ProductAddSKUBlock addSKUView() {
        final View spuView = LayoutInflater.from(mContext).inflate(R.layout.view_product_add_sku, null);
        skuContent.addView(spuView);
        spuView.setTag(index);
        final ProductAddSKUBlock addSKUBlock = new ProductAddSKUBlock(spuView);
        addSKUBlock.setPicListener(new ProductAddPictureBlock.PicAddClickListener() {
            @Override
            public void iconClick() {
                chooseType = (Integer) spuView.getTag() + SKU_PIC_TYPE;
                BrowseActivity.StartUpActivityAtPathList((BaseActivity) mContext, addSKUBlock.getSkuPicAddBlock().getBitmapList());
            }

            @Override
            public void spuPicAdd() {
                chooseType = (Integer) spuView.getTag() + SKU_PIC_TYPE;
                CutoutChoosePhotoActivity.startUpActivity((BaseActivity) mContext, 800, 800);
            }

            @Override
            public void skuPicAdd() {
                // The four-picture cap applies here only to the SKU's skuPicAdd; spuPicAdd on a
                // SKU block opens the picker directly.
                if (addSKUBlock.getSkuPicAddBlock().getBitmapList().size() >= 4) {
                    new Toastor(mContext).showSingletonToast("最多只能添加4张图片");
                    return;
                }
                chooseType = (Integer) spuView.getTag() + SKU_PIC_TYPE;
                CutoutChoosePhotoActivity.startUpActivity((BaseActivity) mContext, 800, 800);
            }
        });
        addSKUBlock.setSkulistener(new ProductAddSKUBlock.SKUListener() {
            @Override
            public void addSKU() {
                addSKUView();
            }

            @Override
            public void closeSKU() {
                // At least one visible SKU must remain. Closing flags the block and removes its
                // view but keeps the block in skuBlockList, so the tags of later blocks still
                // index correctly.
                if (getCountSku() == 1) {
                    new Toastor(mContext).showSingletonToast("必须包含一个SKU");
                    return;
                }
                addSKUBlock.setRemove(true);
                skuContent.removeView(spuView);
            }
        });
        // index equals the list size on every call, so the block is appended and its tag and
        // position stay equal.
        if (skuBlockList.size() <= index) {
            skuBlockList.add(addSKUBlock);
        } else {
            skuBlockList.add(index, addSKUBlock);
        }
        index = index + 1;
        return addSKUBlock;
    }


    /**
     * Counts the blocks not flagged as removed and, as a side effect, replaces currentSkuList with
     * them in their original order. checkDate and leftIvClick call it partly to refresh that
     * snapshot.
     */
    private int getCountSku() {
        int count = 0;
        currentSkuList = new ArrayList<>();
        for (ProductAddSKUBlock addSKUBlock : skuBlockList) {
            if (!addSKUBlock.isRemove()) {
                count++;
                currentSkuList.add(addSKUBlock);
            }
        }
        return count;
    }

    List<ProductAddSKUBlock> skuBlockList = new ArrayList<>();
    boolean isEdit;
    String spuCode = "";
    /**
     * Set after a successful scan; leftIvClick then closes the screen without offering to save a
     * draft.
     */
    boolean isScan;

    @Override
    public void rightTvClick() {
        // Logs a statistics event, then opens the scanner; its result arrives under
        // SCANNIN_GREQUEST_CODE.
        new StatisticsUtil(mContext, "006008", "");
        Intent intent = new Intent();
        intent.setClass(mContext, CaptureActivity.class).putExtra("type", "product_add");
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    /**
     * Form values shared by the editors, the draft cache and the requests. prdDesc holds the
     * description text, picDetail the comma-joined detail image URLs, and spuImageList the product
     * picture URLs sent on submit.
     */
    String prdDesc = "";
    String picDetail = "";
    List<String> spuImageList = new ArrayList<>();

    /**
     * The switch handles the scanner and the text editor by request code. Each picture helper
     * below is then checked on its own, and chooseType decides which picture list a crop or browse
     * result updates.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    isScan = true;
                    // A scan result fills the fields the same way a draft restore or a detail load
                    // does, and keeps the returned picture strings as they are.
                    ProductBarcodeRes productBarcodeRes = (ProductBarcodeRes) data.getExtras().getSerializable(SPU_RES);
                    spuNameEt.setText(productBarcodeRes.getSpuName());
                    spuPicture.update(productBarcodeRes.getImgUrlList());
                    spuPicture.setBitmapList((ArrayList<String>) productBarcodeRes.getImgUrlList());
                    if (!CheckUtil.isEmpty(productBarcodeRes.getCategoryId()) && !"0".equalsIgnoreCase(productBarcodeRes.getCategoryId())) {
                        categoryTv.setText(productBarcodeRes.getCategoryName());
                        categoryBean = new ProductCategoryBean(productBarcodeRes.getCategoryId(), productBarcodeRes.getCategoryName());
                    }
                    descTv.setText(CheckUtil.isEmpty(productBarcodeRes.getProductDesc()) ? "未添加" : "已添加");
                    picDetailTv.setText(CheckUtil.isEmpty(productBarcodeRes.getPicDetail()) ? "未添加" : "已添加");
                    spuImageList = productBarcodeRes.getImgUrlList();
                    prdDesc = productBarcodeRes.getProductDesc();
                    picDetail = productBarcodeRes.getPicDetail();
                    if (!CheckUtil.isEmpty(productBarcodeRes.getSkuList())) {
                        // The SKU blocks shown are replaced by the scanned SKUs. They are flagged and
                        // their views removed, but they keep their places in skuBlockList so tags
                        // stay aligned.
                        for (ProductAddSKUBlock shown : skuBlockList) {
                            shown.setRemove(true);
                            skuContent.removeView(shown.getContentView());
                        }

                        for (SkuBean info : productBarcodeRes.getSkuList()) {
                            ProductAddSKUBlock skuBlock = addSKUView();
                            skuBlock.update(info);
                            skuBlock.setSkuImageList(new ArrayList<String>());
                            skuBlock.getSkuPicAddBlock().setBitmapList((ArrayList<String>) info.getImgUrlList());
                        }
                    }
                }
                break;
            case TextEditActivity.RESULT_CODE:
                // result of the description text editor
                if (resultCode == RESULT_OK) {
                    if (!CheckUtil.isEmpty(data.getStringExtra("title"))) {
                        descTv.setText("已添加");
                        prdDesc = data.getStringExtra("title");
                    } else {
                        descTv.setText("未添加");
                        prdDesc = data.getStringExtra("");
                    }
                }
                break;
        }
        // A crop result adds one picture. With chooseType 10 it goes to the product strip;
        // otherwise it goes to skuBlockList.get(chooseType - 20), so 21 targets the block tagged
        // 1.
        if (CutoutChoosePhotoActivity.checkOnActivityResult(requestCode, resultCode, data)) {
            String url = CutoutChoosePhotoActivity.getCutOutFileUrl(requestCode, resultCode, data);

            if (!TextUtils.isEmpty(url)) {
                if (chooseType == SPU_PIC_TYPE) {
                    spuPicture.addImagePath(url);
                } else {
                    skuBlockList.get(chooseType - SKU_PIC_TYPE).getSkuPicAddBlock().addImagePath(url);
                }
            }
        }
        // A browse result replaces the whole list of the chooseType target with the list the
        // browse screen returned.
        if (BrowseActivity.checkOnActivityResult(requestCode, resultCode, data)) {
            List<String> reList = BrowseActivity.getPathListOnActivityResult(requestCode, resultCode, data);
            if (chooseType == DETAIL_PIC_TYPE) {
                picDetailList.clear();
                picDetailList.addAll(reList);
                // Detail images are rejoined into picDetail; when none are left, chooseControl is
                // dropped as well.
                picDetail = getPicDetail();
                picDetailTv.setText(CheckUtil.isEmpty(picDetail) ? "未添加" : "已添加");
                if (CheckUtil.isEmpty(picDetailList))
                    chooseControl = null;
            } else if (chooseType == SPU_PIC_TYPE) {
                spuPicture.setBitmapList((ArrayList<String>) reList);
            } else {
                skuBlockList.get(chooseType - SKU_PIC_TYPE).getSkuPicAddBlock().setBitmapList((ArrayList<String>) reList);
            }
        }
        // A multi-photo selection for the detail images starts their upload. An empty or null
        // selection clears the detail list and marks the row as not added.
        if (ChoosePhotoActivity.checkOnActivityResult(requestCode, resultCode, data)) {

            chooseControl = ChoosePhotoActivity.getChoosePhotoControlOnActivityResult(requestCode, resultCode, data);
            if (chooseControl != null && !CheckUtil.isEmpty(chooseControl.getImagePath())) {
                upDetailImage(chooseControl.getImagePath());
            } else {
                picDetailList.clear();
                picDetail = getPicDetail();
                picDetailTv.setText(CheckUtil.isEmpty(picDetail) ? "未添加" : "已添加");
            }
        }
        // The detail editor returns the final URL list; an empty or null list leaves picDetail as
        // an empty string.
        if (ImageEditActivity.checkOnActivityResult(requestCode, resultCode, data)) {
            ArrayList<String> reList = ImageEditActivity.getImageUrls(requestCode, resultCode, data);
            picDetailList.clear();
            if (!CheckUtil.isEmpty(reList)) {
                picDetailList.addAll(reList);
            }
            picDetail = getPicDetail();
            picDetailTv.setText(CheckUtil.isEmpty(picDetail) ? "未添加" : "已添加");
        }
    }

    /**
     * Joins picDetailList with commas, so [a, b, c] gives "a,b,c". An empty list gives an empty
     * string, which callers show as not added.
     */
    public String getPicDetail() {
        String reStr = "";
        if (CheckUtil.isEmpty(picDetailList)) {
            return reStr;
        }
        for (int i = 0; i < picDetailList.size(); i++) {
            if (i == 0) {
                reStr = picDetailList.get(i);
                continue;
            }
            reStr = reStr + "," + picDetailList.get(i);
        }
        return reStr;
    }

    /**
     * Validates in a fixed order and stops at the first failure. It toasts the reason for every
     * failure except a SKU block, where only that block's own checkDate result decides. Calling
     * getCountSku here also refreshes currentSkuList, which the upload methods then iterate.
     */
    private boolean checkDate() {
        if (CheckUtil.isEmpty(spuNameEt.getText())) {
            new Toastor(mContext).showSingletonToast("请输入商品名称");
            return false;
        }
        if (!spuPicture.checkDate()) {
            new Toastor(mContext).showSingletonToast("商品图片不能为空");
            return false;
        }

        boolean isOk = true;
        if (getCountSku() < 1 || CheckUtil.isEmpty(currentSkuList)) {
            new Toastor(mContext).showSingletonToast("SKU不能为空");
            return false;
        } else {
            for (int i = 0; i < currentSkuList.size(); i++) {
                if (!currentSkuList.get(i).checkDate()) {
                    isOk = false;
                    break;
                }
            }
            if (!isOk) {
                return false;
            }
        }
        if (categoryBean == null) {
            new Toastor(mContext).showSingletonToast("请选择商品分类");
            return false;
        }
        if (CheckUtil.isEmpty(prdDesc)) {
            new Toastor(mContext).showSingletonToast("请添加商品描述");
            return false;
        }
        if (CheckUtil.isEmpty(picDetail)) {
            new Toastor(mContext).showSingletonToast("请添加商品图文详情");
            return false;
        }
        return true;
    }


    /**
     * Loads the product by its spu code and fills the form; SKU blocks are added only for the SKUs
     * in the response.
     */
    private void getProductDetail() {
        ProductHotAddReq req = new ProductHotAddReq();
        req.setSpu(spuCode);
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        showLoadingView();
        // The request runs on a new thread and its callbacks are observed on the main thread, so
        // the form fields are updated there.
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ProductApi.class).detailProduct(req.toMap()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubsribe<ProductBarcodeRes>() {
            @Override
            public void onSuccess(ProductBarcodeRes productBarcodeRes) {
                hideLoadingView();
                spuNameEt.setText(productBarcodeRes.getSpuName());
                spuPicture.update(productBarcodeRes.getImgUrlList());
                spuPicture.setBitmapList((ArrayList<String>) productBarcodeRes.getImgUrlList());
                if (!CheckUtil.isEmpty(productBarcodeRes.getCategoryId()) && !"0".equalsIgnoreCase(productBarcodeRes.getCategoryId())) {
                    categoryTv.setText(productBarcodeRes.getCategoryName());
                    categoryBean = new ProductCategoryBean(productBarcodeRes.getCategoryId(), productBarcodeRes.getCategoryName());
                }

                descTv.setText(CheckUtil.isEmpty(productBarcodeRes.getProductDesc()) ? "未添加" : "已添加");
                picDetailTv.setText(CheckUtil.isEmpty(productBarcodeRes.getPicDetail()) ? "未添加" : "已添加");
                spuImageList = productBarcodeRes.getImgUrlList();
                prdDesc = productBarcodeRes.getProductDesc();
                picDetail = productBarcodeRes.getPicDetail();
                if (!CheckUtil.isEmpty(productBarcodeRes.getSkuList())) {
                    for (SkuBean info : productBarcodeRes.getSkuList()) {
                        ProductAddSKUBlock skuBlock = addSKUView();
                        skuBlock.update(info);
                        skuBlock.setSkuImageList(new ArrayList<String>());
                        skuBlock.getSkuPicAddBlock().setBitmapList((ArrayList<String>) info.getImgUrlList());
                    }
                }
            }

            @Override
            public void onFaile() {
                super.onFaile();
                hideLoadingView();
            }
        }));
    }

    /**
     * Uses the same slot-based upload scheme as uploadImage but finishes with editProduct.
     * confirmClick has already shown the loading view and disabled the button.
     */
    private void upImageForEdit() {
        if (!checkDate()) {
            hideLoadingView();
            setBottomConfirmEnable(true);
            return;
        }
        // finishList holds one flag per upload slot: slot 0 for the product pictures when any
        // exist, then one slot per current SKU. Each success callback flips its own slot and
        // submits once all slots are true.
        final List<Boolean> finishList = new ArrayList<>();
        boolean hasChanged = false;

        if (!CheckUtil.isEmpty(spuPicture.getBitmapList())) {
            List<String> upImgList = new ArrayList<>();
            spuImageList = new ArrayList<>();
            for (String str : spuPicture.getBitmapList()) {
                // Pictures already on the server keep their URL, and local paths are
                // base64-encoded for upload. The returned URLs are appended after the kept ones.
                if (!CheckUtil.isURL(str)) {
                    upImgList.add(BitmapUtil.bitmapToBase64Default(str));
                } else {
                    spuImageList.add(str);
                }
            }
            UploadReq uploadReq = new UploadReq();
            uploadReq.setShopCode(SJBApplication.getInstance().getShopCode());
            uploadReq.setImageType(1 + "");

            uploadReq.setPicList(upImgList);
            if (!CheckUtil.isEmpty(upImgList)) {
                hasChanged = true;
                finishList.add(false);

                // Callbacks are observed on the main thread, so the shared finishList and the URL
                // lists are only touched from that thread.
                addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(UpdateApi.class).uploadImage(uploadReq).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new BaseSubsribe<UploadRes>() {
                    @Override
                    public void onSuccess(UploadRes uploadRes) {
                        // Replacing slot 0 in place, instead of removing it, keeps every SKU slot
                        // index unchanged.
                        finishList.remove(0);
                        finishList.add(0, true);
                        spuImageList.addAll(uploadRes.getImgUrl());
                        if (hasComplemeted(finishList)) {
                            editProduct();
                        }
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                        setBottomConfirmEnable(true);
                    }
                }));
            } else {
                finishList.add(true);
            }
        }

        // startIndex is 1 if the product had pictures and 0 otherwise, so a SKU's slot is its
        // index plus startIndex. For example, with local product pictures and SKUs [URLs only, one
        // local file], finishList becomes [false, true, false], and the second SKU's callback
        // flips slot 2.
        final int startIndex = finishList.size();
        for (int index = 0; index < currentSkuList.size(); index++) {
            final int finishIndex = index + startIndex;
            if (!CheckUtil.isEmpty(currentSkuList.get(index).getSkuPicAddBlock().getBitmapList())) {
                List<String> upImgList = new ArrayList<>();
                // The block's URL list is rebuilt from its picture strip: kept URLs are added now,
                // and uploaded URLs when the callback arrives.
                currentSkuList.get(index).getImgUrl().clear();
                for (String str : currentSkuList.get(index).getSkuPicAddBlock().getBitmapList()) {
                    if (!CheckUtil.isURL(str)) {
                        upImgList.add(BitmapUtil.bitmapToBase64Default(str));
                    } else {
                        currentSkuList.get(index).addImageUrl(str);
                    }
                }
                UploadReq uploadReq = new UploadReq();
                uploadReq.setShopCode(SJBApplication.getInstance().getShopCode());
                uploadReq.setImageType(1 + "");

                uploadReq.setPicList(upImgList);
                if (!CheckUtil.isEmpty(upImgList)) {
                    hasChanged = true;
                    finishList.add(false);
                    addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(UpdateApi.class).uploadImage(uploadReq).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new BaseSubsribe<UploadRes>() {
                        @Override
                        public void onSuccess(UploadRes uploadRes) {
                            finishList.remove(finishIndex);
                            finishList.add(finishIndex, true);
                            // finishIndex - startIndex recovers the SKU's position in
                            // currentSkuList, the list this slot was built from.
                            currentSkuList.get(finishIndex - startIndex).addImageUrls(uploadRes.getImgUrl());
                            if (hasComplemeted(finishList)) {
                                editProduct();
                            }
                        }

                        @Override
                        public void onFaile() {
                            super.onFaile();
                            hideLoadingView();
                            setBottomConfirmEnable(true);
                        }
                    }));
                } else {
                    finishList.add(true);
                }
            } else {
                finishList.add(true);
            }
        }
        // With no local pictures anywhere, no callback will fire, so the edit request is sent
        // right away.
        if (!hasChanged) {
            editProduct();
        }
    }

    /**
     * Builds the edit request from currentSkuList, including each block's sku code and the
     * product's spu code. The picture and SKU lists are sent as JSON strings.
     */
    private void editProduct() {
        skuReqList = new ArrayList<>();
        for (ProductAddSKUBlock skuBlock : currentSkuList) {
            SkuReq skureq = new SkuReq();
            skureq.setModel(skuBlock.getModel());
            skureq.setPrice(skuBlock.getPrice());
            skureq.setSuggestPrice(skuBlock.getSuggestPrice());
            skureq.setImgUrlList(skuBlock.getImgUrl());
            skureq.setSku(skuBlock.getSku());

            skuReqList.add(skureq);
        }
        ProductAddReq productAddReq = new ProductAddReq();
        productAddReq.setShopCode(SJBApplication.getInstance().getShopCode());
        productAddReq.setSpu(spuCode);
        productAddReq.setCategoryId(categoryBean.getCategoryId());
        productAddReq.setShopCode(SJBApplication.getInstance().getShopCode());
        productAddReq.setDesc(prdDesc);
        productAddReq.setPicDetail(picDetail);
        productAddReq.setSpuName(spuNameEt.getText().toString());
        productAddReq.setImgUrlList(new Gson().toJson(spuImageList));
        productAddReq.setSkuList(new Gson().toJson(skuReqList));
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ProductApi.class).editProduct(productAddReq.toMap()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new BaseSubsribe<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                hideLoadingView();
                setBottomConfirmEnable(true);
                new Toastor(mContext).showSingletonToast("商品编辑成功");
                // Sets a static flag on ProductManageActivity before this screen closes.
                ProductManageActivity.needRefresh = true;
                finish();
            }

            @Override
            public void onFaile() {
                super.onFaile();
                hideLoadingView();
                setBottomConfirmEnable(true);
            }
        }));

    }


    /**
     * Submission type: "1" from the confirm button, "2" from the other bottom button.
     */
    String type = "1";

    /**
     * Validates, uploads local product and SKU pictures, and calls addProduct when every slot is
     * done. cancelClick reaches this method without the loading step that confirmClick performs,
     * so the loading view is shown here.
     */
    private void uploadImage() {
        if (!checkDate()) {
            hideLoadingView();
            setBottomConfirmEnable(true);
            return;
        }
        showLoadingView();
        // Slots work as in upImageForEdit: an optional slot 0 for the product pictures, then one
        // slot per current SKU, each false until its upload succeeds.
        final List<Boolean> finishList = new ArrayList<>();
        boolean hasChanged = false;

        if (!CheckUtil.isEmpty(spuPicture.getBitmapList())) {
            List<String> upImgList = new ArrayList<>();
            spuImageList = new ArrayList<>();
            for (String str : spuPicture.getBitmapList()) {
                if (!CheckUtil.isURL(str)) {
                    upImgList.add(BitmapUtil.bitmapToBase64Default(str));
                } else {
                    spuImageList.add(str);
                }
            }
            UploadReq uploadReq = new UploadReq();
            uploadReq.setShopCode(SJBApplication.getInstance().getShopCode());
            uploadReq.setImageType(1 + "");

            uploadReq.setPicList(upImgList);
            if (!CheckUtil.isEmpty(upImgList)) {
                hasChanged = true;
                finishList.add(false);

                addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(UpdateApi.class).uploadImage(uploadReq).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new BaseSubsribe<UploadRes>() {
                    @Override
                    public void onSuccess(UploadRes uploadRes) {
                        finishList.remove(0);
                        finishList.add(0, true);
                        spuImageList.addAll(uploadRes.getImgUrl());
                        if (hasComplemeted(finishList)) {
                            addProduct();
                        }
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                        setBottomConfirmEnable(true);
                    }
                }));
            } else {
                finishList.add(true);
            }
        }

        final int startIndex = finishList.size();
        for (int index = 0; index < currentSkuList.size(); index++) {
            final int finishIndex = index + startIndex;
            if (!CheckUtil.isEmpty(currentSkuList.get(index).getSkuPicAddBlock().getBitmapList())) {
                List<String> upImgList = new ArrayList<>();
                currentSkuList.get(index).getImgUrl().clear();
                for (String str : currentSkuList.get(index).getSkuPicAddBlock().getBitmapList()) {
                    if (!CheckUtil.isURL(str)) {
                        upImgList.add(BitmapUtil.bitmapToBase64Default(str));
                    } else {
                        currentSkuList.get(index).addImageUrl(str);
                    }
                }
                UploadReq uploadReq = new UploadReq();
                uploadReq.setShopCode(SJBApplication.getInstance().getShopCode());
                uploadReq.setImageType(1 + "");

                uploadReq.setPicList(upImgList);
                if (!CheckUtil.isEmpty(upImgList)) {
                    hasChanged = true;
                    finishList.add(false);
                    addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(UpdateApi.class).uploadImage(uploadReq).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new BaseSubsribe<UploadRes>() {
                        @Override
                        public void onSuccess(UploadRes uploadRes) {
                            finishList.remove(finishIndex);
                            finishList.add(finishIndex, true);
                            currentSkuList.get(finishIndex - startIndex).addImageUrls(uploadRes.getImgUrl());
                            if (hasComplemeted(finishList)) {
                                addProduct();
                            }
                        }

                        @Override
                        public void onFaile() {
                            super.onFaile();
                            hideLoadingView();
                            setBottomConfirmEnable(true);
                        }
                    }));
                } else {
                    finishList.add(true);
                }
            } else {
                finishList.add(true);
            }
        }
        // If no upload was started, no callback will call addProduct, so it is called here.
        if (!hasChanged) {
            addProduct();
        }
    }


    /**
     * True when every slot is true, including for an empty list.
     */
    private boolean hasComplemeted(List<Boolean> subOk) {
        for (boolean sub : subOk) {
            if (!sub) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the create request. Unlike editProduct it sends no spu or sku codes, but it does send
     * the submission type.
     */
    private void addProduct() {
        skuReqList = new ArrayList<>();
        for (ProductAddSKUBlock skuBlock : currentSkuList) {
            SkuReq skureq = new SkuReq();
            skureq.setModel(skuBlock.getModel());
            skureq.setPrice(skuBlock.getPrice());
            skureq.setSuggestPrice(skuBlock.getSuggestPrice());
            skureq.setImgUrlList(skuBlock.getImgUrl());
            skuReqList.add(skureq);
        }
        ProductAddReq productAddReq = new ProductAddReq();
        productAddReq.setCategoryId(categoryBean.getCategoryId());
        productAddReq.setShopCode(SJBApplication.getInstance().getShopCode());
        productAddReq.setDesc(prdDesc);
        productAddReq.setPicDetail(picDetail);
        productAddReq.setSpuName(spuNameEt.getText().toString());
        productAddReq.setImgUrlList(new Gson().toJson(spuImageList));
        productAddReq.setSkuList(new Gson().toJson(skuReqList));
        productAddReq.setType(type);
        NutriuntionNewWork.getInstance();
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ProductApi.class).addProduct(productAddReq.toMap()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new BaseSubsribe<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                hideLoadingView();
                setBottomConfirmEnable(true);
                new Toastor(mContext).showSingletonToast("添加商品成功");
                // The draft this form may have started from is spent.
                SPUtil.remove("input_cache", mContext, "product_add" + SJBApplication.getInstance().getMobile());
                // Picks which ProductManageActivity refresh flag to set from the submission type.
                if(type == "2"){
                    ProductManageActivity.keepRefresh = true;
                }else{
                    ProductManageActivity.saleRefresh = true;
                }
                finish();
            }

            @Override
            public void onFaile() {
                super.onFaile();
                hideLoadingView();
                setBottomConfirmEnable(true);
            }
        }));
    }

    /**
     * Fetches the categories for the shop. An empty result only shows a toast and leaves
     * categoryBeanList empty, so the next tap fetches again.
     */
    private void getCategoryList() {
        showLoadingView();
        ProductCategoryReq productCategoryReq = new ProductCategoryReq(2, SJBApplication.getInstance().getShopCode());
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(ProductApi.class).getProductCategory(productCategoryReq.toMap()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubsribe<ProductCategoryRes>() {
            @Override
            public void onSuccess(ProductCategoryRes productCategoryRes) {
                hideLoadingView();
                categoryBeanList = productCategoryRes.getCategoryList();
                if (CheckUtil.isEmpty(categoryBeanList)) {
                    new Toastor(mContext).showSingletonToast("暂无商品分类");
                } else {
                    showCategoryPicker();
                }
            }

            @Override
            public void onFaile() {
                hideLoadingView();
                super.onFaile();
            }
        }));
    }

    /**
     * Opens the picker over categoryBeanList with the current category text preselected. The
     * chosen bean replaces categoryBean and the row text. It also hides the loading view shown by
     * clickViews.
     */
    private void showCategoryPicker() {
        InputMethodUtil.hideSoftInput(this);
        CategoryPickerPopWin mPickerPopWin = new CategoryPickerPopWin.Builder(mContext, new CategoryPickerPopWin.OnCategoryPickedListener() {
            @Override
            public void onBankPickCompleted(ProductCategoryBean categoryBean) {
                ProductAddActivity.this.categoryBean = categoryBean;
                categoryTv.setText(ProductAddActivity.this.categoryBean.getCategoryName());
                new Toastor(mContext).showSingletonToast(categoryBean.getCategoryName());
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(14)
                .colorCancel(getResources().getColor(R.color.c5)) //color of cancel button
                .colorConfirm(getResources().getColor(R.color.c4))//color of confirm button
                .provinceList(categoryBeanList) // 数据列表
                .addrChose(categoryTv.getText().toString())// 选中的数据
                .build();
        mPickerPopWin.showPopWin(ProductAddActivity.this);
        hideLoadingView();
    }

    /**
     * In new-product mode with anything entered, asks whether to keep a draft; edit-mode or
     * scanned forms close directly.
     */
    @Override
    public void leftIvClick() {
        if (isEdit || isScan) {
            finish();
        } else {
            // && binds tighter than ||, so the SKU part is a single term: at least one visible
            // block that has input. getCountSku is evaluated first in every case, which refreshes
            // currentSkuList for skuEmpty and saveInput.
            if (getCountSku() > 0 && !CheckUtil.isEmpty(currentSkuList) && !skuEmpty() || !CheckUtil.isEmpty(spuNameEt.getText()) || spuPicture.checkDate() || !CheckUtil.isEmpty(prdDesc) || !CheckUtil.isEmpty(picDetail) || categoryBean != null) {
                // The first handler deletes the cached draft before closing; the second saves the
                // current input as the draft.
                showDialog(null, "是否保存已输入的数据?", "不保存", "保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        SPUtil.remove("input_cache", mContext, "product_add" + SJBApplication.getInstance().getMobile());
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveInput();
                        dismissDialog();
                        finish();
                    }
                });
            } else {
                finish();
            }
        }
    }

    /**
     * Serialises the form into a ProductBarcodeRes JSON draft, the same shape setDateFromCache
     * reads. Pictures are stored as their current strings, so local paths that were never uploaded
     * stay as paths.
     */
    private void saveInput() {
        ProductBarcodeRes productBarcodeRes = new ProductBarcodeRes();
        productBarcodeRes.setSpuName(spuNameEt.getText().toString());
        productBarcodeRes.setImgUrlList(spuPicture.getBitmapList());
        if (categoryBean != null) {
            productBarcodeRes.setCategoryId(categoryBean.getCategoryId());
            productBarcodeRes.setCategoryName(categoryBean.getCategoryName());
        }
        productBarcodeRes.setProductDesc(prdDesc);
        productBarcodeRes.setPicDetail(picDetail);
        List<SkuBean> beans = new ArrayList<>();
        if (!CheckUtil.isEmpty(currentSkuList)) {
            for (ProductAddSKUBlock sku : currentSkuList) {
                SkuBean bean = new SkuBean();
                bean.setModel(sku.getModel());
                bean.setPrice(sku.getPrice());
                bean.setSuggestPrice(sku.getSuggestPrice());
                bean.setImgUrlList(sku.getSkuPicAddBlock().getBitmapList());
                beans.add(bean);
            }

        }
        productBarcodeRes.setSkuList(beans);
        SPUtil.put("input_cache", mContext, "product_add" + SJBApplication.getInstance().getMobile(), new Gson().toJson(productBarcodeRes));
    }

    /**
     * True when no current SKU block reports input through checkInput; it relies on currentSkuList
     * having just been refreshed.
     */
    private boolean skuEmpty() {
        boolean result = true;
        for (int i = 0; i < currentSkuList.size(); i++) {
            ProductAddSKUBlock sku = currentSkuList.get(i);
            if (sku.checkInput()) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Back first dismisses a loading view if one is showing; otherwise it runs the same close
     * logic as the toolbar button. super.onKeyDown is not reached for the back key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (getLoadingView() != null) {
                    hideLoadingView();
                    return false;
                } else {
                    leftIvClick();
                    return false;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Detail image list in display order; getPicDetail joins it into picDetail.
     */
    ArrayList<String> picDetailList = new ArrayList<>();

    /**
     * Uploads the local entries of a detail image selection and puts the returned URLs back at
     * their original positions.
     */
    private void upDetailImage(final List<String> urlPathList) {
        showLoadingView();
        picDetailList.clear();
        List<String> upImgList = new ArrayList<>();
        final List<Integer> position = new ArrayList<>();
        for (int i = 0; i < urlPathList.size(); i++) {
            String str = urlPathList.get(i);
            if (!CheckUtil.isURL(str)) {
                upImgList.add(BitmapUtil.bitmapToBase64Default(str));
                // An empty placeholder holds this position until its upload returns. position
                // records, in upload order, where each uploaded image belongs.
                picDetailList.add("");
                position.add(i);
            } else {
                picDetailList.add(str);
            }
        }
        UploadReq uploadReq = new UploadReq();
        uploadReq.setShopCode(SJBApplication.getInstance().getShopCode());
        uploadReq.setImageType(1 + "");
        uploadReq.setPicList(upImgList);
        // The request is sent whenever the selection is non-empty, even when every entry is
        // already a URL.
        if (!CheckUtil.isEmpty(urlPathList)) {
            addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(UpdateApi.class).uploadImage(uploadReq).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new BaseSubsribe<UploadRes>() {
                @Override
                public void onSuccess(UploadRes uploadRes) {
                    hideLoadingView();
                    if (!CheckUtil.isEmpty(uploadRes.getImgUrl())) {
                        for (int i = 0; i < uploadRes.getImgUrl().size(); i++) {
                            String url = uploadRes.getImgUrl().get(i);
                            // Returned URL i replaces the placeholder at position.get(i). For
                            // [URL, local, local], the placeholders sit at 1 and 2, and the two
                            // returned URLs fill them in order.
                            picDetailList.remove(position.get(i).intValue());
                            picDetailList.add(position.get(i).intValue(), url);

                        }
                        picDetail = getPicDetail();
                        picDetailTv.setText(CheckUtil.isEmpty(picDetail) ? "未添加" : "已添加");
                    }

                }

                @Override
                public void onFaile() {
                    super.onFaile();
                    hideLoadingView();
                }
            }));
        }
    }
}
