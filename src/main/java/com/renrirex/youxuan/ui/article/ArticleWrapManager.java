/*
 * A grid layout manager for the article list with predictive item animations turned off, plus a
 * span lookup that gives small commodity items one of two columns and every other row the full
 * width.
 */
package com.renrirex.youxuan.ui.article;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

class ArticleWrapManager extends GridLayoutManager {

    ArticleWrapManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }


    static SpanSizeLookup getSpanSizeLookup(final ArticleAdapter adapter) {
        return new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    // Grid positions include header rows, so the header count is subtracted to
                    // index the adapter's items; with one header, grid position 3 becomes item 2.
                    position = position - adapter.getHeaderViewCount();

                    // view type 4 is the commodity item; small ones take half a row
                    if (adapter.getViewTypeForItem(position) ==
                            4 && adapter.isSmallCommodity(position)) {
                            return 1;
                        }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Any exception from the adapter lookups is logged and falls through to this
                // full-width span.
                return 2;
            }
        };
    }
}
