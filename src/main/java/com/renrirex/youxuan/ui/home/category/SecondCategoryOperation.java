/*
 * Lets a screen fill a category row and name its page for click statistics.
 */
package com.renrirex.youxuan.ui.home.category;

import com.renrirex.youxuan.bean.Category;

public interface SecondCategoryOperation {

	void setCategoryArray(final Category[] categoryArray, String categoryName);

	void setCurrentPage(String pageName);
}
