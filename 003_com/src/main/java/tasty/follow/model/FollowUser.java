/*
 * A request state that carries one flag from the feed's answer; publicTrader stays false until
 * something sets it, including while the request is still pending.
 */
package tasty.follow.model;

import com.cylania.util.RequestState;

/**
 * The signed-in customer as the follow feed knows them; it completes when the feed has answered.
 * A public trader may publish orders to the feed.
 */
public class FollowUser extends RequestState {

    private boolean publicTrader;

    public boolean isPublicTrader() {
        return publicTrader;
    }

    public void setPublicTrader(boolean publicTrader) {
        this.publicTrader = publicTrader;
    }
}
