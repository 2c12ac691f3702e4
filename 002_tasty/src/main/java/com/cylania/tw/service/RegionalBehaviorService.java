/*
 * Single lookup from a regulatory domain string to its TwRegionalBehavior configuration.
 */
package com.cylania.tw.service;

import com.cylania.tw.model.TwRegionalBehavior;

/**
 * Looks up the platform configuration of a regulatory domain.
 */
public interface RegionalBehaviorService {

    TwRegionalBehavior fetchRegionalBehavior(String regulatoryDomain);

}
