package com.hyphenate.chat;

/**
 * Stand-in for the IM service SDK: the body of a message (one of the EM*MessageBody classes).
 */
public abstract class EMMessageBody {
    /** A copy for the receiver's side of a delivered message. */
    abstract EMMessageBody copy();
}
