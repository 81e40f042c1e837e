/*
 * Display states the collection fragment sets on its layout binding.
 */
package com.renrirex.youxuan.ui.home.collect;

public enum State {
    Loading,
    Login,
    NoCollect,
    Normal
}
