/*
 * Tags each menu entry with the kind of action it performs, so views can tell the entries apart.
 */
package tasty.ui.position;

/**
 * What a position menu entry does.
 */
public enum ManagePositionAction {
    MULTI_ACCOUNT_GROUP,
    CLOSE_POSITION,
    CLOSE_AT_PERCENT,
    QUICK_ROLL,
    ROLL_EXPIRATIONS,
    ROLL_STRIKES,
    ROLL_FUTURES,
    ADVANCED_ORDER,
    CREATE_CUSTOM_GROUP,
    RENAME_CUSTOM_GROUP,
    DELETE_CUSTOM_GROUP,
    SHOW_CURVE_ANALYSIS,
}
