package com.example.ezb.chat.runtimepermissions;

/**
 * Result of checking one runtime permission; NOT_FOUND means it was asked for but not declared.
 */
enum Permissions {

  /**
   * The permission been granted
   */
  GRANTED,

  /**
   * The permission been denied
   */
  DENIED,

  /**
   * The permission been requested but not found on manifest.xml
   */
  NOT_FOUND
}
