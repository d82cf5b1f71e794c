/*
 * Shows a horizontally paged preview of a list of Image items and lets the user mark images as
 * selected, crop the current one and confirm the selection. lazyInit reads the list and limits
 * from the arguments built by newInstance, builds the views and the pager, and scrolls to the
 * start page. A scroll listener then keeps the page indicator and the select toggle in step with
 * the visible page. Selection lives in each Image's selected flag, and counts are recomputed from
 * the list each time rather than stored. Confirming posts a SelectConfirmEvent with the selected
 * images on the default EventBus.
 */
package com.brasavia.imageselector.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.imageselector.DrawableRes2;
import com.brasavia.imageselector.IdRes2;
import com.brasavia.imageselector.ImageSelectorDrawables;
import com.brasavia.imageselector.ImageSelectorLayouts;
import com.brasavia.imageselector.adapter.ImagePagerAdapter;
import com.brasavia.imageselector.entry.Image;
import com.drabelia.cropimage.CropImageActivity;
import com.weikaiyun.fragmentation.SupportFragment;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import event.SelectConfirmEvent;

/**
 * 描述：图片预览
 */
public class PreviewFragment extends SupportFragment {

    private View rootView;
    private TextView indicatorText;
    private RecyclerView recyclerView;
    private ArrayList<Image> images = new ArrayList<>();
    private TextView confirmText;
    /**
     * Both drawables get explicit bounds in lazyInit because setCompoundDrawables draws with the
     * drawable's current bounds.
     */
    private BitmapDrawable unselectedDrawable;
    private BitmapDrawable selectedDrawable;
    private FrameLayout confirmButton;
    /**
     * A value of zero or less means no upper limit in multi-select mode.
     */
    private int maxSelectCount;
    private boolean isSingle;
    private TextView selectText;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Index of the page last handled by the scroll listener. It stays -1 until lazyInit sets the
     * start position.
     */
    private int currentPosition = -1;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    private TextView editText;

    /**
     * Refreshes the toggle icon for the given item and the confirm button, using a fresh count of
     * all selected images. It must run after any change to a selected flag.
     */
    private void updateSelectState(Image item) {
        selectText.setCompoundDrawables(item.isSelected() ? selectedDrawable : unselectedDrawable, null, null, null);
        ArrayList<Image> selectedImages = getSelectedImages();
        updateConfirmButton(selectedImages.size());
    }

    private void clearSelection() {
        for (Image image : images) {
            image.setSelected(false);
        }
    }

    private void cropCurrentImage() {
        if (images == null || images.size() <= currentPosition) return;
        final Image currentImage = images.get(currentPosition);
        // The crop screen returns the cropped file's path through the callback, and onCropped
        // applies that path to the Image captured here.
        CropImageActivity.Companion.start(requireActivity(), currentImage.getPath(), false,
                path -> onCropped(currentImage, path));
    }

