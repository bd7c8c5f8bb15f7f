package net.dalvetor.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean CRASHLYTICS_ENABLED = true;
  public static final boolean ANALYTICS_ENABLED = true;
  public static final String APPLICATION_ID = "net.dalvetor.mobile";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.1.1";
  public static final int VERSION_CODE = 356;
  public static final int DATABASE_VERSION = 45;
  public static final int CONTENT_VERSION = 43;
  public static final String GOOGLE_TAG_MANAGER_ID = "YOUR_GTM_CONTAINER_ID";
  public static final String PHRASE_OTA_ENVIRONMENT_SECRET = "YOUR_PHRASE_OTA_ENVIRONMENT_SECRET";
  public static final String PHRASE_OTA_DISTRIBUTION_ID = "YOUR_PHRASE_OTA_DISTRIBUTION_ID";
  public static final String MERIDIAN_EDITOR_TOKEN = "YOUR_MERIDIAN_EDITOR_TOKEN";
}
