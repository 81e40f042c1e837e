/*
 * Single-method callback whose implementer repeats a load when retryLoad is called.
 */
package com.renrirex.youxuan.ui.base.view;

public interface RetryLoadListener {

    void retryLoad();

}
