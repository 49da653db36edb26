package unnamed;

/**
 * Where the recent-image lookup (UiTask case 12, the newest image in the media store) leaves its
 * result: UiTask case 10 stores the found path here ("" when there is none).
 */
public class RecentImageTarget {
    public String imagePath = "";
}
