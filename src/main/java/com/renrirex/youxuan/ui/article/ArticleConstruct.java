/*
 * Pairs the article presenter with its view; the view receives the adapter to install and the
 * toolbar's title and image.
 */
package com.renrirex.youxuan.ui.article;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;

interface ArticleConstruct {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {
       void initView(ArticleAdapter articleAdapter);

       void initToolBar(String title,String imageUrl);
    }
}
