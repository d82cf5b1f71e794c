// Stands in for YImagePicker's ImagePicker: picks through the system picker (ACTION_GET_CONTENT) and takes photos
// through the system camera (ACTION_IMAGE_CAPTURE into a new MediaStore image), cropping to the asked ratio with
// Bitmap when a crop is asked for. withMulti() starts a picker builder (MultiPickerBuilder's calls: the preselected
// paths of setLastImageList are answered first, then the new picks up to the max count; the display switches are
// kept by the system picker), takePhoto() takes a photo, takePhotoAndCrop() takes a photo and crops it.
package com.ypx.imagepicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

public class ImagePicker {
    public static Builder withMulti(IPickerPresenter presenter) {
        return new Builder(presenter);
    }

    /** Takes one photo; imageName is unused (the system camera names it). */
    public static void takePhoto(Activity activity, String imageName, boolean saveInDCIM, OnImagePickCompleteListener listener) {
        start(activity, Request.camera(null), listener);
    }

    /**
     * presenter goes unused and no crop screen appears, because crop() cuts the picture as soon as
     * the camera returns. YImagePicker instead opens its crop screen so the user can place the
     * frame.
     */
    public static void takePhotoAndCrop(Activity activity, IPickerPresenter presenter, CropConfig cropConfig, OnImagePickCompleteListener listener) {
        start(activity, Request.camera(cropConfig), listener);
    }

    public static class Builder {
        /**
         * Stored but never read here, whereas in YImagePicker the presenter loads the thumbnails
         * and styles the picker screens.
         */
        private final IPickerPresenter presenter;
        private int maxCount = 1;
        private final Set<MimeType> mimeTypes = EnumSet.noneOf(MimeType.class);
        private final CropConfig cropConfig = new CropConfig();
        private ArrayList<String> selected;

        Builder(IPickerPresenter presenter) {
            this.presenter = presenter;
        }

        public Builder setMaxCount(int maxCount) { this.maxCount = maxCount; return this; }
        /**
         * This and the other switches that only return this are dropped here: showCamera,
         * setPreview, the two single-pick flags, setShieldList, setDefaultOriginal and
         * setMaxVideoDuration. YImagePicker applies them to its own picker grid.
         */
        public Builder setColumnCount(int columnCount) { return this; }
        public Builder mimeTypes(Set<MimeType> types) { mimeTypes.addAll(types); return this; }
        public Builder filterMimeTypes(MimeType... filtered) { for (MimeType type : filtered) mimeTypes.remove(type); return this; }
        public Builder showCamera(boolean showCamera) { return this; }
        public Builder setPreview(boolean value) { return this; }
        public Builder setSinglePickImageOrVideoType(boolean value) { return this; }
        public Builder setSinglePickWithAutoComplete(boolean value) { return this; }
        public Builder setLastImageList(ArrayList<String> selectedPaths) { selected = selectedPaths; return this; }
        public Builder setShieldList(ArrayList<ImageItem> shieldItems) { return this; }
        public Builder setDefaultOriginal(boolean original) { return this; }
        public Builder setMaxVideoDuration(long maxVideoDuration) { return this; }
        public Builder setCropRatio(int ratioX, int ratioY) { cropConfig.setCropRatio(ratioX, ratioY); return this; }
        /**
         * crop() reads only the ratio, so the DCIM flag, margin, style and gap colour stored here
         * go unused. YImagePicker's crop screen applies them.
         */
        public Builder cropSaveInDCIM(boolean saveInDCIM) { cropConfig.saveInDCIM(saveInDCIM); return this; }
        public Builder cropRectMinMargin(int margin) { cropConfig.setCropRectMargin(margin); return this; }
        public Builder cropStyle(int style) { cropConfig.setCropStyle(style); return this; }
        public Builder cropGapBackgroundColor(int color) { cropConfig.setCropGapBackgroundColor(color); return this; }

