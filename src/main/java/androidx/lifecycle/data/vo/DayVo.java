package androidx.lifecycle.data.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of a plan: its action list. An empty list is a rest day.
 */
public class DayVo implements Serializable {
    /**
     * Starts empty, so a day that is never filled in reads as a rest day.
     */
    public List<ActionListVo> dayList = new ArrayList<>();
}
