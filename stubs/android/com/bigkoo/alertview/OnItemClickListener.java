/* Stand-in for the OnItemClickListener of com.bigkoo.alertview (Android-AlertView), which no registry serves: only the members this app calls. */
package com.bigkoo.alertview;

/**
 * Hears which button of an {@link AlertView} was clicked: {@link AlertView#CANCELPOSITION} for
 * cancel, otherwise the index among the destructive buttons followed by the others.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
