package so.sao.android.load;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "so.sao.android.load";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from build type: release
  public static final String BUY_TEST_LINE = "http://bugw.vendor.example/";
  public static final String UC_TEST_LINE = "http://uc.vendor.example/";
  public static final String O2O_TEST_LINE = "http://api-o2o.vendor.example/";
  public static final String BUY_ON_LINE = "http://pw-sz.vendor.example/";
  public static final String O2O_ON_LINE = "http://api-sz.vendor.example/";
  public static final int DEVICE_TYPE = 2;
  public static final String PWD_ON_P_LINE = "http://o-szp.vendor.example/";
  public static final String UC_ON_LINE = BuildConfig.UC_TEST_LINE.replace("uc","u-sz");
  public static final String O2O_ON_P_LINE = BuildConfig.O2O_ON_LINE.replace("sz","szp");
  public static final String UC_ON_P_LINE = BuildConfig.UC_ON_LINE.replace("sz","szp");
}
