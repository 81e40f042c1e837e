/*
 * Presenter contract for the MVP screens, where start() begins the presenter's work.
 */
package com.renrirex.youxuan.base.mvp;

public interface BasePresenter {
    void start();
}
