/*
 * Wires the article screen together. The constructor keeps the article id and statistics refer and
 * registers itself with the view. start() then gives the view a new adapter, and the adapter's
 * callback forwards the loaded title and image URL to the toolbar.
 */
package com.renrirex.youxuan.ui.article;

import android.content.Context;

import com.renrirex.youxuan.bean.StatisticRefer;

class ArticlePresenter implements ArticleConstruct.Presenter {

    protected ArticleConstruct.View mView;
    private StatisticRefer mRefer;
    private int articleId;

    ArticlePresenter(Context context, ArticleConstruct.View mView, int articleId, StatisticRefer mRefer) {
        this.mView = mView;
        this.mRefer = mRefer;
        this.articleId = articleId;
        // The Context argument is not stored, and the view holds this presenter once construction
        // finishes.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView(new ArticleAdapter(articleId, mRefer, (title, imgUrl) -> mView.initToolBar(title, imgUrl)));
    }

    interface onArticleListener {
        void onLoadData(String title, String imgUrl);
    }
}
