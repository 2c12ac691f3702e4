/*
 * Contract for logging a trading user in, logging out and checking whether the current session is
 * still valid.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.TradingUser;
import com.cylania.util.RequestState;

public interface SessionService {
    
    public TradingUser login(String username, String password);
    
    public RequestState logout();
    
    public RequestState validateCurrentSession();

}
