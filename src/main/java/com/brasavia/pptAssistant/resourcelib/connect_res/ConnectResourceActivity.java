/*
 * Screen that shows the resource pages in a tabbed pager and follows the PC-side ppt opening flow
 * through EventBus events. It registers for events in onCreate and unregisters in onDestroy. An
 * upload-finished event hides the pager behind a loading view and has PptController start
 * accepting with a timeout. An open success or failure event dismisses the loading view and shows
 * the pager again, and a failure also shows a toast.
 */
package com.brasavia.pptAssistant.resourcelib.connect_res;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.drabelia.mkbase.base.BaseActivity;
import com.drabelia.mkbase.utils.ToastUtils;
import com.drabelia.mkbase.view.CommonLoadView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.res3.LayoutIds;
import app.res3.ResourceStrings;
import app.res3.ViewIds;

import model.status.FileUploadFinishMsg;
import model.status.OpenFailMsg;
import model.status.OpenSuccessMsg;

import app.ppt.controller.PptController;
import app.pager2.PagerTitleAdapter;
import app.pager2.TitleNavigatorAdapter;

public class ConnectResourceActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;

    /**
     * Opens this screen and tags the intent with activityType set to FROM_CONNECT.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, ConnectResourceActivity.class);
        intent.putExtra("activityType", "FROM_CONNECT");
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it closes the screen.
        int i = v.getId();
        if (i == ViewIds.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister call in onDestroy, so the activity stops
        // receiving events once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadFinishMsg(FileUploadFinishMsg msg) {
        // The message reads "Opening ppt file...". The pager stays hidden until the open-success
        // or open-fail handler below makes it visible again.
        CommonLoadView.showLoading("正在打开ppt文件...");
        viewPager.setVisibility(View.GONE);
        // PptController is put into the accepting state before its timeout is started.
        PptController.getInstance().setAccepting(true);
        PptController.getInstance().startTimeout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenFailMsg(OpenFailMsg msg) {
        // All loading views are dismissed, not only the one shown on upload finish.
        CommonLoadView.dismissAll();
        viewPager.setVisibility(View.VISIBLE);
        // The toast reads "PC failed to open the ppt".
        ToastUtils.show("pc端打开ppt失败");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenSuccessMsg(OpenSuccessMsg msg) {
        CommonLoadView.dismissAll();
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_connect_resource;
    }

    @Override
    protected void initView2() {

        // viewPager is assigned here, and the event handlers above dereference it.
        viewPager = findViewById(ViewIds.view_pager);
        viewPager.setAdapter(new ConnectResourceAdapter(getSupportFragmentManager()));

        // Two tab titles are given in this order: cloud disk resources, then local resources.
        String[] titles = new String[]{getString(ResourceStrings.ppt_cloud_disk_resource), getString(ResourceStrings.ppt_local_resource)};
        MagicIndicator mMagicIndicator = findViewById(ViewIds.mMagicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        TitleNavigatorAdapter tabTitleNavigatorAdapter = new TitleNavigatorAdapter(viewPager, titles);
        commonNavigator.setAdapter(tabTitleNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        PagerTitleAdapter.bind(mMagicIndicator, viewPager);
        //返回
        findViewById(ViewIds.iv_back).setOnClickListener(this);
    }
}
