package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.adapters;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.CameraHelper;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.ChoosePhotoControl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageFolder;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageItem;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.presenter.ChoosePhotoPresenter;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.PreviewPhotoActivity;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 选择图片的网格(每格为屏幕宽度的三分之一)
 * 数据为当前文件夹的图片; res://开头的一项是相机入口,点击拍照
 * 勾选框增删ChoosePhotoControl中的已选图片(不超过可选张数),点击图片进入大图预览
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    private ChoosePhotoPresenter presenter;
    /**
     * Cell edge in pixels, set in onCreateViewHolder before any holder is bound; images are
     * decoded at half of it.
     */
    private int imageViewWidth;

    public PhotoAdapter(ChoosePhotoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reads the folder again on every call instead of caching the list. A null folder gives an
     * empty list, so getItemCount returns 0.
     */
    private List<ImageItem> getImages() {
        ImageFolder folder = presenter.getChooseImageFolder();
        if (folder == null) {
            return Collections.emptyList();
        }
        return folder.getImages();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_choose_photo_itemview_layout, parent, false);
        // Example: on a 1080 px wide screen each cell is 360 px square, and images are requested
        // at 180 x 180.
        imageViewWidth = DisplayUtil.getScreenWidth(parent.getContext()) / 3;
        rootView.setLayoutParams(new ViewGroup.LayoutParams(imageViewWidth, imageViewWidth));
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ImageItem imageItem = getImages().get(position);
        final AppCompatActivity activity = presenter.getChoosePhotoView().getContext();
        boolean isCamera = imageItem.getPath() != null && imageItem.getPath().startsWith("res://");
        holder.simpleDraweeView.setController(FrescoUtil.createResizeDraweeController(
                ImagePagerAdapter.toUri(imageItem.getPath()), holder.simpleDraweeView,
                imageViewWidth / 2, imageViewWidth / 2));

        if (isCamera) {
            // Holders are recycled, so a holder that last showed a photo still has a check box
            // listener; clearing it keeps a camera cell from changing the choose list.
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setOnClickListener(null);
            holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCamera(activity);
                }
            });
            // Camera cells stop here and never get the check box or preview wiring below.
            return;
        }

        final ChoosePhotoControl control = presenter.getChoosePhotoControl();
        holder.checkBox.setVisibility(View.VISIBLE);
        // The checked state is restored from the choose list on every bind, because a recycled
        // CheckBox keeps the state of the item it showed before.
        holder.checkBox.setChecked(control.getChooseList().contains(imageItem));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ImageItem> chooseList = control.getChooseList();
                // When onClick runs the CheckBox has already toggled, so isChecked is the new
                // state. Example with a choose number of 3 and 3 items chosen: ticking a fourth
                // unchecks it again and shows the limit toast without adding it.
                if (holder.checkBox.isChecked() && !chooseList.contains(imageItem)) {
                    // 已达可选张数时不再加入
                    if (chooseList.size() >= control.getChooseNumber()) {
                        holder.checkBox.setChecked(false);
                        new Toastor(v.getContext()).showToast("最多只能选择" + control.getChooseNumber() + "张照片");
                        return;
                    }
                    chooseList.add(imageItem);
                } else {
                    // Every other case ends unchecked with the item removed; remove changes
                    // nothing when the item is not in the list.
                    holder.checkBox.setChecked(false);
                    chooseList.remove(imageItem);
                }
                // Runs after each add or remove, but not after a rejected add, which returns
                // above.
                presenter.initChooseToastView();
            }
        });
        // The position from this bind is captured, so the preview opens at that index of the
        // chosen folder.
        final int index = position;
        holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewPhotoActivity.StartPreviewPhotoActivity(activity,
                        presenter.getChooseImageFolder().getName(),
                        presenter.getChoosePhotoControl(), index);
            }
        });
    }

    /**
     * 照片存到CameraHelper的目录,结果由ChoosePhotoPresenter.onActivityResult(请求码CameraHelper.REQUEST_IMAGE_CAPTURE)处理
     */
    private void startCamera(AppCompatActivity activity) {
        // If the file can't be created, neither the presenter nor the camera is touched and only
        // the toast appears.
        try {
            File file = CameraHelper.createPhotoFile("");
            presenter.setCameraFile(file);
            CameraHelper.startUpCamera(activity, file);
        } catch (IOException e) {
            e.printStackTrace();
            new Toastor(activity).showToast("无法创建照片文件");
        }
    }

    @Override
    public int getItemCount() {
        return getImages().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;
        CheckBox checkBox;

        /**
         * Both child views are looked up once per holder, so binding does not search the view tree
         * again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.choosePhotoItem_SimpleDraweeView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }
}
