/*
 * Implements the image picker library's presenter callbacks for the app. Tips and the over-limit
 * message appear as toasts, and images load through Glide. A progress dialog covers cropping and
 * loading. The UI config sets the theme color, black backgrounds and a dark item background. Every
 * intercept hook returns false.
 */
package com.brasavia.camera.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.drabelia.mkbase.ext.ResourceExt;
import com.drabelia.mkbase.utils.ToastUtils;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.utils.PViewSizeUtils;
import com.ypx.imagepicker.views.PickerUiConfig;
import com.ypx.imagepicker.views.PickerUiProvider;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXItemView;

import res.Colors;

import java.util.ArrayList;

/**
 * Holds no fields, so each callback depends only on its arguments and on app resources.
 */
public class WeChatPresenter implements IPickerPresenter {
    @Override
    public void tip(Context context, String tip) {
        // A null context drops the tip; the context is only checked, since ToastUtils.show takes
        // just the text.
        if (context == null) {
            return;
        }
        ToastUtils.show(tip);
    }

    @Override
    public void displayImage(View recyclerView, ImageItem item, int maxSize, boolean isPreview) {
        // Loads from the item's Uri when it has one and otherwise from its path string; the view
        // is cast to ImageView, so any other view type throws ClassCastException.
        if (item.getUri() != null) {
            // Previews decode as RGB_565 (two bytes per pixel, no alpha), while other displays use
            // ARGB_8888 at four bytes per pixel.
            Glide.with(recyclerView.getContext())
                    .load(item.getUri())
                    .apply(new RequestOptions()
                            .format(isPreview ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888))
                    .into(((ImageView) recyclerView));
        } else {
            // Same request as the Uri branch except the source, which here is item.path passed as
            // a String model.
            Glide.with(recyclerView.getContext())
                    .load(item.path)
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .format(isPreview ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888))
                    .into(((ImageView) recyclerView));
        }
    }

    @Override
    public DialogInterface showProgressDialog(@Nullable Activity activity, ProgressSceneEnum scene) {
        // The crop scene shows "正在剪裁..." (cropping) and every other scene shows "正在加载..."
        // (loading).
        return ProgressDialog.show(activity, null,
                scene == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
    }

    @Override
    public PickerUiConfig getUiConfig(Context context) {
        // A fresh config is built on each call, so changing one returned config does not affect
        // later calls.
        PickerUiConfig uiConfig = new PickerUiConfig();
        // The theme color comes from the app's main color resource, so it follows whatever that
        // resource defines.
        uiConfig.setThemeColor(ResourceExt.getColor(Colors.myMainColor));
        uiConfig.setShowStatusBar(true);
        // A light grey status bar; the picker, single crop, preview and crop view screens all get
        // black backgrounds.
        uiConfig.setStatusBarColor(Color.parseColor("#F5F5F5"));
        uiConfig.setPickerBackgroundColor(Color.BLACK);
        uiConfig.setSingleCropBackgroundColor(Color.BLACK);
        uiConfig.setPreviewBackgroundColor(Color.BLACK);
        uiConfig.setFolderListOpenDirection(2);
        // Set to 0 first and replaced by PViewSizeUtils.dp(context, 100) only when a context exists.
        uiConfig.setFolderListOpenMaxMargin(0);
        uiConfig.setCropViewBackgroundColor(Color.BLACK);
        if (context != null) {
            uiConfig.setFolderListOpenMaxMargin(PViewSizeUtils.dp(context, 100.0F));
        }
        // Only getItemView changes anything: item views get a #303030 background. It relies on super.getItemView
        // returning a WXItemView. The other overrides only delegate.
        uiConfig.setPickerUiProvider(new PickerUiProvider() {
            @Override
            public PickerControllerView getBottomBar(Context context) {
                return super.getBottomBar(context);
            }

            @Override
            public PickerFolderItemView getFolderItemView(Context context) {
                return super.getFolderItemView(context);
            }

            @Override
            public PickerItemView getItemView(Context context) {
                WXItemView wxItemView = (WXItemView) super.getItemView(context);
                wxItemView.setBackgroundColor(Color.parseColor("#303030"));
                return wxItemView;
            }

            @Override
            public PreviewControllerView getPreviewControllerView(Context context) {
                return super.getPreviewControllerView(context);
            }

            @Override
            public SingleCropControllerView getSingleCropControllerView(Context context) {
                return super.getSingleCropControllerView(context);
            }

            @Override
            public PickerControllerView getTitleBar(Context context) {
                return super.getTitleBar(context);
            }
        });
        return uiConfig;
    }

    @Override
    public void overMaxCountTip(Context context, int maxCount) {
        // %s formats the int through String.valueOf, so a maxCount of 9 yields "最多选择9张" (at most 9
        // can be chosen).
        ToastUtils.show(String.format("最多选择%s张", maxCount));
    }

    @Override
    public boolean interceptCameraClick(@Nullable Activity activity, ICameraExecutor cameraAsListener) {
        return false;
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectList, BaseSelectConfig config) {
        return false;
    }

    @Override
    public boolean interceptItemClick(@Nullable Activity activity, ImageItem imageItem, ArrayList<ImageItem> allImages, ArrayList<ImageItem> selectImageList, BaseSelectConfig selectConfig, PickerItemAdapter adapter, boolean isAddSelectList, @Nullable IReloadExecutor iConfigCallBack) {
        return false;
    }

    @Override
    public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectList) {
        return false;
    }
}
