package com.cylania.trade.model;

import com.cylania.util.ArrayProxy;

/**
 * An array of transactions in this account
 * 
 *
 */
public class Transactions<T extends Transaction> extends ArrayProxy<T> {}
