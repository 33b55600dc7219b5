/*
 * Groups int codes into nested classes: activity progress as 0 gone, 1 going and 2 upcoming, and
 * order query span from 1 day to 4 year.
 */
package so.sao.android.ordergoods.utils;

public class LocalConstant {

      /**
       * 是否正在进行
       * 0：已经   1：正在    2：还没
       */
      public static class ActivityState {
        public static final int HAD_GONE = 0;
        public static final int IS_GOING = 1;
        public static final int WILL_BE = 2;
    }

    public static class OrderQueryState {
          /**
           * 查询的订单时间状态
           * 1：天   2：周  3：月    4：年
           */

          public static final int DAY = 1;
          public static final int WEEK = 2;
          public static final int MONTH = 3;
          public static final int YEAR = 4;
      }




}
