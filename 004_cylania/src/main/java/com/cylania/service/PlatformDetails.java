package com.cylania.service;

/**
 * Supplies a name describing the platform.
 */
public interface PlatformDetails {
  String getName();
}
