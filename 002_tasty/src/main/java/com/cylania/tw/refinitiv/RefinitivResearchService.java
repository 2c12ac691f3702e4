package com.cylania.tw.refinitiv;

import com.cylania.trade.model.Security;

/**
 * Research data of companies.
 */
public interface RefinitivResearchService {

    /**
     * The address of the company logo image of the security's underlying.
     */
    String getCompanyLogoUrl(Security security);

}
