/*
 * Feeds an article into a RecyclerView. One request loads the article detail, reports its title
 * and cover to the presenter's listener, and turns its content list into a single final page. Each
 * content item's numeric type picks a view holder (text, title, image, commodity, more or rich
 * text), and title holders also depend on the article's own type. An optional header row shows the
 * title once it is known, so the title and type set during the request must arrive before rows are
 * built.
 */
package com.renrirex.youxuan.ui.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.ArticleContent;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.ui.article.viewholder.ArticleImgViewHolder;
import com.renrirex.youxuan.ui.article.viewholder.ArticleMoreViewHolder;
import com.renrirex.youxuan.ui.article.viewholder.ArticleRichTextViewHolder;
import com.renrirex.youxuan.ui.article.viewholder.ArticleTextViewHolder;
import com.renrirex.youxuan.ui.article.viewholder.ArticleTitleTwoViewHolder;
import com.renrirex.youxuan.ui.article.viewholder.ArticleTitleViewHolder;
import com.renrirex.youxuan.ui.article.viewholder.ArticleViewHolder;
import com.renrirex.youxuan.ui.base.adapter.BaseRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

import rx.Observable;

class ArticleAdapter extends ListRecyclerViewAdapter<ArticleContent> {
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_TITLE = 2;
    private static final int TYPE_IMG = 3;
    /**
     * Package-visible, unlike the other type constants, so other classes in this package can
     * compare against it.
     */
    static final int TYPE_COMMODITY = 4;
    private static final int TYPE_MORE = 5;
    private static final int TYPE_RICHTEXT = 6;

    private int articleId;

    private String title;
    private StatisticRefer mRefer;
    private ArticlePresenter.onArticleListener onArticleListener;
    /**
     * The article-level type taken from the detail; 1 selects the first title holder style, and
     * any other value selects the second.
     */
    private int type;

    ArticleAdapter(int articleId, StatisticRefer refer, ArticlePresenter.onArticleListener listener) {
        this.articleId = articleId;
        mRefer = refer;
        onArticleListener = listener;
    }

    /**
     * The page number is ignored: the whole article arrives in one response and the resulting page
     * is marked isEnd. Title and type are assigned inside the flatMap, before the list reaches the
     * adapter, so header counting and holder creation see them.
     */
    @Override
    protected Observable<ResultList<ArticleContent>> request(int page) {
        return ApiFactory.instance().getArticle(articleId)
                .flatMap(articleDetail -> {
                    String cover_url = articleDetail.getCover_url();
                    title = articleDetail.getTitle();
                    type = articleDetail.getType();
                    // onArticleListener must be non-null here, because it is called
                    // unconditionally.
                    onArticleListener.onLoadData(title, cover_url);

                    ResultList<ArticleContent> pageList = new ResultList.Builder<ArticleContent>(articleDetail.getContentList())
                            .isEnd(true)
                            .build();
                    return Observable.just(pageList);
                });
    }



    @Override
    protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TEXT:
                return new ArticleTextViewHolder(context, parent);
            case TYPE_TITLE:
                // The holder choice depends on the article type read at creation time, while the
                // view type stays TYPE_TITLE for both styles.
                if (type == 1) {
                    return new ArticleTitleViewHolder(context,parent);
                } else {
                    return new ArticleTitleTwoViewHolder(context,parent);
                }
            case TYPE_IMG:
                return new ArticleImgViewHolder(context, parent);
            case TYPE_COMMODITY:
                return new ArticleViewHolder(context, parent);
            case TYPE_MORE:
                return new ArticleMoreViewHolder(context,parent);
            case TYPE_RICHTEXT:
                return new ArticleRichTextViewHolder(context,parent);
            default:
                return new BaseRecyclerViewAdapter.DefaultBottomItemViewHolder(context, parent);
        }
    }

    @Override
    public int getViewTypeForItem(int position) {
        ArticleContent item = getList().get(position);
        int result;

        // Content type codes 1 to 6 map one-to-one onto the view-type constants. Anything else
        // takes the base adapter's type, and a value outside 1–6 gets the default bottom holder.
        switch (item.getType()) {
            case 1:
                result = TYPE_TEXT;
                break;
            case 2:
                result = TYPE_TITLE;
                break;
            case 3:
                result = TYPE_IMG;
                break;
            case 4:
                result = TYPE_COMMODITY;
                break;
            case 5:
                result = TYPE_MORE;
                break;
            case 6:
                result = TYPE_RICHTEXT;
                break;
            default:
                result = super.getViewTypeForItem(position);
                break;
        }
        return result;
    }

    /**
     * Returns true only when the item exists and its layout is 0; an out-of-range position or any
     * other failure returns false instead of throwing.
     */
    boolean isSmallCommodity(int position){
        try {
            ArticleContent item = getList().get(position);
            if(item.getLayout() == 0){
                return true;
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }

    @Override
    protected void onBindItemViewHolder(BaseViewHolder baseHolder, int position) {
        // Positions at or beyond the list count are left unbound.
        if (position < getListCount()) {
            ArticleContent articleContent = getList().get(position);
            // The holder's class, not the view type, decides what gets bound, so each holder
            // receives only the ArticleContent field it displays. Commodity rows also get the
            // small-layout flag, their position and the referrer.
            if (baseHolder instanceof ArticleImgViewHolder) {
                ((ArticleImgViewHolder) baseHolder).setImgInfo(articleContent.getImage());
            } else if (baseHolder instanceof ArticleTextViewHolder) {
                ((ArticleTextViewHolder) baseHolder).setText(articleContent.getText());
            } else if (baseHolder instanceof ArticleViewHolder) {
                ((ArticleViewHolder) baseHolder).setCommodity(articleContent.getCommodity(),isSmallCommodity(position),position,mRefer);
            }else if(baseHolder instanceof  ArticleTitleViewHolder){
                ((ArticleTitleViewHolder) baseHolder).setTitle(articleContent.getTitle());
                ((ArticleTitleViewHolder) baseHolder).setSeq(articleContent.getSeq());
            }else if(baseHolder instanceof ArticleTitleTwoViewHolder){
                ((ArticleTitleTwoViewHolder) baseHolder).setmTitle(articleContent.getTitle());
            }else if(baseHolder instanceof ArticleMoreViewHolder){
                ((ArticleMoreViewHolder) baseHolder).setInfo(articleContent.getImageLink(),position,mRefer);
            }else if(baseHolder instanceof ArticleRichTextViewHolder){
                ((ArticleRichTextViewHolder) baseHolder).setRichText(articleContent.getRichText());

            }
        }
    }

    @Override
    protected int getHeaderViewCount() {
        // The header row appears only after a non-empty title has loaded, so the count is 0 until
        // the request completes.
        return TextUtils.isEmpty(title)?0:1;
    }

    @Override
    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int position) {
        return new BaseViewHolder(parent.getContext(),parent,R.layout.viewholder_article_header);
    }

    /**
     * Sets the loaded title on the header's text view before the base binding runs.
     */
    @Override
    protected void onBindHeaderViewHolder(BaseViewHolder baseHolder, int position) {
        TextView textView = (TextView)baseHolder.findViewById(R.id.article_title);
        textView.setText(title);
        super.onBindHeaderViewHolder(baseHolder, position);
    }
}
