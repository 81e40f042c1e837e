/*
 * Robolectric tests that start the home screen, find a feed entry that links to an article, and
 * follow the activity it starts. The tests wait for a known block text, then check the article's
 * row texts, its title and styling, and where its blocks lead. The UiFinder helpers, imported
 * statically, locate view holders, texts and rows. The second test feeds an article with a block
 * type the app does not handle and checks which texts appear.
 */
package com.renrirex.youxuan.content;

import android.app.Activity;
import android.widget.TextView;

import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.ui.article.ArticleActivity;
import com.renrirex.youxuan.ui.article.viewholder.ArticleMoreViewHolder;
import com.renrirex.youxuan.ui.article.viewholder.ArticleRichTextViewHolder;
import com.renrirex.youxuan.ui.article.viewholder.ArticleViewHolder;
import com.renrirex.youxuan.ui.detail.commodity.CommodityDetailActivity;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.home.categoryInfo.CategoryInfoActivity;
import com.renrirex.youxuan.ui.home.viewholder.HomeActivityViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.MultiBannerViewHolder;
import com.renrirex.youxuan.widget.NetworkImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.renrirex.youxuan.content.UiFinder.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: articles (youxuan://article?id=, GET article/{id}) opened from the home feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleTest {

    @Test
    public void bannerOpensArticleWithItsBlocks() {
        // Each test builds its own runner; runner.follow hands back the activity that the last
        // click started.
        AppRunner runner = new AppRunner();
        HomeActivity home = runner.startHome();
        // Offers the banner's image views to clickUntilLink together with the link fragment for
        // article 1, since the banner holds several images and only one carries that link.
        clickUntilLink(views(holder(home, MultiBannerViewHolder.class).itemView, NetworkImageView.class), "article?id=1");
        Activity article = runner.follow();
        assertEquals(ArticleActivity.class, article.getClass());
        // The article's blocks come from the server after the activity starts, so the test waits
        // for one body text before it reads any rows.
        assertTrue(AppRunner.pumpUntil(() -> text(article.getWindow().getDecorView(), "夏季优先选雪纺、棉麻，透气不闷。") != null));
        AppRunner.screenshot(article, "article");
        List<String> texts = rowTexts(article.getWindow().getDecorView());
        // One list covers the heading, section titles, paragraphs and the embedded commodity's
        // title, which shows that every block type in this article was rendered.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("夏季连衣裙挑选指南", "一、看面料",
                "夏季优先选雪纺、棉麻，透气不闷。", "法式碎花连衣裙", "二、看版型", "高腰收腰显瘦，梨形身材首选A字。")));
        assertEquals("夏季连衣裙挑选指南", ((TextView) article.findViewById(R.id.toolbar_title)).getText().toString());
        TextView rich = (TextView) text(holder(article, ArticleRichTextViewHolder.class).itemView, "高腰收腰显瘦，梨形身材首选A字。");
        // The rich-text block carries its own style: opaque 0xFFFF4A4A text in a bold typeface.
        assertEquals(0xFFFF4A4A, rich.getCurrentTextColor());
        assertTrue(rich.getTypeface() != null && rich.getTypeface().isBold());

        // A commodity block opens the commodity detail screen and the more block opens a category
        // list; screen turns each started intent into a class name for comparison.
        click(holder(article, ArticleViewHolder.class).itemView);
        assertEquals(CommodityDetailActivity.class.getName(), screen(shadowOf(MainApplication.instance()).getNextStartedActivity()));
        click(holder(article, ArticleMoreViewHolder.class).itemView);
        assertEquals(CategoryInfoActivity.class.getName(), screen(shadowOf(MainApplication.instance()).getNextStartedActivity()));
    }

    /** A block type this version doesn't know (the server's newer "7") shows the plain bottom row. */
    @Test
    public void unknownBlockTypeFallsBackToPlainRow() {
        AppRunner runner = new AppRunner();
        HomeActivity home = runner.startHome();
        // This article is linked from the home activity section, not from the banner, so a
        // different holder's images are searched.
        clickUntilLink(views(holder(home, HomeActivityViewHolder.class).itemView, NetworkImageView.class), "article?id=2");
        Activity article = runner.follow();
        assertTrue(AppRunner.pumpUntil(() -> text(article.getWindow().getDecorView(), "每日坚果") != null));
        List<String> texts = rowTexts(article.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("办公室零食清单", "每日坚果", "手撕牛肉干", "冷泡花果茶")));
        // The unknown block's own text must not be rendered.
        assertFalse(texts.contains("视频块：新版本可看"));
        // The bottom-row text must appear exactly twice; a change in either the fallback row or
        // the list's end row changes this count.
        assertEquals(2, Collections.frequency(texts, "没有更多了"));
        AppRunner.screenshot(article, "article_small_items");
    }
}
