package axl.trackers;

/**
 * APP_TRACKER is the only value, so there is one tracker name.
 */
public enum TrackerName
{
   APP_TRACKER;
}