    /**
     * Returns kotlin.Unit because the callback is a Kotlin function type. Replacing the path and
     * rebinding the current page makes the pager load the cropped file.
     */
    private kotlin.Unit onCropped(Image image, String path) {
        image.setPath(path);
        pagerAdapter.notifyItemChanged(currentPosition);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Reads the page from the snapped view rather than from currentPosition. Tapping a selected
     * image deselects it. Otherwise single mode clears every other flag first, and multi mode
     * selects only while under the limit. For example, with a limit of 9 and 9 already selected, a
     * tap changes nothing, but the display is still refreshed.
     */
    private void toggleCurrentSelection() {
        int currentAdapterPosition = getCurrentPosition();
        if (images == null || images.size() <= currentAdapterPosition) return;
        Image image = images.get(currentAdapterPosition);
        ArrayList<Image> selectedList = getSelectedImages();
        if (selectedList.contains(image)) {
            image.setSelected(false);
        } else {
            if (isSingle) {
                clearSelection();
                image.setSelected(true);
            } else if (maxSelectCount <= 0 || selectedList.size() < maxSelectCount) {
                image.setSelected(true);
            }
        }
        updateSelectState(image);
    }

    private int getCurrentPosition() {
        // The snap helper returns the view centred on screen, and its tag is the adapter position
        // set by ImagePagerAdapter. A result of -1 means no view is snapped.
        View currentView = snapHelper.findSnapView(layoutManager);
        if (currentView != null) {
            return (int) currentView.getTag();
        }
        return -1;
    }

    /**
     * The argument keys here must match the keys read in lazyInit.
     */
    public static PreviewFragment newInstance(ArrayList<Image> images, boolean isSingle, int maxSelectCount, int currentPosition) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("images", images);
        bundle.putBoolean("is_single", isSingle);
        bundle.putInt("max_select_count", maxSelectCount);
        bundle.putInt("position", currentPosition);
        PreviewFragment fragment = new PreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ArrayList<Image> getSelectedImages() {
        ArrayList<Image> imageArrayList = new ArrayList<>();
        for (Image image : images) {
            if (image.isSelected()) {
                imageArrayList.add(image);
            }
        }
        return imageArrayList;
    }

    /**
     * With nothing selected the button is disabled. Otherwise the label shows the count: 3
     * selected with a limit of 9 gives "确定(3/9)", and 3 with no limit gives "确定(3)".
     */
    private void updateConfirmButton(int selectedCount) {
        if (selectedCount == 0) {
            confirmButton.setEnabled(false);
            confirmText.setText("确定");
        } else {
            confirmButton.setEnabled(true);
            if (isSingle) {
                confirmText.setText("确定");
            } else if (maxSelectCount > 0) {
                confirmText.setText(String.format(Locale.CHINA, "确定(%d/%d)", selectedCount, maxSelectCount));
            } else {
                confirmText.setText(String.format(Locale.CHINA, "确定(%d)", selectedCount));
            }
        }
    }

    private void initListeners() {
        rootView.findViewById(IdRes2.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment does not close itself here; the receiver of the event handles the
                // result.
                EventBus.getDefault().post(new SelectConfirmEvent(getSelectedImages()));
            }
        });
        selectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCurrentSelection();
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropCurrentImage();
            }
        });
    }

    private void initRecyclerView() {
        pagerAdapter = new ImagePagerAdapter(ImageSelectorLayouts.item_preview, images);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change. The comparison skips the update when the snap
                // ends on the page already shown.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position != currentPosition) {
                    currentPosition = position;
                    // The indicator is one-based, so the third of 10 images reads 3/10.
                    indicatorText.setText(String.format(Locale.CHINA, "%d/%d", currentPosition + 1,
                            images.size()));
                    updateSelectState(images.get(currentPosition));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setAdapter(pagerAdapter);
    }

    private void initView() {
        recyclerView = rootView.findViewById(IdRes2.vp_image);
        indicatorText = rootView.findViewById(IdRes2.tv_indicator);
        confirmText = rootView.findViewById(IdRes2.tv_confirm);
        confirmButton = rootView.findViewById(IdRes2.btn_confirm);
        selectText = rootView.findViewById(IdRes2.tv_select);
        editText = rootView.findViewById(IdRes2.tv_edit);
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        Bundle bundle = getArguments();
        if (bundle == null) {
            pop();
            return;
        }
        maxSelectCount = bundle.getInt("max_select_count", 0);
        isSingle = bundle.getBoolean("is_single", false);
        // images must hold the start position, because images.get below reads that item.
        images = bundle.getParcelableArrayList("images");
        // Each select icon is decoded once here and then reused for every page.
        Resources resources = getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, ImageSelectorDrawables.icon_select);
        selectedDrawable = new BitmapDrawable(resources, bitmap);
        selectedDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        bitmap = BitmapFactory.decodeResource(resources, DrawableRes2.icon_image_un_select);
        unselectedDrawable = new BitmapDrawable(resources, bitmap);
        unselectedDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Views must be looked up before the listeners and the pager are set up, and before
        // updateSelectState touches selectText and the confirm button.
        initView();
        initListeners();
        initRecyclerView();
        indicatorText.setText(String.format(Locale.CHINA, "%d/%d", bundle.getInt("position", 0) + 1, images.size()));
        updateSelectState(images.get(bundle.getInt("position", 0)));
        // Setting currentPosition to the start page stops the scroll listener from repeating the
        // same update for that page.
        currentPosition = bundle.getInt("position", 0);
        recyclerView.scrollToPosition(currentPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ImageSelectorLayouts.fragment_preview, container, false);
        return rootView;
    }
}
