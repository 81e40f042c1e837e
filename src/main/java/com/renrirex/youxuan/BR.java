/*
 * Maps each property name to a unique int id with one public static final int field per name, 87
 * fields in all. The values count up by one with no gaps, from _all at 0 to viewModel at 86. They
 * follow the sorted order of the names, so a field's value is also its position in that order.
 */
package com.renrirex.youxuan;

public class BR {
  /**
   * _all takes 0, ahead of every named property, so it never collides with one; named ids start at
   * 1.
   */
  public static final int _all = 0;

  public static final int account = 1;

  public static final int addEnable = 2;

  public static final int address = 3;

  public static final int alignType = 4;

  public static final int apiDebugAgent = 5;

  public static final int area = 6;

  public static final int banner = 7;

  public static final int cacheSize = 8;

  public static final int category = 9;

  public static final int cauponValue = 10;

  public static final int checked = 11;

  public static final int checkedPayType = 12;

  public static final int clickHandler = 13;

  /**
   * clickHandlers (14) differs from clickHandler (13) only by the trailing s but is its own id.
   */
  public static final int clickHandlers = 14;

  public static final int collapseText = 15;

  public static final int column = 16;

  public static final int commodity = 17;

  public static final int commodityViewModel = 18;

  public static final int consignee = 19;

  public static final int content = 20;

  public static final int cooperText = 21;

  public static final int count = 22;

  public static final int file = 23;

  public static final int fileSize = 24;

  public static final int fixedTab = 25;

  public static final int folder = 26;

  public static final int grid = 27;

  /**
   * grid, grid1 and grid2 are three separate ids, 27, 28 and 29; the digit is part of the name,
   * not an offset from grid.
   */
  public static final int grid1 = 28;

  public static final int grid2 = 29;

  public static final int guide = 30;

  public static final int hasCoupon = 31;

  public static final int imageLink = 32;

  public static final int imageUrl = 33;

  /**
   * imageUrl (33) and imgUrl (34) are distinct ids despite the similar names, so passing one where
   * the other is meant targets a different property.
   */
  public static final int imgUrl = 34;

  public static final int isAgent = 35;

  public static final int isExpired = 36;

  public static final int isExtended = 37;

  public static final int isFixedTabSelected = 38;

  public static final int isOrderVersion = 39;

  public static final int isSoldOut = 40;

  public static final int isSpin = 41;

  public static final int isTabSelected = 42;

  public static final int isTaobaoH5 = 43;

  public static final int itemType = 44;

  public static final int listContent = 45;

  public static final int logistic = 46;

  public static final int logisticParams = 47;

  public static final int logistics = 48;

  public static final int minusEnable = 49;

  public static final int name = 50;

  public static final int nextTabName = 51;

  public static final int numStr = 52;

  public static final int onClickListeners = 53;

  public static final int onPayTypeClickListener = 54;

  public static final int order = 55;

  public static final int orderCount = 56;

  /**
   * orderCount0 to orderCount2 follow orderCount (56) as 57, 58 and 59; orderCount0 is not the
   * same id as orderCount.
   */
  public static final int orderCount0 = 57;

  public static final int orderCount1 = 58;

  public static final int orderCount2 = 59;

  public static final int orderIncome = 60;

  public static final int orderItem = 61;

  public static final int originPrice = 62;

  public static final int panelStyle = 63;

  public static final int payParam = 64;

  public static final int payType = 65;

  public static final int position = 66;

  public static final int price = 67;

  public static final int qqGroup = 68;

  public static final int reason = 69;

  public static final int refund = 70;

  public static final int richText = 71;

  public static final int route = 72;

  public static final int selectedTab = 73;

  public static final int seq = 74;

  public static final int shop = 75;

  public static final int showPointNum = 76;

  public static final int state = 77;

  public static final int tab = 78;

  public static final int text = 79;

  public static final int title = 80;

  public static final int totalFee = 81;

  public static final int trackInfo = 82;

  public static final int typeName = 83;

  public static final int user = 84;

  public static final int versionName = 85;

  /**
   * viewModel holds the highest value, 86, and is a different id from commodityViewModel at 18.
   */
  public static final int viewModel = 86;
}
