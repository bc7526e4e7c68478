package com.ixvezo.calendario;

import com.google.common.base.Preconditions;

/**
 * Static class used to store Google Developer Service credentials.
 */
public class ClientCredentials {
  
  /**
   * Enter the API key for your application. You can generate or find your keys in
   * the Google Developers Console.
   */
  public static final String KEY = "YOUR_API_KEY";

  /**
   * Throws an exception if the application key is null.
   */
  public static void errorIfNotSpecified() {
    // Only null fails. Any non-null string passes, whatever it contains.
    Preconditions.checkNotNull(KEY,
        "Please enter your API key from https://code.google.com/apis/console/?api=calendar in "
            + ClientCredentials.class);
  }
}
