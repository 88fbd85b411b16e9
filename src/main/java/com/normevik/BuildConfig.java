/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.normevik;

public final class BuildConfig {
  // Field from default config.
  public static final String[] ADMIN_PROFILE_TYPES = {"Normal","Kids","Classic"};
  // Field from default config.
  public static final String[] DEFAULT_PROFILE_AVATARS = {"AVATAR_1","AVATAR_2","AVATAR_3","AVATAR_4","AVATAR_5","AVATAR_6"};
  // Field from default config.
  public static final String[] KIDS_ALLOWED_CONTENTS = {"7"};
  // Field from default config.
  public static final String[] PROFILE_ALLOWED_CONTENTS = {"7","11","12"};
  // Field from default config.
  public static final String[] PROFILE_TYPES = {"Normal","Kids"};
}
