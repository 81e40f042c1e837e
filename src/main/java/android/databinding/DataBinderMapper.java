/*
 * Maps layout resource ids and layout tag strings to data binding objects, and binding variable
 * ids to their names. getLayoutId turns a tag of the form "layout/<layout name>_0" into the
 * matching R.layout constant, and returns 0 when nothing matches. getDataBinder takes such an id
 * together with a root view and returns the result of the matching binding class's static bind
 * method, or null for an id it does not list. convertBrIdToString reads the lazily loaded
 * InnerBrLookup table, where a variable's id is its array index. The class holds no instance
 * state, so the three lookups can be called in any order on any instance.
 */
package android.databinding;

import android.view.View;

import com.renrirex.baihuo.R;
import com.renrirex.youxuan.databinding.ActivityAboutBinding;
import com.renrirex.youxuan.databinding.ActivityAccountManagerBinding;
import com.renrirex.youxuan.databinding.ActivityAddressLayoutBinding;
import com.renrirex.youxuan.databinding.ActivityArticleBinding;
import com.renrirex.youxuan.databinding.ActivityBaseStaticTabBinding;
import com.renrirex.youxuan.databinding.ActivityBindPhoneBinding;
import com.renrirex.youxuan.databinding.ActivityBossBinding;
import com.renrirex.youxuan.databinding.ActivityBuyerInfoBinding;
import com.renrirex.youxuan.databinding.ActivityCategoryBinding;
import com.renrirex.youxuan.databinding.ActivityCollectLayoutBinding;
import com.renrirex.youxuan.databinding.ActivityCommodityDetailBinding;
import com.renrirex.youxuan.databinding.ActivityConfirmOrderBinding;
import com.renrirex.youxuan.databinding.ActivityDebugBinding;
import com.renrirex.youxuan.databinding.ActivityEditNickNameBinding;
import com.renrirex.youxuan.databinding.ActivityExtentionBinding;
import com.renrirex.youxuan.databinding.ActivityFragmentWithoutToolbarBinding;
import com.renrirex.youxuan.databinding.ActivityHomeBinding;
import com.renrirex.youxuan.databinding.ActivityLoginBinding;
import com.renrirex.youxuan.databinding.ActivityOrderInfoBinding;
import com.renrirex.youxuan.databinding.ActivityOrderPayBinding;
import com.renrirex.youxuan.databinding.ActivityPageErrorLayoutBinding;
import com.renrirex.youxuan.databinding.ActivityPageLoadingLayoutBinding;
import com.renrirex.youxuan.databinding.ActivityPhotoPagerLayoutBinding;
import com.renrirex.youxuan.databinding.ActivityRefundApplyBinding;
import com.renrirex.youxuan.databinding.ActivityRefundInfoBinding;
import com.renrirex.youxuan.databinding.ActivitySearchBinding;
import com.renrirex.youxuan.databinding.ActivitySearchResultLayoutBinding;
import com.renrirex.youxuan.databinding.ActivitySettingBinding;
import com.renrirex.youxuan.databinding.ActivitySplashBinding;
import com.renrirex.youxuan.databinding.ActivitySplashGuideLayoutBinding;
import com.renrirex.youxuan.databinding.ActivityTaobaoWebBinding;
import com.renrirex.youxuan.databinding.ActivityWebBinding;
import com.renrirex.youxuan.databinding.ApiLogFileItemLayoutBinding;
import com.renrirex.youxuan.databinding.ApiLogParentFileLayoutBinding;
import com.renrirex.youxuan.databinding.AreaViewHolderBinding;
import com.renrirex.youxuan.databinding.CaptchaDialogBinding;
import com.renrirex.youxuan.databinding.CategoryItemBinding;
import com.renrirex.youxuan.databinding.CollectEmptyLayoutBinding;
import com.renrirex.youxuan.databinding.CollectRecommendViewHolderBinding;
import com.renrirex.youxuan.databinding.CommodityCategoryHeadBinding;
import com.renrirex.youxuan.databinding.CommodityDetailHeaderViewBinding;
import com.renrirex.youxuan.databinding.CommodityDetailRecommendViewBinding;
import com.renrirex.youxuan.databinding.CountViewBinding;
import com.renrirex.youxuan.databinding.DebugPanelBinding;
import com.renrirex.youxuan.databinding.DebugUrlRouterItemLayoutBinding;
import com.renrirex.youxuan.databinding.DressBannerImageViewBinding;
import com.renrirex.youxuan.databinding.DressBannerLayoutBinding;
import com.renrirex.youxuan.databinding.FootDiscoveryCommodityBinding;
import com.renrirex.youxuan.databinding.FragmentBaseStaticTabBinding;
import com.renrirex.youxuan.databinding.FragmentCategoryBinding;
import com.renrirex.youxuan.databinding.FragmentDebugApiJsonDataLogLayoutBinding;
import com.renrirex.youxuan.databinding.FragmentDebugApiLogFileLayoutBinding;
import com.renrirex.youxuan.databinding.FragmentDebugApiServiceLayoutBinding;
import com.renrirex.youxuan.databinding.FragmentDebugLoginLayoutBinding;
import com.renrirex.youxuan.databinding.FragmentDebugOthersLayoutBinding;
import com.renrirex.youxuan.databinding.FragmentDebugUrlRouterLayoutBinding;
import com.renrirex.youxuan.databinding.FragmentExpireBinding;
import com.renrirex.youxuan.databinding.FragmentHomeCollectBinding;
import com.renrirex.youxuan.databinding.FragmentHomeProfileGuideLayoutBinding;
import com.renrirex.youxuan.databinding.FragmentHomeTabLayoutBinding;
import com.renrirex.youxuan.databinding.FragmentLoginPanelBinding;
import com.renrirex.youxuan.databinding.FragmentMyQqGroupBinding;
import com.renrirex.youxuan.databinding.FragmentPayTypeBinding;
import com.renrirex.youxuan.databinding.FragmentProfileBinding;
import com.renrirex.youxuan.databinding.FragmentSearchHotwordsBinding;
import com.renrirex.youxuan.databinding.FragmentSideLayoutBinding;
import com.renrirex.youxuan.databinding.FragmentWebBinding;
import com.renrirex.youxuan.databinding.HeaderCategoryItemBinding;
import com.renrirex.youxuan.databinding.HomeDiscoveryFragmentBinding;
import com.renrirex.youxuan.databinding.HomeFixedTabViewBinding;
import com.renrirex.youxuan.databinding.HomeGridBigLayoutBinding;
import com.renrirex.youxuan.databinding.HomeGridBigThreeLayoutBinding;
import com.renrirex.youxuan.databinding.HomeGridLayoutBinding;
import com.renrirex.youxuan.databinding.HomeGridSmallLayoutBinding;
import com.renrirex.youxuan.databinding.HomeGridTabContentViewBinding;
import com.renrirex.youxuan.databinding.HomeGridThreeLayoutBinding;
import com.renrirex.youxuan.databinding.HomeGuideLayoutBinding;
import com.renrirex.youxuan.databinding.HomeTabGridItemLayoutBinding;
import com.renrirex.youxuan.databinding.HotCategoryItemBinding;
import com.renrirex.youxuan.databinding.ImageCheckLayoutBinding;
import com.renrirex.youxuan.databinding.LoadingItemBinding;
import com.renrirex.youxuan.databinding.LogisticTrackItemViewHolderBinding;
import com.renrirex.youxuan.databinding.LogisticsInfoHeaderViewHolderBinding;
import com.renrirex.youxuan.databinding.OptionsBottomSheetBinding;
import com.renrirex.youxuan.databinding.OrderAddressViewBinding;
import com.renrirex.youxuan.databinding.OrderCountViewBinding;
import com.renrirex.youxuan.databinding.OrderItemViewBinding;
import com.renrirex.youxuan.databinding.OrderLogisticLayoutBinding;
import com.renrirex.youxuan.databinding.OrderRefundResonDialogBinding;
import com.renrirex.youxuan.databinding.OrderRefundResonViewholderBinding;
import com.renrirex.youxuan.databinding.PageErrorLayoutBinding;
import com.renrirex.youxuan.databinding.PageLoadingLayoutBinding;
import com.renrirex.youxuan.databinding.PayTypeItemLayoutBinding;
import com.renrirex.youxuan.databinding.QqGroupListViewHolderBinding;
import com.renrirex.youxuan.databinding.RecyclerLayoutWithToolbarBinding;
import com.renrirex.youxuan.databinding.RefreshRecyclerLayoutBinding;
import com.renrirex.youxuan.databinding.SelectedCategoryItemBinding;
import com.renrirex.youxuan.databinding.SelectedDressFragmentBinding;
import com.renrirex.youxuan.databinding.SortBarLayoutBinding;
import com.renrirex.youxuan.databinding.SwipeRefreshRecyclerLayoutBacktopBinding;
import com.renrirex.youxuan.databinding.SwipeRefreshRecyclerLayoutBinding;
import com.renrirex.youxuan.databinding.SwipeRefreshRecyclerLayoutWithToolbarBacktopBinding;
import com.renrirex.youxuan.databinding.SwipeRefreshRecyclerLayoutWithToolbarBinding;
import com.renrirex.youxuan.databinding.ToastCenterLayoutBinding;
import com.renrirex.youxuan.databinding.ViewBottomBarBinding;
import com.renrirex.youxuan.databinding.ViewCategoryHeadBinding;
import com.renrirex.youxuan.databinding.ViewholderArticleBinding;
import com.renrirex.youxuan.databinding.ViewholderArticleMoreBinding;
import com.renrirex.youxuan.databinding.ViewholderArticleRichtextBinding;
import com.renrirex.youxuan.databinding.ViewholderArticleTextBinding;
import com.renrirex.youxuan.databinding.ViewholderArticleTitleBinding;
import com.renrirex.youxuan.databinding.ViewholderCategoryBinding;
import com.renrirex.youxuan.databinding.ViewholderCollectBinding;
import com.renrirex.youxuan.databinding.ViewholderColumnHeaderBinding;
import com.renrirex.youxuan.databinding.ViewholderConfirmFooterBinding;
import com.renrirex.youxuan.databinding.ViewholderConfirmHeaderBinding;
import com.renrirex.youxuan.databinding.ViewholderConfirmItemBinding;
import com.renrirex.youxuan.databinding.ViewholderDiscoveryCommodityBinding;
import com.renrirex.youxuan.databinding.ViewholderDiscoveryItemBinding;
import com.renrirex.youxuan.databinding.ViewholderFlexboxlayoutBinding;
import com.renrirex.youxuan.databinding.ViewholderHomeActivityBinding;
import com.renrirex.youxuan.databinding.ViewholderHomeRankBinding;
import com.renrirex.youxuan.databinding.ViewholderHotGridsBinding;
import com.renrirex.youxuan.databinding.ViewholderImagelinkItemBinding;
import com.renrirex.youxuan.databinding.ViewholderListBinding;
import com.renrirex.youxuan.databinding.ViewholderListCardBinding;
import com.renrirex.youxuan.databinding.ViewholderListCollectBinding;
import com.renrirex.youxuan.databinding.ViewholderListItemheaderBinding;
import com.renrirex.youxuan.databinding.ViewholderListLargeBinding;
import com.renrirex.youxuan.databinding.ViewholderListRankBinding;
import com.renrirex.youxuan.databinding.ViewholderNoteBinding;
import com.renrirex.youxuan.databinding.ViewholderNoteHeadBinding;
import com.renrirex.youxuan.databinding.ViewholderOrderListBinding;
import com.renrirex.youxuan.databinding.ViewholderRankCommodityBinding;
import com.renrirex.youxuan.databinding.ViewholderRankFootBinding;
import com.renrirex.youxuan.databinding.ViewholderSecondCategoryBinding;
import com.renrirex.youxuan.databinding.ViewholderSideTitleBinding;
import com.renrirex.youxuan.databinding.ViewholderSidebannerBinding;
import com.renrirex.youxuan.databinding.YxDialogLayoutBinding;

