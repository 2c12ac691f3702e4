/*
 * Builds an order status menu by copying the items of ManageOrderStatusActionMenuFactory's menu
 * and, when allowed, appending a publish item wired to FollowFeedTradePublishHelper. The follow
 * user is read again on every getMenu call. A menu built before the user has loaded therefore
 * lacks the entry, while a later call for the same order may include it.
 */
package tasty.follow.ui;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tasty.follow.model.FollowUser;
import com.cylania.desktop.icon.GlyphIcon;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;
import tasty.ui.orderstatus.OrderStatusAction;
import tasty.ui.orderstatus.OrderStatusMenuActionItem;
import tasty.ui.util.BouleMenuItem;
import tasty.ui.util.BouleMenuRoot;

/**
 * The order status menu of a public trader: the usual order actions, and for a filled order one
 * more that publishes it to the follow feed. The entry is disabled while its publish runs.
 */
@Reusable
public class FollowFeedOrderStatusActionMenuFactory {

    public static final String PUBLISH_TEXT = "Publish to Follow Feed";

    private final ManageOrderStatusActionMenuFactory manageOrderStatusActionMenuFactory;
    private final FollowFeedTradePublishHelper tradePublishHelper;

    @Inject
    public FollowFeedOrderStatusActionMenuFactory(ManageOrderStatusActionMenuFactory manageOrderStatusActionMenuFactory,
                                                  FollowFeedTradePublishHelper tradePublishHelper) {
        this.manageOrderStatusActionMenuFactory = manageOrderStatusActionMenuFactory;
        this.tradePublishHelper = tradePublishHelper;
    }

    public BouleMenuRoot getMenu(OrderStatus orderStatus) {
        // Copies into a new list, so adding the publish item never changes the base menu's item
        // list.
        List<BouleMenuItem> items = new ArrayList<>(manageOrderStatusActionMenuFactory.getMenu(orderStatus).getItems());
        FollowUser followUser = tradePublishHelper.getFollowUser();
        // isLoaded is checked first, so a user whose answer has not arrived counts as not public.
        // For example, a filled order shown before the user loads gets only the base items.
        if (followUser.isLoaded() && followUser.isPublicTrader() && OrderStatusState.FILLED == orderStatus.getState()) {
            items.add(createPublishItem(orderStatus));
        }
        return new BouleMenuRoot(items);
    }

    private OrderStatusMenuActionItem createPublishItem(OrderStatus orderStatus) {
        // A one-element array lets the action lambda reach the item it belongs to, since the item
        // does not exist yet when the lambda is written.
        OrderStatusMenuActionItem[] item = new OrderStatusMenuActionItem[1];
        item[0] = new OrderStatusMenuActionItem(PUBLISH_TEXT, GlyphIcon.SHARE_ALT,
                OrderStatusAction.PUBLISH_TO_FOLLOW_FEED, orderStatus, () -> {
                    item[0].setDisabled(true);
                    // The complete listener fires on both outcomes (FollowStreamer's listener
                    // checks isError inside one). So the entry is enabled again whether the
                    // publish succeeds or fails.
                    tradePublishHelper.publish(orderStatus).addCompleteListener(rs -> item[0].setDisabled(false));
                });
        return item[0];
    }
}
