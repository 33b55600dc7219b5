package so.sao.android.ordergoods;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "so.sao.android.ordergoods";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baidu";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.2.0";
  public static final String PWD_ON_LINE = "http://o-sz.service.example/";
  public static final String O2O_ON_LINE = "http://api-sz.service.example/";
  public static final String UC_ON_LINE = "http://u-sz.service.example/";
  public static final String PWD_ON_P_LINE = "http://o-szp.service.example/";
  public static final String O2O_ON_P_LINE = "http://api-szp.service.example/";
  public static final String PWD_TEST_LINE = "http://o2o.service.example/";
  public static final String O2O_TEST_LINE = "http://api-o2o.service.example/";
  public static final String UC_ON_P_LINE = "http://u-szp.service.example/";
  public static final String UC_TEST_LINE = "http://uc.service.example/";
  public static final int DEVICE_TYPE = 2;
}
