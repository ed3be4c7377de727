package com.dortania.widget.indexList;

import com.dortania.consumer.widget.indexList.bean.WquickIndexBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Letters of an index list and the groups they stand for: the tags name the last groups of the
 * list in order, after any groups pinned at its top.
 */
public class IndexDataHelper {

    private final ArrayList<WquickIndexBean> tags = new ArrayList<>();
    private int groupCount;

    public void setData(List<? extends WquickIndexBean> tags, int groupCount) {
        this.tags.clear();
        if (tags != null) {
            this.tags.addAll(tags);
        }
        this.groupCount = groupCount;
    }

    public ArrayList<WquickIndexBean> getTags() {
        return tags;
    }

    /** The group that the tag at tagPosition stands for, or -1 when there is none. */
    public int groupPositionOf(int tagPosition) {
        int group = groupCount - tags.size() + tagPosition;
        return tagPosition >= 0 && tagPosition < tags.size() && group >= 0 ? group : -1;
    }
}
