package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's GTNotificationMessage (not served), a notification the SDK
 * showed or that was tapped. The stand-in shows no notifications; the type is there for
 * GTIntentService.
 */
public class GTNotificationMessage {
}
