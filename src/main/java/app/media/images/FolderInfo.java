/*
 * Plain holder pairing a folder name with the image paths it contains.
 */
package app.media.images;

import java.util.ArrayList;

public class FolderInfo {
    public ArrayList<String> paths;
    public String name;
}
