package com.brasavia.pptAssistant.resourcelib.open_file;

/**
 * 文件类型
 */
public enum DocType {
    /**
     * Names are lowercase on purpose: name() and valueOf() use exactly these spellings.
     */
    ppt,//文档类型
    doc,
    excel,
    txt,
    pdf,
    //音视频
    audio,//音频
    video,
    //图片
    image,
    //其他
    zip,
    other,
    //h5
    h5,
    //全部
    all
}
