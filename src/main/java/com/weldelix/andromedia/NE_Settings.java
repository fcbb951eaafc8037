/*
 * Serializable app-wide state: the project list, the next project ID, rating and donation counters
 * and flags, YouTube credentials and the render location. getProjectByID scans the list and
 * returns the first match or null.
 */
package com.weldelix.andromedia;

import java.io.Serializable;
import java.util.ArrayList;

public class NE_Settings implements Serializable {

	private static final long serialVersionUID = 1L;
	public ArrayList<NE_ProjectBase> projects = new ArrayList<NE_ProjectBase>();
	public int currentProjectID = 1;
	public boolean donated, rated;
	public int launchCountForRating, launchCountForDonating;
	public String youtubeUserName, youtubePass;
	public String renderLocation;
	
	public NE_ProjectBase getProjectByID(int ID) {
		for (int i = 0; i < projects.size(); i++) {
			if (projects.get(i).projectID == ID) {
				return projects.get(i);
			}
		}
		return null;
	}
}
