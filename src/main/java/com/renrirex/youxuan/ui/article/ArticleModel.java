/*
 * Declares an empty model type for the article screen with no members.
 */
package com.renrirex.youxuan.ui.article;

public class ArticleModel {
}
