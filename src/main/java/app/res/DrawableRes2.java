/*
 * Holds named int constants in one final class that has no methods and cannot be instantiated, and
 * every value here starts with 0x7f0c. Most fields are compile-time constants, which Java copies
 * into each class that reads them, so changing one means recompiling those readers. Ten fields are
 * blank finals set by the static initializer instead, and reading any of them is a real field
 * access that first runs that initializer.
 */
package app.res;

/**
 * 图片等相关文件
 */
public final class DrawableRes2 {
    /**
     * The private constructor and the final class together leave the static fields as the only use
     * of this type.
     */
    private DrawableRes2() {}

    /**
     * Constants with an initializer are constant expressions, so they may serve as switch case
     * labels or annotation element values, while the blank finals set in the static block may not.
     */
    public static final int add_bg=0x7f0c0001;

    /**
     * Fields run in name order and their values rise with it, from 0x7f0c0001 for the first field
     * to 0x7f0c0303 for the last. Nothing checks this, and the compiler does not reject two fields
     * with the same value.
     */
    public static final int bg_failed=0x7f0c000f;

    /**加载中*/
    public static final int bg_loading=0x7f0c0010;

    /**加载中*/
    public static final int bg_loading2=0x7f0c0011;

    public static final int bg_photo=0x7f0c0012;

    public static final int bg_photo_big=0x7f0c0013;

    /**播放标签*/
    public static final int bofang_icon;

    public static final int button_login_n=0x7f0c001d;

    public static final int button_login_p=0x7f0c001e;

    public static final int button_login_un=0x7f0c001f;

    public static final int camera_back=0x7f0c0020;

    public static final int camera_convert=0x7f0c0021;

    public static final int camera_delete=0x7f0c0022;

    /**灯光关*/
    public static final int camera_light_off;

    /**灯光开*/
    public static final int camera_light_on;

    public static final int camera_top_pic=0x7f0c0025;

    public static final int close=0x7f0c0026;

    public static final int common_back=0x7f0c0028;

    public static final int common_default=0x7f0c002b;

    public static final int common_down_gray=0x7f0c002c;

    public static final int common_fail=0x7f0c002e;

    public static final int common_next_gray=0x7f0c0030;

    /**反转标签*/
    public static final int fanzhuan_icon=0x7f0c005b;

    public static final int ic_delete=0x7f0c0073;

    public static final int ic_thin_delete=0x7f0c0074;

    public static final int ico_pigai_cuo24_nor=0x7f0c007f;

    public static final int ico_pigai_dui24_nor=0x7f0c0081;

    public static final int ico_search_green=0x7f0c0083;

    public static final int icon_album=0x7f0c0091;

    public static final int icon_banca=0x7f0c0096;

    public static final int icon_camera=0x7f0c009f;

    public static final int icon_capital=0x7f0c00a0;

    public static final int icon_capital_selected=0x7f0c00a1;

    public static final int icon_clear=0x7f0c00ac;

    public static final int icon_complete=0x7f0c00b2;

    public static final int icon_error=0x7f0c00d7;

    /**
     * Like the nine other uninitialized fields, this one has no value in its declaration, and the
     * compiler requires the static block to assign it exactly once.
     */
    public static final int icon_flashlamp_n;

    public static final int icon_flashlamp_s;

    public static final int icon_huadong_student=0x7f0c00f7;

    public static final int icon_huadong_teacher=0x7f0c00f8;

    public static final int icon_huohua=0x7f0c00fb;

    /**加载中*/
    public static final int icon_loading=0x7f0c010c;
    /**加载失败*/
    public static final int icon_loadingfailed=0x7f0c010d;

    public static final int icon_nine=0x7f0c012b;

    public static final int icon_no_data=0x7f0c012c;

    public static final int icon_no_date=0x7f0c012d;

    public static final int icon_no_web=0x7f0c012e;

    public static final int icon_page_down=0x7f0c0140;