        public void pick(Activity activity, OnImagePickCompleteListener listener) {
            start(activity, Request.gallery(mimeTypes, maxCount, selected, null), listener);
        }

        /**
         * Crops without letting the user move the frame, unlike YImagePicker's crop flow, which
         * shows its crop screen after the pick.
         */
        public void crop(Activity activity, OnImagePickCompleteListener listener) {
            start(activity, Request.gallery(mimeTypes, 1, null, cropConfig), listener);
        }
    }

    static class Request {
        boolean camera;
        String mimeType = "image/*";
        int maxCount = 1;
        ArrayList<String> selected;
        CropConfig crop;

        static Request camera(CropConfig crop) {
            Request request = new Request();
            request.camera = true;
            request.crop = crop;
            return request;
        }

        static Request gallery(Set<MimeType> types, int maxCount, ArrayList<String> selected, CropConfig crop) {
            Request request = new Request();
            boolean images = false, videos = false;
            for (MimeType type : types) {
                if (type.getType().startsWith("image/")) images = true;
                else videos = true;
            }
            request.mimeType = images && videos ? "*/*" : videos ? "video/*" : "image/*";
            request.maxCount = maxCount;
            request.selected = selected;
            request.crop = crop;
            return request;
        }
    }

    private static void start(Activity activity, Request request, OnImagePickCompleteListener listener) {
        if (activity == null) return;
        PickFragment fragment = new PickFragment();
        fragment.request = request;
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, PickFragment.class.getName()).commitAllowingStateLoss();
    }

    /** Headless fragment that starts the system picker or camera and hands back the result. */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_CODE = 0x1A9;
        Request request;
        OnImagePickCompleteListener listener;
        private Uri photoUri;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                finish();
                return;
            }
            Intent intent;
            if (request.camera) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                photoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType(request.mimeType);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request.maxCount > 1);
            }
            try {
                startActivityForResult(intent, REQUEST_CODE);
            } catch (RuntimeException e) {
                deliver(new ArrayList<>());
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) return;
            ArrayList<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK) {
                if (request.camera) {
                    if (photoUri != null) uris.add(photoUri);
                } else if (data != null) {
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount() && uris.size() < request.maxCount; i++) uris.add(clip.getItemAt(i).getUri());
                    } else if (data.getData() != null) {
                        uris.add(data.getData());
                    }
                }
            } else if (photoUri != null) {
                getActivity().getContentResolver().delete(photoUri, null, null);
            }
            ArrayList<ImageItem> items = new ArrayList<>();
            if (request.selected != null) {
                for (String path : request.selected) {
                    ImageItem item = new ImageItem();
                    item.path = path;
                    items.add(item);
                }
            }
            for (Uri uri : uris) {
                if (items.size() >= request.maxCount) break;
                ImageItem item = new ImageItem();
                item.path = uri.toString();
                item.mimeType = getActivity().getContentResolver().getType(uri);
                if (request.crop != null) item.cropUrl = crop(uri, request.crop);
                items.add(item);
            }
            deliver(items);
        }

        /** Cuts the largest centred rectangle of the asked ratio out of the image and saves it as a JPEG. */
        private String crop(Uri uri, CropConfig config) {
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
                Bitmap source = BitmapFactory.decodeStream(in);
                if (source == null) return null;
                int rx = Math.max(1, config.getRatioX()), ry = Math.max(1, config.getRatioY());
                int width = source.getWidth(), height = source.getHeight();
                if ((long) width * ry > (long) height * rx) width = height * rx / ry;
                else height = width * ry / rx;
                Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
                File dir = new File(getActivity().getCacheDir(), "crop");
                dir.mkdirs();
                File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return file.getAbsolutePath();
            } catch (Exception e) {
                return null;
            }
        }

        private void deliver(ArrayList<ImageItem> items) {
            if (listener != null) listener.onImagePickComplete(items);
            finish();
        }

        private void finish() {
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
