/*
 * Lists three bracket visual modes: none, edit and confirm.
 */
package tasty.desktop.trade.bracket;

public enum BracketVisualMode {

    NONE,
    EDIT,
    CONFIRM
}
