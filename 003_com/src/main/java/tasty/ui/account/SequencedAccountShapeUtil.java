/*
 * Turns an account's position in its session into a shape and color for its marker, and remembers
 * the shape so the color picker can offer icons of that same shape. The two public methods share
 * only the weak, synchronized shape map. getIcon must run for an account before
 * getPossibleFontIcons can give anything but the circle default.
 */
package tasty.ui.account;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Gives each account of a session a marker by its place in the session's account list: the colors
 * run in sequence, and each time they are used up the next shape starts. An account's own icon
 * color, when it has picked one, replaces the sequence color; its shape stays.
 */
public final class SequencedAccountShapeUtil {
    private static final List<AccountShape> SHAPES = List.of(AccountShape.CIRCLE, AccountShape.SQUARE, AccountShape.TRIANGLE, AccountShape.DIAMOND);
    private static final List<BouleColor> COLORS = List.of(BouleColor.RED, BouleColor.PURPLE, BouleColor.ORANGE, BouleColor.BLUE, BouleColor.YELLOW);

    /**
     * The shape last given to each account, so the icons offered for an account keep its shape.
     */
    private static final Map<Account, AccountShape> ASSIGNED_SHAPES = Collections.synchronizedMap(new WeakHashMap<>());

    private SequencedAccountShapeUtil() {}

    /**
     * The account's marker, or null for a null account.
     */
    public static AccountIcon getIcon(TradeSession tradeSession, Account account) {
        if (null == account) {
            return null;
        }
        // An account not in the session, or a missing session or account list, falls back to index
        // 0 and gets the same shape and color as the first account.
        int index = null == tradeSession || null == tradeSession.getAccounts() ? -1 : tradeSession.getAccounts().indexOf(account);
        if (index < 0) {
            index = 0;
        }
        // The shape changes every COLORS.size() accounts and wraps after the last shape. Index 7
        // gives (7/5)%4 = 1, SQUARE, with color 7%5 = 2, ORANGE. Index 20 wraps back to CIRCLE
        // with RED, so 20 accounts get distinct markers.
        final AccountShape shape = SHAPES.get((index / COLORS.size()) % SHAPES.size());
        // Recorded on every call, even when a picked color overrides the sequence, so the offered
        // icons keep the latest shape. The keys are weak, so an account no longer referenced
        // elsewhere drops out of the map.
        ASSIGNED_SHAPES.put(account, shape);

        final BouleColor picked = BouleColor.fromName(account.getIconColor());
        // A null from fromName counts as no pick, and the sequence color is used.
        final BouleColor color = null == picked ? COLORS.get(index % COLORS.size()) : picked;
        return new AccountIcon(shape, color);
    }

    /**
     * The icons the account can pick from: its shape in every account color.
     */
    public static List<AccountIcon> getPossibleFontIcons(Account account) {
        // Falls back to CIRCLE for a null account or for one that getIcon has not seen.
        final AccountShape shape = null == account ? AccountShape.CIRCLE : ASSIGNED_SHAPES.getOrDefault(account, AccountShape.CIRCLE);
        final List<AccountIcon> icons = new ArrayList<>(COLORS.size());
        for (BouleColor color : COLORS) {
            icons.add(new AccountIcon(shape, color));
        }
        return icons;
    }
}
