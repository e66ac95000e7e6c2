/*
 * Builds imgsel picker settings: a single pick limited to one image, or a multi-pick capped at
 * maxNum, with every other option left at the Builder's default.
 */
package com.dw.urgentpoinner2user.tool;

import android.content.Context;

import com.yuyh.library.imgsel.ImgSelConfig;

/**
 * 图片选择配置
 */
public class ImgSelConfigTool {

    /** 单选（头像） */
    public static ImgSelConfig radio(Context context) {
        return new ImgSelConfig.Builder().multiSelect(false).maxNum(1).build();
    }

    /** 多选，最多maxNum张 */
    public static ImgSelConfig check(Context context, int maxNum) {
        return new ImgSelConfig.Builder().multiSelect(true).maxNum(maxNum).build();
    }
}