    public static final int icon_play=0x7f0c0148;

    /**重新开始*/
    public static final int icon_remake=0x7f0c0159;

    public static final int icon_right=0x7f0c0161;

    public static final int icon_rotate=0x7f0c0162;

    public static final int icon_select=0x7f0c016c;

    /**关闭*/
    public static final int icon_shut=0x7f0c0172;

    /**停止播放*/
    public static final int icon_stop=0x7f0c0177;

    public static final int icon_takephoto=0x7f0c0188;

    public static final int icon_top_back=0x7f0c01b9;

    /**关闭按钮*/
    public static final int icon_update_close=0x7f0c01c3;

    /**更新icon（蓝色）*/
    public static final int icon_upgrade_blue=0x7f0c01c5;
    /**更新icon（绿色）*/
    public static final int icon_upgrade_green=0x7f0c01c6;

    /**主题图标*/
    public static final int icon_zhuti=0x7f0c01f1;

    public static final int img_failed=0x7f0c01f6;

    public static final int img_loading=0x7f0c01f7;

    /**录制标签*/
    public static final int luzhi_icon;

    /**录制中*/
    public static final int luzhizhong_icon;

    public static final int mango_icon_last=0x7f0c0214;

    public static final int message_icon_voice_selected=0x7f0c0228;

    public static final int message_icon_voice_stop=0x7f0c0229;

    public static final int picker_arrow_down=0x7f0c0253;

    public static final int picker_ic_camera=0x7f0c0254;

    public static final int picker_icon_back_black=0x7f0c0255;

    public static final int picker_icon_close_black=0x7f0c0256;

    public static final int picker_icon_fill=0x7f0c0257;

    public static final int picker_icon_fit=0x7f0c0258;

    public static final int picker_icon_full=0x7f0c0259;

    public static final int picker_icon_haswhite=0x7f0c025a;

    public static final int picker_icon_item_photo=0x7f0c025b;

    public static final int picker_icon_unselect=0x7f0c025c;

    public static final int picker_icon_video=0x7f0c025d;

    public static final int picker_item_video=0x7f0c025e;

    public static final int picker_item_video_mask=0x7f0c025f;

    public static final int picker_text_indicator=0x7f0c0260;

    public static final int picker_wechat_select=0x7f0c0261;

    public static final int picker_wechat_unselect=0x7f0c0262;

    public static final int pricker_drop_down_checked=0x7f0c028d;

    /**
     * Reading this from another class triggers initialization of this class, unlike reading a
     * field with an initializer, whose value is fixed when the reader is compiled.
     */
    public static final int sgdk_icon;

    public static final int shanguangdeng_icon;

    public static final int takeph_back=0x7f0c02c9;

    public static final int takephoto=0x7f0c02ca;

    public static final int top_back=0x7f0c02d6;

    public static final int video_play_small=0x7f0c02d7;

    /**暂停*/
    public static final int zanting_icon;

    // 这些值在静态块中赋值，不作为编译期常量内联
    static {
        // The assignments follow the declaration order of the blank finals. Dropping one is a
        // compile error, because a static blank final must be definitely assigned once the static
        // initializers finish, and a second assignment to the same field is also rejected.
        bofang_icon=0x7f0c001a;
        camera_light_off=0x7f0c0023;
        camera_light_on=0x7f0c0024;
        icon_flashlamp_n=0x7f0c00de;
        icon_flashlamp_s=0x7f0c00df;
        luzhi_icon=0x7f0c0212;
        luzhizhong_icon=0x7f0c0213;
        sgdk_icon=0x7f0c02b9;
        shanguangdeng_icon=0x7f0c02ba;
        // Changing a value in this block reaches readers without recompiling them, because they
        // load it from this class at run time; for example, a reader of bofang_icon gets
        // 0x7f0c001a only after this block has run.
        zanting_icon=0x7f0c0303;
    }
}
