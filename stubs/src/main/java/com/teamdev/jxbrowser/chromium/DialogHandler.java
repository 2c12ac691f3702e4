// Stand-in for the older JxBrowser (Chromium) API: handles the dialogs a page raises.
package com.teamdev.jxbrowser.chromium;

public interface DialogHandler {
    void onAlert(DialogParams params);
}
