package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's GTCmdMessage (not served), the receipt of a command such as
 * binding an alias. The stand-in sends no receipts; the type is there for GTIntentService.
 */
public class GTCmdMessage {
}
