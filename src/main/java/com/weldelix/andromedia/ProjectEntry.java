/*
 * Pairs a list item ID with the ID of the project that row shows; both are fixed at construction.
 */
package com.weldelix.andromedia;

public final class ProjectEntry {

    private int itemId;

    private int projectID;

    public ProjectEntry(int _itemId, int _projectID) {
        itemId = _itemId;
        projectID = _projectID;
    }

    public final int getItemId() {
        return itemId;
    }

    public final int getProjectID() {
        return projectID;
    }
}
