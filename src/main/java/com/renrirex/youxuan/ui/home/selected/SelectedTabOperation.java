package com.renrirex.youxuan.ui.home.selected;

/**
 * 对 SelectedTabFragment进行操作
 */
public interface SelectedTabOperation {
    /**
     * 退回到顶部
     *
     * @return 是否回到了顶部
     */
    boolean backToTop();
}
