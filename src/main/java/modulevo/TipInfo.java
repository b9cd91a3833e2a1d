package modulevo;

/** One tip of the explore tips list: its id and whether the user liked it (1) or not (0). */
public class TipInfo {
    public int id;
    /**
     * Starts at 0, not liked, until set.
     */
    public int likeStatus;
}
