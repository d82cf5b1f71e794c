/*
 * Shows a document full screen, either in an embedded Tencent X5 TbsReaderView or through
 * Microsoft's online Office viewer in a web view fragment. Callers go through start, which packs
 * the path and a local flag into the intent. initView2 reads both values back and picks one of the
 * two branches. In the local branch the reader is placed beneath the root layout's other children
 * and opened on the file, and a button lets the user pass the same path to another app. The reader
 * is created in both branches, and onDestroy stops it.
 */
package com.brasavia.pptAssistant.resourcelib.x5;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasavia.common.utils.CacheUtil;
import com.drabelia.mkbase.base.BaseActivity;
import com.drabelia.mkbase.utils.FileOpenUtils;
import com.drabelia.mkbase.utils.FileUtils2;
import com.drabelia.mkwebview.MKWebViewFragment;
import com.drabelia.mkwebview.model.MKWebConfig;
import com.tencent.smtt.sdk.TbsReaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public class X5FileReaderActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    private TbsReaderView readerView;

    /**
     * Returns null when the activity was started without this extra.
     */
    private String GetVideoPath() {
        return getIntent().getStringExtra("VIDEO_PATH");
    }

    //用系统软件打开资源
    private void OpenWithSystem(View view) {
        FileOpenUtils.openFile(this, GetVideoPath(), new ReaderResultCallback(this));
    }

    /**
     * isLocal decides, in initView2, between the embedded reader and the online viewer.
     */
    public static void start(Context mContext, String path, boolean isLocal) {
        Intent intent = new Intent(mContext, X5FileReaderActivity.class);
        intent.putExtra("VIDEO_PATH", path);
        intent.putExtra("IS_LOCAL", isLocal);
        mContext.startActivity(intent);
    }

    /**
     * 加载本地文件
     */
    private void DisplayLocalFile(String videoPath) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", videoPath);
        // tempPath gives the reader the app cache directory as its working location.
        bundle.putString("tempPath", CacheUtil.getCachePath(this));
        // preOpen is given only the file's extension; when it returns false the method returns
        // early and openFile is never called.
        boolean result = readerView.preOpen(FileUtils2.getFileExtension(videoPath), false);
        if (!result) {
            return;
        }
        readerView.openFile(bundle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // readerView is created in initView2 before the branch, so this call also runs after a
        // remote preview.
        readerView.onStop();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_x5_file_reader;
    }

    @Override
    protected void initView2() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // A missing extra defaults to false, which selects the online viewer.
        boolean isLocal = getIntent().getBooleanExtra("IS_LOCAL", false);
        readerView = new TbsReaderView(this, this);
        TextView tvOpenWithSystem = findViewById(ViewIds.tv_open_with_system);
        if (isLocal) {//本地文件
            RelativeLayout layout = findViewById(ViewIds.rl_root);
            // Index 0 keeps the reader under the other children of rl_root, such as the
            // open-with-system button.
            layout.addView(readerView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            DisplayLocalFile(GetVideoPath());
            tvOpenWithSystem.setVisibility(View.VISIBLE);
            tvOpenWithSystem.setOnClickListener(v -> OpenWithSystem(v));
        } else {//微软在线浏览
            String url = "https://view.officeapps.live.com/op/view.aspx?src="
                    + Uri.encode(GetVideoPath().replace("https://", "").replace("http://", ""));
            MKWebViewFragment mWebViewFragment = MKWebViewFragment.newInstance(
                    new MKWebConfig(true, "资源预览", url));
            // The viewer fragment fills rl_root, the same container the local branch uses.
            addFragment(ViewIds.rl_root, mWebViewFragment);
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

}
