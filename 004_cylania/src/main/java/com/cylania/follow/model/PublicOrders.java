/*
 * Plain list of public orders with no extra behaviour.
 */
package com.cylania.follow.model;

import com.cylania.util.ArrayProxy;

public class PublicOrders extends ArrayProxy<PublicOrder> {

}
