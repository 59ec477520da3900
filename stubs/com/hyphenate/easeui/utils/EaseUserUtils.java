package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for the app's modified chat UI kit: user helpers.
 */
public class EaseUserUtils {
    /** Whether the message belongs to the project: its "projectId" attribute (empty when absent)
     * equals the given id, ignoring case. */
    public static boolean isCurrentProject(EMMessage message, String projectId) {
        String messageProject = message.getStringAttribute("projectId", "");
        return messageProject.equalsIgnoreCase(projectId == null ? "" : projectId);
    }
}
