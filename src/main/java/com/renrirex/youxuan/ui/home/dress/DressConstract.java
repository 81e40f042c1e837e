/*
 * MVP contract for the dress tab. The View receives tab data, banner image links, category links
 * and a note, while the Presenter adds nothing to BasePresenter.
 */
package com.renrirex.youxuan.ui.home.dress;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.bean.ImageLink;

public interface DressConstract {
    interface View extends BaseView<Presenter> {
        void showTabData();

        void showImageLinks(ImageLink[] imageLinks);

        void showCategories(ImageLink[] categories);

        void showNoteView(String note);
    }

    interface Presenter extends BasePresenter {

    }
}
