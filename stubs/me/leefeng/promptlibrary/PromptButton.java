// Stand-in for promptlibrary's PromptButton (me.leefeng.promptlibrary): the app only declares fields of this type.
package me.leefeng.promptlibrary;

/** A button of a PromptDialog; the app never makes one. */
public class PromptButton {
}