/**
 * Package-private, so only classes in android.databinding can see it. Supporting a layout takes
 * two matching edits: a case in getDataBinder that binds it, and a tag case in getLayoutId that
 * returns the same R.layout constant. With only the bind case, a tag lookup yields 0. With only
 * the tag case, the tag resolves to an id but getDataBinder returns null for it.
 */
class DataBinderMapper {
  /**
   * A static final int initialised with a literal is a compile-time constant, so Java copies the
   * value 16 into every class that reads it. After changing the literal, those readers must be
   * recompiled before they see the new value.
   */
  final static int TARGET_MIN_SDK = 16;

  /**
   * Takes no arguments and sets nothing, because every lookup works only from its parameters and
   * static tables. One instance can serve all calls, and separate instances behave identically.
   */
  public DataBinderMapper() {
  }

  /**
   * Picks the binding class from layoutId alone and passes view and bindingComponent unchanged to
   * that class's static bind method. Nothing here checks that view was actually inflated from the
   * layout named by layoutId, so the caller must keep the two consistent. The return type is
   * ViewDataBinding; a caller that needs the layout's own fields casts the result to the class
   * named in the matching case, for example ActivityHomeBinding for R.layout.activity_home.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java accepts only constant expressions as case labels and rejects duplicate labels, so each
    // R.layout value listed here is a constant and no two listed layouts share a value. Every case
    // block returns, so no case falls through into the next one, and the braces give each case its
    // own scope.
    switch(layoutId) {
                // Worked example: getDataBinder(component, root, R.layout.activity_about) matches
                // this case and returns ActivityAboutBinding.bind(root, component) without
                // reaching any other case. Case order has no effect on matching. The cases are
                // ordered by layout name, which shows where a new entry belongs.
                case R.layout.activity_about: {
          return ActivityAboutBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_account_manager: {
          return ActivityAccountManagerBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_address_layout: {
          return ActivityAddressLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_article: {
          return ActivityArticleBinding.bind(view, bindingComponent);
        }
                // activity_base_static_tab and the fragment_base_static_tab case further down are
                // separate layouts with separate binding classes. If the fragment's id is passed
                // with this activity's view, FragmentBaseStaticTabBinding.bind runs on that view,
                // because only the id is consulted.
                case R.layout.activity_base_static_tab: {
          return ActivityBaseStaticTabBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_bind_phone: {
          return ActivityBindPhoneBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_boss: {
          return ActivityBossBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_buyer_info: {
          return ActivityBuyerInfoBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_category: {
          return ActivityCategoryBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_collect_layout: {
          return ActivityCollectLayoutBinding.bind(view, bindingComponent);
        }
                // activity_commodity_detail, commodity_detail_header_view and
                // commodity_detail_recommend_view share words in their names but have separate ids
                // and classes. Cases are never matched on part of a name, so each layout needs its
                // own exact constant here.
                case R.layout.activity_commodity_detail: {
          return ActivityCommodityDetailBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_confirm_order: {
          return ActivityConfirmOrderBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_debug: {
          return ActivityDebugBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_edit_nick_name: {
          return ActivityEditNickNameBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_extention: {
          return ActivityExtentionBinding.bind(view, bindingComponent);
        }
                // The binding class name here, as in the neighbouring cases, is the layout name in
                // upper camel case followed by Binding. activity_fragment_without_toolbar pairs
                // with ActivityFragmentWithoutToolbarBinding. A new case that keeps this pairing
                // lets the layout and its class be found from each other by name.
                case R.layout.activity_fragment_without_toolbar: {
          return ActivityFragmentWithoutToolbarBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_home: {
          return ActivityHomeBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_login: {
          return ActivityLoginBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_order_info: {
          return ActivityOrderInfoBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_order_pay: {
          return ActivityOrderPayBinding.bind(view, bindingComponent);
        }
                // activity_page_error_layout here and page_error_layout near the end of the switch
                // are different layouts bound by different classes. The same applies to the two
                // page loading layouts. The ids are not interchangeable even though one name
                // contains the other.
                case R.layout.activity_page_error_layout: {
          return ActivityPageErrorLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_page_loading_layout: {
          return ActivityPageLoadingLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_photo_pager_layout: {
          return ActivityPhotoPagerLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_refund_apply: {
          return ActivityRefundApplyBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_refund_info: {
          return ActivityRefundInfoBinding.bind(view, bindingComponent);
        }
                // activity_search and activity_search_result_layout are matched by their full int
                // ids, so the shorter name never captures the longer one. Each reaches only its
                // own bind call.
                case R.layout.activity_search: {
          return ActivitySearchBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_search_result_layout: {
          return ActivitySearchResultLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_setting: {
          return ActivitySettingBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_splash: {
          return ActivitySplashBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_splash_guide_layout: {
          return ActivitySplashGuideLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_taobao_web: {
          return ActivityTaobaoWebBinding.bind(view, bindingComponent);
        }
                case R.layout.activity_web: {
          return ActivityWebBinding.bind(view, bindingComponent);
        }
                case R.layout.api_log_file_item_layout: {
          return ApiLogFileItemLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.api_log_parent_file_layout: {
          return ApiLogParentFileLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.area_view_holder: {
          return AreaViewHolderBinding.bind(view, bindingComponent);
        }
                // A dialog layout gets the same one-line bind call as a whole screen or a list
                // item. The mapper draws no distinction by what a layout is used for, so
                // captcha_dialog, order_refund_reson_dialog and yx_dialog_layout are handled
                // exactly like activity layouts.
                case R.layout.captcha_dialog: {
          return CaptchaDialogBinding.bind(view, bindingComponent);
        }
                case R.layout.category_item: {
          return CategoryItemBinding.bind(view, bindingComponent);
        }
                case R.layout.collect_empty_layout: {
          return CollectEmptyLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.collect_recommend_view_holder: {
          return CollectRecommendViewHolderBinding.bind(view, bindingComponent);
        }
                case R.layout.commodity_category_head: {
          return CommodityCategoryHeadBinding.bind(view, bindingComponent);
        }
                case R.layout.commodity_detail_header_view: {
          return CommodityDetailHeaderViewBinding.bind(view, bindingComponent);
        }
                case R.layout.commodity_detail_recommend_view: {
          return CommodityDetailRecommendViewBinding.bind(view, bindingComponent);
        }
                // count_view and order_count_view further down are separate layouts. A view
                // inflated from one of them must be passed with its own id, or the other class's
                // bind method runs on it.
                case R.layout.count_view: {
          return CountViewBinding.bind(view, bindingComponent);
        }
                case R.layout.debug_panel: {
          return DebugPanelBinding.bind(view, bindingComponent);
        }
                // debug_url_router_item_layout here and fragment_debug_url_router_layout below are
                // distinct layouts with distinct binding classes. The matching tag cases in
                // getLayoutId return the same two constants, keeping both paths in step.
                case R.layout.debug_url_router_item_layout: {
          return DebugUrlRouterItemLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.dress_banner_image_view: {
          return DressBannerImageViewBinding.bind(view, bindingComponent);
        }
                case R.layout.dress_banner_layout: {
          return DressBannerLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.foot_discovery_commodity: {
          return FootDiscoveryCommodityBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_base_static_tab: {
          return FragmentBaseStaticTabBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_category: {
          return FragmentCategoryBinding.bind(view, bindingComponent);
        }
                // Each fragment_debug_ layout has its own case and binding class. If one of these
                // cases is removed, getLayoutId can still resolve that layout's tag to its id, but
                // getDataBinder then returns null for it.
                case R.layout.fragment_debug_api_json_data_log_layout: {
          return FragmentDebugApiJsonDataLogLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_debug_api_log_file_layout: {
          return FragmentDebugApiLogFileLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_debug_api_service_layout: {
          return FragmentDebugApiServiceLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_debug_login_layout: {
          return FragmentDebugLoginLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_debug_others_layout: {
          return FragmentDebugOthersLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_debug_url_router_layout: {
          return FragmentDebugUrlRouterLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_expire: {
          return FragmentExpireBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_home_collect: {
          return FragmentHomeCollectBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_home_profile_guide_layout: {
          return FragmentHomeProfileGuideLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_home_tab_layout: {
          return FragmentHomeTabLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_login_panel: {
          return FragmentLoginPanelBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_my_qq_group: {
          return FragmentMyQqGroupBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_pay_type: {
          return FragmentPayTypeBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_profile: {
          return FragmentProfileBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_search_hotwords: {
          return FragmentSearchHotwordsBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_side_layout: {
          return FragmentSideLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_web: {
          return FragmentWebBinding.bind(view, bindingComponent);
        }
                // header_category_item, category_item, hot_category_item, selected_category_item,
                // viewholder_category and viewholder_second_category are six separate layouts.
                // Each has its own case, and none of them stands in for another.
                case R.layout.header_category_item: {
          return HeaderCategoryItemBinding.bind(view, bindingComponent);
        }
                case R.layout.home_discovery_fragment: {
          return HomeDiscoveryFragmentBinding.bind(view, bindingComponent);
        }
                case R.layout.home_fixed_tab_view: {
          return HomeFixedTabViewBinding.bind(view, bindingComponent);
        }
                // home_grid_big_layout, home_grid_big_three_layout, home_grid_layout,
                // home_grid_small_layout, home_grid_tab_content_view and home_grid_three_layout
                // are different ids. A view inflated from one variant has to be passed with
                // exactly that variant's constant.
                case R.layout.home_grid_big_layout: {
          return HomeGridBigLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.home_grid_big_three_layout: {
          return HomeGridBigThreeLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.home_grid_layout: {
          return HomeGridLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.home_grid_small_layout: {
          return HomeGridSmallLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.home_grid_tab_content_view: {
          return HomeGridTabContentViewBinding.bind(view, bindingComponent);
        }
                case R.layout.home_grid_three_layout: {
          return HomeGridThreeLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.home_guide_layout: {
          return HomeGuideLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.home_tab_grid_item_layout: {
          return HomeTabGridItemLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.hot_category_item: {
          return HotCategoryItemBinding.bind(view, bindingComponent);
        }
                case R.layout.image_check_layout: {
          return ImageCheckLayoutBinding.bind(view, bindingComponent);
        }
                // loading_item, page_loading_layout and activity_page_loading_layout are three
                // separate layouts, each bound by the class named after it. Choosing among them
                // depends only on the id the caller passes.
                case R.layout.loading_item: {
          return LoadingItemBinding.bind(view, bindingComponent);
        }
                case R.layout.logistic_track_item_view_holder: {
          return LogisticTrackItemViewHolderBinding.bind(view, bindingComponent);
        }
                case R.layout.logistics_info_header_view_holder: {
          return LogisticsInfoHeaderViewHolderBinding.bind(view, bindingComponent);
        }
                case R.layout.options_bottom_sheet: {
          return OptionsBottomSheetBinding.bind(view, bindingComponent);
        }
                case R.layout.order_address_view: {
          return OrderAddressViewBinding.bind(view, bindingComponent);
        }
                case R.layout.order_count_view: {
          return OrderCountViewBinding.bind(view, bindingComponent);
        }
                case R.layout.order_item_view: {
          return OrderItemViewBinding.bind(view, bindingComponent);
        }
                case R.layout.order_logistic_layout: {
          return OrderLogisticLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.order_refund_reson_dialog: {
          return OrderRefundResonDialogBinding.bind(view, bindingComponent);
        }
                case R.layout.order_refund_reson_viewholder: {
          return OrderRefundResonViewholderBinding.bind(view, bindingComponent);
        }
                case R.layout.page_error_layout: {
          return PageErrorLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.page_loading_layout: {
          return PageLoadingLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.pay_type_item_layout: {
          return PayTypeItemLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.qq_group_list_view_holder: {
          return QqGroupListViewHolderBinding.bind(view, bindingComponent);
        }
                // recycler_layout_with_toolbar, refresh_recycler_layout and the four
                // swipe_refresh_recycler_layout variants below are all separate layouts, each with
                // its own case and class.
                case R.layout.recycler_layout_with_toolbar: {
          return RecyclerLayoutWithToolbarBinding.bind(view, bindingComponent);
        }
                case R.layout.refresh_recycler_layout: {
          return RefreshRecyclerLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.selected_category_item: {
          return SelectedCategoryItemBinding.bind(view, bindingComponent);
        }
                case R.layout.selected_dress_fragment: {
          return SelectedDressFragmentBinding.bind(view, bindingComponent);
        }
                case R.layout.sort_bar_layout: {
          return SortBarLayoutBinding.bind(view, bindingComponent);
        }
                // The four swipe_refresh_recycler_layout variants differ only in their
                // with_toolbar and backtop suffixes, and each has its own case. If the plain
                // variant's id is passed for a view inflated from a with_toolbar variant,
                // SwipeRefreshRecyclerLayoutBinding.bind still runs, because nothing here compares
                // the view with the id.
                case R.layout.swipe_refresh_recycler_layout: {
          return SwipeRefreshRecyclerLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.swipe_refresh_recycler_layout_backtop: {
          return SwipeRefreshRecyclerLayoutBacktopBinding.bind(view, bindingComponent);
        }
                case R.layout.swipe_refresh_recycler_layout_with_toolbar: {
          return SwipeRefreshRecyclerLayoutWithToolbarBinding.bind(view, bindingComponent);
        }
                case R.layout.swipe_refresh_recycler_layout_with_toolbar_backtop: {
          return SwipeRefreshRecyclerLayoutWithToolbarBacktopBinding.bind(view, bindingComponent);
        }
                case R.layout.toast_center_layout: {
          return ToastCenterLayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.view_bottom_bar: {
          return ViewBottomBarBinding.bind(view, bindingComponent);
        }
                case R.layout.view_category_head: {
          return ViewCategoryHeadBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_article: {
          return ViewholderArticleBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_article_more: {
          return ViewholderArticleMoreBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_article_richtext: {
          return ViewholderArticleRichtextBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_article_text: {
          return ViewholderArticleTextBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_article_title: {
          return ViewholderArticleTitleBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_category: {
          return ViewholderCategoryBinding.bind(view, bindingComponent);
        }
                // viewholder_collect here and viewholder_list_collect further down are distinct
                // layouts. Both sit in the sorted run of viewholder_ cases that continues to the
                // end of the switch.
                case R.layout.viewholder_collect: {
          return ViewholderCollectBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_column_header: {
          return ViewholderColumnHeaderBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_confirm_footer: {
          return ViewholderConfirmFooterBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_confirm_header: {
          return ViewholderConfirmHeaderBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_confirm_item: {
          return ViewholderConfirmItemBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_discovery_commodity: {
          return ViewholderDiscoveryCommodityBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_discovery_item: {
          return ViewholderDiscoveryItemBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_flexboxlayout: {
          return ViewholderFlexboxlayoutBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_home_activity: {
          return ViewholderHomeActivityBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_home_rank: {
          return ViewholderHomeRankBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_hot_grids: {
          return ViewholderHotGridsBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_imagelink_item: {
          return ViewholderImagelinkItemBinding.bind(view, bindingComponent);
        }
                // viewholder_list, viewholder_list_card, viewholder_list_collect,
                // viewholder_list_itemheader, viewholder_list_large and viewholder_list_rank each
                // need their own case. A new layout named with the same prefix is not covered by
                // any of them and returns null until a case of its own is added.
                case R.layout.viewholder_list: {
          return ViewholderListBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_list_card: {
          return ViewholderListCardBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_list_collect: {
          return ViewholderListCollectBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_list_itemheader: {
          return ViewholderListItemheaderBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_list_large: {
          return ViewholderListLargeBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_list_rank: {
          return ViewholderListRankBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_note: {
          return ViewholderNoteBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_note_head: {
          return ViewholderNoteHeadBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_order_list: {
          return ViewholderOrderListBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_rank_commodity: {
          return ViewholderRankCommodityBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_rank_foot: {
          return ViewholderRankFootBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_second_category: {
          return ViewholderSecondCategoryBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_side_title: {
          return ViewholderSideTitleBinding.bind(view, bindingComponent);
        }
                case R.layout.viewholder_sidebanner: {
          return ViewholderSidebannerBinding.bind(view, bindingComponent);
        }
                // yx_dialog_layout is the last entry in name order. Any layout without a case,
                // however its tag is written, reaches the null return below.
                case R.layout.yx_dialog_layout: {
          return YxDialogLayoutBinding.bind(view, bindingComponent);
        }
    }
    // Reached for any layoutId that no case lists. The method reports that with null instead of an
    // exception, so callers must test the result before using it.
    return null;
  }

  /**
   * Overload for a layout whose binding covers several root views. It ignores all three arguments
   * and returns null for every layoutId, so no layout in this mapper is bound from an array of
   * views through this method.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Turns a layout tag string into its R.layout constant. It uses the tag's hashCode to jump to
   * one candidate case and String.equals to confirm it. The constant returned is the same one
   * getDataBinder switches on, so a resolved tag can be passed straight to it. Returns 0 for a
   * null tag, an unknown tag, or a tag whose hash matches a case but whose text differs.
   */
  int getLayoutId(String tag) {
    // Checked first because tag.hashCode() below would throw NullPointerException on null. A null
    // tag therefore gets 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is defined by a fixed formula over the characters alone, so the case values
    // stay valid across runs and devices and change only if the tag text changes. Switching on the
    // hash replaces a long chain of string comparisons with one int dispatch followed by at most
    // one equals call.
    final int code = tag.hashCode();
    // Cases are listed in ascending hash order, which has no effect on matching. Java rejects
    // duplicate case labels, so if two tags ever had the same hash they would have to share one
    // case holding an equals check for each.
    switch(code) {
      // Each case has the same shape: compare the full tag, return the constant on a match, and
      // otherwise break to the shared return 0. For example, a tag equal to
      // "layout/activity_page_error_layout_0" reaches this case and returns
      // R.layout.activity_page_error_layout.
      case -2065224713: {
        // This equals check is required because different strings can have the same hashCode.
        // Without it, an unrelated tag that collides with this value would be given this layout's
        // id.
        if(tag.equals("layout/activity_page_error_layout_0")) {
          return R.layout.activity_page_error_layout;
        }
        // break, not return, sends every miss to the single return 0 at the end of the method. A
        // string that shares this case's hash but not its text ends up there.
        break;
      }
      case -2052027767: {
        // page_loading_layout and activity_page_loading_layout have separate tags, cases and
        // constants. equals compares the whole string, so "layout/page_loading_layout_0" never
        // resolves to the activity layout, and the activity tag never resolves to this one.
        if(tag.equals("layout/page_loading_layout_0")) {
          return R.layout.page_loading_layout;
        }
        break;
      }
      case -2000931848: {
        if(tag.equals("layout/viewholder_article_more_0")) {
          return R.layout.viewholder_article_more;
        }
        break;
      }
      case -1904412463: {
        if(tag.equals("layout/activity_address_layout_0")) {
          return R.layout.activity_address_layout;
        }
        break;
      }
      case -1900766743: {
        if(tag.equals("layout/viewholder_rank_foot_0")) {
          return R.layout.viewholder_rank_foot;
        }
        break;
      }
      case -1876721639: {
        if(tag.equals("layout/fragment_category_0")) {
          return R.layout.fragment_category;
        }
        break;
      }
      case -1809569840: {
        if(tag.equals("layout/viewholder_article_text_0")) {
          return R.layout.viewholder_article_text;
        }
        break;
      }
      case -1774265581: {
        // Worked example: getLayoutId("layout/activity_about_0") computes the hash, lands on case
        // -1774265581, passes this equals check and returns R.layout.activity_about. Passing that
        // result to getDataBinder then reaches its ActivityAboutBinding case.
        if(tag.equals("layout/activity_about_0")) {
          return R.layout.activity_about;
        }
        break;
      }
      case -1747644618: {
        // Only an exact match counts. This tag and the longer
        // "layout/swipe_refresh_recycler_layout_with_toolbar_backtop_0" are handled in separate
        // cases, so neither resolves to the other's constant.
        if(tag.equals("layout/swipe_refresh_recycler_layout_with_toolbar_0")) {
          return R.layout.swipe_refresh_recycler_layout_with_toolbar;
        }
        break;
      }
      case -1639551398: {
        // A tag without the "layout/" prefix or the "_0" suffix, such as "activity_web", does not
        // equal this string. It either hashes to no case or fails an equals check, and the method
        // returns 0.
        if(tag.equals("layout/activity_web_0")) {
          return R.layout.activity_web;
        }
        break;
      }
      case -1593089355: {
        if(tag.equals("layout/fragment_login_panel_0")) {
          return R.layout.fragment_login_panel;
        }
        break;
      }
      case -1579429063: {
        if(tag.equals("layout/home_guide_layout_0")) {
          return R.layout.home_guide_layout;
        }
        break;
      }
      case -1570762068: {
        if(tag.equals("layout/viewholder_article_richtext_0")) {
          return R.layout.viewholder_article_richtext;
        }
        break;
      }
      case -1539695644: {
        if(tag.equals("layout/viewholder_flexboxlayout_0")) {
          return R.layout.viewholder_flexboxlayout;
        }
        break;
      }
      case -1538279339: {
        if(tag.equals("layout/viewholder_note_head_0")) {
          return R.layout.viewholder_note_head;
        }
        break;
      }
      case -1534624637: {
        if(tag.equals("layout/foot_discovery_commodity_0")) {
          return R.layout.foot_discovery_commodity;
        }
        break;
      }
      case -1527532314: {
        if(tag.equals("layout/home_fixed_tab_view_0")) {
          return R.layout.home_fixed_tab_view;
        }
        break;
      }
      case -1472454130: {
        if(tag.equals("layout/hot_category_item_0")) {
          return R.layout.hot_category_item;
        }
        break;
      }
      case -1451228687: {
        if(tag.equals("layout/activity_search_result_layout_0")) {
          return R.layout.activity_search_result_layout;
        }
        break;
      }
      case -1435682192: {
        if(tag.equals("layout/qq_group_list_view_holder_0")) {
          return R.layout.qq_group_list_view_holder;
        }
        break;
      }
      case -1407551458: {
        if(tag.equals("layout/viewholder_column_header_0")) {
          return R.layout.viewholder_column_header;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return R.layout.activity_setting;
        }
        break;
      }
      case -1392236550: {
        if(tag.equals("layout/fragment_search_hotwords_0")) {
          return R.layout.fragment_search_hotwords;
        }
        break;
      }
      case -1388901212: {
        if(tag.equals("layout/debug_panel_0")) {
          return R.layout.debug_panel;
        }
        break;
      }
      case -1373460086: {
        if(tag.equals("layout/area_view_holder_0")) {
          return R.layout.area_view_holder;
        }
        break;
      }
      case -1361385243: {
        if(tag.equals("layout/fragment_home_collect_0")) {
          return R.layout.fragment_home_collect;
        }
        break;
      }
      case -1337631232: {
        if(tag.equals("layout/dress_banner_image_view_0")) {
          return R.layout.dress_banner_image_view;
        }
        break;
      }
      case -1310751864: {
        if(tag.equals("layout/selected_dress_fragment_0")) {
          return R.layout.selected_dress_fragment;
        }
        break;
      }
      case -1290735773: {
        if(tag.equals("layout/captcha_dialog_0")) {
          return R.layout.captcha_dialog;
        }
        break;
      }
      case -1266861624: {
        if(tag.equals("layout/toast_center_layout_0")) {
          return R.layout.toast_center_layout;
        }
        break;
      }
      case -1133086848: {
        // The constant returned here must be the same one the category_item case in getDataBinder
        // uses. If it returned a neighbouring constant such as R.layout.hot_category_item, the
        // view would be bound by the wrong class with no error raised.
        if(tag.equals("layout/category_item_0")) {
          return R.layout.category_item;
        }
        break;
      }
      case -1110484915: {
        if(tag.equals("layout/swipe_refresh_recycler_layout_0")) {
          return R.layout.swipe_refresh_recycler_layout;
        }
        break;
      }
      case -1079285691: {
        if(tag.equals("layout/swipe_refresh_recycler_layout_with_toolbar_backtop_0")) {
          return R.layout.swipe_refresh_recycler_layout_with_toolbar_backtop;
        }
        break;
      }
      case -1072381113: {
        if(tag.equals("layout/collect_empty_layout_0")) {
          return R.layout.collect_empty_layout;
        }
        break;
      }
      case -963223311: {
        if(tag.equals("layout/commodity_detail_header_view_0")) {
          return R.layout.commodity_detail_header_view;
        }
        break;
      }
      case -949581201: {
        if(tag.equals("layout/fragment_debug_api_json_data_log_layout_0")) {
          return R.layout.fragment_debug_api_json_data_log_layout;
        }
        break;
      }
      case -936998645: {
        // count_view and order_count_view have different tags and therefore different cases here.
        // Each returns the constant that selects its own binding class in getDataBinder.
        if(tag.equals("layout/count_view_0")) {
          return R.layout.count_view;
        }
        break;
      }
      case -879903366: {
        if(tag.equals("layout/collect_recommend_view_holder_0")) {
          return R.layout.collect_recommend_view_holder;
        }
        break;
      }
      case -858131926: {
        if(tag.equals("layout/viewholder_side_title_0")) {
          return R.layout.viewholder_side_title;
        }
        break;
      }
      case -812436986: {
        if(tag.equals("layout/selected_category_item_0")) {
          return R.layout.selected_category_item;
        }
        break;
      }
      case -811843728: {
        if(tag.equals("layout/commodity_detail_recommend_view_0")) {
          return R.layout.commodity_detail_recommend_view;
        }
        break;
      }
      case -809340757: {
        if(tag.equals("layout/home_discovery_fragment_0")) {
          return R.layout.home_discovery_fragment;
        }
        break;
      }
      case -713959270: {
        if(tag.equals("layout/fragment_my_qq_group_0")) {
          return R.layout.fragment_my_qq_group;
        }
        break;
      }
      case -677582085: {
        if(tag.equals("layout/fragment_home_tab_layout_0")) {
          return R.layout.fragment_home_tab_layout;
        }
        break;
      }
      case -677100408: {
        if(tag.equals("layout/fragment_debug_api_log_file_layout_0")) {
          return R.layout.fragment_debug_api_log_file_layout;
        }
        break;
      }
      case -661032244: {
        if(tag.equals("layout/fragment_pay_type_0")) {
          return R.layout.fragment_pay_type;
        }
        break;
      }
      case -653040520: {
        if(tag.equals("layout/activity_base_static_tab_0")) {
          return R.layout.activity_base_static_tab;
        }
        break;
      }
      case -603379580: {
        if(tag.equals("layout/home_grid_tab_content_view_0")) {
          return R.layout.home_grid_tab_content_view;
        }
        break;
      }
      case -564542298: {
        if(tag.equals("layout/viewholder_discovery_commodity_0")) {
          return R.layout.viewholder_discovery_commodity;
        }
        break;
      }
      case -551195739: {
        if(tag.equals("layout/view_bottom_bar_0")) {
          return R.layout.view_bottom_bar;
        }
        break;
      }
      case -544313127: {
        if(tag.equals("layout/home_grid_layout_0")) {
          return R.layout.home_grid_layout;
        }
        break;
      }
      case -497583468: {
        if(tag.equals("layout/viewholder_list_large_0")) {
          return R.layout.viewholder_list_large;
        }
        break;
      }
      case -438097701: {
        if(tag.equals("layout/fragment_web_0")) {
          return R.layout.fragment_web;
        }
        break;
      }
      case -328689311: {
        if(tag.equals("layout/activity_account_manager_0")) {
          return R.layout.activity_account_manager;
        }
        break;
      }
      case -320999079: {
        if(tag.equals("layout/logistic_track_item_view_holder_0")) {
          return R.layout.logistic_track_item_view_holder;
        }
        break;
      }
      case -311335229: {
        if(tag.equals("layout/viewholder_list_collect_0")) {
          return R.layout.viewholder_list_collect;
        }
        break;
      }
      case -289282563: {
        if(tag.equals("layout/page_error_layout_0")) {
          return R.layout.page_error_layout;
        }
        break;
      }
      case -285467668: {
        if(tag.equals("layout/loading_item_0")) {
          return R.layout.loading_item;
        }
        break;
      }
      case -253830272: {
        if(tag.equals("layout/fragment_debug_api_service_layout_0")) {
          return R.layout.fragment_debug_api_service_layout;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        break;
      }
      case -174002566: {
        if(tag.equals("layout/fragment_expire_0")) {
          return R.layout.fragment_expire;
        }
        break;
      }
      case -151498729: {
        if(tag.equals("layout/viewholder_article_title_0")) {
          return R.layout.viewholder_article_title;
        }
        break;
      }
      case -112020124: {
        if(tag.equals("layout/activity_extention_0")) {
          return R.layout.activity_extention;
        }
        break;
      }
      case -110140039: {
        if(tag.equals("layout/fragment_base_static_tab_0")) {
          return R.layout.fragment_base_static_tab;
        }
        break;
      }
      case -86017967: {
        if(tag.equals("layout/activity_fragment_without_toolbar_0")) {
          return R.layout.activity_fragment_without_toolbar;
        }
        break;
      }
      case -41234436: {
        if(tag.equals("layout/viewholder_discovery_item_0")) {
          return R.layout.viewholder_discovery_item;
        }
        break;
      }
      case -34774615: {
        if(tag.equals("layout/viewholder_list_itemheader_0")) {
          return R.layout.viewholder_list_itemheader;
        }
        break;
      }
      case -2053332: {
        if(tag.equals("layout/viewholder_confirm_item_0")) {
          return R.layout.viewholder_confirm_item;
        }
        break;
      }
      case 12466907: {
        if(tag.equals("layout/activity_refund_info_0")) {
          return R.layout.activity_refund_info;
        }
        break;
      }
      case 28668454: {
        if(tag.equals("layout/viewholder_confirm_header_0")) {
          return R.layout.viewholder_confirm_header;
        }
        break;
      }
      case 76646651: {
        // activity_order_info and activity_order_pay sit far apart in this switch because hash
        // order is unrelated to name order. Looking up a tag by scanning for its neighbours by
        // name will not find it; search for the tag text instead.
        if(tag.equals("layout/activity_order_info_0")) {
          return R.layout.activity_order_info;
        }
        break;
      }
      case 101625572: {
        if(tag.equals("layout/activity_search_0")) {
          return R.layout.activity_search;
        }
        break;
      }
      case 122064425: {
        if(tag.equals("layout/activity_boss_0")) {
          return R.layout.activity_boss;
        }
        break;
      }
      case 241148100: {
        if(tag.equals("layout/order_logistic_layout_0")) {
          return R.layout.order_logistic_layout;
        }
        break;
      }
      case 245099289: {
        if(tag.equals("layout/fragment_side_layout_0")) {
          return R.layout.fragment_side_layout;
        }
        break;
      }
      case 293647131: {
        if(tag.equals("layout/activity_home_0")) {
          return R.layout.activity_home;
        }
        break;
      }
      case 328918164: {
        if(tag.equals("layout/viewholder_rank_commodity_0")) {
          return R.layout.viewholder_rank_commodity;
        }
        break;
      }
      case 355358279: {
        if(tag.equals("layout/fragment_debug_login_layout_0")) {
          return R.layout.fragment_debug_login_layout;
        }
        break;
      }
      case 497020024: {
        if(tag.equals("layout/viewholder_category_0")) {
          return R.layout.viewholder_category;
        }
        break;
      }
      case 530039613: {
        if(tag.equals("layout/viewholder_sidebanner_0")) {
          return R.layout.viewholder_sidebanner;
        }
        break;
      }
      case 561162844: {
        if(tag.equals("layout/swipe_refresh_recycler_layout_backtop_0")) {
          return R.layout.swipe_refresh_recycler_layout_backtop;
        }
        break;
      }
      case 567519822: {
        if(tag.equals("layout/api_log_parent_file_layout_0")) {
          return R.layout.api_log_parent_file_layout;
        }
        break;
      }
      case 581618091: {
        if(tag.equals("layout/fragment_debug_url_router_layout_0")) {
          return R.layout.fragment_debug_url_router_layout;
        }
        break;
      }
      case 585186069: {
        if(tag.equals("layout/activity_confirm_order_0")) {
          return R.layout.activity_confirm_order;
        }
        break;
      }
      case 597186104: {
        if(tag.equals("layout/home_grid_big_layout_0")) {
          return R.layout.home_grid_big_layout;
        }
        break;
      }
      case 628443566: {
        if(tag.equals("layout/activity_edit_nick_name_0")) {
          return R.layout.activity_edit_nick_name;
        }
        break;
      }
      case 655109544: {
        if(tag.equals("layout/activity_bind_phone_0")) {
          return R.layout.activity_bind_phone;
        }
        break;
      }
      case 664549891: {
        if(tag.equals("layout/activity_page_loading_layout_0")) {
          return R.layout.activity_page_loading_layout;
        }
        break;
      }
      case 672266942: {
        if(tag.equals("layout/viewholder_article_0")) {
          return R.layout.viewholder_article;
        }
        break;
      }
      case 703765012: {
        if(tag.equals("layout/viewholder_home_rank_0")) {
          return R.layout.viewholder_home_rank;
        }
        break;
      }
      case 717558078: {
        if(tag.equals("layout/pay_type_item_layout_0")) {
          return R.layout.pay_type_item_layout;
        }
        break;
      }
      case 759605545: {
        if(tag.equals("layout/api_log_file_item_layout_0")) {
          return R.layout.api_log_file_item_layout;
        }
        break;
      }
      case 773249083: {
        if(tag.equals("layout/commodity_category_head_0")) {
          return R.layout.commodity_category_head;
        }
        break;
      }
      case 884658682: {
        if(tag.equals("layout/activity_category_0")) {
          return R.layout.activity_category;
        }
        break;
      }
      case 962114649: {
        // activity_debug here is a different layout from debug_panel and from the fragment_debug_
        // layouts. Each tag returns only its own constant, keeping the link to its own bind case
        // in getDataBinder.
        if(tag.equals("layout/activity_debug_0")) {
          return R.layout.activity_debug;
        }
        break;
      }
      case 973209433: {
        if(tag.equals("layout/viewholder_list_card_0")) {
          return R.layout.viewholder_list_card;
        }
        break;
      }
      case 987679314: {
        if(tag.equals("layout/debug_url_router_item_layout_0")) {
          return R.layout.debug_url_router_item_layout;
        }
        break;
      }
      case 1069404332: {
        if(tag.equals("layout/order_item_view_0")) {
          return R.layout.order_item_view;
        }
        break;
      }
      case 1227866451: {
        if(tag.equals("layout/order_refund_reson_viewholder_0")) {
          return R.layout.order_refund_reson_viewholder;
        }
        break;
      }
      case 1256858273: {
        if(tag.equals("layout/fragment_debug_others_layout_0")) {
          return R.layout.fragment_debug_others_layout;
        }
        break;
      }
      case 1273540699: {
        if(tag.equals("layout/activity_collect_layout_0")) {
          return R.layout.activity_collect_layout;
        }
        break;
      }
      case 1299713001: {
        if(tag.equals("layout/viewholder_order_list_0")) {
          return R.layout.viewholder_order_list;
        }
        break;
      }
      case 1331036785: {
        if(tag.equals("layout/viewholder_second_category_0")) {
          return R.layout.viewholder_second_category;
        }
        break;
      }
      case 1356268874: {
        if(tag.equals("layout/fragment_home_profile_guide_layout_0")) {
          return R.layout.fragment_home_profile_guide_layout;
        }
        break;
      }
      case 1402534261: {
        if(tag.equals("layout/viewholder_list_rank_0")) {
          return R.layout.viewholder_list_rank;
        }
        break;
      }
      case 1432310428: {
        if(tag.equals("layout/order_count_view_0")) {
          return R.layout.order_count_view;
        }
        break;
      }
      case 1452372699: {
        if(tag.equals("layout/image_check_layout_0")) {
          return R.layout.image_check_layout;
        }
        break;
      }
      case 1454356985: {
        if(tag.equals("layout/home_grid_big_three_layout_0")) {
          return R.layout.home_grid_big_three_layout;
        }
        break;
      }
      case 1482163727: {
        if(tag.equals("layout/activity_photo_pager_layout_0")) {
          return R.layout.activity_photo_pager_layout;
        }
        break;
      }
      case 1495916087: {
        if(tag.equals("layout/viewholder_imagelink_item_0")) {
          return R.layout.viewholder_imagelink_item;
        }
        break;
      }
      case 1538701748: {
        if(tag.equals("layout/viewholder_confirm_footer_0")) {
          return R.layout.viewholder_confirm_footer;
        }
        break;
      }
      case 1545897112: {
        // Adding a layout named viewholder_list_ plus some suffix needs both a new tag case here,
        // placed by its hash, and a new bind case in getDataBinder. The existing viewholder_list
        // entries match only their exact tags.
        if(tag.equals("layout/viewholder_list_0")) {
          return R.layout.viewholder_list;
        }
        break;
      }
      case 1573928931: {
        if(tag.equals("layout/activity_splash_0")) {
          return R.layout.activity_splash;
        }
        break;
      }
      case 1591346378: {
        if(tag.equals("layout/order_refund_reson_dialog_0")) {
          return R.layout.order_refund_reson_dialog;
        }
        break;
      }
      case 1608711916: {
        if(tag.equals("layout/viewholder_note_0")) {
          return R.layout.viewholder_note;
        }
        break;
      }
      case 1625894551: {
        if(tag.equals("layout/order_address_view_0")) {
          return R.layout.order_address_view;
        }
        break;
      }
      case 1645340095: {
        if(tag.equals("layout/activity_taobao_web_0")) {
          return R.layout.activity_taobao_web;
        }
        break;
      }
      case 1671074155: {
        if(tag.equals("layout/activity_splash_guide_layout_0")) {
          return R.layout.activity_splash_guide_layout;
        }
        break;
      }
      case 1696353379: {
        if(tag.equals("layout/sort_bar_layout_0")) {
          return R.layout.sort_bar_layout;
        }
        break;
      }
      case 1756030290: {
        if(tag.equals("layout/refresh_recycler_layout_0")) {
          return R.layout.refresh_recycler_layout;
        }
        break;
      }
      case 1760925658: {
        if(tag.equals("layout/home_grid_three_layout_0")) {
          return R.layout.home_grid_three_layout;
        }
        break;
      }
      case 1765835510: {
        if(tag.equals("layout/activity_buyer_info_0")) {
          return R.layout.activity_buyer_info;
        }
        break;
      }
      case 1830678161: {
        if(tag.equals("layout/home_grid_small_layout_0")) {
          return R.layout.home_grid_small_layout;
        }
        break;
      }
      case 1833395229: {
        if(tag.equals("layout/view_category_head_0")) {
          return R.layout.view_category_head;
        }
        break;
      }
      case 1840038786: {
        if(tag.equals("layout/options_bottom_sheet_0")) {
          return R.layout.options_bottom_sheet;
        }
        break;
      }
      case 1848945075: {
        if(tag.equals("layout/home_tab_grid_item_layout_0")) {
          return R.layout.home_tab_grid_item_layout;
        }
        break;
      }
      case 1881718339: {
        if(tag.equals("layout/viewholder_hot_grids_0")) {
          return R.layout.viewholder_hot_grids;
        }
        break;
      }
      case 1931697404: {
        if(tag.equals("layout/activity_article_0")) {
          return R.layout.activity_article;
        }
        break;
      }
      case 1938033464: {
        if(tag.equals("layout/header_category_item_0")) {
          return R.layout.header_category_item;
        }
        break;
      }
      case 1940278000: {
        if(tag.equals("layout/fragment_profile_0")) {
          return R.layout.fragment_profile;
        }
        break;
      }
      case 1942809891: {
        if(tag.equals("layout/activity_refund_apply_0")) {
          return R.layout.activity_refund_apply;
        }
        break;
      }
      case 1996247538: {
        if(tag.equals("layout/viewholder_collect_0")) {
          return R.layout.viewholder_collect;
        }
        break;
      }
      case 2015035365: {
        if(tag.equals("layout/logistics_info_header_view_holder_0")) {
          return R.layout.logistics_info_header_view_holder;
        }
        break;
      }
      case 2018942177: {
        if(tag.equals("layout/dress_banner_layout_0")) {
          return R.layout.dress_banner_layout;
        }
        break;
      }
      case 2033747551: {
        if(tag.equals("layout/activity_commodity_detail_0")) {
          return R.layout.activity_commodity_detail;
        }
        break;
      }
      case 2064126807: {
        // yx_dialog_layout resolves here to the constant that getDataBinder's final case binds. A
        // tag-to-id pair and its id-to-binding case must name the same R.layout constant.
        if(tag.equals("layout/yx_dialog_layout_0")) {
          return R.layout.yx_dialog_layout;
        }
        break;
      }
      case 2079039671: {
        if(tag.equals("layout/viewholder_home_activity_0")) {
          return R.layout.viewholder_home_activity;
        }
        break;
      }
      case 2086777533: {
        if(tag.equals("layout/activity_order_pay_0")) {
          return R.layout.activity_order_pay;
        }
        break;
      }
      // Highest hash value, so this is the last case. A new tag case goes at the position its hash
      // gives, and must return the R.layout constant that the new getDataBinder case switches on.
      case 2132591981: {
        if(tag.equals("layout/recycler_layout_with_toolbar_0")) {
          return R.layout.recycler_layout_with_toolbar;
        }
        break;
      }
    }
    // Shared result for unknown tags and for hash matches that failed equals. It is the same value
    // the null check returns, so a caller cannot tell these outcomes apart from the result alone.
    return 0;
  }

  /**
   * Maps a binding variable id to its name by indexing the InnerBrLookup table. Id 0 gives "_all",
   * id 1 gives "account" and id 2 gives "addEnable". Ids are plain array positions, so each lookup
   * is a single array read.
   */
  String convertBrIdToString(int id) {
    // Rejects negative ids and any id at or past the table's end before indexing, so an
    // out-of-range id returns null instead of throwing ArrayIndexOutOfBoundsException. For
    // example, -1 and sKeys.length both give null, while sKeys.length - 1 gives "viewModel".
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Returns the table's own String element. Strings are immutable, so a caller holding the
    // result cannot change the entry.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeping the table in a private nested static class delays building the array. Java initialises
   * InnerBrLookup only when sKeys is first accessed, and in this class only convertBrIdToString
   * does that. Code that only calls getDataBinder or getLayoutId never causes the array to be
   * allocated.
   */
  private static class InnerBrLookup {
    /**
     * A variable's id is its index here, so inserting, removing or reordering an entry shifts
     * every later id and changes the name returned for it. The entries run in character order,
     * with "_all" at index 0 because '_' sorts before lowercase letters. A new name belongs at its
     * sorted position, and every id after that position goes up by one.
     */
    static String[] sKeys = new String[] {
      "_all",
      "account",
      "addEnable",
      "address",
      "alignType",
      "apiDebugAgent",
      "area",
      "banner",
      "cacheSize",
      "category",
      "cauponValue",
      "checked",
      "checkedPayType",
      "clickHandler",
      "clickHandlers",
      "collapseText",
      "column",
      "commodity",
      "commodityViewModel",
      "consignee",
      "content",
      "cooperText",
      "count",
      "file",
      "fileSize",
      "fixedTab",
      "folder",
      "grid",
      "grid1",
      "grid2",
      "guide",
      "hasCoupon",
      "imageLink",
      "imageUrl",
      "imgUrl",
      "isAgent",
      "isExpired",
      "isExtended",
      "isFixedTabSelected",
      "isOrderVersion",
      "isSoldOut",
      "isSpin",
      "isTabSelected",
      "isTaobaoH5",
      "itemType",
      "listContent",
      "logistic",
      "logisticParams",
      "logistics",
      "minusEnable",
      "name",
      "nextTabName",
      "numStr",
      "onClickListeners",
      "onPayTypeClickListener",
      "order",
      "orderCount",
      "orderCount0",
      "orderCount1",
      "orderCount2",
      "orderIncome",
      "orderItem",
      "originPrice",
      "panelStyle",
      "payParam",
      "payType",
      "position",
      "price",
      "qqGroup",
      "reason",
      "refund",
      "richText",
      "route",
      "selectedTab",
      "seq",
      "shop",
      "showPointNum",
      "state",
      "tab",
      "text",
      "title",
      "totalFee",
      "trackInfo",
      "typeName",
      "user",
      "versionName",
      "viewModel"
    };
  }
}
